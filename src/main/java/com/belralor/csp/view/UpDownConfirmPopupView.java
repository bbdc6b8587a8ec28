/*
 * Centered confirm dialog with a title, content, an optional text input, and cancel, confirm and
 * close controls. Callers configure it with the chained setters before it is shown. onCreate then
 * copies each non-empty text and non-zero color into the views, so values set after creation never
 * reach them. All clicks go through the single onClick, which calls the matching listener and then
 * closes the dialog. The exception is confirm, which closes only when the popup's autoDismiss
 * option is on.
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

public class UpDownConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    /**
     * When true, onCreate hides the cancel button and, if the layout has it, its divider.
     */
    public boolean isHideCancel = false;
    int cancelColor;
    int confirmColor;
    /**
     * Each text is applied only when non-empty, so null or "" leaves the layout's default text in
     * place.
     */
    CharSequence title, content, cancelText, confirmText,hint;
    OnConfirmListener confirmListener;
    /**
     * closeListener serves the close icon and is set only by the three-argument setListener. The
     * two-argument form leaves any earlier closeListener in place.
     */
    OnCancelListener cancelListener,closeListener;
    TextView tv_title, tv_content, tv_cancel, tv_confirm;
    EditText et_input;
    View divider2,divider1;
    ImageView ivClose;

    public UpDownConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());//设置可以滑动
        et_input = findViewById(R.id.et_input);
        divider1 = findViewById(R.id.xpopup_divider1);
        divider2 = findViewById(R.id.xpopup_divider2);
        ivClose = findViewById(R.id.iv_close);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }
        // The hint is applied only when the layout actually contains the input field.
        if (!TextUtils.isEmpty(hint) && et_input != null) {
            et_input.setHint(hint);
        }
        // Zero means no color was chosen, so a color value of 0 cannot be applied through these
        // setters.
        if (confirmColor != 0) tv_confirm.setTextColor(confirmColor);
        if (cancelColor != 0) tv_cancel.setTextColor(cancelColor);
        //是否隐藏取消按钮
        if (isHideCancel) {
            tv_cancel.setVisibility(GONE);
            if (divider2 != null) divider2.setVisibility(GONE);
        }
    }

    /**
     * These getters look the views up again on each call instead of returning the cached fields.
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
     * Sets only the confirm and cancel listeners and returns this, so the call can be chained with
     * the other setters.
     */
    public UpDownConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public UpDownConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                              OnCancelListener closeListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        this.closeListener = closeListener;
        return this;
    }

    /**
     * 设置标题和内容
     */
    public UpDownConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public UpDownConfirmPopupView setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    /**
     * 设置取消按钮的文字
     */
    public UpDownConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * 设置确定按钮的文字
     */
    public UpDownConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * 是否隐藏取消按钮
     */
    public UpDownConfirmPopupView setHideCancel(boolean b) {
        this.isHideCancel = b;
        return this;
    }

    /**
     * 设置确定按钮的文字颜色
     */
    public UpDownConfirmPopupView setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }

    /**
     * 设置取消按钮的文字颜色
     */
    public UpDownConfirmPopupView setCancelColor(int CancelColor) {
        this.cancelColor = CancelColor;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_up_down_confirm;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (v == tv_cancel) {
            // Each listener runs before dismiss, so it is called while the dialog is still
            // showing.
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tv_confirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            // With autoDismiss off, the dialog stays open after confirm and must be dismissed by
            // the caller. Cancel and close always dismiss after their listener runs.
            if (popupInfo.autoDismiss) dismiss();
        } else if (v == ivClose){
            if (closeListener != null) closeListener.onCancel();
            dismiss();
        }
    }
}
