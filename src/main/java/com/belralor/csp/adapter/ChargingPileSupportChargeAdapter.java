/*
 * Binds added-service charge lines from Support items. The count column shows receivedAmount, or,
 * when isIncrement is set, receivedUnitPrice times receivedRate with /unit and *qty appended.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.http.model.Support;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 详情价格适配器
 */
public class ChargingPileSupportChargeAdapter extends BaseQuickAdapter<Support, BaseViewHolder> {
    public boolean isIncrement;

    public ChargingPileSupportChargeAdapter() {
        super(R.layout.item_material_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, Support item) {
        helper.setText(R.id.tv_name, item.addedServiceName);
        // isIncrement is read on every bind, so rows show the new format only after they are
        // rebound.
        if (!isIncrement) {
            helper.setText(R.id.tv_count, item.receivedAmount.toString());
        } else {
            helper.setText(R.id.tv_count, item.receivedUnitPrice.multiply(item.receivedRate) + "/" + item.unit + "*" + item.qty);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
