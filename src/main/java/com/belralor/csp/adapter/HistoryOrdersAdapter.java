/*
 * Lists history entries, each a TWDataInfo map whose "name" and "count" strings fill one
 * item_history_orders row.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HistoryOrdersAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    public HistoryOrdersAdapter() {
        super(R.layout.item_history_orders);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name, item.getString("name"));
        helper.setText(R.id.tv_count, item.getString("count"));
    }
}
