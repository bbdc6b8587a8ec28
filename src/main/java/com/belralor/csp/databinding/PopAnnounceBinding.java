/*
 * Wraps the pop_announce layout so callers reach its eight required child views as typed final
 * fields instead of looking them up by hand. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each child in a fixed order and stops at the first one that
 * is absent; otherwise it calls the private constructor. bind can also be called alone on a tree
 * inflated elsewhere, and the object does no work after construction.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

import net.csdn.roundview.RoundLinearLayout;

public final class PopAnnounceBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot so its type stays RoundLinearLayout rather than
     * plain View.
     */
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivTitleBg;

    @NonNull
    public final TextView tvBottomConfirm;

    @NonNull
    public final TextView tvBottomTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vMask;

    @NonNull
    public final WebView wvContent;

    private PopAnnounceBinding(@NonNull RoundLinearLayout rootView, @NonNull ConstraintLayout clBottom,
                               @NonNull ConstraintLayout clTitle, @NonNull ImageView ivTitleBg,
                               @NonNull TextView tvBottomConfirm, @NonNull TextView tvBottomTime,
                               @NonNull TextView tvTitle, @NonNull View vMask, @NonNull WebView wvContent) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clTitle = clTitle;
        this.ivTitleBg = ivTitleBg;
        this.tvBottomConfirm = tvBottomConfirm;
        this.tvBottomTime = tvBottomTime;
        this.tvTitle = tvTitle;
        this.vMask = vMask;
        this.wvContent = wvContent;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached tree: with a null parent the inflater has no parent to build layout
     * params from, so the root's layout attributes matter only once a caller adds it to a
     * container.
     */
    @NonNull
    public static PopAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // parent here only supplies layout params, and attaching is left to the next step. If
        // attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.pop_announce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopAnnounceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets every failed lookup jump to one shared error path. id is set
        // before each lookup, so after a break it still names the view that was not found.
        missingId: {
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iv_title_bg;
            ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBg == null) {
                break missingId;
            }

            id = R.id.tv_bottom_confirm;
            TextView tvBottomConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomConfirm == null) {
                break missingId;
            }

            id = R.id.tv_bottom_time;
            TextView tvBottomTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            id = R.id.wv_content;
            WebView wvContent = ViewBindings.findChildViewById(rootView, id);
            if (wvContent == null) {
                break missingId;
            }

            // The cast runs after all lookups, so a missing child is reported before a root of the
            // wrong class would throw ClassCastException.
            return new PopAnnounceBinding((RoundLinearLayout) rootView, clBottom, clTitle, ivTitleBg,
                    tvBottomConfirm, tvBottomTime, tvTitle, vMask, wvContent);
        }
        // Example: if tv_title and v_mask were both absent, the checks stop at tv_title because it
        // comes first, and the message reads "Missing required view with ID:
        // <package>:id/tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
