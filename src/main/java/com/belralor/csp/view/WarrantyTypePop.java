/*
 * Bottom sheet that asks the user to pick one of two warranty options and reports the choice
 * through OnCallBack. The two text views work as a radio pair: tapping one marks it selected and
 * clears the other. Submit reads those selected flags, sends 1 for tv_warranty_period or 2 for
 * tv_on_bail, then closes. With neither option selected, submit shows a toast instead.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.widget.TextView;

import com.belralor.csp.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.BottomPopupView;

public class WarrantyTypePop extends BottomPopupView {

    private TextView tvWarrantyPeriod;
    private TextView tvOnBail;
    private OnCallBack callBack;

    public WarrantyTypePop(Context context, OnCallBack callBack) {
        super(context);
        this.callBack=callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvWarrantyPeriod = findViewById(R.id.tv_warranty_period);
        tvOnBail = findViewById(R.id.tv_on_bail);
        // The choice is held only in the views' selected flags, which the submit handler reads
        // back; each listener calls Tracker.onClick first to record the tap.
        tvWarrantyPeriod.setOnClickListener(view -> {
            Tracker.onClick(view);
            tvWarrantyPeriod.setSelected(true);
            tvOnBail.setSelected(false);
        });
        tvOnBail.setOnClickListener(view -> {
            Tracker.onClick(view);
            tvWarrantyPeriod.setSelected(false);
            tvOnBail.setSelected(true);
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            Tracker.onClick(view);
            if (tvWarrantyPeriod.isSelected()||tvOnBail.isSelected()){
                if (callBack!=null){
                    // Example: tapping tv_on_bail and then submit calls setType(2) and dismisses.
                    callBack.setType(tvWarrantyPeriod.isSelected()?1:2);
                    dismiss();
                }
            }else {
                ToastUtils.showShort("请选择保修类型");
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_warranty_type_select;
    }

    public interface OnCallBack{
        void setType(int type);
    }
}
