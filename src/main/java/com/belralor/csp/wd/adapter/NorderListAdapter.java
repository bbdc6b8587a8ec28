/*
 * Renders a mixed order list with three view types. Type 0 is an order header built from a
 * ListBean01, type 1 a product line from a ListBean02, and type 99 a block of delivery
 * requirements, disclaimers and follow-up remark from an OrderListBeanLabel. The item type decides
 * both the layout and the cast, so each entity's type must match its class. Taps on order rows,
 * product rows and the disclaimer area all reach the MultiClickListener with the position of the
 * row when it was bound. A page counter works the same way as in the other paged adapters.
 */
package com.belralor.csp.wd.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belralor.csp.R;
import com.belralor.csp.bean.ListBean01;
import com.belralor.csp.bean.ListBean02;
import com.belralor.csp.bean.OrderListBeanLabel;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.ui.compose.OrderItemUI4j;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.wd.ui.NorderListActivity;
import com.as.adt.data.TWDataInfo;
import com.as.adt.util.DisplayUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;
import java.util.List;

public class NorderListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Stays 0 until getFirstPageNo sets it to 1; each getNextPageNo call increments it before
     * returning it.
     */
    int PageNo;
    /**
     * When this is null, taps are only recorded by Tracker and go nowhere else.
     */
    private NorderListActivity.MultiClickListener clickListener;

    public void setClickListener(NorderListActivity.MultiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getFirstPageNo() {
        PageNo = 1;
        return PageNo;
    }

    public int getNextPageNo() {
        PageNo++;
        return PageNo;
    }

    public int getPageNo() {
        return PageNo;
    }
    /**
     * Glide options: resource-level disk cache, no memory cache, no animation, the same image for
     * placeholder and error, and corners rounded by GlideRoundTransform(4).
     */
    RequestOptions options;

    public NorderListAdapter(List<MultiItemEntity> data) {
        super(data);
        // These numbers must equal the item types the entities report, or convert's switch casts
        // to the wrong class.
        addItemType(0, R.layout.item_n_order);
        addItemType(1, R.layout.item_n_order2);
        addItemType(99, R.layout.item_n_order_label);
        options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .skipMemoryCache(true)
                .placeholder(R.drawable.list_img_photo)
                .error(R.drawable.list_img_photo).
                        diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new GlideRoundTransform(4));
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                // Type 0 relies on the entity being a ListBean01 that wraps the order's
                // TWDataInfo.
                TWDataInfo twDataInfo = ((ListBean01) item).getInfo();
                int workType = twDataInfo.getInt("worktype");
                helper.setText(R.id.tv_order_num, TwUtil.getRelationOrderNo(twDataInfo));
                helper.setText(R.id.tv_time, twDataInfo.getString("servicetime"));
                helper.setText(R.id.tv_eng_name, twDataInfo.getString("name"));
                // The expected amount is shown with the localized currency suffix appended.
                helper.setText(R.id.tv_y_money, twDataInfo.getString("expectamount") + mContext.getString(R.string.yuan));
                helper.setText(R.id.tv_name, twDataInfo.getString("receivername"));
                helper.setText(R.id.tv_address, twDataInfo.getString("receiverdetailaddr"));
                helper.setText(R.id.tv_stat, TwUtil.getBusinessType(mContext, workType, false));
                helper.setTextColor(R.id.tv_stat, TwUtil.getColorForBusinessType(workType));
                helper.setBackgroundRes(R.id.tv_stat, TwUtil.getResForBusinessType(workType));
                // The tv_get tag shows only for orders from T-OMS or COP-DIO whose delivery type
                // is NET_MATCHING; every other order hides it.
                if (twDataInfo.getString("sourcesystem").equals("T-OMS") || twDataInfo.getString("sourcesystem").equals("COP-DIO")) {
                    if (twDataInfo.getString("deliverytype").equals("NET_MATCHING"))
                        helper.setGone(R.id.tv_get, true);
                    else
                        helper.setGone(R.id.tv_get, false);
                } else
                    helper.setGone(R.id.tv_get, false);
                // An appointment flag of 2 shows the time block; any other value shows the
                // tv_weiyue tag instead. ly_finish is hidden in both cases.
                if (twDataInfo.getInt("appointmentflag") == 2) {
                    helper.setVisible(R.id.ly_time, true);
                    helper.setGone(R.id.tv_weiyue, false);
                    helper.setGone(R.id.ly_finish, false);
                } else {
                    helper.setGone(R.id.ly_time, false);
                    helper.setVisible(R.id.tv_weiyue, true);
                    helper.setGone(R.id.ly_finish, false);
                }
                // The part-exchange tag shows only when the order comes from XIANYU and has
                // worktype 45.
                if (twDataInfo.getString("sourcesystem").equals("XIANYU") && twDataInfo.getInt("worktype") == 45) {
                    helper.setGone(R.id.tv_part_exchange, true);
                } else
                    helper.setGone(R.id.tv_part_exchange, false);
                if (TextUtils.isEmpty(twDataInfo.getString("oldnewcustomno"))) {
                    helper.setGone(R.id.tv_new_old, false);
                } else {
                    helper.setGone(R.id.tv_new_old, true);
                }
                // 服务订单-服务审核状态 和 服务改期申请状态
                if (twDataInfo.getInt("worksubstate") == 115
                        || twDataInfo.getInt("worksubstate") == 110
                        || twDataInfo.getInt("worksubstate") == 120
                        || twDataInfo.getInt("worksubstate") == 125) {
                    // Sub-states 110, 115, 120 and 125 replace the common block with a
                    // service-status line.
                    helper.setGone(R.id.ll_service_reject, true);
                    helper.setGone(R.id.ll_common, false);
                    // 110 shows service review in progress, 120 reschedule review, 115 photo
                    // rejected; the remaining case, 125, shows reschedule rejected.
                    if (twDataInfo.getInt("worksubstate") == 110) {

                        helper.setText(R.id.tv_service, "服务审核中");
                    } else if (twDataInfo.getInt("worksubstate") == 120) {
                        helper.setText(R.id.tv_service, "服务改期审核中");
                    } else if (twDataInfo.getInt("worksubstate") == 115) {
                        helper.setText(R.id.tv_service, "服务照片驳回");
                    } else {
                        helper.setText(R.id.tv_service, "服务改期申请驳回");
                    }
                } else {
                    helper.setGone(R.id.ll_service_reject, false);
                    helper.setGone(R.id.ll_common, true);
                }
                // 卸货 和 卸货上楼的订单显示司机信息
                WorkTypeEnum workTypeEnum = TransExtKt.getWorkType(workType);
                // Driver name and plate rows appear only for the unload and unload-upstairs work
                // types.
                if (workTypeEnum == WorkTypeEnum.UNLOAD || workTypeEnum == WorkTypeEnum.UNLOAD_UPSTAIRS) {
                    helper.setGone(R.id.ll_driver_name, true);
                    helper.setGone(R.id.ll_driver_plate, true);
                    helper.setText(R.id.tv_driver_name, twDataInfo.getString("drivername"));
                    helper.setText(R.id.tv_driver_plate, twDataInfo.getString("vehiclecard"));
                } else {
                    helper.setGone(R.id.ll_driver_name, false);
                    helper.setGone(R.id.ll_driver_plate, false);
                }

                // 业务标签
                LinearLayout ll_label = helper.getView(R.id.ll_label);
                if (twDataInfo.containsKey("businesslabellist")) {
                    @SuppressWarnings("unchecked")
                    List<TWDataInfo> businesslabellist = (List<TWDataInfo>) twDataInfo.get("businesslabellist");
                    if (businesslabellist != null && !businesslabellist.isEmpty()) {
                        ll_label.setVisibility(View.VISIBLE);
                        // Old label views must be cleared, because a recycled row would otherwise
                        // keep and add to another order's labels.
                        ll_label.removeAllViews();
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ll_label.getLayoutParams();
                        // The top margin depends on tag visibilities set earlier in this bind, so
                        // it must come after them. It starts at 100dp and adds 15dp for each
                        // visible tag among tv_part_exchange and tv_get; with both visible it
                        // becomes 130dp, converted to pixels.
                        int defMargin = 100;
                        if (helper.getView(R.id.tv_part_exchange).getVisibility() == View.VISIBLE)
                            defMargin += 15;
                        if (helper.getView(R.id.tv_get).getVisibility() == View.VISIBLE)
                            defMargin += 15;
                        mlp.topMargin = DisplayUtil.dip2px(mContext, defMargin);
                        ll_label.setLayoutParams(mlp);
                        // Each label becomes a text view built from the entry's "name" and
                        // "color".
                        for (int i = 0; i < businesslabellist.size(); i++) {
                            ll_label.addView(CommonUtil.getLabelTextView(mContext, businesslabellist.get(i).getString("name"), businesslabellist.get(i).getString("color")));
                        }
                    } else {
                        ll_label.setVisibility(View.GONE);
                    }
                } else {
                    ll_label.setVisibility(View.GONE);
                }

                // The position is captured at bind time and handed to the click listener.
                SetOnClick(helper.getView(R.id.ly_item), helper.getAdapterPosition());

                break;
            case 1:
                // Type 1 is a product line; is_last marks the last product of an order.
                TWDataInfo info = ((ListBean02) item).getInfo();
                helper.setText(R.id.tv_shop_name, info.getString("itemname"));
                helper.setText(R.id.tv_shop_qty, info.getString("planqty"));
                SetOnClick(helper.getView(R.id.ly_item), helper.getAdapterPosition());
                // The nested "g_info" record may be absent, which the null check below handles.
                TWDataInfo g_info = (TWDataInfo) info.get("g_info");
                // Only the last product line shows last_view and, when g_info has a non-empty
                // install method, the install-method row.
                if (info.getInt("is_last") == 1) {
                    helper.setVisible(R.id.last_view, true);
                    // 展示安装方式
                    if (g_info != null && !TextUtils.isEmpty(g_info.getString("installmethod"))) {
                        helper.setGone(R.id.ll_install_method, true);
                        helper.setText(R.id.tv_install_method, g_info.getString("installmethod"));
                    } else {
                        helper.setGone(R.id.ll_install_method, false);
                    }
                } else {
                    helper.setGone(R.id.last_view, false);
                }
                break;
            // 显示标签 和商家备注以及免责声明
            case 99:
                // Type 99 shows each section only when its text is non-empty.
                OrderListBeanLabel data = (OrderListBeanLabel) item;
                String deliveryRequirement = data.getDeliveryRequirement();

                if (!TextUtils.isEmpty(deliveryRequirement)) {
                    helper.setGone(R.id.ll_delivery_requirements, true);
                    helper.setText(R.id.tv_delivery_requirements, deliveryRequirement);
                } else {
                    helper.setGone(R.id.ll_delivery_requirements, false);
                }

                String disclaimers = data.getDisclaimers();
                if (!TextUtils.isEmpty(disclaimers)) {
                    helper.setGone(R.id.ll_disclaimers, true);
                    helper.setText(R.id.tv_disclaimers, disclaimers);
                } else {
                    helper.setGone(R.id.ll_disclaimers, false);
                }

                TWDataInfo parentData = data.getParentData();
                OrderItemUI4j composeView = helper.getView(R.id.compose_appoint_remark);
                if (parentData != null) {
                    // The remark and the order number are looked up under the lower-case form of
                    // their keys.
                    String lastAppointmentRemark = parentData.getString("lastAppointmentRemark".toLowerCase());
                    if (!TextUtils.isEmpty(lastAppointmentRemark)) {
                        composeView.setVisibility(View.VISIBLE);
                        composeView.setData("跟进备注：", lastAppointmentRemark);
                        // Opening the remark log needs both an order number and the logged-in
                        // user. If either is missing, a toast is shown and nothing opens;
                        // otherwise the Flutter WebViewPage opens the order-log remark tab with
                        // the user info as a map.
                        composeView.setOnMoreClickListener(()->{
                            String orderNo = parentData.getString("orderNo".toLowerCase());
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
                            params.put("url", String.format("order-log?orderNo=%s&tabCode=remark", orderNo));
                            params.put("userInfo", userInfo.toMap());
                            RouteExtKt.jump2FlutterPage("WebViewPage",null, params);
                        });
                    } else {
                        composeView.setVisibility(View.GONE);
                    }

                } else {
                    composeView.setVisibility(View.GONE);
                }

                // In label rows, only the disclaimer block passes taps to the click listener.
                SetOnClick(helper.getView(R.id.ll_disclaimers), helper.getAdapterPosition());
                break;
        }


    }

    /**
     * Replaces the view's click listener. Each tap is recorded by Tracker first and then passed to
     * the listener with the position given at bind time.
     */
    void SetOnClick(View v, final int position) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (clickListener != null)
                    clickListener.onClick(view, position);
            }
        });
    }
}
