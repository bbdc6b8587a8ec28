/*
 * Binds one product line inside a parent order row: the model name, plus a quantity block
 * (planned, scanned, rejected) and a rejection block, each shown according to flags on the item.
 * Click listeners on the row and on its plus, minus and quantity views send taps to the item-child
 * listener of whoever owns this adapter.
 */
package com.belralor.csp.wd.adapter;

import android.text.TextUtils;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QianShouListSpAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    public QianShouListSpAdapter() {
        super(R.layout.item_qianshoulistsp_view);
    }
    int activity_type;
    public void SetActivityType(int activity_type){
        this.activity_type = activity_type;
    }
    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        //产品型号
        helper.setText(R.id.tv_xinghao, item.getString("itemname"));

        // In BaseViewHolder, setVisible switches between visible and invisible, while setGone(id,
        // false) removes the view from layout; changeflag 2 shows the quantity block and any other
        // value collapses it.
        if (item.getInt("changeflag") == 2) {
            //此时显示数量
            helper.setVisible(R.id.ly_sq, true);
            helper.setText(R.id.tv_yinshou, item.getString("planqty", "0"));
            // Stays blank until sitehandqty has text, and then shows sitescanqty, with 0 as the
            // fallback passed to getString.
            helper.setText(R.id.tv_shishou, TextUtils.isEmpty(item.getString("sitehandqty")) ? "" : item.getString("sitescanqty", "0"));
            helper.setText(R.id.tv_jushou, item.getString("rejectqty", "0"));
        } else {
            helper.setGone(R.id.ly_sq, false);
        }

        if (item.getInt("isavisa") == 1) {
            helper.setVisible(R.id.ly_juqian, true);
        } else {
            helper.setGone(R.id.ly_juqian, false);
        }
        // The wrapper collapses only when both blocks are hidden, for example changeflag 1 with
        // isavisa 0.
        if (item.getInt("changeflag") == 2 || item.getInt("isavisa") == 1) {
            helper.setVisible(R.id.ly_sq_jq, true);
        } else {
            helper.setGone(R.id.ly_sq_jq, false);
        }
        helper.addOnClickListener(R.id.ly_order_item);
        helper.addOnClickListener(R.id.im_minus);
        helper.addOnClickListener(R.id.im_add);
        helper.addOnClickListener(R.id.tv_shishou);
        helper.addOnClickListener(R.id.im_minus2);
        helper.addOnClickListener(R.id.im_add2);
        helper.addOnClickListener(R.id.tv_jushou);
    }
}
