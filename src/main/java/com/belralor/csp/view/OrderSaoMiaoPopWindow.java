/*
 * A centered dialog for entering a code by hand or asking the caller to start a scan. Each action
 * reports a TWDataInfo through popCallBack, with "is_type" telling the two actions apart. The
 * views exist only after onCreate, which is also when the listeners are wired.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class OrderSaoMiaoPopWindow extends CenterPopupView {
    private ImageView im_delect;
    BaseActivity.PopSaoMaBack popCallBack;
    private EditText et_input;
    private Button btn_sumber;
    private ImageView im_saoma;

    public OrderSaoMiaoPopWindow(Context mContext, BaseActivity.PopSaoMaBack popCallBack) {
        super(mContext);
        this.popCallBack = popCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_saomiao_view;
    }

    /**
     * Returns the parent's animator unchanged.
     */
    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        im_delect = findViewById(R.id.im_delect);
        im_saoma = findViewById(R.id.im_saoma);
        et_input = findViewById(R.id.et_input);
        btn_sumber = findViewById(R.id.btn_sumber);
        im_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        // The input is trimmed, so whitespace-only text counts as empty and shows a toast without
        // closing. Otherwise is_type 2 is sent with the code under "waybillno". The field is
        // cleared before the callback, and then the popup is dismissed.
        btn_sumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                String strm = et_input.getText().toString().trim();
                if(strm.equals("")){
                    ToastUtils.showShort(R.string.wufasaoma);
                }else{
                    TWDataInfo tw_info = new TWDataInfo();
                    tw_info.put("is_type",2);
                    tw_info.put("waybillno",strm);
                    et_input.setText("");
                    popCallBack.onClick(tw_info);
                    dismiss();
                }
            }
        });
        // is_type 1 is sent with no code, and the popup stays open. This lets the caller fill the
        // field through SetCode once a scan returns.
        im_saoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TWDataInfo tw_info = new TWDataInfo();
                tw_info.put("is_type",1);
                popCallBack.onClick(tw_info);
            }
        });
    }

    /**
     * et_input is assigned in onCreate, so SetCode must be called only after the popup's view has
     * been created.
     */
    public void SetCode(String strm) {
        et_input.setText(strm);
    }
}
