/*
 * Renders a row for each added-service application: order number, a status label and badge chosen
 * from "applystatus", names, codes, address, time, and the total amount formatted to two decimals.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

public class IncrementServiceListAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * The pattern "0.00" always prints two decimals and a leading zero, so "5" shows as "5.00" and
     * "0.5" as "0.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    public IncrementServiceListAdapter() {
        super(R.layout.item_increment_service_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_order_no,item.getString("orderno"));
        // Any applystatus other than 1, 2 or 3 keeps this first label. It also sets no badge, so
        // the row keeps whatever background the layout or a recycled row left.
        String state = "审核中";
        switch (item.getInt("applystatus")){
            case 1 :
                helper.setBackgroundRes(R.id.tv_state,R.drawable.increment_service_state_shape);
                state = "审核中";
                break;
            case 2 :
                helper.setBackgroundRes(R.id.tv_state,R.drawable.increment_service_state_shape_1);
                state = "已审核";
                break;
            case 3 :
                helper.setBackgroundRes(R.id.tv_state,R.drawable.increment_service_state_shape_2);
                state = "已驳回";
                break;
        }
        helper.setText(R.id.tv_state,state);
        helper.setText(R.id.tv_title,item.getString("addedservicename"));
        helper.setText(R.id.tv_product_code,item.getString("itemcode"));
        helper.setText(R.id.tv_sn_code,item.getString("sncode"));
        // The amount is parsed as a double before formatting, so a non-numeric value throws
        // NumberFormatException.
        helper.setText(R.id.tv_total_money,"¥"+df.format(Double.parseDouble(item.getString("totalamount","0"))));
        helper.setText(R.id.tv_address,item.getString("receiveraddress"));
        helper.setText(R.id.tv_apply_time,item.getString("applytime"));
    }
}
