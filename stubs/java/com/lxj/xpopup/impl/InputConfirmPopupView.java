// Stand-in for XPopup (not served by any registry): a confirm dialog with a text field whose text goes to the OnInputConfirmListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class InputConfirmPopupView extends ConfirmPopupView {

    protected final EditText et_input;
    private OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(Context context) {
        super(context);
        // The field is created in code and inserted into body at index 2. The library instead
        // takes it from its confirm layout, so no layout id can swap it here.
        et_input = new EditText(context);
        et_input.setTextSize(15);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = XPopupUtils.dp2px(context, 20);
        lp.setMargins(margin, 0, margin, margin / 2);
        body.addView(et_input, 2, lp);
        confirmListener = () -> {
            if (inputConfirmListener != null) inputConfirmListener.onConfirm(et_input.getText().toString().trim());
        };
    }

    public InputConfirmPopupView setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    /** The text the field starts with. */
    public InputConfirmPopupView setInputContent(CharSequence inputContent) {
        et_input.setText(inputContent);
        if (inputContent != null) et_input.setSelection(inputContent.length());
        return this;
    }

    @Override
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        super.setTitleContent(title, content, hint);
        et_input.setHint(hint);
        return this;
    }
}
