/*
 * Centred confirmation popup whose title, content, button text, data and second callback are set
 * through setters and read only in onCreate, so the setters must run before the popup is first
 * created to take effect. Empty texts keep the layout's defaults. Clicking ll_phone runs the
 * constructor listener, then the optional back callback with the stored data, then dismisses; with
 * a null listener that row does nothing.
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

public class AppointmentConfirmPop extends CenterPopupView {

    private String title;
    private String content;
    private ImageView ivIcon;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvConfirm;
    private String confirmText;
    private TWDataInfo dataInfo;
    private View.OnClickListener listener;
    /**
     * Optional; when null only the constructor listener runs on confirm.
     */
    private BaseActivity.PopSaoMaBack back;

    public AppointmentConfirmPop(Context context, View.OnClickListener listener) {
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
        ivClose = findViewById(R.id.iv_close);


        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // A custom confirm text switches to a variant with neither the icon nor the close image;
        // without one both are shown.
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
            ivIcon.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
        }
        ivClose.setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
        // The listener runs before back and dismiss comes last, so both callbacks run while the
        // popup is still showing.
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
