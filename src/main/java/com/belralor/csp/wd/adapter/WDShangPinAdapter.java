/*
 * Binds a simple product row from a TWDataInfo map, showing the item's name from itemname and its
 * planned quantity from planqty, with no click handling or selection state.
 */
package com.belralor.csp.wd.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WDShangPinAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    public WDShangPinAdapter() {
        super(R.layout.item_wdshangpin_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_spname, item.getString("itemname"));
        helper.setText(R.id.tv_spqty, item.getString("planqty"));
    }
}
