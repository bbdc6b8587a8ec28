/*
 * Fills one exchange-detail row per StorageLocationOrder. It chooses between the sub-waybill and
 * the waybill number, and between the original and the plain order number. It also shortens the
 * appointment date to its first ten characters.
 */
package com.belralor.csp.wd.adapter;

import android.text.TextUtils;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.StorageLocationOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 兑换详情adapter
 */
public class ExchangeDetailAdapter extends BaseQuickAdapter<StorageLocationOrder, CustomViewHolder> {


    public ExchangeDetailAdapter() {
        super(R.layout.item_exchange_detail);
    }


    /**
     * The appointment date is cut to its first 10 characters, so a non-null value must be at least
     * that long; null shows an empty text. A non-empty originalOrderNo is shown instead of
     * orderNo.
     */
    @Override
    protected void convert(CustomViewHolder helper, StorageLocationOrder item) {
        //商品名称
        helper.setText(R.id.tv_commodity_name, item.itemName);
        //运单号
        if (!TextUtils.isEmpty(item.subWaybillNo)) {
            // A non-empty sub-waybill number wins, and the label changes with the value, so a sub
            // number never appears under the plain waybill label.
            helper.setText(R.id.tv_waybill_name, "子运单号:");
            helper.setText(R.id.tv_waybill_num, item.subWaybillNo);
        } else {
            // With no sub-waybill, waybillNo is shown even if it is empty or null.
            helper.setText(R.id.tv_waybill_name, "运单号:");
            helper.setText(R.id.tv_waybill_num, item.waybillNo);
        }
        //订单
        helper.setText(R.id.tv_order_num, TextUtils.isEmpty(item.originalOrderNo)?item.orderNo:item.originalOrderNo);
        //单品箱
        helper.setText(R.id.tv_bag_box, item.subPackageQty+"", "0");
        //商品总数
        helper.setText(R.id.tv_commodity_total, item.totalPackageQty+"", "0");
        //预约时间
        helper.setText(R.id.tv_time, item.appointmentDate != null ? item.appointmentDate.substring(0, 10) : "");
        //调换前库位编码
        helper.setText(R.id.tv_before_location_code, item.storageLocationCode);
    }

}
