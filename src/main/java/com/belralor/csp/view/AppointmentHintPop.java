/*
 * Centred hint popup that shares its layout with AppointmentConfirmPop and works the same way:
 * setters fill fields that onCreate reads once, empty texts keep layout defaults, and ll_phone
 * runs the listener, then the optional back callback with the stored data, then dismisses. Unlike
 * that popup, a custom confirm text hides only the icon, and the close image is never hidden here.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;

public class AppointmentHintPop extends CenterPopupView {

    private String title;
    private String content;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvConfirm;
    private String confirmText;
    private TWDataInfo dataInfo;
    private View.OnClickListener listener;
    private BaseActivity.PopSaoMaBack back;

    public AppointmentHintPop(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(TWDataInfo data) {
        this.dataInfo = data;
    }

    public void setBack(BaseActivity.PopSaoMaBack back) {
        this.back = back;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvConfirm = findViewById(R.id.tv_confirm);
        ivIcon = findViewById(R.id.iv_icon);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // Visibility is set in both branches so the icon's state depends only on confirmText, not
        // on the layout's default.
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
        // With a null listener ll_phone gets no click handler, so back is never called either,
        // even if it was set.
        if (listener != null) {
            findViewById(R.id.ll_phone).setOnClickListener(view -> {
                Tracker.onClick(view);
                listener.onClick(view);
                if (back != null) {
                    back.onClick(dataInfo);
                }
                dismiss();
            });
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_appointment_hint;
    }
}
