/*
 * Renders a nested list of SubWaybill rows, type 0, showing sub waybill number and storage
 * location code, and Commodity rows, type 1, showing name and quantity.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.Commodity;
import com.belralor.csp.bean.SubWaybill;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FurnishingsSubWaybillAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, CustomViewHolder> {

    public FurnishingsSubWaybillAdapter(List<MultiItemEntity> data) {
        // Each item's getItemType must return 0 or 1 to match these layouts and the casts in
        // convert.
        super(data);
        addItemType(0, R.layout.item_order_content);
        addItemType(1, R.layout.item_commodity);
    }

    @Override
    protected void convert(CustomViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {

            case 0:
                SubWaybill subWaybill = (SubWaybill) item;
                //子运单号
                helper.setText(R.id.tv_sub_waybill, "子运单号:" + subWaybill.subWaybillNo);
                //库位编码
                helper.setText(R.id.tv_location_code, "库位编码:" + subWaybill.storageLocationCode);
                break;

            case 1:
                Commodity commodity = (Commodity) item;
                helper.setText(R.id.tv_goods_name, commodity.itemName);

                // The quantity is prefixed with "x", so a totalQty of "2" shows as "x2".
                helper.setText(R.id.tv_goods_count, "x" + commodity.totalQty);
                break;
        }
    }
}
