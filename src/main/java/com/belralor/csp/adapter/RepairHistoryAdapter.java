/*
 * Fills each repair-history row with its order number, repair time, engineer, requester, added
 * services, fault description and repair description.
 */
package com.belralor.csp.adapter;

import android.text.TextUtils;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.RepairHistory;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class RepairHistoryAdapter extends BaseQuickAdapter<RepairHistory, CustomViewHolder> {

    public RepairHistoryAdapter() {
        super(R.layout.item_repair_history_list);
    }

    @Override
    protected void convert(CustomViewHolder helper, RepairHistory item) {
        // The order number is shown after a fixed label prefix.
        helper.setText(R.id.tv_order_no, "订单号：" + item.orderNo);
        helper.setText(R.id.tv_repair_time, item.repairTime);
        helper.setText(R.id.tv_repair_engineer, item.engineerName);
        helper.setText(R.id.tv_user, item.applyRepairUser);
        // A null or empty list clears the services text.
        if (item.addedServices != null && item.addedServices.size() > 0) {
            // Each service is written on its own line, using its string form.
            helper.setText(R.id.tv_services, TextUtils.join("\n", item.addedServices));
        } else {
            helper.setText(R.id.tv_services, "");
        }
        helper.setText(R.id.tv_fault_description, item.faultDescription);
        helper.setText(R.id.tv_process_description, item.repairDescription);
    }


}
