/*
 * A bottom menu offering camera capture or picking a photo; each choice passes "capture" or
 * "photo" to the PopImage callback and dismisses the menu, while cancel only dismisses.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

public class ImagePopWindow extends BottomPopupView {

    BaseActivity.PopImage popCallBack;
    private Button BUCAP;
    private Button BUPO;
    private Button BUCANCEL;


    public ImagePopWindow(Context context, BaseActivity.PopImage popCallBack) {
        super(context);
        this.popCallBack = popCallBack;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.img_pop_menu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        BUCAP = findViewById(R.id.BU_CAP);
        BUPO = findViewById(R.id.BU_PO);
        BUCANCEL = findViewById(R.id.BU_CANCEL);
        BUCANCEL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        // Here the callback runs before dismiss, so the choice is delivered while the menu is
        // still showing.
        BUCAP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                popCallBack.onClick("capture");
                dismiss();
            }
        });

        BUPO.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                popCallBack.onClick("photo");
                dismiss();
            }
        });
    }
}
