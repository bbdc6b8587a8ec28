/*
 * Lists goods with their name and an x-prefixed total quantity; isSigned, read on every bind,
 * shows exactly one of v_signed and v_sign.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.Commodity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommodityAdapter extends BaseQuickAdapter<Commodity, CustomViewHolder> {
    public boolean isSigned;

    public CommodityAdapter() {
        super(R.layout.item_commodity);
    }

    @Override
    protected void convert(CustomViewHolder helper, Commodity item) {
        helper.setText(R.id.tv_goods_name, item.itemName);
        helper.setText(R.id.tv_goods_count, "x" + item.totalQty);
        // Both views are set on each bind so recycled holders never keep the other state, and
        // changing isSigned needs a refresh.
        if (isSigned) {
            helper.setGone(R.id.v_signed, true);
            helper.setGone(R.id.v_sign, false);
        } else {
            helper.setGone(R.id.v_signed, false);
            helper.setGone(R.id.v_sign, true);
        }
    }
}
