/*
 * Shows one row per Product with its planned quantity, its name, totals of signed and rejected
 * units, and each signed and rejected category on its own.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.Product;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class GoodsStatusAdapter extends BaseQuickAdapter<Product, CustomViewHolder> {

    public GoodsStatusAdapter() {
        super(R.layout.item_goods_status);
    }

    @Override
    protected void convert(CustomViewHolder helper, Product item) {
        // Appending "" makes each value a String, so it displays as text and is never taken by
        // BaseViewHolder's int setText overload, which expects a string resource id.
        helper.setText(R.id.tv_plan_count, item.planQty + "");
        // The signed total adds good, fitting-short, machine-damaged and packing-damaged signs,
        // for example 3+0+1+1 = 5. The reject total adds the same four reject kinds plus perform
        // rejects and the short quantity.
        helper.setText(R.id.tv_product_name, item.itemName + "");
        //当前签收
        helper.setText(R.id.tv_count, (item.goodSignQty + item.fittingShortSignQty + item.machineDmgSignQty + item.packingDmgSignQty) + "");
        //当前拒收
        helper.setText(R.id.tv_reject_count, (item.goodRejectQty + item.fittingShortRejectQty + item.machineDmgRejectQty + item.packingDmgRejectQty + item.performRejectQty + item.shortQty) + "");

        helper.setText(R.id.tv_sign_count, item.goodSignQty + "");
        helper.setText(R.id.tv_mechanical_count, item.machineDmgSignQty + "");
        helper.setText(R.id.tv_attachment_count, item.fittingShortSignQty + "");
        helper.setText(R.id.tv_box_count, item.packingDmgSignQty + "");
        helper.setText(R.id.tv_good_reject_count, item.goodRejectQty + "");
        helper.setText(R.id.tv_mechanical_reject_count, item.machineDmgRejectQty + "");
        helper.setText(R.id.tv_attachment_reject_count, item.fittingShortRejectQty + "");
        helper.setText(R.id.tv_box_reject_count, item.packingDmgRejectQty + "");
        helper.setText(R.id.tv_function_count, item.performRejectQty + "");
        helper.setText(R.id.tv_short_count, item.shortQty + "");

    }
}
