/*
 * Binds the pop_collect_info layout, giving final typed access to its LinearLayout root, a close
 * ImageView, a RecyclerView and two TextViews. inflate creates the tree and calls bind. bind looks
 * up the four ids in order and either builds the binding or throws a NullPointerException naming
 * the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopCollectInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvInfo;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvTitle;

    private PopCollectInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                  @NonNull RecyclerView rvInfo, @NonNull TextView tvMoney, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvInfo = rvInfo;
        this.tvMoney = tvMoney;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopCollectInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, supplies layout params during inflation. If attachToParent is true,
     * parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static PopCollectInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_collect_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopCollectInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Example: for a tree with iv_close and rv_info but no tv_money, the third check breaks
        // out with id set to R.id.tv_money, and tv_title is never searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_info;
            RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvInfo == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PopCollectInfoBinding((LinearLayout) rootView, ivClose, rvInfo, tvMoney, tvTitle);
        }
        // For the example above the message reads "Missing required view with ID:
        // <package>:id/tv_money". This is reached only through a break, so a successful bind never
        // touches resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
