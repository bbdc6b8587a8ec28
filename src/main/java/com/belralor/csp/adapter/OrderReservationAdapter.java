/*
 * Binds each order record, a TWDataInfo key-value map, into one reservation-list row, choosing
 * which tags, contact block, address, times and actions to show from flags in the record. The
 * public isDelivery field picks between two modes. In delivery mode each row shows a select icon
 * whose state comes from selectMap keyed by "workno", and setSelectAll fills or clears that map
 * and then redraws. Otherwise rows show reservation and copy actions. getFirstPageNo resets the
 * page counter to 1 and getNextPageNo increments it, so a list loads its first page before asking
 * for the next. Select, call, reservation and disclaimer clicks go to the adapter's item-child
 * click listener, while map, copy and remark "more" clicks are handled inside convert.
 */
package com.belralor.csp.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.ui.compose.OrderItemUI4j;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.SimpleTextWithIconHelper;
import com.belralor.csp.util.SystemUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.as.adt.data.TWDataInfo;
import com.as.adt.util.DisplayUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nex3z.flowlayout.FlowLayout;
import com.noober.background.view.BLTextView;

import java.util.HashMap;
import java.util.List;

public class OrderReservationAdapter extends BaseQuickAdapter<TWDataInfo, CustomViewHolder> {
    /**
     * Selected rows keyed by the record's "workno". A row draws as selected whenever its workno is
     * a key here, so two records with the same workno share one selection state.
     */
    public ArrayMap<String, TWDataInfo> selectMap = new ArrayMap<>();
    /**
     * Page counter changed only by getFirstPageNo and getNextPageNo; it stays 0 until
     * getFirstPageNo is called.
     */
    int PageNo;
    /**
     * Read on every bind, so a change shows only after the rows are redrawn.
     */
    public boolean isDelivery;
    /**
     * The value 80 hides the reservation button on every row; convert applies this after the
     * appointment-flag check.
     */
    private int orderType;
    /**
     * Label paddings in pixels, computed on the first bind that has labels and then reused; -1
     * means not yet computed.
     */
    private int leftRightPadding = -1;
    private int topBottomPadding = -1;

    public OrderReservationAdapter() {
        super(R.layout.item_reservation_list);
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Used on refresh: it returns 1, and the next getNextPageNo then returns 2.
     */
    public int getFirstPageNo() {
        PageNo = 1;
        return PageNo;
    }

    public int getNextPageNo() {
        PageNo++;
        return PageNo;
    }

    /**
     * Each conditional view is set both ways (shown or hidden) because row holders are recycled,
     * and a value left over from an earlier record would otherwise stay on screen.
     */
    @Override
    protected void convert(CustomViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_order_no, TwUtil.getRelationOrderNo(item));
        int worktype = item.getInt("worktype");
        String sourcesystem = item.getString("sourcesystem");
        // A typeflag of 2 on an install work type gets a fixed label with hard-coded orange
        // colours; every other record takes its text, colour and background from TwUtil by
        // worktype.
        if (item.getInt("typeflag") == 2 && worktype == WorkTypeEnum.INSTALL.getType()) {
            helper.setText(R.id.tv_stat, mContext.getResources().getString(R.string.fat_install));
            helper.setTextColor(R.id.tv_stat, Color.parseColor("#F4A460"));
            helper.setBackgroundColor(R.id.tv_stat, Color.parseColor("#FFF9F4"));
        } else {
            helper.setText(R.id.tv_stat, TwUtil.getBusinessType(mContext, worktype, false));
            helper.setTextColor(R.id.tv_stat, TwUtil.getColorForBusinessType(worktype));
            helper.setBackgroundRes(R.id.tv_stat, TwUtil.getListResForBusinessType(worktype));
        }
        helper.setText(R.id.tv_mode, item.getString("businessmode", ""));
        // When tsflag is "Y", the delivery tag and the set-delivery code are shown. Otherwise
        // unload work types reuse the same row for the collection order number, and all other
        // types hide the row.
        if (item.getString("tsflag").equals("Y")) {
            helper.setVisible(R.id.tv_delivery, true);
            helper.setGone(R.id.ll_delivery, true);
            helper.setText(R.id.tv_delivery_number_pre, "套送编码: ");
            helper.setText(R.id.tv_delivery_number, item.getString("tsorderno"));
        } else {
            helper.setGone(R.id.tv_delivery, false);
            if (isUnload(worktype)) {
                helper.setGone(R.id.ll_delivery, true);
                helper.setText(R.id.tv_delivery_number_pre, "集配单: ");
                helper.setText(R.id.tv_delivery_number, item.getString("jporderno"));
            } else {
                helper.setGone(R.id.ll_delivery, false);
            }
        }

        View viewUserBasicInfo = helper.getView(R.id.view_user_basic_info);
        View viewDriverBasicInfo = helper.getView(R.id.view_driver_basic_info);
        // Unload work types show the driver's name, plate and phone in place of the receiver's
        // contact, and only the matching call button forwards clicks.
        if (isUnload(worktype)) {
            viewUserBasicInfo.setVisibility(View.GONE);
            viewDriverBasicInfo.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_driver_name, item.getString("drivername"));
            helper.setText(R.id.tv_plate_num, item.getString("vehiclecard"));
            helper.setText(R.id.tv_driver_phone, item.getString("drivertel"));
            helper.addOnClickListener(R.id.tv_driver_call_phone);
        } else {
            viewUserBasicInfo.setVisibility(View.VISIBLE);
            viewDriverBasicInfo.setVisibility(View.GONE);
            helper.setText(R.id.tv_name, item.getString("receivername"));
            helper.setText(R.id.tv_phone, item.getString("receivermobile"));
            helper.addOnClickListener(R.id.tv_call_phone);
        }
        String sourceofOrder = item.getString("sourceoforder");
        // A null or empty source of order falls back to the literal "CAINIAO".
        helper.setText(R.id.tv_source_system, sourceofOrder == null || sourceofOrder.equals("") ? "CAINIAO" : sourceofOrder);

