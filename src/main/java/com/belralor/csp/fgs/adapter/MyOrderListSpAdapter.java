/*
 * Binds each work item of an order as a row with its name and planned quantity, and registers the
 * row as a child click target so the parent card's child-click listener receives its taps.
 */
package com.belralor.csp.fgs.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyOrderListSpAdapter extends BaseQuickAdapter<TWDataInfo,BaseViewHolder> {

    public MyOrderListSpAdapter() {
        super(R.layout.item_myorderlistsp_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_spname,item.getString("itemname"));
        helper.setText(R.id.tv_spqty,item.getString("planqty"));
        helper.addOnClickListener(R.id.ly_order_item);
    }
}
