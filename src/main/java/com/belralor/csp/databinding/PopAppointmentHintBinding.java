/*
 * Binds the pop_appointment_hint layout, whose root and ll_phone child are BLLinearLayout views,
 * and exposes seven required children as final fields. Both inflate overloads lead into bind, the
 * one place that looks up children in a fixed order and throws on the first one missing. The
 * private constructor is called only from bind, so every instance holds all of its fields
 * non-null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;

public final class PopAppointmentHintBinding implements ViewBinding {
    /**
     * Typed as BLLinearLayout so getRoot can return it without a cast at call sites.
     */
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final BLLinearLayout llPhone;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View xpopupDivider1;

    private PopAppointmentHintBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView ivClose,
                                      @NonNull ImageView ivIcon, @NonNull BLLinearLayout llPhone,
                                      @NonNull TextView tvConfirm, @NonNull TextView tvContent,
                                      @NonNull TextView tvTitle, @NonNull View xpopupDivider1) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.llPhone = llPhone;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.xpopupDivider1 = xpopupDivider1;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopAppointmentHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopAppointmentHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent here only shapes layout params; attaching is done separately below and needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.pop_appointment_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopAppointmentHintBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The generic lookup is assigned to a BLLinearLayout, so a view of another class under
            // ll_phone fails with ClassCastException at this assignment rather than at the null
            // check.
            id = R.id.ll_phone;
            BLLinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Checked last, so its absence is reported only when the six earlier ids were all
            // found; if tv_content were also missing, the message would name tv_content.
            id = R.id.xpopup_divider1;
            View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (xpopupDivider1 == null) {
                break missingId;
            }

            // The root cast runs only after every child was found, so a root of the wrong class
            // surfaces as ClassCastException, not as a missing-id error.
            return new PopAppointmentHintBinding((BLLinearLayout) rootView, ivClose, ivIcon, llPhone, tvConfirm,
                    tvContent, tvTitle, xpopupDivider1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
