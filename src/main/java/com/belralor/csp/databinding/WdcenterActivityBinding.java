/*
 * Binds the wdcenter_activity layout to a holder object whose public final fields reference ten of
 * its child views, some of them custom view classes from libraries. It follows the same path as
 * the other binding: inflate creates the view tree, bind looks up each required child by ID, and
 * only the private constructor stores them. A missing child makes bind throw, so a returned
 * binding never has a null field.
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
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WdcenterActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BLLinearLayout dLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final LinearLayout lLayout;

    @NonNull
    public final LinearLayout layout05;

    @NonNull
    public final TextView tvChao;

    @NonNull
    public final BLTextView tvInfoRz;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvZdname;

    @NonNull
    public final View vHead;

    /**
     * Reachable only from bind, which supplies every argument after checking it for null.
     */
    private WdcenterActivityBinding(@NonNull LinearLayout rootView, @NonNull BLLinearLayout dLayout,
            @NonNull ImageView ivBack, @NonNull CircleImageView ivHead, @NonNull LinearLayout lLayout,
            @NonNull LinearLayout layout05, @NonNull TextView tvChao, @NonNull BLTextView tvInfoRz,
            @NonNull TextView tvNickname, @NonNull TextView tvZdname, @NonNull View vHead) {
        this.rootView = rootView;
        this.dLayout = dLayout;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.lLayout = lLayout;
        this.layout05 = layout05;
        this.tvChao = tvChao;
        this.tvInfoRz = tvInfoRz;
        this.tvNickname = tvNickname;
        this.tvZdname = tvZdname;
        this.vHead = vHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WdcenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WdcenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params; attaching, if requested, happens in the next
        // step, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.wdcenter_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WdcenterActivityBinding bind(@NonNull View rootView) {
        // Looks up every required child in turn; the first missing one is reported by its resource name.
        int id;
        // The same labelled-block scheme as the existing comment describes: a break leaves id
        // holding the failing ID and skips the constructor call.
        missingId: {
            id = R.id.d_layout;
            // The lookup result is returned with the declared type, so if the view with this ID is
            // of another class, the assignment throws ClassCastException rather than returning
            // null.
            BLLinearLayout dLayout = ViewBindings.findChildViewById(rootView, id);
            if (dLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_head;
            CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.l_layout;
            LinearLayout lLayout = ViewBindings.findChildViewById(rootView, id);
            if (lLayout == null) {
                break missingId;
            }

            id = R.id.layout05;
            LinearLayout layout05 = ViewBindings.findChildViewById(rootView, id);
            if (layout05 == null) {
                break missingId;
            }

            id = R.id.tv_chao;
            TextView tvChao = ViewBindings.findChildViewById(rootView, id);
            if (tvChao == null) {
                break missingId;
            }

            id = R.id.tv_info_rz;
            BLTextView tvInfoRz = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoRz == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_zdname;
            TextView tvZdname = ViewBindings.findChildViewById(rootView, id);
            if (tvZdname == null) {
                break missingId;
            }

            id = R.id.v_head;
            // Typed as a plain View, so any view class under this ID satisfies the lookup; only
            // its presence is checked.
            View vHead = ViewBindings.findChildViewById(rootView, id);
            if (vHead == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed, since that is the type
            // getRoot returns.
            return new WdcenterActivityBinding((LinearLayout) rootView, dLayout, ivBack, ivHead, lLayout, layout05,
                    tvChao, tvInfoRz, tvNickname, tvZdname, vHead);
        }
        // If, for example, tv_nickname were missing, the first seven lookups would succeed and the
        // exception message would end in id/tv_nickname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
