/*
 * Binds each row of a selectable order list: order number, business-type badge, source system,
 * arrival time, category, buyer remark, appointment tags and a flow of labels. Unload rows, or
 * every row when isDelivery is set, show a select icon whose state comes from selectMap, keyed by
 * work number. Other rows show a reservation button instead. Taps on either are registered as
 * child clicks for the host, and setSelectAll fills or empties selectMap and then rebinds all
 * rows.
 */
package com.belralor.csp.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.LinearLayout;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.as.adt.data.TWDataInfo;
import com.as.adt.util.DisplayUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nex3z.flowlayout.FlowLayout;
import com.noober.background.view.BLTextView;

import java.util.List;

/**
 * 委托单选择列表适配器
 */
public class OrderDeliveryReservationAdapter extends BaseQuickAdapter<TWDataInfo, CustomViewHolder> {
    /**
     * Selected rows keyed by the "workno" value, so a second item with the same work number
     * replaces the first; convert reads it to draw each row's selected state.
     */
    public ArrayMap<String, TWDataInfo> selectMap;
    /**
     * When true, every row is selectable rather than only unload rows.
     */
    public boolean isDelivery;

    public OrderDeliveryReservationAdapter() {
        super(R.layout.item_delivery_reservation_list);
        selectMap = new ArrayMap<>();
    }

    @Override
    protected void convert(CustomViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_order_no, item.getString("orderno"));

        int workType = item.getInt("worktype");
        int workFlag = item.getInt("typeflag");
        // A type flag of 2 on an install order overrides the usual badge with fixed orange text on
        // a light background; every other combination takes text, color and background from TwUtil
        // by work type.
        if (workFlag == 2 && workType == WorkTypeEnum.INSTALL.getType()) {
            helper.setText(R.id.tv_stat, mContext.getResources().getString(R.string.fat_install));
            helper.setTextColor(R.id.tv_stat,Color.parseColor("#F4A460"));
            helper.setBackgroundColor(R.id.tv_stat, Color.parseColor("#FFF9F4"));
        } else {
            helper.setText(R.id.tv_stat, TwUtil.getBusinessType(mContext, workType, false));

            helper.setTextColor(R.id.tv_stat, TwUtil.getColorForBusinessType(workType));
            helper.setBackgroundRes(R.id.tv_stat, TwUtil.getListResForBusinessType(workType));
        }

        String sourceOfOrder = item.getString("sourceoforder");
        // A null or empty source falls back to "CAINIAO".
        if (sourceOfOrder == null || sourceOfOrder.equals("")) {
            sourceOfOrder = "CAINIAO";
        }
        helper.setText(R.id.tv_source_system, sourceOfOrder);

        String plantime = item.getString("networkarriveplantime");
        // Unload rows show the category row and fall back to the final sign plan time when the
        // network arrival plan time is empty; other rows hide the category row and show the
        // arrival plan time as is.
        if (isUnload(workType)) { // 司机卸货、 司机卸货上楼
            helper.setGone(R.id.tv_source_system, true);
            helper.setGone(R.id.ll_category, false);
            helper.setText(R.id.tv_arrive_time_pre, "司机预计抵达时间:");
            helper.setText(R.id.tv_arrive_time, TextUtils.isEmpty(plantime) ? item.getString("finalsignplantime"): plantime);
        } else {
            helper.setGone(R.id.tv_source_system, true);
            helper.setGone(R.id.ll_category, true);
            helper.setText(R.id.tv_arrive_time_pre, "预计到达网点时间:");
            helper.setText(R.id.tv_arrive_time, plantime);
        }
        helper.setText(R.id.tv_category, item.getString("itemclassname"));
        helper.setText(R.id.tv_customer_message, item.getString("buyerremark"));

