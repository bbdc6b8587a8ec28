/*
 * Read-only price rows: the name is the spec name followed by the material name, and the count is
 * the unit price followed by the unit, so 12.5 with "个" shows "12.5个". A null field prints as
 * "null" through string concatenation.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.http.model.Material;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MaterialPriceAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {

    public MaterialPriceAdapter() {
        super(R.layout.item_material_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        helper.setText(R.id.tv_name, item.specName + item.materialName);
        helper.setText(R.id.tv_count, item.unitPrice + item.materialUnit);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
