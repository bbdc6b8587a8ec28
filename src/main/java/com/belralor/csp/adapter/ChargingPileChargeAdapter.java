/*
 * Binds Material price lines. The name is actualSpecName when it is not empty, otherwise specName,
 * followed by materialName; the count shows the planned quantity for packages and a priced
 * quantity otherwise.
 */
package com.belralor.csp.adapter;

import android.text.TextUtils;

import com.belralor.csp.R;
import com.belralor.csp.http.model.Material;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 详情价格适配器
 */
public class ChargingPileChargeAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {
    public boolean isPackage;

    public ChargingPileChargeAdapter() {
        super(R.layout.item_material_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        helper.setText(R.id.tv_name, (TextUtils.isEmpty(item.actualSpecName) ? item.specName :  item.actualSpecName) + item.materialName);
        if (isPackage) {
            helper.setText(R.id.tv_count, item.planQty + item.materialUnit);
        } else {
            // The shown price is unitPrice times costRate, followed by /unit and *qty; unit m and
            // qty 3 give the product then /m*3.
            helper.setText(R.id.tv_count, item.unitPrice.multiply(item.costRate) + "/" + item.materialUnit + "*" + item.qty);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
