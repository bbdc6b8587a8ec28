/*
 * Binds the pop_authorize layout: a LinearLayout root with a close ImageView and four TextViews,
 * reached as final fields. Callers either inflate, which creates the tree and then calls bind, or
 * call bind on a tree they already have. bind checks the five ids in order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class PopAuthorizeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDistribution;

    @NonNull
    public final TextView tvDistributionType;

    @NonNull
    public final TextView tvInstall;

    @NonNull
    public final TextView tvInstallType;

    /**
     * Private so that instances come only from bind, after each argument has been checked
     * non-null.
     */
    private PopAuthorizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                @NonNull TextView tvDistribution, @NonNull TextView tvDistributionType,
                                @NonNull TextView tvInstall, @NonNull TextView tvInstallType) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvDistribution = tvDistribution;
        this.tvDistributionType = tvDistributionType;
        this.tvInstall = tvInstall;
        this.tvInstallType = tvInstallType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params; the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopAuthorizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which is the view bind casts to LinearLayout. Adding it afterwards gives the same
        // placement in the tree.
        View root = inflater.inflate(R.layout.pop_authorize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopAuthorizeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the current lookup so the code after the block can report it. Example: a tree
        // lacking tv_install but holding the three earlier ids leaves id at R.id.tv_install, and
        // the message ends in ":id/tv_install".
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_distribution;
            TextView tvDistribution = ViewBindings.findChildViewById(rootView, id);
            if (tvDistribution == null) {
                break missingId;
            }

            id = R.id.tv_distribution_type;
            TextView tvDistributionType = ViewBindings.findChildViewById(rootView, id);
            if (tvDistributionType == null) {
                break missingId;
            }

            id = R.id.tv_install;
            TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
            if (tvInstall == null) {
                break missingId;
            }

            id = R.id.tv_install_type;
            TextView tvInstallType = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallType == null) {
                break missingId;
            }

            return new PopAuthorizeBinding((LinearLayout) rootView, ivClose, tvDistribution, tvDistributionType,
                    tvInstall, tvInstallType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
