/*
 * Wraps the view_qianshou_location layout in a holder of final, typed view references. inflate
 * builds the hierarchy and hands the root to bind, which can also be called on an existing view
 * from this layout. bind checks five children in a fixed order (iv_feedback, iv_location,
 * tv_feedback, tv_location, tv_re_locate), then returns a holder. If one is absent, bind throws
 * instead, naming the first absent id.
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

public final class ViewQianshouLocationBinding implements ViewBinding {
    /**
     * Only reachable through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root itself into this slot instead
     * of looking up a child.
     */
    @NonNull
    public final ConstraintLayout clLocation;

    @NonNull
    public final ImageView ivFeedback;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvReLocate;

    private ViewQianshouLocationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLocation,
            @NonNull ImageView ivFeedback, @NonNull ImageView ivLocation, @NonNull TextView tvFeedback,
            @NonNull TextView tvLocation, @NonNull TextView tvReLocate) {
        this.rootView = rootView;
        this.clLocation = clLocation;
        this.ivFeedback = ivFeedback;
        this.ivLocation = ivLocation;
        this.tvFeedback = tvFeedback;
        this.tvLocation = tvLocation;
        this.tvReLocate = tvReLocate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQianshouLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQianshouLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params for the root, and attaching happens on the next
        // line. A true attachToParent with a null parent fails there, in addView.
        View root = inflater.inflate(R.layout.view_qianshou_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQianshouLocationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Runs before any id is assigned, so a root that is not a ConstraintLayout throws
            // ClassCastException, never the missing-id exception.
            ConstraintLayout clLocation = (ConstraintLayout) rootView;

            id = R.id.iv_feedback;
            // findChildViewById is generic, so the cast to ImageView happens at this assignment. A
            // view with this id but of another type throws ClassCastException here.
            ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
            if (ivFeedback == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_re_locate;
            TextView tvReLocate = ViewBindings.findChildViewById(rootView, id);
            if (tvReLocate == null) {
                break missingId;
            }

            return new ViewQianshouLocationBinding((ConstraintLayout) rootView, clLocation, ivFeedback, ivLocation,
                    tvFeedback, tvLocation, tvReLocate);
        }
        // Example: if iv_feedback is found but iv_location is not, id still equals
        // R.id.iv_location. getResourceName then yields a full name ending in id/iv_location,
        // which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
