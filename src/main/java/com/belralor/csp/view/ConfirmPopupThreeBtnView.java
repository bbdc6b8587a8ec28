/*
 * Shows a centered dialog with a title, content, an optional input hint and three buttons. Chained
 * setters only store values, and onCreate applies them to the views. The primary confirm button
 * calls the confirm listener, the second confirm button calls the cancel listener, and the cancel
 * button calls the close listener. The first two dismiss only when the popup's autoDismiss option
 * is on. The cancel button always dismisses.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupThreeBtnView extends CenterPopupView implements View.OnClickListener {
    View divider1, divider2;
    TextView tv_title, tv_content, tv_cancel, tv_confirm,tv_confirm2;
    CharSequence title, content, cancelText, confirmText, hint;
    EditText et_input;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    OnCancelListener closeListener;
    private boolean isHideCancel = false, isHideConfirm = false;
    /**
     * Zero means keep the layout's own color, since onCreate applies only non-zero values.
     */
    int confirmColor,cancelColor,titleColor,contentColor;
    public ConfirmPopupThreeBtnView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm1);
        tv_confirm2 = findViewById(R.id.tv_confirm2);
        // Lets clickable spans inside the content text respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        et_input = findViewById(R.id.et_input);
        divider1 = findViewById(R.id.xpopup_divider1);
        divider2 = findViewById(R.id.xpopup_divider2);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_confirm2.setOnClickListener(this);
        // Null or empty values keep the text the layout already defines.
        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
        if (!TextUtils.isEmpty(content)) tv_content.setText(content);
        if (!TextUtils.isEmpty(cancelText)) tv_cancel.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) tv_confirm.setText(confirmText);
        // The layout may have no et_input, so the hint is set only when that view exists.
        if (!TextUtils.isEmpty(hint) && et_input != null) et_input.setHint(hint);

        if (confirmColor != 0) tv_confirm.setTextColor(confirmColor);
        if (cancelColor != 0) tv_cancel.setTextColor(cancelColor);
        if (titleColor != 0) tv_title.setTextColor(titleColor);
        if (contentColor != 0) tv_content.setTextColor(contentColor);

        if (isHideCancel) tv_cancel.setVisibility(GONE);
        if (isHideConfirm) tv_confirm.setVisibility(GONE);
        // divider2 shows only when both cancel and confirm are visible, while divider1 hides only
        // when both are hidden.
        if (divider2 != null)
            divider2.setVisibility(isHideCancel || isHideConfirm ? GONE : VISIBLE);
        if (divider1 != null)
            divider1.setVisibility(isHideCancel && isHideConfirm ? GONE : VISIBLE);
    }
    /**
     * Leaves closeListener as it was before. Unless the three-argument form set one earlier, the
     * cancel button then only dismisses.
     */
    public ConfirmPopupThreeBtnView setListener(OnConfirmListener confirmListener,OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }
    public ConfirmPopupThreeBtnView setListener(OnConfirmListener confirmListener,OnCancelListener cancelListener,OnCancelListener closeListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        this.closeListener = closeListener;
        return this;
    }
    /**
     * Replaces title, content and hint together. Passing null for one clears it, and onCreate then
     * keeps the layout's text for it.
     */
    public ConfirmPopupThreeBtnView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupThreeBtnView setContent(CharSequence content) {
        this.content = content;
        return this;
    }


    public ConfirmPopupThreeBtnView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupThreeBtnView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }
    public ConfirmPopupThreeBtnView setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }
    /**
     * The value goes straight to TextView.setTextColor, so it must be a color int, not a resource
     * id.
     */
    public ConfirmPopupThreeBtnView setCancelColor(int CancelColor) {
        this.cancelColor = CancelColor;
        return this;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // Listeners run before dismiss, so they execute while the popup is still showing.
        if (v == tv_confirm2) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            if (popupInfo.autoDismiss) dismiss();
        }else if(v == tv_confirm){
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (popupInfo.autoDismiss) dismiss();
        }
        else if(v == tv_cancel){
            if (closeListener != null) {
                closeListener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_confirm_three_btn;
    }
}