        LinearLayout ll = helper.getView(R.id.ll_content);
        // The icon is chosen on every bind so a recycled holder does not keep the previous item's
        // selected image.
        if (isDelivery || isUnload(workType)) {
            helper.setGone(R.id.iv_select, true);
            helper.setGone(R.id.tv_reservation, false);
            helper.setGone(R.id.tv_copy, true);
            // The tap goes to the adapter's child-click listener; nothing here changes selectMap
            // on tap.
            helper.addOnClickListener(R.id.iv_select);
            if (selectMap.containsKey(item.getString("workno"))) {
                helper.setImageResource(R.id.iv_select, R.drawable.btn_yes);
                ll.setSelected(true);
            } else {
                helper.setImageResource(R.id.iv_select, R.drawable.icon_choose_nor);
                ll.setSelected(false);
            }
        } else {
            helper.setGone(R.id.iv_select, false);
            helper.setGone(R.id.tv_reservation, true);
            helper.setGone(R.id.tv_copy, true);
            helper.addOnClickListener(R.id.tv_reservation);
        }
        // Tag 2 shows only the pre-appointment label, 1 shows only the imprecise label, and any
        // other value hides both.
        if (item.getInt("appointmenttag") == 2) { // 预约标签
            helper.setGone(R.id.tv_pre_appointment, true);
            helper.setGone(R.id.tv_imprecise_appointment, false);
        } else if (item.getInt("appointmenttag") == 1) {
            helper.setGone(R.id.tv_pre_appointment, false);
            helper.setGone(R.id.tv_imprecise_appointment, true);
        } else {
            helper.setGone(R.id.tv_pre_appointment, false);
            helper.setGone(R.id.tv_imprecise_appointment, false);
        }
        // Set again on each bind so the lambda copies the order number of the item bound now, not
        // one a recycled holder showed before.
        helper.getView(R.id.tv_copy).setOnClickListener(v -> {
            Tracker.onClick(v);
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, item.getString("orderno")));
            ToastUtils.showShort("复制成功");
        });

        BLTextView tvDeliver = helper.getView(R.id.tv_delivery);
        BLTextView tvUnload = helper.getView(R.id.tv_unload);
        BLTextView tvStat = helper.getView(R.id.tv_stat);
        BLTextView tvPre = helper.getView(R.id.tv_pre_appointment);
        BLTextView tvImprecise = helper.getView(R.id.tv_imprecise_appointment);

        // 顺序依次为：业务类型、卸货或配送标签、预约标签、业务标签
        FlowLayout fl = helper.getView(R.id.fl_label);
        // Holders are recycled, so labels from an earlier bind are cleared before re-adding, which
        // keeps them from stacking and fixes the order above.
        fl.removeAllViews();
        fl.addView(tvStat);
        if (isUnload(workType)) {
            fl.addView(tvUnload);
        } else {
            fl.addView(tvDeliver);
        }
        fl.addView(tvPre);
        fl.addView(tvImprecise);
        // Unchecked cast; a missing list adds no business labels.
        List<TWDataInfo> businessLabelList = (List<TWDataInfo>) item.get("businesslabellist");
        if (businessLabelList != null) {
            // A value of -1 marks padding not yet computed; it is converted from 7dp and 2dp on
            // the first row with labels and reused afterwards.
            if (leftRightPadding < 0) {
                leftRightPadding = DisplayUtil.dip2px(mContext, 7);
            }
            if (topBottomPadding < 0) {
                topBottomPadding = DisplayUtil.dip2px(mContext, 2);
            }
            for (int i = 0; i < businessLabelList.size(); i++) {
                TWDataInfo twDataInfo = businessLabelList.get(i);
                fl.addView(CommonUtil.getLabelTextView2024(mContext, twDataInfo.getString("name"),
                        twDataInfo.getString("color"), 10, 2, leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding));
            }
        }
    }

    /**
     * Type 0 clears every selection; any other value selects every item now in the data, keyed by
     * work number, so duplicate work numbers collapse to one entry.
     */
    public void setSelectAll(int type) {
        if (type == 0) {
            selectMap.clear();
        } else {
            List<TWDataInfo> data = getData();
            TWDataInfo item;
            for (TWDataInfo twDataInfo : data) {
                item = twDataInfo;
                selectMap.put(item.getString("workno"), item);
            }
        }
        notifyDataSetChanged();
    }

    private int leftRightPadding = -1;
    private int topBottomPadding = -1;

    /**
     * Maps the raw work type to its enum and is true only for plain unload and unload with
     * upstairs delivery.
     */
    private boolean isUnload(int type) {
        WorkTypeEnum typeEnum = TransExtKt.getWorkType(type);
        return typeEnum == WorkTypeEnum.UNLOAD || typeEnum == WorkTypeEnum.UNLOAD_UPSTAIRS;
    }
}
