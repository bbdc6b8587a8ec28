/*
 * Binds a paged list of signing records to rows and shows them in one of three layouts chosen by
 * OrderType: APPLIANCES, RETAIL or another type. Paging and the "is_select" selection helpers work
 * as they do in the info adapter, with the flag stored in each record. For RETAIL records that
 * carry package details, convert turns them into SubWaybill beans with Commodity items. It shows
 * them in a nested list that cannot scroll and whose height collapses or expands. The expanded
 * state is kept in the record under "expand", so a rebound row keeps its state. Taps on the row's
 * child views reach the host through ids registered with the base adapter.
 */
package com.belralor.csp.wd.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.SubWaybillAdapter;
import com.belralor.csp.bean.Commodity;
import com.belralor.csp.bean.SubWaybill;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.wd.ui.QianShouListActivity;
import com.as.adt.data.TWDataInfo;
import com.as.adt.util.DisplayUtil;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QianShouListAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * Stays 0 until getFirstPageNo is called. getNextPageNo then counts up from 1.
     */
    int PageNo;

    public QianShouListAdapter() {
        super(R.layout.item_qianshoulist_view);
    }

    /**
     * Resets the page to 1 for a fresh load; getNextPageNo then returns 2, 3, and so on.
     */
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

    int activity_type;

    /**
     * Mode 1 clears every loaded record's flag; rows already on screen show it only after they are
     * rebound.
     */
    public void setActivityType(int _type) {
        activity_type = _type;
        if (activity_type == 1) {
            for (TWDataInfo pInfo : mData) {
                pInfo.put("is_select", 0);
            }
        }
    }

    /**
     * Returns new records that carry only "workNo" taken from each selected "workno", in list
     * order.
     */
    public ArrayList<TWDataInfo> GetSelect() {
        ArrayList<TWDataInfo> ls = new ArrayList<>();
        for (TWDataInfo pInfo : mData) {
            if (pInfo.getInt("is_select") == 1) {
                TWDataInfo info = new TWDataInfo();
                info.put("workNo", pInfo.getString("workno"));
                ls.add(info);
            }
        }
        return ls;
    }


    /**
     * Same filter as GetSelect, but returns the plain work numbers.
     */
    public ArrayList<String> GetStringSelect() {
        ArrayList<String> ls = new ArrayList<>();
        for (TWDataInfo pInfo : mData) {
            if (pInfo.getInt("is_select") == 1) {
                ls.add(pInfo.getString("workno"));
            }
        }
        return ls;
    }

    /**
     * Stays APPLIANCES until setType is called; convert reads it for every row, so set it before
     * data is bound.
     */
    private QianShouListActivity.OrderType type = QianShouListActivity.OrderType.APPLIANCES;

    public void setType(QianShouListActivity.OrderType type) {
        this.type = type;
    }

    /**
     * Toggles index pp only: 1 becomes 0, and any other value becomes 1; an out-of-range index
     * leaves every record unchanged.
     */
    public void SetSelect(int pp) {
        for (int x = 0; x < mData.size(); x++) {
            TWDataInfo info = new TWDataInfo();
            info = mData.get(x);
            if (pp == x) {
                if (info.getInt("is_select") == 1) {
                    info.put("is_select", 0);
                } else {
                    info.put("is_select", 1);
                }
            }
        }
    }

    /**
     * True for an empty list; only an explicit 0 makes it false.
     */
    public boolean CheckSelectAll() {
        boolean allselect = true;
        for (TWDataInfo pInfo : mData) {
            if (pInfo.getInt("is_select") == 0) {
                allselect = false;
                break;
            }
        }
        return allselect;
    }

    /**
     * Applies the given value to all records, for example 1 to tick every row.
     */
    public void SelectAll(int allselect) {
        for (TWDataInfo pInfo : mData) {
            pInfo.put("is_select", allselect);
        }
    }

    /**
     * Called for each bound row; branches set every view they touch both ways, because row views
     * are reused.
     */
    @Override
    protected void convert(BaseViewHolder helper, final TWDataInfo item) {
        // 开箱反馈状态
        // 0：未反馈，显示箭头可反馈
        // 其他：已反馈，不显示箭头
        if (item.getInt("needOpenBoxFlag".toLowerCase()) == 1) {
            // The keys are lowercased here as well, so the lookup is "needopenboxflag"; when it is
            // 1, "openboxflag" 0 shows the arrow and prompt, and any other value shows the done
            // state.
            helper.setVisible(R.id.ll_feedback_status, true);
            if (item.getInt("openBoxFlag".toLowerCase()) == 0) {
//                一般状态
                helper.setVisible(R.id.iv_arrorw, true);
                helper.setText(R.id.tv_feedback_status, "去开箱反馈");
                helper.setTextColor(R.id.tv_feedback_status, Color.parseColor("#FF333333"));

            } else {
//                已反馈
                helper.setVisible(R.id.iv_arrorw, false);
                helper.setText(R.id.tv_feedback_status, "已反馈");
                helper.setTextColor(R.id.tv_feedback_status, Color.parseColor("#36D056"));
            }
        } else {
            // setVisible(false) makes the view INVISIBLE, so it still keeps its space, unlike
            // setGone.
            helper.setVisible(R.id.ll_feedback_status, false);
        }

        // The label switches along with the number: waybill label when "waybillno" is present,
        // order label when TwUtil's order number is used instead.
        if (!item.getString("waybillno").equals("")) {
            helper.setText(R.id.tv_no_yundan, item.getString("waybillno"));
            helper.setText(R.id.tv_waybill_name, "运单号：");
        } else {
            helper.setText(R.id.tv_no_yundan, TwUtil.getRelationOrderNo(item));
            helper.setText(R.id.tv_waybill_name, "订单号：");
        }
        helper.setText(R.id.tv_addr, item.getString("receiverdetailaddr"));
        helper.setText(R.id.tv_consignee_name, item.getString("receivername"));

        helper.setText(R.id.tv_allqty, item.getString("worksumqty", "0"));
        helper.setText(R.id.tv_yishouqty, item.getString("scansumqty", "0"));
        helper.setText(R.id.tv_history_qty, item.getString("signqty", "0"));
        helper.setText(R.id.tv_daishouqty, item.getString("tosignforitnum", "0"));

        helper.setText(R.id.tv_mode, item.getString("businessmode", ""));
        helper.setTextColor(R.id.tv_mode, Color.parseColor(item.getString("colortype", "#3FA5F3")));

        if (item.getInt("soundandbroken") == 2) {
            helper.setText(R.id.tv_stat, mContext.getResources().getString(R.string.wanhao));
            helper.setTextColor(R.id.tv_stat, Color.parseColor("#36D056"));
            helper.setBackgroundRes(R.id.tv_stat, R.drawable.order_stat3);
        } else if (item.getInt("soundandbroken") == 1) {
            helper.setText(R.id.tv_stat, mContext.getResources().getString(R.string.posun));
            helper.setTextColor(R.id.tv_stat, Color.parseColor("#FF4D66"));
            helper.setBackgroundRes(R.id.tv_stat, R.drawable.order_stat5);
        } else {
            helper.setText(R.id.tv_stat, "");
            helper.setBackgroundRes(R.id.tv_stat, 0);
        }
        if (item.getInt("is_select") == 1) {
            helper.setImageResource(R.id.im_select, R.drawable.icon_choose_act);
        } else {
            helper.setImageResource(R.id.im_select, R.drawable.icon_choose_nor);
        }
        // Here the checkbox is GONE outside mode 1, so it takes no space.
        if (activity_type == 1) {
            helper.setGone(R.id.im_select, true);
        } else {
            helper.setGone(R.id.im_select, false);
        }
        // A non-empty "showmsg" is shown as text; an empty one hides the view.
        if (item.getString("showmsg").equals("")) {
            helper.setGone(R.id.tv_daishenhe, false);
        } else {
            helper.setText(R.id.tv_daishenhe, item.getString("showmsg"));
            helper.setGone(R.id.tv_daishenhe, true);
        }

        // The return-site line appears only when "returnasite" is non-empty.
        helper.setGone(R.id.tv_tuizhandian, !TextUtils.isEmpty(item.getString("returnasite")));
        helper.setText(R.id.tv_tuizhandian, item.getString("returnasite"));
        helper.setTextColor(R.id.tv_tuizhandian, Color.parseColor(item.getString("colortype", "#3FA5F3")));
        // Both views get "scanqty", and the visibility rules at the end of the method decide which
        // one shows.
        helper.setText(R.id.tv_now_qty, item.getString("scanqty", "0"));
        helper.setText(R.id.tv_home_sign, item.getString("scanqty", "0"));

        // Appliances show the category name and hide every retail-only control; tv_fill appears
        // only when "specificflag" is 1.
        if (type == QianShouListActivity.OrderType.APPLIANCES) {
            helper.setText(R.id.tv_order_name, "订单数:");
            helper.setText(R.id.tv_phone, item.getString("itemcategoryname"));
            helper.setText(R.id.tv_name, "品类名称:");
            if (item.getInt("specificflag") == 1) {
                helper.setGone(R.id.tv_fill, true);
            } else {
                helper.setGone(R.id.tv_fill, false);
            }
            helper.setGone(R.id.ll_xin_long, false);
            helper.setGone(R.id.iv_edit, false);
            helper.setGone(R.id.iv_reduce, false);
            helper.setGone(R.id.iv_add, false);
            helper.setGone(R.id.tv_sign_label, false);
            helper.setGone(R.id.ll_upper_receiver_name, false);
        } else {
            // Every non-appliance type starts with package and product labels, which the RETAIL
            // branch then partly overrides with the mobile number.
            helper.setText(R.id.tv_order_name, "包件数:");
            helper.setText(R.id.tv_name, "商品名称:");
            helper.setText(R.id.tv_phone, item.getString("itemname"));
            if (type == QianShouListActivity.OrderType.RETAIL) {
                helper.setText(R.id.tv_sign, "本次计划签收:");
                helper.setText(R.id.tv_name, "手机号码:");
                helper.setGone(R.id.ll_upper_receiver_name, true);
                helper.setText(R.id.tv_upper_receiver_name, item.getString("upperreceivername"));
                helper.setText(R.id.tv_phone, item.getString("receivermobile"));
                // The partial-sign label shows only when "partsignflag" is 1.
                helper.setGone(R.id.tv_sign_label, item.getInt("partsignflag") == 1);
                // An unchecked cast to a list of records; a null or empty list takes the simpler
                // RETAIL layout further down.
                List<TWDataInfo> packageDetails = (List<TWDataInfo>) item.get("packagedetaildtolist");
                if (packageDetails != null && !packageDetails.isEmpty()) {
                    helper.setGone(R.id.ll_xin_long, true);
                    helper.setGone(R.id.iv_edit, true);
                    helper.setGone(R.id.tv_fill, false);
                    helper.setGone(R.id.iv_reduce, false);
                    helper.setGone(R.id.iv_add, false);
                    RecyclerView rv_sub_waybills=helper.getView(R.id.rv_sub_waybills);
                    // The nested list never scrolls itself; the height set below alone decides how
                    // many package rows are visible.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_sub_waybills.setLayoutManager(linearLayoutManager);
                    // A new child adapter is created on each bind; it gets the record's source
                    // system and the newer display style before its data is set.
                    SubWaybillAdapter subWaybillAdapter = new SubWaybillAdapter(new ArrayList<>());
                    subWaybillAdapter.sourceSystem = item.getString("sourcesystem");
                    subWaybillAdapter.isNewXingLong = true;//设置新型样式
                    rv_sub_waybills.setAdapter(subWaybillAdapter);
                    rv_sub_waybills.setNestedScrollingEnabled(false);
                    if (packageDetails != null && packageDetails.size() > 0) {
                        List<SubWaybill> _subWaybills = new ArrayList<>();
                        helper.setGone(R.id.rl_expand, true);
                        // Each package detail becomes a SubWaybill with its scan and site-signed
                        // flags as booleans, and its "packageitems" become Commodity children.
                        for (int i = 0; i < packageDetails.size(); i++) {
                            TWDataInfo subWaybillInfo = packageDetails.get(i);
                            SubWaybill subWaybill = new SubWaybill();
                            subWaybill.subWaybillNo = subWaybillInfo.getString("subwaybillno");
                            subWaybill.isScan = subWaybillInfo.getInt("scanflag") == 1;
                            subWaybill.siteSignedFlag = subWaybillInfo.getInt("sitesignedflag") == 1;
                            List<TWDataInfo> items = (List<TWDataInfo>) subWaybillInfo.get("packageitems");
                            if (items != null && items.size() > 0) {
                                for (int j = 0; j < items.size(); j++) {
                                    TWDataInfo subItemInfo = items.get(j);
                                    Commodity subItem = new Commodity();
                                    subItem.itemName = subItemInfo.getString("itemname");
                                    subItem.itemCode = subItemInfo.getString("itemcode");
                                    subItem.totalQty = subItemInfo.getString("totalqty");
                                    subWaybill.addSubItem(subItem);
                                }
                            }
                            _subWaybills.add(subWaybill);
                        }

                        // The collapsed height uses only the first package's item count: (2 if
                        // there are at least 2 packages, else 1) × 40dp, plus items × 30dp. For 3
                        // packages whose first has 2 items, that is 2×40 + 2×30 = 140dp, converted
                        // to px.
                        SubWaybill subWaybill = _subWaybills.get(0);
                        // A missing or 0 "expand" binds collapsed; any other value binds with
                        // wrap_content height.
                        if (item.getInt("expand") == 0) {
                            int paddingHeight = 0;
                            int itemInListHeight = 0;
                            if (subWaybill.getSubItems() != null && subWaybill.getSubItems().size() > 0) {
                                itemInListHeight=DisplayUtil.dip2px(mContext, 30.0F);
                                paddingHeight = subWaybill.getSubItems().size() * itemInListHeight;
                            }
                            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (packageDetails.size() >= 2?2:1) * DisplayUtil.dip2px(mContext, 40.0F) + paddingHeight);
                            rv_sub_waybills.setLayoutParams(params);
                            helper.setText(R.id.tv_expand, "展开更多");
                            helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_collapse);
                        } else {
                            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            rv_sub_waybills.setLayoutParams(params);
                            helper.setText(R.id.tv_expand, "收起更多");
                            helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_up_collapse);
                        }
                        View rl_expand=helper.getView(R.id.rl_expand);
                        // Toggles "expand" in the record and resizes the list in place, using the
                        // same formula as the collapsed bind, so later rebinds agree with what the
                        // user chose.
                        rl_expand.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int expand = item.getInt("expand");
                                Tracker.onClick(view);
                                if (expand == 0) {//未展开
                                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    rv_sub_waybills.setLayoutParams(params);
                                    item.put("expand", 1);
                                    helper.setText(R.id.tv_expand, "收起更多");
                                    helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_up_collapse);
                                } else {
                                    int paddingHeight = 0;
                                    int itemInListHeight = 0;
                                    if (subWaybill.getSubItems() != null && subWaybill.getSubItems().size() > 0) {
                                        itemInListHeight=DisplayUtil.dip2px(mContext, 30.0F);
                                        paddingHeight = subWaybill.getSubItems().size() * itemInListHeight;
                                    }
                                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (packageDetails.size() >= 2?2:1) * DisplayUtil.dip2px(mContext, 40.0F) + paddingHeight);
                                    rv_sub_waybills.setLayoutParams(params);
                                    helper.setText(R.id.tv_expand, "展开更多");
                                    item.put("expand", 0);
                                    helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_collapse);
                                }
                            }
                        });
                        // The toggle shows only for more than 2 packages, because the collapsed
                        // height already fits up to 2 package rows; this overrides the earlier
                        // setGone on rl_expand.
                        if (packageDetails.size() <= 2) {
                            helper.setGone(R.id.rl_expand, false);
                        } else {
                            helper.setGone(R.id.rl_expand, true);
                        }
                        // The data is set after the layout params, so the adapter fills a list
                        // that is already sized.
                        subWaybillAdapter.setNewData(_subWaybills);
                    } else {
                        helper.setGone(R.id.rl_expand, false);
                    }

                } else {
                    // RETAIL without package details shows tv_fill and registers iv_reduce and
                    // iv_add for clicks even though both are GONE.
                    helper.setGone(R.id.ll_xin_long, false);
                    helper.setGone(R.id.iv_edit, false);
                    helper.setGone(R.id.tv_fill, true);
                    helper.setGone(R.id.iv_reduce, false);
                    helper.setGone(R.id.iv_add, false);
                    helper.addOnClickListener(R.id.iv_reduce, R.id.iv_add);
                }
            } else {
                helper.setGone(R.id.ll_upper_receiver_name, false);
                helper.setGone(R.id.ll_xin_long, false);
                helper.setGone(R.id.iv_edit, false);
                helper.setText(R.id.tv_sign, "本次签收:");
                helper.setGone(R.id.iv_reduce, false);
                helper.setGone(R.id.iv_add, false);
                helper.setGone(R.id.tv_sign_label, false);
                // Other types show tv_fill only when the record's source system is T-OMS or
                // COP-DIO.
                helper.setGone(R.id.tv_fill, item.getString("sourcesystem").equals("T-OMS") || item.getString("sourcesystem").equals("COP-DIO"));
            }
        }
        // For appliances, specificflag 0 shows tv_now_qty and 1 shows tv_home_sign; every other
        // type shows tv_home_sign and hides tv_now_qty.
        helper.setGone(R.id.tv_now_qty, type == QianShouListActivity.OrderType.APPLIANCES && item.getInt("specificflag") == 0);
        helper.setGone(R.id.tv_home_sign, type == QianShouListActivity.OrderType.APPLIANCES ? item.getInt("specificflag") == 1 : true);
        // These ids reach the host through the base adapter's item-child click listener, whatever
        // layout branch ran.
        helper.addOnClickListener(R.id.tv_home_sign);
        helper.addOnClickListener(R.id.rl_edit);
        helper.addOnClickListener(R.id.tv_fill);
        helper.addOnClickListener(R.id.im_select);
        helper.addOnClickListener(R.id.tv_fankui);
        helper.addOnClickListener(R.id.ly_item);
        helper.addOnClickListener(R.id.tv_feedback_status);//去开箱反馈
    }


}
