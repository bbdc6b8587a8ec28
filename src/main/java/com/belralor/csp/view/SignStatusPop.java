/*
 * Bottom sheet with three filter buttons. Each sends a TWDataInfo holding a "status" number
 * through PopSaoMaBack and closes the sheet; the close icon closes it without a callback.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

public class SignStatusPop extends BottomPopupView {
     /**
      * Every option handler calls this without a null check, so the constructor must be given a
      * non-null callback.
      */
     BaseActivity.PopSaoMaBack popCallBack;
     Context context;




    public SignStatusPop(Context context, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.popCallBack = popCallBack;
        this.context = context;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_signed).setOnClickListener(v -> {
            Tracker.onClick(v);
            TWDataInfo twDataInfo = new TWDataInfo();
            // Codes by button: tv_signed sends 0, tv_signing sends 1 and tv_all sends 2. The
            // receiver must read the same numbers the same way.
            twDataInfo.put("status",0);
            popCallBack.onClick(twDataInfo);
            dismiss();
        });
      findViewById(R.id.tv_signing).setOnClickListener(v -> {
            Tracker.onClick(v);
            TWDataInfo twDataInfo = new TWDataInfo();
            twDataInfo.put("status",1);
            popCallBack.onClick(twDataInfo);
            dismiss();
        });
        findViewById(R.id.tv_all).setOnClickListener(v -> {
            Tracker.onClick(v);
            TWDataInfo twDataInfo = new TWDataInfo();
            twDataInfo.put("status",2);
            popCallBack.onClick(twDataInfo);
            dismiss();
        });

        findViewById(R.id.im_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sign_status_view;
    }


}
