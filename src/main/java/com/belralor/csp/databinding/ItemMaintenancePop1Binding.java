/*
 * Binds the item_maintenance_pop_1 layout, whose LinearLayout root must contain a TextView with id
 * tv_name. inflate builds the layout and passes it to bind, which resolves that child and
 * constructs the binding, or throws naming the id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemMaintenancePop1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvName;

    private ItemMaintenancePop1Binding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContent, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMaintenancePop1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaintenancePop1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only to shape layout parameters; the root is attached afterwards when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_maintenance_pop_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMaintenancePop1Binding bind(@NonNull View rootView) {
        // The root doubles as llContent, so it is cast instead of searched for; llContent and
        // getRoot return the same object. A root that is not a LinearLayout throws
        // ClassCastException here.
        LinearLayout llContent = (LinearLayout) rootView;

        int id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        // The one required child is checked directly; its absence is reported with the resource
        // name of tv_name.
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemMaintenancePop1Binding((LinearLayout) rootView, llContent, tvName);
    }
}
