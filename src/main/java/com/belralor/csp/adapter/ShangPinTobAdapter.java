/*
 * Binds a product row showing the item name, finished/planned and reject/stockout quantity pairs,
 * and an optional reason line. The owner calls setTorderTypeFlag to decide whether the tv_cz
 * action is offered. Clicks on tv_cz and tv_edit are forwarded to the adapter's child-click
 * listener.
 */
package com.belralor.csp.adapter;

import android.text.TextUtils;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 商品列表适配器
 */
public class ShangPinTobAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    /**
     * Starts at 0, so tv_cz stays visible until the setter is called with 2.
     */
    int torderTypeFlag;

    public void setTorderTypeFlag(int torderTypeFlag) {
        this.torderTypeFlag = torderTypeFlag;
    }

    public ShangPinTobAdapter() {
        super(R.layout.item_shangpintob_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, final TWDataInfo item) {
        String reason = item.getString("myReasonStr");
        // The reason line is removed from the layout when myReasonStr is null or empty, and shown
        // otherwise.
        if (TextUtils.isEmpty(reason)) {
            helper.setGone(R.id.ll_reason, false);
        } else {
            helper.setText(R.id.tv_reason, reason);
            helper.setGone(R.id.ll_reason, true);
        }
        helper.setText(R.id.tv_spname, item.getString("itemname"));

        // Each pair is shown as "first/second", for example finishqty 3 and planqty 5 give "3/5".
        helper.setText(R.id.tv_sq_yq, item.getString("finishqty") + "/" + item.getString("planqty"));
        helper.setText(R.id.tv_js_ds, item.getString("finalrejectqty") + "/" + item.getString("finalstockoutcount"));
        // tv_cz is set to GONE when the flag is 2; for any other value it is made visible.
        if (torderTypeFlag == 2) {
            helper.setGone(R.id.tv_cz, false);
        } else {
            helper.setVisible(R.id.tv_cz, true);
        }
        helper.setVisible(R.id.tv_edit, true);
        helper.addOnClickListener(R.id.tv_cz);
        helper.addOnClickListener(R.id.tv_edit);
    }
}
