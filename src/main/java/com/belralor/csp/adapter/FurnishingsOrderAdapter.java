/*
 * Binds a flat order list of three row kinds: type 0 header rows and type 2 footer rows from
 * OrderListBean01, and type 1 sub-waybill rows from OrderListBean02, all reading fields from each
 * bean's TWDataInfo map. A header row can host a nested, non-scrolling list of sub waybills and
 * their commodities. Its collapsed or expanded state is stored in the header's own map under
 * "expand", so the state survives rebinding. SetSelect writes scan results back into the same
 * maps, and GetYiSao sums them over the whole list. The onClick field hands a tapped row's map to
 * the listener given through setClickListener.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.bean.Commodity;
import com.belralor.csp.bean.OrderListBean01;
import com.belralor.csp.bean.OrderListBean02;
import com.belralor.csp.bean.SubWaybill;
import com.belralor.csp.ui.OrderListActivity;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.as.adt.util.DisplayUtil;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class FurnishingsOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * May stay null: onClick checks it and does nothing until setClickListener has been called.
     */
    private OrderListActivity.MultiClickListener clickListener;

    public FurnishingsOrderAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's getItemType must return 0, 1 or 2 to match these layouts, because convert
        // switches on the same numbers and casts the item to the bean type it expects.
        addItemType(0, R.layout.item_order_head_view);
        addItemType(1, R.layout.item_order_content);
        addItemType(2, R.layout.item_order_foot);
    }

    public void setClickListener(OrderListActivity.MultiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // Header rows must be OrderListBean01. A non-empty waybill number takes priority
                // over the related order number that TwUtil derives from the map.
                TWDataInfo info_g = ((OrderListBean01) item).getInfo();
                //【运单号或订单号】
                if (!info_g.getString("waybillno").equals("")) {
                    helper.setText(R.id.tv_order_name, "运单号:");
                    helper.setText(R.id.tv_orderno, info_g.getString("waybillno"));
                } else {
                    helper.setText(R.id.tv_order_name, "订单号:");
                    helper.setText(R.id.tv_orderno, TwUtil.getRelationOrderNo(info_g));
                }
                //【商家、XXX订单】
                helper.setText(R.id.tv_mode, info_g.getString("businessmode"));
                helper.setTextColor(R.id.tv_mode, Color.parseColor("#3FA5F3"));
                //【预计收入】
                helper.setText(R.id.tv_yuji, info_g.getString("expectamount") + mContext.getResources().getString(R.string.yuan));
                //【请收货】
                if (info_g.getString("tsflag").equals("Y")) {
                    // The delivery tag becomes VISIBLE only when tsflag is "Y". Otherwise setGone
                    // with false makes it GONE, unlike the INVISIBLE used for the pick-up tag
                    // below.
                    helper.setVisible(R.id.tv_delivery, true);
                } else {
                    helper.setGone(R.id.tv_delivery, false);
                }
                //【到店取】
                if ((info_g.getString("sourcesystem").equals("T-OMS") || info_g.getString("sourcesystem").equals("COP-DIO"))
                        && info_g.getString("deliverytype").equals("NET_MATCHING")) {
                    // The pick-up tag needs a source system of T-OMS or COP-DIO together with
                    // delivery type NET_MATCHING. For example, T-OMS with any other delivery type
                    // leaves it INVISIBLE.
                    helper.setVisible(R.id.tv_get, true);
                } else {
                    helper.setVisible(R.id.tv_get, false);
                }
                //【到店预约】
                if (info_g.getInt("isappointment") == 1) {
                    // Only an isappointment value of 1 shows the appointment block; any other
                    // value hides it.
                    helper.setGone(R.id.ll_appointment, true);
                } else {
                    helper.setGone(R.id.ll_appointment, false);
                }
                //【VIP等级】
                if (info_g.getString("userlevel", "0").equals("0")) {
                    // userlevel defaults to "0", so an absent level hides the badge, while level 3
                    // shows "VIP3".
                    helper.setGone(R.id.tv_user_level, false);
                } else {
                    helper.setVisible(R.id.tv_user_level, true);
                    helper.setText(R.id.tv_user_level, "VIP" + info_g.getString("userlevel", "0"));
                }
                //【商品名称】
                helper.setText(R.id.tv_brand, "商品名称: " + info_g.getString("itemsname", ""));
                //【收货人名称】
                helper.setText(R.id.tv_consignee_name, "收货人名称:" + info_g.getString("receivername", ""));
                //【收货地址】
                helper.setText(R.id.tv_address, "收货地址:" + info_g.getString("receiverdetailaddr", ""));
                //【收货店铺/公司】
                if (!TextUtils.isEmpty(info_g.getString("upperreceivername"))) {
                    // The store/company line appears only for a non-empty upperreceivername, since
                    // TextUtils.isEmpty treats null as empty too.
                    helper.setGone(R.id.tv_upper_receiver_name, true);
                    helper.setText(R.id.tv_upper_receiver_name, "收货店铺/公司:" + info_g.getString("upperreceivername", ""));
                } else {
                    helper.setGone(R.id.tv_upper_receiver_name, false);
                }

                // The storage locations decide whether the nested list shows at all. The cast
                // assumes the map holds an ArrayList under this key.
                ArrayList<TWDataInfo> orderstoragelocationlist = (ArrayList<TWDataInfo>) info_g.get("orderstoragelocationlist");
                RecyclerView recyclerView = helper.getView(R.id.rv_sub_waybills);
                // Vertical scrolling is disabled so the nested list never scrolls inside the outer
                // list. Its visible height comes only from the layout params set below.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        //设置是否允许滑动
                        return false;
                    }
                });
                // With a null or empty location list, the else branch hides both the expand bar
                // and the content area.
                if (orderstoragelocationlist != null && orderstoragelocationlist.size() > 0) {

                    List<TWDataInfo> packagedetaildtolist = (List<TWDataInfo>) info_g.get("packagedetaildtolist");
                    // A new SubWaybillAdapter is built on every bind. Its public flags are set
                    // before setNewData so the first render sees them. isNewXingLong is true only
                    // when packagedetaildtolist has entries.
                    SubWaybillAdapter adapter = new SubWaybillAdapter(new ArrayList<>());
                    recyclerView.setAdapter(adapter);
                    recyclerView.setNestedScrollingEnabled(false);
                    adapter.isPickUp = true;
                    adapter.sourceSystem = info_g.getString("sourcesystem");
                    adapter.isNewXingLong = packagedetaildtolist != null && !packagedetaildtolist.isEmpty();
                    List<SubWaybill> data = new ArrayList<>();
                    // Shown here, but the location-count check further down decides the final
                    // visibility of the expand bar.
                    helper.setGone(R.id.rl_expand, true);
                    helper.setGone(R.id.ll_content, true);
                    // Each storage location becomes one SubWaybill, marked scanned when
                    // engineerpickflag is 1, with its packageitems added as Commodity sub items. A
                    // location without items gets no sub items.
                    for (int i = 0; i < orderstoragelocationlist.size(); i++) {
                        TWDataInfo info = orderstoragelocationlist.get(i);
                        SubWaybill subWaybill = new SubWaybill();
                        subWaybill.subWaybillNo = info.getString("subwaybillno");
                        subWaybill.storageLocationCode = info.getString("storagelocationcode");
                        subWaybill.isScan = info.getInt("engineerpickflag") == 1;
                        List<TWDataInfo> item_list = (List<TWDataInfo>) info.get("packageitems");
                        if (item_list != null && item_list.size() > 0) {
                            for (int j = 0; j < item_list.size(); j++) {
                                TWDataInfo info_item = item_list.get(j);
                                Commodity commodity = new Commodity();
                                commodity.itemName = info_item.getString("itemname");
                                commodity.itemCode = info_item.getString("itemcode");
                                commodity.totalQty = info_item.getString("totalqty");
                                subWaybill.addSubItem(commodity);
                            }
                        }
                        data.add(subWaybill);
                    }

                    // Only the first sub waybill's commodity count enters the collapsed height.
                    // The list cannot be empty here because the location list was checked to be
                    // non-empty.
                    SubWaybill subWaybill = data.get(0);
                    // Collapsed height is (2 if there are at least two locations, else 1) × 40dp,
                    // plus the first sub waybill's commodities × 30dp, converted to pixels. For
                    // example, 3 locations with 2 commodities give 2×40 + 2×30 = 140dp. An expand
                    // value other than 0 uses WRAP_CONTENT instead.
                    if (info_g.getInt("expand") == 0) {
                        int subItemHeight = 0;
                        if (subWaybill.getSubItems() != null && subWaybill.getSubItems().size() > 0) {
                            subItemHeight = subWaybill.getSubItems().size() * DisplayUtil.dip2px(mContext, 30);
                        }
                        recyclerView.setLayoutParams(new LinearLayout.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT, ((orderstoragelocationlist.size() >= 2 ? 2 : 1) * DisplayUtil.dip2px(mContext, 40)) + subItemHeight));
                        //展开更多
                        helper.setText(R.id.tv_expand, "展开更多");
                        helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_collapse);
                    } else {
                        recyclerView.setLayoutParams(new LinearLayout.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        //收起更多
                        helper.setText(R.id.tv_expand, "收起更多");
                        helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_up_collapse);
                    }
                    // The click flips the "expand" flag in the header map so the chosen state is
                    // restored when this row is rebound. When collapsing, it recomputes the same
                    // height as the bind path above.
                    helper.getView(R.id.rl_expand).setOnClickListener(v -> {
                        Tracker.onClick(v);
                        if (info_g.getInt("expand") == 0) {
                            recyclerView.setLayoutParams(new LinearLayout.LayoutParams
                                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            info_g.put("expand", 1);
                            //收起更多
                            helper.setText(R.id.tv_expand, "收起更多");
                            helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_up_collapse);

                        } else {
                            int subItemHeight = 0;
                            if (subWaybill.getSubItems() != null && subWaybill.getSubItems().size() > 0) {
                                subItemHeight = subWaybill.getSubItems().size() * DisplayUtil.dip2px(mContext, 30);
                            }
                            recyclerView.setLayoutParams(new LinearLayout.LayoutParams
                                    (ViewGroup.LayoutParams.MATCH_PARENT, ((orderstoragelocationlist.size() >= 2 ? 2 : 1) * DisplayUtil.dip2px(mContext, 40)) + subItemHeight));
                            //展开更多
                            helper.setText(R.id.tv_expand, "展开更多");
                            info_g.put("expand", 0);
                            helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_collapse);
                        }
                    });
                    // The expand bar remains only when there are more than two locations: 2
                    // locations hide it, 3 show it.
                    if (orderstoragelocationlist.size() <= 2) {
                        helper.setGone(R.id.rl_expand, false);
                    } else {
                        helper.setGone(R.id.rl_expand, true);
                    }


                    // The data is handed over last, after the flags, layout params and listener
                    // are in place.
                    adapter.setNewData(data);
                } else {
                    helper.setGone(R.id.rl_expand, false);
                    helper.setGone(R.id.ll_content, false);
                }
                break;
            case 1:
                // Content rows must be OrderListBean02 and show only the sub waybill number and
                // the storage location code.
                TWDataInfo info = ((OrderListBean02) item).getInfo();
                //子运单号
                helper.setText(R.id.tv_sub_waybill, "子运单号:" + info.getString("subwaybillno"));
                //库位编码
                helper.setText(R.id.tv_location_code, "库位编码:" + info.getString("storagelocationcode"));
                break;
            case 2:
                // Footer rows read from an OrderListBean01 map. Missing quantities display as "0"
                // through the getString defaults.
                TWDataInfo info_yistate = ((OrderListBean01) item).getInfo();

                helper.setVisible(R.id.ly_sq, true);
                //应收
                helper.setText(R.id.tv_yinshou, info_yistate.getString("receiversumqty", "0"));
                //实收
                helper.setText(R.id.tv_shishou, info_yistate.getString("scansumqty", "0"));
                //当前扫描
                helper.setText(R.id.tv_now_qty, info_yistate.getString("scansumqty", "0"));
                //拒收
                helper.setText(R.id.tv_jushou, info_yistate.getString("rejectqty", "0"));

                helper.setVisible(R.id.view_zhanwei, true);
                helper.setVisible(R.id.ly_stat, true);
                // A non-zero totalpkgqty shows the box count, labelled with the first three
                // characters of work_info_t13, so that string needs at least three characters.
                // With zero boxes, showmsg is shown instead, and only when it is non-empty.
                if (info_yistate.getDouble("totalpkgqty") != 0) {
                    //总箱数
                    helper.setText(R.id.tv_bag_box, mContext.getResources().getString(R.string.work_info_t13).substring(0, 3) + "  " + info_yistate.getString("totalpkgqty", "0"));
                    helper.setVisible(R.id.tv_bag_box, true);
                    helper.setVisible(R.id.tv_daishenhe, false);
                } else {
                    helper.setGone(R.id.tv_bag_box, false);
                    //审核状态
                    if (info_yistate.getString("showmsg").equals("")) {
                        helper.setVisible(R.id.tv_daishenhe, false);
                    } else {
                        helper.setText(R.id.tv_daishenhe, info_yistate.getString("showmsg"));
                        helper.setVisible(R.id.tv_daishenhe, true);
                    }
                }
                // A missing or empty packagedetaildtolist shows the actual-receipt block. A
                // non-empty one swaps in the current-sign block and registers its child clicks,
                // which the base adapter routes to its item-child click listener.
                List<TWDataInfo> packagedetaildtolist = (List<TWDataInfo>) info_yistate.get("packagedetaildtolist");
                if (packagedetaildtolist == null || packagedetaildtolist.isEmpty()) {
                    helper.setGone(R.id.ll_actual, true);
                    helper.setGone(R.id.ll_now_sign, false);
                } else {
                    helper.setGone(R.id.ll_actual, false);
                    helper.setGone(R.id.ll_now_sign, true);
                    helper.addOnClickListener(R.id.tv_home_sign, R.id.rl_edit);
                    helper.setText(R.id.tv_home_sign, info_yistate.getString("scansumqty", "0"));
                }

                // Shows scanned over receivable after the label; for example, scansumqty 3 and
                // receiversumqty 5 append "3/5".
                helper.setText(R.id.tv_yingshou, mContext.getResources().getString(R.string.order_yingshou) + info_yistate.getString("scansumqty", "0") + "/" + info_yistate.getString("receiversumqty", "0"));
                //已签收/应收款  已完成/已到齐    运单显示逻辑
                if (info_yistate.getDouble("scansumqty") > 0 && info_yistate.getDouble("scansumqty") < info_yistate.getDouble("receiversumqty")) {
                    helper.setTextColor(R.id.tv_stat, Color.parseColor("#E33535"));
                    helper.setText(R.id.tv_stat, mContext.getResources().getString(R.string.weidaoqi));
                    helper.setBackgroundRes(R.id.tv_stat, R.drawable.sp_order_wdq);
                } else if (info_yistate.getDouble("scansumqty") == info_yistate.getDouble("receiversumqty")) {
                    helper.setTextColor(R.id.tv_stat, Color.parseColor("#36D056"));
                    helper.setText(R.id.tv_stat, mContext.getResources().getString(R.string.yidaoqi));
                    helper.setBackgroundRes(R.id.tv_stat, R.drawable.sp_order_ydq);
                } else {
                    helper.setTextColor(R.id.tv_stat, Color.parseColor("#999999"));
                    helper.setText(R.id.tv_stat, mContext.getResources().getString(R.string.weiwancheng));
                    helper.setBackgroundRes(R.id.tv_stat, R.drawable.sp_order_wwc);
                }


                // The delivery requirement and zone lines each appear only when their string is
                // non-empty; otherwise they are GONE.
                String deliveryRequirement = info_yistate.getString("deliveryrequirement");
                //【送货要求】
                if (TextUtils.isEmpty(deliveryRequirement)) {
                    helper.setGone(R.id.ll_delivery_requirements, false);
                } else {
                    helper.setGone(R.id.ll_delivery_requirements, true);
                    helper.setText(R.id.tv_delivery_requirements, deliveryRequirement);
                }
                //【库区】
                String zones = info_yistate.getString("zones");
                if (TextUtils.isEmpty(zones)) {
                    helper.setGone(R.id.ll_warehouse, false);
                } else {
                    helper.setGone(R.id.ll_warehouse, true);
                    helper.setText(R.id.tv_warehouse, zones);
                }

                //点击事件
                helper.addOnClickListener(R.id.tv_shishou, R.id.im_minus, R.id.im_add);
                break;

        }
    }

    /**
     * Writes a scan result into the list's own maps and does not notify the adapter, so a refresh
     * must follow for rows to redraw. For an OrderListBean02 item whose "grou_info" map has
     * waybill billno and whose itemcode matches info, every entry of info is merged in. Any other
     * item must be an OrderListBean01; on a waybill match it gets scansumqty and receiversumqty
     * from back_info as doubles.
     */
    public void SetSelect(TWDataInfo info, String billno, TWDataInfo back_info) {
        List<MultiItemEntity> data = getData();

        for (MultiItemEntity item : data) {
            if (item instanceof OrderListBean02) {
                TWDataInfo info_item = ((OrderListBean02) item).getInfo();
                // Each OrderListBean02 item must carry a "grou_info" map, because its waybillno is
                // read directly.
                TWDataInfo group_data = (TWDataInfo) info_item.get("grou_info");

                if (group_data.getString("waybillno").equals(billno)) {
                    if (info.getString("itemcode").equals(info_item.getString("itemcode"))) {
                        info_item.putAll(info);
                    }
                }
            } else {
                TWDataInfo info_item = ((OrderListBean01) item).getInfo();
                if (info_item.getString("waybillno").equals(billno)) {
                    info_item.put("scansumqty", back_info.getDouble("scansumqty"));
                    info_item.put("receiversumqty", back_info.getDouble("receiversumqty"));
                }
            }
        }
    }

    /**
     * Finds the tapped row from a tag stored under the view's own id and passes that row's map to
     * clickListener. Views with any other id are ignored, and the tag must be an OrderListBean02.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            if (clickListener != null) {
                OrderListBean02 data_t2 = null;
                if (v.getId() == R.id.ly_item) {
                    data_t2 = (OrderListBean02) v.getTag(R.id.ly_item);
                } else if (v.getId() == R.id.tv_shishou) {
                    data_t2 = (OrderListBean02) v.getTag(R.id.tv_shishou);
                } else if (v.getId() == R.id.tv_jushou) {
                    data_t2 = (OrderListBean02) v.getTag(R.id.tv_jushou);
                } else if (v.getId() == R.id.im_add) {
                    data_t2 = (OrderListBean02) v.getTag(R.id.im_add);
                } else if (v.getId() == R.id.im_minus) {
                    data_t2 = (OrderListBean02) v.getTag(R.id.im_minus);
                } else if (v.getId() == R.id.im_add2) {
                    data_t2 = (OrderListBean02) v.getTag(R.id.im_add2);
                } else if (v.getId() == R.id.im_minus2) {
                    data_t2 = (OrderListBean02) v.getTag(R.id.im_minus2);
                } else {
                    return;
                }

                TWDataInfo info = data_t2.getInfo();
                clickListener.onClick(v, info);
            }
        }
    };

    /**
     * Sums over the non-head OrderListBean01 rows. yiqty is the total scanned, weiqty the total
     * outstanding (receivable minus scanned, per row), and allscansumqty only the scans of rows
     * placed in cspWorkHeadDtoList. For example, a B2C row at 5 of 5 and a B2B row at 2 of 4 give
     * yiqty 7, weiqty 2, allscansumqty 7 and two history entries. An empty list returns only yiqty
     * and weiqty, both 0.
     */
    public TWDataInfo GetYiSao() {

        TWDataInfo back_data = new TWDataInfo();
        double yiqty = 0;
        double weiqty = 0;

        double allscansumqty = 0;
        ArrayList<TWDataInfo> cspWorkHeadDtoList = new ArrayList<>();

        List<MultiItemEntity> data = (ArrayList<MultiItemEntity>) getData();
        if (data == null || data.size() == 0) {
            back_data.put("yiqty", 0);
            back_data.put("weiqty", 0);
            return back_data;
        }

        for (MultiItemEntity data_item : data) {
            // OrderListBean02 rows contribute nothing to any total.
            if (data_item instanceof OrderListBean02) {
                TWDataInfo info = ((OrderListBean02) data_item).getInfo();

            } else {
                OrderListBean01 bean01 = (OrderListBean01) data_item;
                if (!bean01.isHead) {
                    TWDataInfo info = bean01.getInfo();
                    double scansumqty = info.getDouble("scansumqty");
                    double weiqty_item = info.getDouble("receiversumqty") - scansumqty;
                    //往工单history里面装
                    if (weiqty_item == 0) {
                        TWDataInfo cspWorkHeadDto = new TWDataInfo();
                        //工单号
                        cspWorkHeadDto.put("workSubNo", info.getString("worksubno"));
                        //工单已扫
                        cspWorkHeadDto.put("scanSumQty", info.getString("scansumqty"));

                        allscansumqty += scansumqty;
                        cspWorkHeadDtoList.add(cspWorkHeadDto);
                    } else if (info.getString("businessmode").equals("B2B")) {
                        //B2B商家时，当前扫描不为0，也将其作为完成的单添加到历史工单里面
                        if (scansumqty != 0) {
                            TWDataInfo cspWorkHeadDto = new TWDataInfo();
                            //工单号
                            cspWorkHeadDto.put("workSubNo", info.getString("worksubno"));
                            //工单已扫
                            cspWorkHeadDto.put("scanSumQty", info.getString("scansumqty"));

                            allscansumqty += scansumqty;
                            cspWorkHeadDtoList.add(cspWorkHeadDto);
                        }

                    }
                    if (yiqty == 0) {
                        yiqty = scansumqty;
                    } else {
                        yiqty += scansumqty;
                    }
                    if (weiqty == 0) {
                        weiqty = weiqty_item;
                    } else {
                        weiqty += weiqty_item;
                    }
                }
            }
        }
        back_data.put("yiqty", yiqty);
        back_data.put("weiqty", weiqty);
        back_data.put("allscansumqty", allscansumqty);
        back_data.put("cspWorkHeadDtoList", cspWorkHeadDtoList);
        return back_data;
    }
}
