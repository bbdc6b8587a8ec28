/*
 * Binds the item_maintenance_fault_title layout, whose FrameLayout root must hold a TextView with
 * id tv_name. Both inflate methods end in bind, which finds that child and builds the binding, or
 * throws naming the id.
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

public final class ItemMaintenanceFaultTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout llContent;

    @NonNull
    public final TextView tvName;

    private ItemMaintenanceFaultTitleBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout llContent, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMaintenanceFaultTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaintenanceFaultTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters; attaching happens below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_maintenance_fault_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMaintenanceFaultTitleBinding bind(@NonNull View rootView) {
        // llContent is the root itself, taken by cast rather than a search, so it and getRoot
        // refer to the same object; a root of another class throws ClassCastException.
        FrameLayout llContent = (FrameLayout) rootView;

        int id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        // Only one child is required, so a single check replaces the labeled block and reports
        // tv_name if it is absent.
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemMaintenanceFaultTitleBinding((FrameLayout) rootView, llContent, tvName);
    }
}
