/*
 * Binds each order record, a TWDataInfo map read by all-lowercase keys, into one row of an order
 * list, working down the row block by block. Each block is shown or collapsed from the record's
 * flags and codes, and each block's text and colors are set. The list-wide status string set
 * through SetOrederStat also shapes the row: "50" switches the time area to the finish view and
 * allows the web-status badge, and "20" allows delivery requirements. That string must be non-null
 * before any row is bound, since convert calls equals on it. The adapter also keeps a page counter
 * for the caller's paging, and clicks on marked child views go to the adapter's child-click
 * listener.
 */
package com.belralor.csp.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.constant.MapKey;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.OrderCodeEnum;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Every row inflates item_orderlist_view2, passed to the base adapter in the constructor.
 */
public class OrderListAdapter2 extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * Page counter read and advanced by the caller; as an int field it starts at 0 until
     * getFirstPageNo resets it.
     */
    int PageNo;
    RequestOptions options;
    /**
     * List-wide status code compared against "50" and "20" while binding rows; it is set only
     * through SetOrederStat.
     */
    String oreder_stat;


    /**
     * Resets the counter to 1 and returns it, so the next getNextPageNo call yields 2.
     */
    public int getFirstPageNo() {
        PageNo = 1;
        return PageNo;
    }

    /**
     * Increments before returning. Without getFirstPageNo first, the counter starts at 0 and the
     * first call returns 1.
     */
    public int getNextPageNo() {
        return PageNo += 1;

    }


    public void SetOrederStat(String oreder_stat) {
        this.oreder_stat = oreder_stat;
    }

    /**
     * Reads the counter without changing it.
     */
    public int getPageNo() {
        return PageNo;
    }

    public OrderListAdapter2() {
        super(R.layout.item_orderlist_view2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TWDataInfo item) {
        // The record is read by all-lowercase keys, so the camel-case names are lowercased first,
        // e.g. "newDeliveryEngineerName" becomes "newdeliveryengineername".
        String deliveryEngineerName = item.getString("newDeliveryEngineerName".toLowerCase());
        String deliveryEngineerPhone = item.getString("newDeliveryEngineerMobile".toLowerCase());
        if (TextUtils.isEmpty(deliveryEngineerName)) {
            // In this adapter library, setGone(id, true) makes the view VISIBLE and setGone(id,
            // false) makes it GONE. Every block sets both states because row views are recycled
            // and would otherwise keep the previous record's state.
            helper.setGone(R.id.ll_delivery_worker_name, false);
        } else {
            helper.setGone(R.id.ll_delivery_worker_name, true);
            helper.setText(R.id.tv_delivery_worker_name, deliveryEngineerName);
        }
        if (TextUtils.isEmpty(deliveryEngineerPhone)) {
            helper.setGone(R.id.ll_delivery_worker_phone, false);
        } else {
            helper.setGone(R.id.ll_delivery_worker_phone, true);
            helper.setText(R.id.tv_delivery_worker_phone, deliveryEngineerPhone);
        }
        int newDistributionInstallFlag = item.getInt("newDistributionInstallFlag".toLowerCase());
        // The track block shows only when the flag is exactly 1; a missing value, which getInt is
        // expected to give as 0, hides it.
        helper.setGone(R.id.ll_track, newDistributionInstallFlag == 1 ? true : false);
        helper.setText(R.id.tv_time, item.getString("servicetime"));
        helper.setText(R.id.tv_order_num, TwUtil.getRelationOrderNo(item));
        // The warehouse address replaces the receiver address only when all four tests pass: the
        // showmsg text matches, the delivery type is NET_MATCHING, and the source system is
        // neither T-OMS nor COP-DIO.
        if (item.getString("showmsg").equals("拒签待入仓") && item.getString("deliverytype").equals("NET_MATCHING")
                && !item.getString("sourcesystem").equals("T-OMS") && !item.getString("sourcesystem").equals("COP-DIO")) {
            helper.setText(R.id.tv_address_name, "仓库地址：");
            helper.setText(R.id.tv_address, item.getString("warehouseaddress"));
        } else {
            helper.setText(R.id.tv_address_name, R.string.order_item_addr);
            helper.setText(R.id.tv_address, item.getString("receiverdetailaddr"));
        }
        // Only the literal strings "0" and "0.0" hide the amount, so "0.00" would still be shown.
        // Any other value, e.g. "128.5", becomes "128.5" followed by the R.string.yuan text.
        if (item.getString("expectamount").equals("0") || item.getString("expectamount").equals("0.0")) {
            helper.setGone(R.id.ll_amount, false);

        } else {
            helper.setText(R.id.tv_yuji, item.getString("expectamount") + mContext.getResources().getString(R.string.yuan));
            helper.setGone(R.id.ll_amount, true);
        }
        helper.setText(R.id.tv_spname, item.getString("itemclassname"));
        // A long press copies the same relation order number shown in the field. Returning false
        // leaves the long click unconsumed.
        helper.getView(R.id.tv_order_num).setOnLongClickListener(v -> {
            //长按复制订单号
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, TwUtil.getRelationOrderNo(item));
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort("已复制订单号");
            return false;
        });
        if (item.getString("tsflag").equals("Y")) {
            // setVisible(true) shows the badge, while the other branch uses setGone so the hidden
            // badge takes no space.
            helper.setVisible(R.id.tv_delivery, true);
        } else {
            helper.setGone(R.id.tv_delivery, false);
        }
        if (!TextUtils.isEmpty(item.getString("sku"))) {
            helper.setGone(R.id.tv_sku, true);
            helper.setText(R.id.tv_sku, item.getString("sku"));
        } else {
            helper.setGone(R.id.tv_sku, false);
        }


        LinearLayout lav_view = helper.getView(R.id.ll_tip);

        if (item.getInt("isappointment") == 1) {
            helper.setGone(R.id.ll_appointment, true);
        } else {
            helper.setGone(R.id.ll_appointment, false);
        }
        //只送货不安装标识
        if (item.containsKey("onlysendnotpack") && (boolean) item.get("onlysendnotpack")) {
            helper.setGone(R.id.tv_only_send_not_pack, true);
        } else {
            helper.setGone(R.id.tv_only_send_not_pack, false);
        }

        // Substates 110, 115, 120 and 125 show the service block. The label is picked per code,
        // and 125 is the one that falls to the last branch.
        if (item.getInt("worksubstate") == 115 || item.getInt("worksubstate") == 110 || item.getInt("worksubstate") == 120 || item.getInt("worksubstate") == 125) {
            helper.setGone(R.id.ll_service_reject, true);
            if (item.getInt("worksubstate") == 110) {
                helper.setText(R.id.tv_service, "服务审核中");
            } else if (item.getInt("worksubstate") == 120) {
                helper.setText(R.id.tv_service, "服务改期审核中");
            } else if (item.getInt("worksubstate") == 115) {
                helper.setText(R.id.tv_service, "服务驳回");
            } else {
                helper.setText(R.id.tv_service, "服务改期申请驳回");
            }
        } else {
            helper.setGone(R.id.ll_service_reject, false);
        }

        // A timeout flag of 1 shows the overtime block and tints the title bar pale red; otherwise
        // the title is reset to white for recycled rows.
        if (item.getInt("deliverytmoutflag") == 1) {
            helper.setGone(R.id.ll_overtime, true);
            helper.setText(R.id.tv_error, "配送超时");
            helper.setBackgroundColor(R.id.ll_title, Color.parseColor("#FFF0F0"));
        } else {
            helper.setGone(R.id.ll_overtime, false);
            helper.setBackgroundColor(R.id.ll_title, Color.parseColor("#FFFFFF"));
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lav_view.getLayoutParams();
        if ((item.getInt("isappointment") == 1 && item.getInt("deliverytmoutflag") == 1)) {
        } else if (item.getInt("deliverytmoutflag") == 1 && (item.getInt("worksubstate") == 110 || item.getInt("worksubstate") == 115 || item.getInt("worksubstate") == 120 || item.getInt("worksubstate") == 125)) {
        } else if ((item.getInt("isappointment") == 1 && item.getInt("deliverytmoutflag") != 1) ||
                (item.getInt("deliverytmoutflag") == 1 && item.getInt("worksubstate") != 115 && item.getInt("worksubstate") != 110 && item.getInt("worksubstate") != 120)
                || (item.getInt("isappointment") != 1 && item.getInt("deliverytmoutflag") == 1) || (item.getInt("worksubstate") == 110 || item.getInt("worksubstate") == 115 || item.getInt("worksubstate") == 120)) {
        }
        // The label strip is cleared before labels are added, so a recycled row never keeps labels
        // from an earlier record. Each list entry supplies a name and a color for
        // CommonUtil.getLabelTextView.
        LinearLayout ll_lable = helper.getView(R.id.ll_label);
        List<TWDataInfo> lableList = (List<TWDataInfo>) item.get("businesslabellist");
        if (lableList != null && lableList.size() > 0) {
            ll_lable.setVisibility(View.VISIBLE);
            ll_lable.removeAllViews();
            for (int i = 0; i < lableList.size(); i++) {
                ll_lable.addView(CommonUtil.getLabelTextView(mContext, lableList.get(i).getString("name"), lableList.get(i).getString("color")));
            }
        } else {
            ll_lable.setVisibility(View.GONE);
        }
        //这里是代收欠款服务
        if (item.getString("collectionflag").equals("Y")) {
            helper.setVisible(R.id.tv_payment, true);
        } else {
            helper.setGone(R.id.tv_payment, false);
        }
        //用户等级
        if (item.getString("userlevel", "0").equals("0")) {
            helper.setGone(R.id.tv_user_level, false);
        } else {
            helper.setVisible(R.id.tv_user_level, true);
            helper.setText(R.id.tv_user_level, "VIP" + item.getString("userlevel", "0"));
        }
        //揽件
        if (item.getInt("freighttype") == 20) {
            helper.setGone(R.id.tv_collect, true);
        } else {
            helper.setGone(R.id.tv_collect, false);
        }
        //新件/老件
        if (TextUtils.isEmpty(item.getString("oldnewcustomno"))) {
            helper.setGone(R.id.tv_new_old, false);
        } else {
            helper.setGone(R.id.tv_new_old, true);
        }
        // worktype is read once and reused for the part-exchange, status-label and name/driver
        // decisions below.
        int worktype = item.getInt("worktype");
        //是否部件交换
        if (item.getString("sourcesystem").equals("XIANYU") && worktype == 45) {
            helper.setGone(R.id.tv_part_exchange, true);
        } else {
            helper.setGone(R.id.tv_part_exchange, false);
        }

        //是否安装方式
        if (!TextUtils.isEmpty(item.getString("installmethod"))) {
            helper.setGone(R.id.ll_install_method, true);
            helper.setText(R.id.tv_install_method, item.getString("installmethod"));
        } else {
            helper.setGone(R.id.ll_install_method, false);
        }


        // Type flag 2 on an install work type overrides the status label with the fat_install text
        // and fixed colors. Every other case maps the work type through TwUtil to a label text, a
        // text color and a background resource.
        if (item.getInt("typeflag") == 2 && worktype == WorkTypeEnum.INSTALL.getType()) {
            helper.setText(R.id.tv_stat, mContext.getResources().getString(R.string.fat_install));
            helper.setTextColor(R.id.tv_stat, Color.parseColor("#F4A460"));
            helper.setBackgroundColor(R.id.tv_stat, Color.parseColor("#FFF9F4"));
        } else {
            helper.setText(R.id.tv_stat, TwUtil.getBusinessType(mContext, worktype, true));
            helper.setTextColor(R.id.tv_stat, TwUtil.getColorForBusinessType(worktype));
            helper.setBackgroundRes(R.id.tv_stat, TwUtil.getResForBusinessType(worktype));
        }

        String sourceoforder = item.getString("sourceoforder");
        // A null or empty order source falls back to showing "CAINIAO".
        if (sourceoforder == null || sourceoforder.equals("")) {
            helper.setText(R.id.tvOrderFrom, "CAINIAO");
        } else {
            helper.setText(R.id.tvOrderFrom, sourceoforder);
        }
        helper.setText(R.id.tvCustomerContent, item.getString("buyerremark"));
        // The remark key comes from MapKey, so this field is read by whatever key name that
        // constant holds.
        String order_notes = item.getString(MapKey.TWDataInfoKey.INSTANCE.getOrderRemark());
        if (!TextUtils.isEmpty(order_notes)) {
            helper.setGone(R.id.ll_order_notes, true);
            helper.setText(R.id.tv_order_notes, item.getString(MapKey.TWDataInfoKey.INSTANCE.getOrderRemark()));
        } else {
            helper.setGone(R.id.ll_order_notes, false);
        }
        // Exactly one of ly_time, ly_finish and tv_weiyue is shown. Status "50" shows the finish
        // view with servicetime. Otherwise a non-empty showmsg goes into tv_weiyue. Failing that,
        // a servicetime that is neither "" nor "-" shows ly_time, whose tv_time text was set near
        // the top of this method. In the last case tv_weiyue is shown with the showmsg value,
        // which is empty at that point.
        if (oreder_stat.equals("50")) {
            helper.setGone(R.id.ly_time, false);
            helper.setGone(R.id.tv_weiyue, false);
            helper.setVisible(R.id.ly_finish, true);
            helper.setText(R.id.tv_finish, item.getString("servicetime"));

        } else {

            if (!item.getString("showmsg").equals("")) {
                helper.setGone(R.id.ly_time, false);
                helper.setGone(R.id.ly_finish, false);
                helper.setVisible(R.id.tv_weiyue, true);
                helper.setText(R.id.tv_weiyue, item.getString("showmsg"));

            } else {
                if (!item.getString("servicetime").equals("") && !item.getString("servicetime").equals("-")) {
                    helper.setVisible(R.id.ly_time, true);
                    helper.setGone(R.id.tv_weiyue, false);
                    helper.setGone(R.id.ly_finish, false);

                } else {
                    helper.setVisible(R.id.tv_weiyue, true);
                    helper.setText(R.id.tv_weiyue, item.getString("showmsg"));
                    helper.setGone(R.id.ly_time, false);
                    helper.setGone(R.id.ly_finish, false);
                }
            }
        }
        //收件人姓名
        String upperreceivername = item.getString("upperreceivername");
        if (!TextUtils.isEmpty(upperreceivername)) {
            helper.setGone(R.id.ll_upper_receiver_name, true);
            helper.setText(R.id.tv_upper_receiver_name, upperreceivername);
        } else {
            helper.setGone(R.id.ll_upper_receiver_name, false);
        }

        String deliveryrequirement = item.getString("deliveryrequirement");
        // Writing "20".equals puts the literal first, so this check alone tolerates a null status.
        // Requirements appear only in status "20" and only when the text is non-empty.
        if (!TextUtils.isEmpty(deliveryrequirement) && "20".equals(oreder_stat)) {
            helper.setGone(R.id.ll_delivery_requirements, true);
            helper.setText(R.id.tv_delivery_requirements, deliveryrequirement);
        } else {
            helper.setGone(R.id.ll_delivery_requirements, false);
        }
        String disclaimers = item.getString("disclaimers");
        if (!TextUtils.isEmpty(disclaimers)) {
            helper.setGone(R.id.ll_disclaimers, true);
            helper.setText(R.id.tv_disclaimers, disclaimers);
        } else {
            helper.setGone(R.id.ll_disclaimers, false);
        }
        // Unload and unload-upstairs work types show the driver's name and plate number in place
        // of the receiver's name; the plate row is hidden for every other type.
        if (TransExtKt.getWorkType(worktype) == WorkTypeEnum.UNLOAD || TransExtKt.getWorkType(worktype) == WorkTypeEnum.UNLOAD_UPSTAIRS) {
            helper.setText(R.id.tv_user_name_pre, "司机姓名：");
            helper.setText(R.id.tv_name, item.getString("drivername"));
            helper.setText(R.id.tv_plate_num, item.getString("vehiclecard"));
            helper.setGone(R.id.ll_plate_num, true);
        } else {
            helper.setText(R.id.tv_user_name_pre, "姓名：");
            helper.setText(R.id.tv_name, item.getString("receivername"));
            helper.setGone(R.id.ll_plate_num, false);
        }
        // These ids are only registered here. Their clicks go to the child-click listener that the
        // caller sets on the adapter.
        helper.addOnClickListener(R.id.ly_order_item);
        //点击配送超时
        helper.addOnClickListener(R.id.ll_overtime);
        //配送免责声明详情
        helper.addOnClickListener(R.id.ll_disclaimers);
        //运单跟踪
        helper.addOnClickListener(R.id.tv_track);

        // The web-status badge appears only for C-WEB orders while the list status is "50".
        if ("C-WEB".equals(item.getString("sourcesystem")) && oreder_stat.equals("50")) {
            helper.setGone(R.id.tv_web_status, true);
            TextView tvWebStatus = helper.getView(R.id.tv_web_status);
            // On the first bind the view's original color list is stored in a tag keyed by its own
            // id. The fallback branch below restores it after a recycled view was recolored by
            // another row.
            if (tvWebStatus.getTag(R.id.tv_web_status) == null) {
                tvWebStatus.setTag(R.id.tv_web_status, tvWebStatus.getTextColors());
            }
            helper.addOnClickListener(R.id.tv_web_status);
            helper.setText(R.id.tv_web_status, item.getString("orderstatusstr"));
            // A missing or non-numeric orderstatus leaves code at 0, and the comparisons below are
            // made with that value.
            int code = 0;
            try {
                code = Integer.parseInt(item.getString("orderstatus"));
            } catch (Exception e) {

            }
            if (code == OrderCodeEnum.DEAL_CLOSE.getCode()) {
                helper.setTextColor(R.id.tv_web_status, Color.parseColor("#666666"));
            } else if (code == OrderCodeEnum.TO_CHECK.getCode()) {
                helper.setTextColor(R.id.tv_web_status, Color.parseColor("#2881FF"));
            } else if (code == OrderCodeEnum.DEAL_DONE.getCode()) {
                helper.setTextColor(R.id.tv_web_status, Color.parseColor("#00AE79"));
            } else {
                tvWebStatus.setTextColor((ColorStateList) tvWebStatus.getTag(R.id.tv_web_status));
            }
        } else {
            helper.setGone(R.id.tv_web_status, false);
        }

        // Payment info applies only to XCX-sourced orders. Flag 2 shows the paid text in green
        // with no alert, flag 1 shows the pending text in red with the alert icon, and any other
        // value hides the pay block. The amount text is set in every XCX case, even when its block
        // is hidden.
        if (iSWechatRepair(item.getString("sourcesystem"))) {
            int xcxpayflag = item.getInt2("xcxpayflag");
            if (xcxpayflag == 2) {

                helper.setGone(R.id.cl_pay, true);
                helper.setText(R.id.tv_pay_states, "用户已支付");
                helper.setGone(R.id.iv_alert, false);
                helper.setTextColor(R.id.tv_pay_states, Color.parseColor("#00AE79"));
            } else if (xcxpayflag == 1) {
                helper.setGone(R.id.cl_pay, true);
                helper.setText(R.id.tv_pay_states, "待用户支付");
                helper.setGone(R.id.iv_alert, true);
                helper.setTextColor(R.id.tv_pay_states, Color.parseColor("#EC6363"));
            } else {
                helper.setGone(R.id.cl_pay, false);
            }
            helper.setText(R.id.tv_money, item.getString("xcxpayamount") + "元");
        } else {
            helper.setGone(R.id.cl_pay, false);
        }

    }

    /**
     * Inflates a small item with the given text and a dot: type 0 gets the blue dot and any other
     * type the red one. A null root means the item's own layout params are not applied.
     */
    private View obtainLinearlayout(String text, int type) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View tempView = mLayoutInflater.inflate(R.layout.item_orderlist_small_view, null);
        TextView tv_name = tempView.findViewById(R.id.tv_name);
        View view_view = tempView.findViewById(R.id.view_view);
        tv_name.setText(text);
        if (type == 0) {
            view_view.setBackgroundResource(R.drawable.yuanquan_blue);
        } else {
            view_view.setBackgroundResource(R.drawable.yuanquan_red);
        }
        return tempView;
    }

    /**
     * True only for the exact string "XCX"; equals called on the literal returns false for null.
     */
    public boolean iSWechatRepair(String sourceSystem) {
        return "XCX".equals(sourceSystem);
    }
}
