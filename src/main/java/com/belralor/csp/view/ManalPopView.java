/*
 * Shows a bottom popup with one text field and up to three actions. Close just dismisses. An
 * alternative action clears the field and calls onClick2. A confirm action passes the trimmed text
 * to onClick. Each constructor chains to the five-argument one, which defaults the hint and preset
 * text to null and onlyManual to false, and onCreate applies these values to the field and the
 * buttons.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belralor.csp.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.BottomPopupView;

public class ManalPopView extends BottomPopupView {
     ManalInterFace mListener;
    /**
     * Shown as the input hint.
     */
    public String hintText;
    /**
     * When true, the alternative action tv_t01 is hidden, so only typed input can be confirmed.
     */
    private boolean onlyManual;
    private String presetText;
    public ManalPopView(Context context, ManalInterFace listener) {
        this(context, listener, null, false);
    }

    public ManalPopView(Context context, ManalInterFace listener, String hintText) {
        this(context, listener, hintText, false);
    }

    public ManalPopView(Context context, ManalInterFace listener, String hintText, boolean onlyManual) {
        this(context, listener, hintText, onlyManual, null);
    }

    public ManalPopView(Context context, ManalInterFace listener, String hintText, boolean onlyManual, String presetText) {
        super(context);
        mListener = listener;
        this.hintText = hintText;
        this.onlyManual = onlyManual;
        this.presetText = presetText;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        EditText et_input = findViewById(R.id.et_input);
        if (!TextUtils.isEmpty(hintText)) {
            et_input.setHint(hintText);
        }
        if (!TextUtils.isEmpty(presetText)) {
            et_input.setText(presetText);
            // The cursor is placed after the preset text, so typing continues it.
            et_input.setSelection(presetText.length());
        }

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        });


        if (onlyManual){
            findViewById(R.id.tv_t01).setVisibility(GONE);
        }else {
            findViewById(R.id.tv_t01).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    et_input.setText("");
                    // mListener is called without a null check, so a listener is required whenever
                    // this action or the confirm action is used.
                    mListener.onClick2();
                    dismiss();
                }
            });
        }

        findViewById(R.id.tv_t02).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                String input = et_input.getText().toString().trim();
                // Blank or whitespace-only input shows a prompt and keeps the popup open.
                // Otherwise the text goes to the listener, the field is cleared and the popup
                // closes.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort( R.string.photo_t15);
                    return;
                }
                mListener.onClick(input);
                et_input.setText("");
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.manal_pop_view;
    }

    /**
     * onClick2 reports the alternative action and onClick reports the confirmed, trimmed,
     * non-empty text.
     */
    public interface  ManalInterFace{
        void onClick2();
        void onClick(String msg);
    }
}
