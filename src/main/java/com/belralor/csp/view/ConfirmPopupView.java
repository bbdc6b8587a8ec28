/*
 * Taps on cancel, confirm and the close icon all come back to onClick, which runs the matching
 * listener before any dismiss. Values set after onCreate has run never reach the views, since
 * nothing reapplies them. An input field appears only when a non-empty hint is given.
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
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Centered confirm dialog with a title, content, cancel and confirm buttons, and a close icon. It
 * is configured through chained setters before it is shown; the setters only store values, which
 * onCreate applies once.
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    /**
     * 0, the default, keeps the layout's color.
     */
    int cancelColor, confirmColor, titleColor, contentColor;
    /**
     * Null or empty keeps the layout text; hint also decides whether the input field shows.
     */
    CharSequence title, content, cancelText, confirmText, hint;
    OnConfirmListener confirmListener;
    /**
     * Any listener may be null, in which case onClick only dismisses, or for confirm only follows
     * autoDismiss.
     */
    OnCancelListener cancelListener, closeListener;
    /**
     * All false by default, so every part shows unless hidden.
     */
    boolean isHideCancel, isHideConfirm, isHideClose, isHideTitle;
    TextView tv_title, tv_content, tv_cancel, tv_confirm;
    EditText et_input;
    View divider1, divider2;
    ImageView ivClose;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        // Lets clickable spans inside the content respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        et_input = findViewById(R.id.et_input);
        divider1 = findViewById(R.id.xpopup_divider1);
        divider2 = findViewById(R.id.xpopup_divider2);
        ivClose = findViewById(R.id.iv_close);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Empty values keep the layout's default text; a color of 0 keeps the layout color.
        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
        if (!TextUtils.isEmpty(content)) tv_content.setText(content);
        if (!TextUtils.isEmpty(cancelText)) tv_cancel.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) tv_confirm.setText(confirmText);
        // Without a non-empty hint the input keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(hint)) {
            et_input.setVisibility(VISIBLE);
            et_input.setHint(hint);
        }
        if (confirmColor != 0) tv_confirm.setTextColor(confirmColor);
        if (cancelColor != 0) tv_cancel.setTextColor(cancelColor);
        if (titleColor != 0) tv_title.setTextColor(titleColor);
        if (contentColor != 0) tv_content.setTextColor(contentColor);
        // A false flag leaves the layout's visibility as it is; these lines only ever hide.
        if (isHideTitle) tv_title.setVisibility(GONE);
        if (isHideClose) ivClose.setVisibility(GONE);
        if (isHideCancel) tv_cancel.setVisibility(GONE);
        if (isHideConfirm) tv_confirm.setVisibility(GONE);
        // The divider between the buttons shows only while both buttons do.
        if (divider2 != null) divider2.setVisibility(isHideCancel || isHideConfirm ? GONE : VISIBLE);
    }

    /**
     * This overload leaves any close listener set earlier unchanged.
     */
    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                        OnCancelListener closeListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.closeListener = closeListener;
        return this;
    }

    /**
     * 设置标题和内容；a non-empty hint shows the input field with that hint.
     */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        // All three are replaced, so passing null clears a title, content or hint set earlier.
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * Hiding either button also hides the divider between them when onCreate runs.
     */
    public ConfirmPopupView setHideCancel(boolean b) {
        this.isHideCancel = b;
        return this;
    }

    public ConfirmPopupView setHideConfirm(boolean b) {
        this.isHideConfirm = b;
        return this;
    }

    public ConfirmPopupView setHideClose(boolean b) {
        this.isHideClose = b;
        return this;
    }

    public ConfirmPopupView setHideTitle(boolean b) {
        this.isHideTitle = b;
        return this;
    }

    /**
     * Takes a color int, not a resource id; 0 keeps the layout color.
     */
    public ConfirmPopupView setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }

    public ConfirmPopupView setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public ConfirmPopupView setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public ConfirmPopupView setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracker before any listener runs.
        Tracker.onClick(v);
        // Cancel and close always dismiss; confirm dismisses only with autoDismiss, otherwise the
        // caller closes the dialog.
        if (v == tv_cancel) {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tv_confirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            // autoDismiss is read from popupInfo at tap time.
            if (popupInfo.autoDismiss) dismiss();
        } else if (v == ivClose) {
            // Close never calls cancelListener; without a close listener the tap only dismisses.
            if (closeListener != null) closeListener.onCancel();
            dismiss();
        }
    }
}
