/*
 * Wraps the view_upload layout in a holder with typed references to a square root, an image, a
 * delete control, a NumberProgressBar and an error label. inflate builds the hierarchy and hands
 * its root to bind. bind can also take an existing view from this layout. bind fetches five
 * children in a fixed order and returns a holder only when every one is found. Otherwise it throws
 * with the first missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class ViewUploadBinding implements ViewBinding {
    /**
     * getRoot returns this as SquareRelativeLayout, so callers need no cast to reach that type.
     */
    @NonNull
    private final SquareRelativeLayout rootView;

    @NonNull
    public final ImageView fiv;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final LinearLayout llDel;

    @NonNull
    public final NumberProgressBar progress;

    @NonNull
    public final TextView tvError;

    private ViewUploadBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView fiv,
            @NonNull ImageView ivDel, @NonNull LinearLayout llDel, @NonNull NumberProgressBar progress,
            @NonNull TextView tvError) {
        this.rootView = rootView;
        this.fiv = fiv;
        this.ivDel = ivDel;
        this.llDel = llDel;
        this.progress = progress;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public SquareRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses the parent only for layout params, and attaching is done by addView
        // below. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.view_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUploadBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fiv;
            ImageView fiv = ViewBindings.findChildViewById(rootView, id);
            if (fiv == null) {
                break missingId;
            }

            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.ll_del;
            // The delete container is looked up separately from its icon, so a layout with iv_del
            // but no ll_del still fails here.
            LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
            if (llDel == null) {
                break missingId;
            }

            id = R.id.progress;
            // The generic lookup casts to NumberProgressBar on this assignment. A different view
            // type with this id throws ClassCastException.
            NumberProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a SquareRelativeLayout surfaces as
            // ClassCastException only after all five lookups succeed.
            return new ViewUploadBinding((SquareRelativeLayout) rootView, fiv, ivDel, llDel, progress, tvError);
        }
        // id keeps the id of the lookup that returned null. For example, a missing progress view
        // yields a message ending in id/progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
