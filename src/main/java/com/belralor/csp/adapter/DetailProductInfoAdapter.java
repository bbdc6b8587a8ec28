/*
 * Binds each repair product to a read-only card titled with its 1-based position and showing
 * descriptions, brand, asset number, purchase time and the place flag. isShow decides whether the
 * head view is shown, for every row alike.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.RepairProduct;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class DetailProductInfoAdapter extends BaseQuickAdapter<RepairProduct, CustomViewHolder> {
    public boolean isShow = true;

    public DetailProductInfoAdapter() {
        super(R.layout.item_detail_product_info);
    }

    @Override
    protected void convert(CustomViewHolder helper, RepairProduct item) {
        // Position 0 gives the title "商品1补充信息", position 1 gives "商品2补充信息", and so on.
        helper.setText(R.id.tv_service_name, "商品" + (helper.getLayoutPosition() + 1) + "补充信息");
        //商品描述
        helper.setText(R.id.tv_product_describe, item.itemDescription);
        //故障描述
        helper.setText(R.id.tv_fault_describe, item.faultDescription);
        //商品品牌
        helper.setText(R.id.tv_product_brand, item.brand);
        //资产编号
        helper.setText(R.id.tv_asset_number, item.assetNumber);
        //购买日期
        helper.setText(R.id.tv_purchase_date, item.purchaseTime);
        // Only a placeFlag of exactly 1 shows "是"; any other value shows "否".
        helper.setText(R.id.tv_place, item.placeFlag == 1 ? "是" : "否");

        // The head is visible when isShow is true and gone otherwise; changing isShow takes effect
        // only when rows are bound again.
        helper.setGone(R.id.v_head, isShow);

    }


}
