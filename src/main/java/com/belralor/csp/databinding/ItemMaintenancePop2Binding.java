/*
 * Binds the item_maintenance_pop_2 layout, whose root is a MaterialCardView. inflate builds the
 * layout, attaches it only on request, and hands the root to bind. bind looks up five children in
 * turn and throws at the first absent one. Because the root serves as llContent, that field and
 * getRoot return the same card. Every field is non-null once an instance exists.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMaintenancePop2Binding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * A ConstraintLayout Group, whose visibility setting applies to the views it references; bind
     * only finds it.
     */
    @NonNull
    public final Group groupMulti;

    @NonNull
    public final ImageView ivName;

    @NonNull
    public final MaterialCardView llContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameSingle;

    @NonNull
    public final TextView tvRight;

    private ItemMaintenancePop2Binding(@NonNull MaterialCardView rootView,
            @NonNull Group groupMulti, @NonNull ImageView ivName,
            @NonNull MaterialCardView llContent, @NonNull TextView tvName,
            @NonNull TextView tvNameSingle, @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.groupMulti = groupMulti;
        this.ivName = ivName;
        this.llContent = llContent;
        this.tvName = tvName;
        this.tvNameSingle = tvNameSingle;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMaintenancePop2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaintenancePop2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout parameters only; the explicit addView below attaches when asked,
        // and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.item_maintenance_pop_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each search first records its id, so the exception can name whichever lookup failed.
     */
    @NonNull
    public static ItemMaintenancePop2Binding bind(@NonNull View rootView) {
        // Keeps the id being looked up so the exception can name the missing view.
        int id;
        missingId: {
            // Checks run in this order, so if both group_multi and tv_right were missing, only
            // group_multi would be reported.
            id = R.id.group_multi;
            Group groupMulti = ViewBindings.findChildViewById(rootView, id);
            if (groupMulti == null) {
                break missingId;
            }

            id = R.id.iv_name;
            ImageView ivName = ViewBindings.findChildViewById(rootView, id);
            if (ivName == null) {
                break missingId;
            }

            // Taken from the root by cast, not searched for, so it leaves id unchanged and a later
            // failure still reports the right id. If the root is not a MaterialCardView, the
            // ClassCastException occurs here, after group_multi and iv_name have been found.
            MaterialCardView llContent = (MaterialCardView) rootView;

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_single;
            TextView tvNameSingle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSingle == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root is passed twice, once as the
            // root and once as llContent.
            return new ItemMaintenancePop2Binding((MaterialCardView) rootView, groupMulti, ivName,
                    llContent, tvName, tvNameSingle, tvRight);
        }
        // Reached only through a break; getResourceName turns the stored id into its readable
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
