/*
 * A centered confirm dialog with a cancel button that only closes it and a stop button that closes
 * it and then calls PopCallBack.onClick with no arguments.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class HomePopWindow extends CenterPopupView {

    BaseActivity.PopCallBack popCallBack;
    private Button btnCancle;
    private Button btnStop;

    public HomePopWindow(Context context, BaseActivity.PopCallBack popCallBack) {
        super(context);
        this.popCallBack=popCallBack;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_home_stop_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btnCancle = findViewById(R.id.btn_cancle);
        btnStop = findViewById(R.id.btn_stop);
        btnCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        // dismiss is started before the callback, so the caller's action runs while the dialog is
        // already closing.
        btnStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
                popCallBack.onClick();
            }
        });
    }
}
