/*
 * Centered input dialog. The caller configures text, hint, input type, colors and listeners
 * through chained setters. The popup library then inflates pop_input and calls onCreate, which
 * copies those stored values onto the views once. Because the values are read only in onCreate,
 * setters called after the dialog is created do not change what is shown. Taps on cancel, confirm
 * and the close icon all route through onClick, which reports to the matching listener and then
 * handles dismissal.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputPopupView extends CenterPopupView implements
        View.OnClickListener {
    /**
     * The setters fill these configuration fields, and only onCreate reads them.
     */
    CharSequence title, content;
    EditText et_input;
    TextView tv_cancel, tv_confirm, tv_title, tv_content;
    View divider1, divider2;
    CharSequence cancelText, confirmText, hint;
    ImageView ivClose;
    int inputType;
    int confirmColor;
    int cancelColor;
    public boolean isHideCancel = false;
    OnInputConfirmListener confirmListener;
    OnCancelListener cancelListener;
    OnCancelListener closeListener;

    public InputPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        // Lets links inside the content text respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        et_input = findViewById(R.id.et_input);
        divider1 = findViewById(R.id.xpopup_divider1);
        divider2 = findViewById(R.id.xpopup_divider2);
        ivClose = findViewById(R.id.iv_close);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Each text is applied only when it is non-empty, so a null or empty value leaves the
        // layout's default text in place.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        tv_content.setVisibility(GONE);
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }
        et_input.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(hint)) {
            et_input.setHint(hint);
        }
        // Zero is treated as unset for the input type and both colors. A color value of 0
        // therefore cannot be applied through these setters, and the layout's own values stay.
        if (inputType != 0) {
            et_input.setInputType(inputType);
        }
        if (confirmColor != 0) {
            tv_confirm.setTextColor(confirmColor);
        }
        if (cancelColor != 0) {
            tv_cancel.setTextColor(cancelColor);
        }
        // Hiding cancel also hides the second divider so no separator is left beside a missing
        // button. The null check skips this when the layout has no view with that id.
        if (isHideCancel) {
            tv_cancel.setVisibility(View.GONE);
            if (divider2 != null) divider2.setVisibility(View.GONE);
        }
    }


    /**
     * Each getter looks its view up again by id rather than returning the cached field.
     */
    public TextView getTitleTextView() {
        return findViewById(R.id.tv_title);
    }

    public TextView getContentTextView() {
        return findViewById(R.id.tv_content);
    }

    public TextView getCancelTextView() {
        return findViewById(R.id.tv_cancel);
    }


    public TextView getConfirmTextView() {
        return findViewById(R.id.tv_confirm);
    }

    /**
     * Replaces only the confirm listener; the cancel and close listeners keep their earlier
     * values.
     */
    public InputPopupView setListener(OnInputConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Sets all three listeners at once. Any of them may be null, and onClick then skips the
     * callback for that button.
     */
    public InputPopupView setListener(OnInputConfirmListener confirmListener, OnCancelListener cancelListener, OnCancelListener closeListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        this.closeListener = closeListener;
        return this;
    }

    /**
     * The second argument becomes the input hint, not body text.
     */
    public InputPopupView setTitleContent(CharSequence title, CharSequence hint) {
        this.title = title;
        this.hint = hint;
        return this;
    }

    public InputPopupView setContent(CharSequence content) {
        this.content = content;
        return this;
    }


    public InputPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public InputPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public InputPopupView setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public InputPopupView setHideCancel(boolean hideCancel) {
        this.isHideCancel = hideCancel;
        return this;
    }

    public InputPopupView setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }

    public InputPopupView setCancelColor(int CancelColor) {
        this.cancelColor = CancelColor;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_input;
    }

    @Override
    public void onClick(View v) {
        // Reports the tap to the analytics tracker before handling it.
        Tracker.onClick(v);
        // Cancel and the close icon each call their own listener, if set, and always dismiss.
        if (v == tv_cancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm(et_input.getText().toString().trim());
            }
            if (popupInfo.autoDismiss) dismiss();
        } else if (v == ivClose) {
            if (closeListener != null) closeListener.onCancel();
            dismiss();
        }
    }
}
