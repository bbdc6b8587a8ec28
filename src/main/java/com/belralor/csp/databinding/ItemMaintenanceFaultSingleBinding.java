/*
 * Binds the item_maintenance_fault_single layout, whose FrameLayout root must contain a TextView
 * with id tv_name. inflate builds the layout and hands the root to bind, which finds that one
 * child and constructs the binding, or throws if it is absent.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemMaintenanceFaultSingleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final TextView tvName;

    private ItemMaintenanceFaultSingleBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContent, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMaintenanceFaultSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaintenanceFaultSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must not be null, since the root is then added to it.
        View root = inflater.inflate(R.layout.item_maintenance_fault_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMaintenanceFaultSingleBinding bind(@NonNull View rootView) {
        // The root itself is the content view, so it is cast rather than searched for; flContent
        // and getRoot return the same object. A root that is not a FrameLayout fails here with
        // ClassCastException.
        FrameLayout flContent = (FrameLayout) rootView;

        // With a single lookup there is no labeled block; the failing id is turned into its
        // resource name and thrown directly.
        int id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemMaintenanceFaultSingleBinding((FrameLayout) rootView, flContent, tvName);
    }
}
