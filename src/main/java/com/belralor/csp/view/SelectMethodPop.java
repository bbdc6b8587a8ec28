/*
 * Bottom sheet that lets the user pick a method and reports it through PopSaoMaBack as a
 * TWDataInfo whose "method" key holds a Method constant. Two constructor flags change the sheet.
 * isFromWeb relabels the engineer button and makes it report WEB instead of ENGINEER_SCAN.
 * isDelivery picks one of two labels for the proxy button. Each option button reports once and
 * closes the sheet; the close icon closes it without a callback.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

public class SelectMethodPop extends BottomPopupView {
     BaseActivity.PopSaoMaBack popCallBack;
     Context context;
     private boolean isFromWeb;
     private boolean isDelivery;

    public SelectMethodPop(Context context,boolean isFromWeb,boolean isDelivery,BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.popCallBack = popCallBack;
        this.context = context;
        this.isFromWeb = isFromWeb;
        this.isDelivery = isDelivery;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvUserScan = findViewById(R.id.tv_user_scan);
        TextView tvEngineerScan = findViewById(R.id.tv_engineer_scan);
        TextView tvUserProxy = findViewById(R.id.tv_user_proxy);
        // Labels are set in code so they follow the flags. The engineer handler below checks
        // isFromWeb again, so the label shown and the constant reported stay paired.
        if (isFromWeb){
            tvEngineerScan.setText("验证码签收");
        }
        else {
            tvEngineerScan.setText("工程师扫码签收");
        }
        if (isDelivery){
            tvUserProxy.setText("代签收");
        }
        else {
            tvUserProxy.setText("代服务完成");
        }
        TextView tvCode = findViewById(R.id.tv_code);
        // popCallBack is called here and in every option handler without a null check, so the
        // constructor must receive a non-null callback.
        tvUserScan.setOnClickListener( view -> {
            Tracker.onClick(view);
            TWDataInfo twDataInfo = new TWDataInfo();
            twDataInfo.put("method",Method.USER_SCAN);
            popCallBack.onClick(twDataInfo);
            dismiss();
        });
        tvEngineerScan.setOnClickListener(view -> {
            Tracker.onClick(view);
            TWDataInfo twDataInfo = new TWDataInfo();
            if (isFromWeb){
                twDataInfo.put("method",Method.WEB);
            }
            else {
                twDataInfo.put("method",Method.ENGINEER_SCAN);
            }

            popCallBack.onClick(twDataInfo);
            dismiss();
        });
        tvCode.setOnClickListener(view -> {
            Tracker.onClick(view);
            TWDataInfo twDataInfo = new TWDataInfo();
            twDataInfo.put("method",Method.CODE);
            popCallBack.onClick(twDataInfo);
            dismiss();
        });
        tvUserProxy.setOnClickListener(view -> {
            Tracker.onClick(view);
            TWDataInfo twDataInfo = new TWDataInfo();
            twDataInfo.put("method",Method.PROXY);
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
        return R.layout.pop_select_method_view;
    }
    /**
     * Each constant pairs an index with a label. getIndex returns that index, not the ordinal:
     * CODE is declared third but has index 1.
     */
    public enum Method{
        USER_SCAN(3,"用户扫码签收"),
        ENGINEER_SCAN(2,"工程师扫码签收"),
        CODE(1,"短信签收"),
        WEB(4,"验证码签收"),
        PROXY(5,"代签收");
        private String value;
        private int index;
        Method(int index,String value){
            this.value = value;
            this.index = index;
        }
        /**
         * Only a constant whose index is 5 (PROXY unless changed) ignores its stored label and
         * returns one of two labels chosen by isDelivery. These are the same two texts onCreate
         * puts on the proxy button. Every other constant returns value as stored.
         */
        public  String getValue(boolean isDelivery){
            if (index == 5){
                if (isDelivery){
                    return "代签收";
                }else {
                    return "代服务完成";
                }
            }
            return this.value;
        }

        /**
         * Enum constants are single shared instances, so these setters change the label or index
         * for every user of that constant for the rest of the process. Moving PROXY's index away
         * from 5 also turns off its isDelivery switch in getValue.
         */
        public void setValue(String value) {
            this.value = value;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