        String address = item.getString("receiverdetailaddr");
        TextView tvAddress = helper.getView(R.id.tv_address);
        // The address gets a trailing icon that copies this same address string to the clipboard.
        SimpleTextWithIconHelper.setTextWithClickableIcon(tvAddress, address
                , R.mipmap.icon_site_copy, () -> SystemUtil.INSTANCE.copyToClipboard(mContext, address));
        helper.setText(R.id.tv_time, item.getString("expectarrivedate"));
        helper.setText(R.id.tv_arrive_time, item.getString("networkarriveplantime"));
        String productType = item.getString("itemclassname");
        helper.setText(R.id.tv_category, productType);
        String customerMessage = item.getString("buyerremark");
        helper.setText(R.id.tv_customer_message, customerMessage);
        // Keys are read in lower case, so this reads "requiredpicktime"; the row is hidden when
        // the value is null or empty.
        String requiredPickTime = item.getString("requiredPickTime".toLowerCase());
        if (!TextUtils.isEmpty(requiredPickTime)) {
            helper.setGone(R.id.ll_door2door_finish_time, true);
            helper.setText(R.id.tv_door2door_finish_time, requiredPickTime);
        } else {
            helper.setGone(R.id.ll_door2door_finish_time, false);
        }
        String deliveryRequirements = item.getString("deliveryrequirement");
        if (TextUtils.isEmpty(deliveryRequirements)) {
            helper.setGone(R.id.ll_delivery_requirements, false);
        } else {
            helper.setGone(R.id.ll_delivery_requirements, true);
            helper.setText(R.id.tv_delivery_requirements, deliveryRequirements);
        }

        // In delivery mode the icon follows selectMap; for example, after setSelectAll(1) every
        // row shows btn_yes.
        if (isDelivery) {
            helper.setGone(R.id.iv_select, true);
            helper.setGone(R.id.tv_reservation, false);
            helper.setGone(R.id.tv_copy, false);
            helper.addOnClickListener(R.id.iv_select);
            if (selectMap.containsKey(item.getString("workno"))) {
                helper.setImageResource(R.id.iv_select, R.drawable.btn_yes);
            } else {
                helper.setImageResource(R.id.iv_select, R.drawable.icon_choose_nor);
            }
        } else {
            helper.setGone(R.id.iv_select, false);
            helper.setGone(R.id.tv_reservation, true);
            helper.setGone(R.id.tv_copy, true);
            // An appointmentflag of 2 hides the reservation button and registers no click for it;
            // any other value shows the button and forwards its click.
            if (item.getInt("appointmentflag") == 2) {
                helper.setGone(R.id.tv_reservation, false);
            } else {
                helper.setGone(R.id.tv_reservation, true);
                helper.addOnClickListener(R.id.tv_reservation);
            }
        }

        // An appointmenttag of 2 shows the pre-appointment tag and 1 shows the
        // imprecise-appointment tag; any other value hides both.
        if (item.getInt("appointmenttag") == 2) {
            helper.setGone(R.id.tv_pre_appointment, true);
            helper.setGone(R.id.tv_imprecise_appointment, false);
        } else if (item.getInt("appointmenttag") == 1) {
            helper.setGone(R.id.tv_pre_appointment, false);
            helper.setGone(R.id.tv_imprecise_appointment, true);
        } else {
            helper.setGone(R.id.tv_pre_appointment, false);
            helper.setGone(R.id.tv_imprecise_appointment, false);
        }
        helper.setGone(R.id.tv_precise_delivery, item.getInt("precisedeliveryflag") ==
                1);

        BLTextView tvDelivery = helper.getView(R.id.tv_delivery);
        BLTextView tvUnload = helper.getView(R.id.tv_unload);
        BLTextView tvStat = helper.getView(R.id.tv_stat);
        BLTextView tvPreAppointment = helper.getView(R.id.tv_pre_appointment);
        BLTextView tvImpreciseAppointment = helper.getView(R.id.tv_imprecise_appointment);

