/*
 * Shows each product of one outbound order as its name and planned quantity; OutboundOrderAdapter
 * supplies the list when a row expands.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.Product;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class OutboundProductAdapter extends BaseQuickAdapter<Product, CustomViewHolder> {

    public OutboundProductAdapter(List<Product> data) {
        super(R.layout.item_outbound_procuct,data);
    }

    @Override
    protected void convert(CustomViewHolder helper, Product item) {
        helper.setText(R.id.tv_s_name,item.itemName);
        // Appending an empty string turns planQty into text for display.
        helper.setText(R.id.tv_count,item.planQty + "");
    }
}
