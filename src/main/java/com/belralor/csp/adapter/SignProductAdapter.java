/*
 * Binds a signed-product row with the name and planned quantity, plus a totals section shown only
 * in the isTob mode. When sourceSystem is "HXYSP", it also shows a reason line built from the
 * item's rejection and shortage reasons.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.Product;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SignProductAdapter extends BaseQuickAdapter<Product, CustomViewHolder> {
    public boolean isTob;
    public int workType;
    public String sourceSystem;
    public SignProductAdapter() {
        super(R.layout.item_sign_product);
    }

    @Override
    protected void convert(CustomViewHolder helper, Product item) {
        helper.setText(R.id.tv_product_name, item.itemName);
        helper.setText(R.id.tv_count, String.valueOf(item.planQty));
        if(isTob){
            helper.setGone(R.id.ll_tob,true);
            // The signed total is the sum of the four sign quantities and is shown as a double
            // string, so 2 good plus 1 packing-damaged is displayed as "3.0".
            double sign = item.goodSignQty+item.fittingShortSignQty+
                    item.machineDmgSignQty+item.packingDmgSignQty;
            helper.setText(R.id.tv_sign_count,sign + "");
            // The reject total also includes performRejectQty and shortQty on top of the four
            // reject categories.
            double reject = item.goodRejectQty+item.fittingShortRejectQty+
                    item.machineDmgRejectQty+item.packingDmgRejectQty
                    +item.performRejectQty + item.shortQty;
            helper.setText(R.id.tv_reject_count,reject + "");
            helper.addOnClickListener(R.id.tv_edit);
            if ("HXYSP".equals(sourceSystem)) {
                String reason = "";
                // The reason line appears when at least one of the two reasons exists; with both
                // present the text is "rejectionName;shortageName;".
                if (item.rejectionRes != null || item.shortageRes != null) {
                    helper.setGone(R.id.ll_reason, true);
                    if (item.rejectionRes != null) {
                        reason = item.rejectionRes.itemReasonName + ";";
                    }
                    if (item.shortageRes != null) {
                        reason = reason + item.shortageRes.itemReasonName + ";";
                    }
                    helper.setText(R.id.tv_reason, reason);
                }else{
                    helper.setGone(R.id.ll_reason, false);
                }
                // The click on ll_reason is registered in the HXYSP branch whether or not the row
                // is visible.
                helper.addOnClickListener(R.id.ll_reason);
            }else{
                helper.setGone(R.id.ll_reason, false);
            }
        }else{
            helper.setGone(R.id.ll_tob,false);
        }
    }
}
