/*
 * Wraps the view_service_remind_floating layout in a holder with typed references to its root, an
 * image and a count label. inflate builds the hierarchy and passes the root to bind. bind looks up
 * the two required children, then returns the holder, or throws naming the first missing id.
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

public final class ViewServiceRemindFloatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root into this slot without any
     * lookup.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvCount;

    private ViewServiceRemindFloatingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView iv, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.iv = iv;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewServiceRemindFloatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewServiceRemindFloatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here, and attaching is done by addView below.
        // That addView requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_service_remind_floating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewServiceRemindFloatingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // This cast comes before any id is set, so a root of the wrong type fails with
            // ClassCastException instead of the missing-id message.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            return new ViewServiceRemindFloatingBinding((ConstraintLayout) rootView, clRoot, iv, tvCount);
        }
        // If iv is found but tv_count is not, id equals R.id.tv_count. The message then ends with
        // the resource name id/tv_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
