/*
 * Wraps the view_reserve_no_finish layout in a holder of final, typed view references, including a
 * tab strip and several date and time labels. inflate builds the hierarchy and hands its root to
 * bind. bind can also be called directly on a view inflated from this layout. bind looks up seven
 * required children in a fixed order and returns a holder only when all seven are present.
 * Otherwise it throws, naming the first id it missed.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewReserveNoFinishBinding implements ViewBinding {
    /**
     * There is no public alias of the root here, unlike holders that reuse the root as a named
     * field. Callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDate;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvMiddleTime;

    @NonNull
    public final TextView tvStartTime;

    private ViewReserveNoFinishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDate,
            @NonNull ImageView ivNext, @NonNull TabLayout tabLayout, @NonNull TextView tvDate,
            @NonNull TextView tvEndTime, @NonNull TextView tvMiddleTime, @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.ivDate = ivDate;
        this.ivNext = ivNext;
        this.tabLayout = tabLayout;
        this.tvDate = tvDate;
        this.tvEndTime = tvEndTime;
        this.tvMiddleTime = tvMiddleTime;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReserveNoFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReserveNoFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for the root's layout params; attaching is done afterwards by
        // addView. For that reason, parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_reserve_no_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReserveNoFinishBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the order written, and the first null aborts the rest. A layout
            // missing both iv_date and tv_start_time therefore reports only iv_date.
            id = R.id.iv_date;
            ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
            if (ivDate == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // Because findChildViewById is generic, the cast to TabLayout happens on this
            // assignment. A plain view carrying tab_layout throws ClassCastException rather than
            // the missing-id error.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_middle_time;
            TextView tvMiddleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMiddleTime == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // The root is cast only after all seven children are found. A wrong root type is
            // therefore reported by ClassCastException only when the children are all present.
            return new ViewReserveNoFinishBinding((ConstraintLayout) rootView, ivDate, ivNext, tabLayout, tvDate,
                    tvEndTime, tvMiddleTime, tvStartTime);
        }
        // id still holds the id of the failed lookup. For example, a missing tv_end_time yields a
        // message ending in the resource name id/tv_end_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