        // The tag views are cleared and re-added on every bind, so the order is rebuilt each time:
        // status, delivery, unload (only when txflag is "Y"), pre-appointment,
        // imprecise-appointment, then the business labels.
        FlowLayout flTag = helper.getView(R.id.fl_label);
        flTag.removeAllViews();
        flTag.addView(tvStat);
        flTag.addView(tvDelivery);
        if (item.getString("txflag").equals("Y")) {
            flTag.addView(tvUnload);
        }
        flTag.addView(tvPreAppointment);
        flTag.addView(tvImpreciseAppointment);


        // The list is cast without a type check. Each entry gives a name and a colour for a label
        // with 7dp horizontal and 2dp vertical padding.
        List<TWDataInfo> labelList = (List<TWDataInfo>) item.get("businesslabellist");
        if (labelList != null) {
            if (leftRightPadding < 0) {
                leftRightPadding = DisplayUtil.dip2px(mContext, 7);
            }
            if (topBottomPadding < 0) {
                topBottomPadding = DisplayUtil.dip2px(mContext, 2);
            }

            for (int i = 0; i < labelList.size(); i++) {
                TWDataInfo labelInfo = labelList.get(i);
                flTag.addView(CommonUtil.getLabelTextView2024(mContext, labelInfo.getString(
                        "name"), labelInfo.getString("color"), 10, 2, leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding));
            }
        }

        String disclaimers = item.getString("disclaimers");
        if (!TextUtils.isEmpty(disclaimers)) {
            helper.setGone(R.id.ll_disclaimers, true);
            helper.setText(R.id.tv_disclaimers, disclaimers);
        } else {
            helper.setGone(R.id.ll_disclaimers, false);
        }

        // Navigation takes the receiver's address together with its longitude and latitude.
        helper.getView(R.id.tv_map).setOnClickListener(view -> {
            Tracker.onClick(view);
            TwUtil.naviMap(mContext,
                    item.getString("receiverdetailaddr"), item.getDouble("receiverlng"),
                    item.getDouble("receiverlat"));
        });
        helper.addOnClickListener(R.id.ll_disclaimers);
        // Copies the relation order number, the same text shown in tv_order_no, as plain text and
        // shows a confirmation toast.
        helper.getView(R.id.tv_copy).setOnClickListener(view -> {
            Tracker.onClick(view);
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText(null, TwUtil.getRelationOrderNo(item));
            cm.setPrimaryClip(cd);
            ToastUtils.showShort("复制成功");
        });
        // This runs after the appointment-flag branch, so order type 80 hides the button even
        // where that branch showed it.
        if (orderType == 80) {
            helper.setGone(R.id.tv_reservation, false);
        }

        // The view is cast to OrderItemUI4j only when a remark exists; with no remark it is only
        // hidden.
        var composeAppointRemark = helper.getView(R.id.compose_appoint_remark);
        var lastAppointRemark = item.getString("lastAppointmentRemark".toLowerCase());
        if (!TextUtils.isEmpty(lastAppointRemark)) {
            composeAppointRemark.setVisibility(View.VISIBLE);
            var composeUI = (OrderItemUI4j) composeAppointRemark;
            composeUI.setData("跟进备注：", lastAppointRemark, 13, 13, Color.parseColor("#999999")
                    , Color.parseColor("#333333"));
            // Opens a Flutter web-view page on the order log's remark tab. For example, orderNo
            // "A1" gives the url "order-log?orderNo=A1&tabCode=remark". It stops with a toast when
            // the order number or the user info is missing.
            composeUI.setOnMoreClickListener(() -> {
                var orderNo = item.getString("orderNo".toLowerCase());
                if (TextUtils.isEmpty(orderNo)) {
                    ToastUtils.showShort("未获取到订单号");
                    return;
                }

                UserInfo userInfo = TwUtil.getUserInfo(mContext);
                if (userInfo == null) {
                    ToastUtils.showShort("未获取到用户信息，请重新登录");
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                var url = String.format("order-log?orderNo=%s&tabCode=remark", orderNo);
                params.put("url", url);
                params.put("userInfo", userInfo.toMap());

                RouteExtKt.jump2FlutterPage("WebViewPage", null, params);
            });
        } else {
            composeAppointRemark.setVisibility(View.GONE);
        }

    }

    /**
     * A flag of 0 clears the selection. Any other value adds every loaded record keyed by workno,
     * so a later record replaces an earlier one with the same workno. All rows are then redrawn.
     */
    public void setSelectAll(int flag) {
        if (flag == 0) {
            selectMap.clear();
        } else {
            for (TWDataInfo info : getData()) {
                selectMap.put(info.getString("workno"), info);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Converts the numeric worktype to its enum; both UNLOAD and UNLOAD_UPSTAIRS count as unload.
     */
    private boolean isUnload(int worktype) {
        WorkTypeEnum workTypeEnum = TransExtKt.getWorkType(worktype);
        return workTypeEnum == WorkTypeEnum.UNLOAD || workTypeEnum == WorkTypeEnum.UNLOAD_UPSTAIRS;
    }
}
