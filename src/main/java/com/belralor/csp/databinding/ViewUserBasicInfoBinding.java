/*
 * Wraps the view_user_basic_info layout in a holder of final references to name and phone rows and
 * their labels. inflate builds the hierarchy and hands the root to bind. bind can also be applied
 * to a view already inflated from this layout. bind resolves five children in a fixed order and
 * builds the holder only when all are present. Otherwise it throws, naming the first id that
 * returned null.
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

public final class ViewUserBasicInfoBinding implements ViewBinding {
    /**
     * getRoot exposes this typed as LinearLayout. No public field aliases it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final TextView tvCallPhone;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    private ViewUserBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llName,
            @NonNull LinearLayout llPhone, @NonNull TextView tvCallPhone, @NonNull TextView tvName,
            @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.llName = llName;
        this.llPhone = llPhone;
        this.tvCallPhone = tvCallPhone;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserBasicInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params, and addView below does the attaching.
        // Passing true with a null parent fails at that call.
        View root = inflater.inflate(R.layout.view_user_basic_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserBasicInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The order matters only for the error: if both ll_name and tv_phone are absent, the
            // exception names ll_name, because checking stops at the first null.
            id = R.id.ll_name;
            LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.tv_call_phone;
            // The generic lookup casts at this assignment, so a non-TextView with id tv_call_phone
            // throws ClassCastException instead of the missing-id error.
            TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvCallPhone == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the five children are found, so a wrong
            // root type is reported last.
            return new ViewUserBasicInfoBinding((LinearLayout) rootView, llName, llPhone, tvCallPhone, tvName,
                    tvPhone);
        }
        // id holds the id of the failed lookup, so a missing tv_phone gives a message ending in
        // id/tv_phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
