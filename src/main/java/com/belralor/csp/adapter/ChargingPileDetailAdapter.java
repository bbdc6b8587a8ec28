/*
 * Binds TWDataInfo material lines as materialname with specname in parentheses, e.g. cable(4mm).
 * The quantity comes from planqty when isPackage is set and from actualqty otherwise, followed by
 * materialunit.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 详情价格适配器
 */
public class ChargingPileDetailAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    public boolean isPackage;

    public ChargingPileDetailAdapter() {
        super(R.layout.item_material_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name, item.getString("materialname") + "(" + item.getString("specname") + ")");
        // isPackage is read on each bind, so changing it needs a refresh.
        if (isPackage) {
            helper.setText(R.id.tv_count, item.getString("planqty") + item.getString("materialunit"));
        } else {
            helper.setText(R.id.tv_count, item.getString("actualqty") + item.getString("materialunit"));
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
