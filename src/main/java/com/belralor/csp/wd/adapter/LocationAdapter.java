/*
 * Binds storage-location orders to rows showing the idle area, location code, item, order and
 * waybill numbers, package counts, receiver name, phone and address, and appointment date. Tapping
 * the phone text calls the receiver through TwUtil.CallPhone.
 */
package com.belralor.csp.wd.adapter;

import android.text.TextUtils;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.StorageLocationOrder;
import com.belralor.csp.util.TwUtil;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 库位订单adapter
 */
public class LocationAdapter extends BaseQuickAdapter<StorageLocationOrder,CustomViewHolder> {

    public LocationAdapter(){
        super(R.layout.item_location_order);
    }

    /**
     * A non-empty originalOrderNo is preferred over orderNo. The appointment date keeps only its
     * first 10 characters, which needs at least that many when it is non-null; null shows an empty
     * text.
     */
    @Override
    protected void convert(CustomViewHolder helper, StorageLocationOrder item) {
        //库位闲置片区
        helper.setText(R.id.tv_storage_area_name, item.storageAreaName);
        //库位闲置片区code
        helper.setText(R.id.tv_storage_area_code, item.storageAreaCode);
        //库位编码
        helper.setText(R.id.tv_storage_location_code, item.storageLocationCode);
        //商品名称
        helper.setText(R.id.tv_commodity_name, item.itemName);
        //订单
        helper.setText(R.id.tv_order_num, TextUtils.isEmpty(item.originalOrderNo)?item.orderNo:item.originalOrderNo);
        //运单号
        if (!TextUtils.isEmpty(item.subWaybillNo)) {
            // A non-empty sub-waybill number is preferred, and the label switches together with
            // the number.
            helper.setText(R.id.tv_waybill_name, "子运单号:");
            helper.setText(R.id.tv_waybill_num, item.subWaybillNo);
        } else {
            helper.setText(R.id.tv_waybill_name, "运单号:");
            helper.setText(R.id.tv_waybill_num, item.waybillNo);
        }
        //单品箱
        helper.setText(R.id.tv_bag_box, item.subPackageQty+"", "0");
        //商品总数
        helper.setText(R.id.tv_commodity_total, item.totalPackageQty+"", "0");
        //客户姓名
        helper.setText(R.id.tv_customer_name, item.receiverName);
        //电话
        helper.setText(R.id.tv_phone, item.receiverMobile);
        // The listener is set again on every bind and captures the current item, so a recycled row
        // always dials the number it is showing.
        helper.getView(R.id.tv_phone).setOnClickListener(v -> {
            // Records the click for app analytics before the call is started.
            Tracker.onClick(v);
            TwUtil.CallPhone(mContext, item.receiverMobile);
        });
        //客户地址
        helper.setText(R.id.tv_customer_address, item.receiverDetailAddr);
        //预约时间
        helper.setText(R.id.tv_time, item.appointmentDate != null ? item.appointmentDate.substring(0, 10) : "");
    }
}
