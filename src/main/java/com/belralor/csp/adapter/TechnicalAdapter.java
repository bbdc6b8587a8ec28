/*
 * Binds each technical item's name into the tv_name view of the item_technical layout, with no
 * selection state or click handling.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.ChargeTechnicalData;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TechnicalAdapter extends BaseQuickAdapter<ChargeTechnicalData.ChargeTechnicals.Item, CustomViewHolder> {
    public TechnicalAdapter() {
        // The layout is fixed here, so callers construct the adapter without arguments.
        super(R.layout.item_technical);
    }

    @Override
    protected void convert(CustomViewHolder helper, ChargeTechnicalData.ChargeTechnicals.Item item) {
        helper.setText(R.id.tv_name,item.name);
    }
}
