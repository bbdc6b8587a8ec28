/*
 * Shows each repair product read-only: descriptive fields, a 1-based section label, a quantity
 * line from cancelFlag and, when services exist, a non-editable nested service list with their
 * summed price. The service block is locked against clicks and focus, and the file link is
 * registered as a child click for the hosting screen.
 */
package com.belralor.csp.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.AddedServicesChild;
import com.belralor.csp.http.model.RepairProduct;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;

public class SettlementAdapter extends BaseQuickAdapter<RepairProduct, CustomViewHolder> {

    public SettlementAdapter() {
        super(R.layout.item_look_repair_info);
    }


    @Override
    protected void convert(CustomViewHolder helper, RepairProduct item) {
        helper.setText(R.id.tv_product_describe, item.itemDescription);

        helper.setText(R.id.tv_service_name, "商品" + (helper.getLayoutPosition() + 1) + "补充信息");

        helper.setText(R.id.tv_fault_describe, item.faultDescription);
        helper.setText(R.id.tv_product_brand, item.brand);
        helper.setText(R.id.tv_asset_number, item.assetNumber);
        helper.setText(R.id.tv_purchase_date, item.purchaseTime);
        // placeFlag 1 shows the yes label; any other value shows the no label.
        helper.setText(R.id.tv_place, item.placeFlag == 1 ? "是" : "否");

        ChildClickableLinearLayout llService = helper.getView(R.id.ll_service);
        helper.setText(R.id.tv_sn, item.snCode);
        // cancelFlag 0 counts the product as 1 of 1, any other value as 0 of 1.
        if (item.cancelFlag == 0) {
            helper.setText(R.id.tv_count, "1/1");
        } else {
            helper.setText(R.id.tv_count, "0/1");
        }
        // Blocking child clicks and focus keeps the service area display-only.
        llService.setChildClickable(false);

        llService.setFocusable(false);
        llService.setFocusableInTouchMode(false);


        if (item.addedServices != null && item.addedServices.size() > 0) {
            helper.setGone(R.id.ll_add_service, true);

            RecyclerView rvService = helper.getView(R.id.rv_service);
            rvService.setLayoutManager(new LinearLayoutManager(mContext));

            ProductServiceAdapter productServiceAdapter = new ProductServiceAdapter(item.addedServices);
            // isEdit is cleared before the adapter is attached, so its first bind already sees it
            // off.
            productServiceAdapter.isEdit = false;
            rvService.setAdapter(productServiceAdapter);

            BigDecimal b = BigDecimal.ZERO;
            for (int i = 0; i < item.addedServices.size(); i++) {
                AddedServicesChild rp = item.addedServices.get(i);
                // Sums rate × unit price × qty, e.g. rate 1, price 50, qty 2 gives 100, shown as
                // "￥100.0".
                b = b.add(BigDecimal.valueOf(rp.receivedRate).multiply(BigDecimal.valueOf(rp.receivedUnitPrice)).multiply(BigDecimal.valueOf(rp.qty)));
            }

            helper.setText(R.id.tv_total_money, "￥" + b.doubleValue());

        } else {
            // Without services the whole block is hidden and no total is computed.
            helper.setGone(R.id.ll_add_service, false);

        }


        helper.addOnClickListener(R.id.tv_look_file);

    }


}
