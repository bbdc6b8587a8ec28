/*
 * Binds a mixed list of order header rows, item rows and label rows into a RecyclerView through
 * BaseMultiItemQuickAdapter, reading each row's fields from TWDataInfo maps by string key. Header
 * and item rows store their entity in a view tag keyed by the view's own id, so click handlers can
 * recover the row bound at click time and pass its TWDataInfo to the one MultiClickListener set
 * from outside. SetSelect writes scan results back into the TWDataInfo objects held in the
 * adapter's data list, matching rows by waybill number and item code. GetYiSao then sums scanned
 * and outstanding quantities over the header rows of that same list.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.bean.OrderListBean01;
import com.belralor.csp.bean.OrderListBean02;
import com.belralor.csp.bean.OrderListBeanLabel;
import com.belralor.csp.ui.OrderListActivity;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Registers one layout per view type: 0 for header rows, 1 for item rows, 99 for label rows.
     * Each entity's item type must be one of these values, because convert switches on the same
     * numbers and casts to the matching bean class.
     */
    public OrderListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_orderlist_view);
        addItemType(1, R.layout.item_orderlist_small_view);
        addItemType(99, R.layout.item_orderlist_view_label);
    }

    /**
     * Stays null until setClickListener is called. Every click handler checks for null, so taps
     * before that are still tracked but are not forwarded.
     */
    private OrderListActivity.MultiClickListener clickListener;

    public void setClickListener(OrderListActivity.MultiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        // The view type picks the branch, and each branch casts the entity to its own bean class.
        // A type-0 entity that is not an OrderListBean01 would throw here.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                TWDataInfo workHead = ((OrderListBean01) multiItemEntity).getInfo();
                // A non-empty waybillno is shown with the waybill label. Otherwise the row falls
                // back to the related order number that TwUtil derives from the same map.
                if (!workHead.getString("waybillno").equals(""))
                {
                    baseViewHolder.setText(R.id.tv_order_name, "运单号:");
                    baseViewHolder.setText(R.id.tv_orderno, workHead.getString("waybillno"));
                }
                else
                {
                    baseViewHolder.setText(R.id.tv_order_name, "订单号:");
                    baseViewHolder.setText(R.id.tv_orderno, TwUtil.getRelationOrderNo(workHead));
                }
                // In this adapter library, setGone(id, true) makes the view VISIBLE and false
                // makes it GONE. So the receiver block appears only when changeflag is 2.
                baseViewHolder.setGone(R.id.ly_kh, workHead.getInt("changeflag") == 2);
                baseViewHolder.setText(R.id.tv_khname, workHead.getString("receivername"));
                baseViewHolder.setText(R.id.tv_khphone, workHead.getString("receivermobile"));
                baseViewHolder.setText(R.id.tv_khaddress, workHead.getString("receiverdetailaddr"));
                baseViewHolder.setText(R.id.tv_mode, workHead.getString("businessmode"));
                baseViewHolder.setTextColor(R.id.tv_mode, Color.parseColor("#3FA5F3"));
                // Shows the expected amount followed by the currency unit string, e.g. "12.5" plus
                // the unit.
                baseViewHolder.setText(R.id.tv_yuji,
                        workHead.getString("expectamount") + mContext.getResources().getString(R.string.yuan));
                // Only tsflag "Y" shows the delivery tag. Any other value removes it from the
                // layout with GONE.
                if (workHead.getString("tsflag").equals("Y"))
                {
                    baseViewHolder.setVisible(R.id.tv_delivery, true);
                }
                else
                {
                    baseViewHolder.setGone(R.id.tv_delivery, false);
                }
                // tv_get is shown only for source system T-OMS or COP-DIO together with delivery
                // type NET_MATCHING. setVisible(false) makes it INVISIBLE, so it keeps its space
                // in the row.
                if ((workHead.getString("sourcesystem").equals("T-OMS")
                        ||workHead.getString("sourcesystem").equals("COP-DIO"))
                        &&workHead.getString("deliverytype").equals("NET_MATCHING"))
                {
                    baseViewHolder.setVisible(R.id.tv_get, true);
                }
                else
                {
                    baseViewHolder.setVisible(R.id.tv_get, false);
                }
                // A missing userlevel reads as "0" and hides the badge. A level such as "3" shows
                // the text "VIP3".
                if(workHead.getString("userlevel","0").equals("0")){
                    baseViewHolder.setGone(R.id.tv_user_level, false);
                }else{
                    baseViewHolder.setVisible(R.id.tv_user_level, true);
                    baseViewHolder.setText(R.id.tv_user_level,"VIP"+workHead.getString("userlevel","0"));
                }
                // The appointment block is shown only when isappointment equals 1.
                if (workHead.getInt("isappointment")==1){
                    baseViewHolder.setGone(R.id.ll_appointment,true);
                }else {
                    baseViewHolder.setGone(R.id.ll_appointment,false);
                }
                // The entity is stored under a tag keyed by the view id. When the holder is
                // recycled, the next bind overwrites the tag, so the listener always reads the row
                // currently shown. A new listener object is attached on every bind.
                LinearLayout lyOrder = baseViewHolder.getView(R.id.ly_order_item);
                lyOrder.setTag(R.id.ly_order_item, multiItemEntity);
                lyOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (clickListener != null) {
                            TWDataInfo workHead = ((OrderListBean01) v.getTag(R.id.ly_order_item)).getInfo();
                            clickListener.onClick(v, workHead);
                        }
                    }
                });
                // Tapping the phone number calls the same MultiClickListener with the phone view.
                // The receiver can tell this tap from a whole-row tap by the view passed in.
                TextView tvkhphone = baseViewHolder.getView(R.id.tv_khphone);
                tvkhphone.setTag(R.id.tv_khphone, multiItemEntity);
                tvkhphone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (clickListener != null) {
                            TWDataInfo workHead = ((OrderListBean01) v.getTag(R.id.tv_khphone)).getInfo();
                            clickListener.onClick(v, workHead);
                        }
                    }
                });
                break;
            case 1:
                TWDataInfo workSubItem = ((OrderListBean02) multiItemEntity).getInfo();
                baseViewHolder.setText(R.id.tv_name, workSubItem.getString("itemname"));
                // colortype 0 gives grey text with list_icon_yes_nor, and 1 gives darker text with
                // list_icon_yes. Any other value, including 2, gives darker text with
                // list_icon_nor.
                if (workSubItem.getInt("colortype") == 0) {
                    baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor("#C2C2C2"));
                    baseViewHolder.setBackgroundRes(R.id.view_view, R.drawable.list_icon_yes_nor);
                } else if (workSubItem.getInt("colortype") == 1) {
                    baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
                    baseViewHolder.setBackgroundRes(R.id.view_view, R.drawable.list_icon_yes);
                } else {
                    baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
                    baseViewHolder.setBackgroundRes(R.id.view_view, R.drawable.list_icon_nor);
                }
                // Each item carries its parent header's map under the key "grou_info". The code
                // reads it without a null check.
                TWDataInfo cspWorkHeadDto = (TWDataInfo) workSubItem.get("grou_info");
                // The planned, scanned and rejected quantity block appears when the header has
                // changeflag 2 or specificflag 1. Each quantity shows "0" when its key is absent.
                if (cspWorkHeadDto.getInt("changeflag") == 2 || cspWorkHeadDto.getInt("specificflag") == 1) {
                    baseViewHolder.setVisible(R.id.ly_sq, true);
                    baseViewHolder.setText(R.id.tv_yinshou, workSubItem.getString("planqty", "0"));
                    baseViewHolder.setText(R.id.tv_shishou, workSubItem.getString("scanqty", "0"));
                    baseViewHolder.setText(R.id.tv_jushou, workSubItem.getString("rejectqty", "0"));
                } else {
                    baseViewHolder.setGone(R.id.ly_sq, false);
                }
                // The group footer (status, location code, message and totals) is drawn only on
                // the item whose is_last is 1. Other items remove the spacer and footer with GONE.
                if (workSubItem.getInt("is_last") == 1) {
                    baseViewHolder.setVisible(R.id.view_zhanwei, true);
                    baseViewHolder.setVisible(R.id.ly_stat, true);
                    ArrayList<TWDataInfo> cspWorkHeadDto_list = (ArrayList<TWDataInfo>) cspWorkHeadDto.get("cspworkitemdtolist");
                    // zt stays 0 when the header has no item list or an empty one. Otherwise it
                    // starts at 1, and each item in turn sets it to 0 for colortype 0 or to 2 for
                    // colortype 2, while other values leave it unchanged. The last such item wins:
                    // colortypes [2,1,0] give 0, [0,2,1] give 2 and [1,1] give 1.
                    int zt = 0;
                    if (cspWorkHeadDto_list != null && cspWorkHeadDto_list.size() != 0) {
                        zt = 1;//已到期
                        for (TWDataInfo xx : cspWorkHeadDto_list) {
                            if (xx.getInt("colortype") == 0) {
                                zt = 0;
                            } else if(xx.getInt("colortype") == 2){
                                zt = 2;
                            }
                        }
                    }
                    //库位编码
                    ArrayList<TWDataInfo> storageList = (ArrayList<TWDataInfo>) cspWorkHeadDto.get("orderstoragelocationlist");
                    // Only the first storage location in the list is displayed, even when there
                    // are several.
                    if (storageList != null && storageList.size() > 0) {

                        baseViewHolder.setGone(R.id.tv_location_code, true);
                        baseViewHolder.setText(R.id.tv_location_code,"库位编码:"+storageList.get(0).getString("storagelocationcode"));
                    } else {
                        baseViewHolder.setGone(R.id.tv_location_code, false);
                    }
                    // The message line appears only when showmsg is non-empty, and it displays
                    // that text.
                    if (cspWorkHeadDto.getString("showmsg").equals(""))
                    {
                        baseViewHolder.setGone(R.id.tv_daishenhe, false);
                    }
                    else
                    {
                        baseViewHolder.setText(R.id.tv_daishenhe,cspWorkHeadDto.getString("showmsg"));
                        baseViewHolder.setGone(R.id.tv_daishenhe, true);
                    }
                    // Shows the label followed by scanned total over receivable total, e.g. "3/5".
                    // Either total shows "0" when its key is absent.
                    baseViewHolder.setText(R.id.tv_yingshou, mContext.getResources().getString(R.string.order_yingshou) + cspWorkHeadDto.getString("scansumqty","0") +"/"+ cspWorkHeadDto.getString("receiversumqty","0"));
                    // zt 2 uses the red style and 1 the green style. Any other value, which here
                    // can only be 0, falls through to the grey style.
                    if (zt == 2) {
                        //未到期状态
                        baseViewHolder.setTextColor(R.id.tv_stat, Color.parseColor("#E33535"));
                        baseViewHolder.setText(R.id.tv_stat, mContext.getResources().getString(R.string.weidaoqi));
                        baseViewHolder.setBackgroundRes(R.id.tv_stat, R.drawable.sp_order_wdq);
                    } else if(zt == 1) {
                        //已到期状态
                        baseViewHolder.setTextColor(R.id.tv_stat, Color.parseColor("#36D056"));
                        baseViewHolder.setText(R.id.tv_stat, mContext.getResources().getString(R.string.yidaoqi));
                        baseViewHolder.setBackgroundRes(R.id.tv_stat, R.drawable.sp_order_ydq);
                    }else{
                        //未完成状态
                        baseViewHolder.setTextColor(R.id.tv_stat, Color.parseColor("#999999"));
                        baseViewHolder.setText(R.id.tv_stat, mContext.getResources().getString(R.string.weiwancheng));
                        baseViewHolder.setBackgroundRes(R.id.tv_stat, R.drawable.sp_order_wwc);
                    }
                } else {
                    baseViewHolder.setGone(R.id.view_zhanwei, false);
                    baseViewHolder.setGone(R.id.ly_stat, false);
                }

                // The item row and its six controls all share one listener. Each view gets the
                // entity under a tag keyed by its own id, and the shared listener reads the tag
                // back using view.getId().
                LinearLayout lyLevel1 = baseViewHolder.getView(R.id.ly_item);
                lyLevel1.setTag(R.id.ly_item, multiItemEntity);
                lyLevel1.setOnClickListener(onClickOrderListBean02);
                baseViewHolder.getView(R.id.im_minus).setTag(R.id.im_minus, multiItemEntity);
                baseViewHolder.getView(R.id.im_minus).setOnClickListener(onClickOrderListBean02);
                baseViewHolder.getView(R.id.im_add).setTag(R.id.im_add, multiItemEntity);
                baseViewHolder.getView(R.id.im_add).setOnClickListener(onClickOrderListBean02);
                baseViewHolder.getView(R.id.tv_shishou).setTag(R.id.tv_shishou, multiItemEntity);
                baseViewHolder.getView(R.id.tv_shishou).setOnClickListener(onClickOrderListBean02);
                baseViewHolder.getView(R.id.im_minus2).setTag(R.id.im_minus2, multiItemEntity);
                baseViewHolder.getView(R.id.im_minus2).setOnClickListener(onClickOrderListBean02);
                baseViewHolder.getView(R.id.im_add2).setTag(R.id.im_add2, multiItemEntity);
                baseViewHolder.getView(R.id.im_add2).setOnClickListener(onClickOrderListBean02);
                baseViewHolder.getView(R.id.tv_jushou).setTag(R.id.tv_jushou, multiItemEntity);
                baseViewHolder.getView(R.id.tv_jushou).setOnClickListener(onClickOrderListBean02);
                break;
            case 99:
                // Label rows show each section only when its text is non-empty. TextUtils.isEmpty
                // treats null as empty, so a null field also hides its section.
                OrderListBeanLabel beanLabel= (OrderListBeanLabel)multiItemEntity;
                if (!TextUtils.isEmpty(beanLabel.getDeliveryRequirement())){
                    baseViewHolder.setGone(R.id.ll_delivery_requirements,true);
                    baseViewHolder.setText(R.id.tv_delivery_requirements,beanLabel.getDeliveryRequirement());
                }else {
                    baseViewHolder.setGone(R.id.ll_delivery_requirements,false);
                }
                if (!TextUtils.isEmpty(beanLabel.getWarehouse())){
                    baseViewHolder.setGone(R.id.ll_warehouse,true);
                    baseViewHolder.setText(R.id.tv_warehouse,beanLabel.getWarehouse());
                }else {
                    baseViewHolder.setGone(R.id.ll_warehouse,false);
                }
                break;
        }
    }
    /**
     * One instance is created per adapter and shared by every item row. Tracker.onClick runs
     * first, before the listener null check. The view id chooses which tag key to read, and an id
     * not listed returns without calling the listener.
     */
    View.OnClickListener onClickOrderListBean02 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Tracker.onClick(view);
            if (clickListener != null) {
                TWDataInfo workSubItem;
                if (view.getId() == R.id.ly_item) {
                    workSubItem = ((OrderListBean02) view.getTag(R.id.ly_item)).getInfo();
                } else if (view.getId() == R.id.tv_shishou) {
                    workSubItem = ((OrderListBean02) view.getTag(R.id.tv_shishou)).getInfo();
                } else if (view.getId() == R.id.tv_jushou) {
                    workSubItem = ((OrderListBean02) view.getTag(R.id.tv_jushou)).getInfo();
                } else if (view.getId() == R.id.im_add) {
                    workSubItem = ((OrderListBean02) view.getTag(R.id.im_add)).getInfo();
                } else if (view.getId() == R.id.im_minus) {
                    workSubItem = ((OrderListBean02) view.getTag(R.id.im_minus)).getInfo();
                } else if (view.getId() == R.id.im_add2) {
                    workSubItem = ((OrderListBean02) view.getTag(R.id.im_add2)).getInfo();
                } else if (view.getId() == R.id.im_minus2) {
                    workSubItem = ((OrderListBean02) view.getTag(R.id.im_minus2)).getInfo();
                } else {
                    return;
                }
                clickListener.onClick(view, workSubItem);
            }
        }
    };

    //更新列表中与运单号匹配的条目数据
    public void SetSelect(TWDataInfo workSubItem, String worksubno,TWDataInfo back_info) {
            // Walks the whole data list. For each item row whose group waybillno equals worksubno
            // and whose itemcode equals the incoming one, putAll copies every incoming entry and
            // overwrites keys that already exist. For each header row with that waybillno, only
            // scansumqty and receiversumqty are replaced with back_info's values. The maps are
            // changed in place and no notify call is made here.
            ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) getData();
            for (MultiItemEntity spBean : datas) {
                if (spBean instanceof OrderListBean02) {
                    TWDataInfo select_workSubItem = ((OrderListBean02) spBean).getInfo();
                    TWDataInfo querygou_info = (TWDataInfo)select_workSubItem.get("grou_info");
                    if (querygou_info.getString("waybillno").equals(worksubno))
                    {
                        if (workSubItem.getString("itemcode").equals(select_workSubItem.getString("itemcode"))) {
                            select_workSubItem.putAll(workSubItem);
                        }
                    }
                }
                else if (spBean instanceof OrderListBean01) {
                    TWDataInfo select_worksub = ((OrderListBean01) spBean).getInfo();
                    {
                        if (select_worksub.getString("waybillno").equals(worksubno))
                        {
                            // Both totals are stored as doubles, so later getDouble reads in
                            // GetYiSao see the updated values.
                            select_worksub.put("scansumqty",back_info.getDouble("scansumqty"));
                            select_worksub.put("receiversumqty",back_info.getDouble("receiversumqty"));
                        }
                    }
                }
            }
    }

    /**
     * Summarises scan progress over the header rows of the current data list and returns the
     * totals plus the list of qualifying headers.
     */
    public TWDataInfo GetYiSao()
    {
        TWDataInfo returnInfo = new TWDataInfo();
        ArrayList<TWDataInfo> worksublist = new ArrayList<>();

        ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) getData();
        double yiqty = 0;
        double weiqty = 0;
        double allscansumqty = 0;
        // With no data, the result holds only yiqty and weiqty, both 0. The allscansumqty and
        // cspWorkHeadDtoList keys are absent in that case.
        if(datas==null||datas.size()==0)
        {
            returnInfo.put("yiqty", 0);
            returnInfo.put("weiqty", 0);
            return returnInfo;
        }
        // Only header rows add to the totals. Item and label rows contribute nothing.
        for (MultiItemEntity spBean : datas) {
            if (spBean instanceof OrderListBean02) {
                TWDataInfo select_workSubItem = ((OrderListBean02) spBean).getInfo();
            }
            else if (spBean instanceof OrderListBean01) {
                TWDataInfo worksub = ((OrderListBean01) spBean).getInfo();
                double sqty = worksub.getDouble("scansumqty");
                // rqty is the quantity still outstanding: receiversumqty 5 with scansumqty 3 gives
                // 2.
                double rqty = worksub.getDouble("receiversumqty")-sqty;
                // A header is listed, and its scanned quantity added to allscansumqty, when it is
                // fully scanned (rqty 0). It is also listed when it is B2B with a non-zero scanned
                // quantity. For example, B2B 3 of 5 is listed with 3 added, while a non-B2B row at
                // 3 of 5 is not listed.
                if(rqty==0)
                {
                    TWDataInfo info = new TWDataInfo();
                    info.put("workSubNo", worksub.getString("worksubno"));
                    allscansumqty = allscansumqty+sqty;
                    worksublist.add(info);
                }
                else if(worksub.getString("businessmode").equals("B2B")&&sqty!=0)
                {
                    TWDataInfo info = new TWDataInfo();
                    info.put("workSubNo", worksub.getString("worksubno"));
                    allscansumqty = allscansumqty+sqty;
                    worksublist.add(info);
                }
                // Both branches give the same value as plain addition, since 0 + sqty equals sqty.
                // So yiqty ends as the total scanned and weiqty as the total outstanding. Headers
                // (3 of 5) and (4 of 4) give yiqty 7 and weiqty 2.
                if(yiqty==0)
                {
                    yiqty = sqty;
                }
                else
                {
                    yiqty = yiqty+sqty;
                }
                if(weiqty==0)
                {
                    weiqty = rqty;
                }
                else
                {
                    weiqty = weiqty+rqty;
                }

            }
        }
        // Result keys: yiqty, weiqty, allscansumqty, and cspWorkHeadDtoList, which holds maps with
        // a single workSubNo entry each.
        returnInfo.put("yiqty", yiqty);
        returnInfo.put("weiqty", weiqty);
        returnInfo.put("allscansumqty",allscansumqty);
        returnInfo.put("cspWorkHeadDtoList", worksublist);
        return returnInfo;
    }
}
