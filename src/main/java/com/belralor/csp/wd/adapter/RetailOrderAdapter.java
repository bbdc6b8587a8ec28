/*
 * Binds one retail order per row and picks one of two layouts from the item's data. When
 * packagedetaildtolist has entries, the row shows sub-waybills in a nested SubWaybillAdapter list
 * that can be expanded or collapsed. Otherwise it shows products, either from cspworkitemdtolist
 * through a nested QianShouListSpAdapter or as a single model name. Selection is stored per item
 * under is_select and is shown only after SetActivityType sets type 1. Child taps in the product
 * list reach the activity's MultiClickListener together with the parent item.
 */
package com.belralor.csp.wd.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.SubWaybillAdapter;
import com.belralor.csp.bean.Commodity;
import com.belralor.csp.bean.SubWaybill;
import com.belralor.csp.util.NestedLinearLayoutManager;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.wd.ui.QianShouInfoActivity;
import com.as.adt.data.TWDataInfo;
import com.as.adt.util.DisplayUtil;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RetailOrderAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {


    /**
     * Receives taps from the nested product list and is called without a null check, so
     * setClickListener must run before any product child view can be tapped.
     */
    private QianShouInfoActivity.MultiClickListener clickListener;
    public RetailOrderAdapter() {
        super(R.layout.item_retail_order);
    }
    public static final int VIEW_TYPE_PRODUCT = 1; // 产品型号视图类型
    public static final int VIEW_TYPE_SUB_WAYBILL = 2; // 分运单视图类型
    /**
     * Zero until getFirstPageNo resets it to 1; each getNextPageNo then adds 1 and returns the new
     * page.
     */
    int PageNo;
    String sourceSystem;

    public int getFirstPageNo() {
        PageNo = 1;
        return PageNo;
    }

    public int getNextPageNo() {
        PageNo = PageNo + 1;
        return PageNo;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    /**
     * The value 1 marks the signing screen: SetActivityType then resets selections and convert
     * shows the im_select checkbox. Any other value hides every select icon.
     */
    int activity_type;

    public void SetActivityType(int activity_type) {
        this.activity_type = activity_type;
        //签收activity
        if (activity_type == 1) {
            //重置所有数据
            List<TWDataInfo> items = mData;
            // Clears only the items already loaded, so call this after the data is set. Nothing
            // here notifies the list, so rows show the change when they are next bound.
            for (TWDataInfo item : items) {
                item.put("is_select", 0);
            }
        }
    }

    /**
     * Returns new maps that each hold only workNo, copied from the selected item's workno key; two
     * selected rows give two one-key maps.
     */
    public ArrayList<TWDataInfo> GetSelect() {
        ArrayList<TWDataInfo> datas = new ArrayList<TWDataInfo>();
        List<TWDataInfo> items = mData;
        for (TWDataInfo item : items) {
            if (item.getInt("is_select") == 1) {
                TWDataInfo o = new TWDataInfo();
                o.put("workNo", item.getString("workno"));
                datas.add(o);
            }
        }
        return datas;
    }

    /**
     * Same selection as GetSelect, but as plain workno strings in list order.
     */
    public ArrayList<String> GetStringSelect() {
        ArrayList<String> datas = new ArrayList<String>();
        List<TWDataInfo> items = mData;
        for (TWDataInfo item : items) {
            if (item.getInt("is_select") == 1) {
                datas.add(item.getString("workno"));
            }
        }
        return datas;
    }

    public void SetSelect(int pos) {
        int i = 0;
        List<TWDataInfo> items = mData;
        for (TWDataInfo item : items) {
            item = new TWDataInfo();
            item = mData.get(i);
            // Only the row at pos flips between 0 and 1 and the other rows keep their state, so
            // tapping rows 0 and 2 leaves both selected.
            if (pos == i) {
                //被点击的选项
                if (item.getInt("is_select") == 1) {
                    item.put("is_select", 0);

                } else {
                    item.put("is_select", 1);
                }
            }
            i++;
        }
    }

    public boolean CheckSelectAll() {
        // Starts true, so an empty list reports all selected; the loop stops at the first 0.
        boolean is_select = true;
        List<TWDataInfo> items = mData;
        for (TWDataInfo item : items) {
            if (item.getInt("is_select") == 0) {
                is_select = false;
                break;
            }
        }
        return is_select;
    }

    public void selectAll(boolean isAll) {
        List<TWDataInfo> items = mData;
        for (TWDataInfo item : items) {
            // Writes 1 or 0 into every item; the views change only when the list is rebound.
            item.put("is_select", isAll ? 1 : 0);
        }
    }

    public void setClickListener(QianShouInfoActivity.MultiClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        //分运单号 有分运单显示分运单号 无则显示关联订单号
        if (!item.getString("waybillno").equals("")) {
            // An empty waybillno falls back to the related order number built by TwUtil.
            helper.setText(R.id.tv_no_yundan, item.getString("waybillno"));
        } else {
            helper.setText(R.id.tv_no_yundan, TwUtil.getRelationOrderNo(item));
        }
        helper.setText(R.id.tv_name, item.getString("receivername"));
        helper.setText(R.id.tv_phone, item.getString("receivermobile"));
        helper.setText(R.id.tv_addr, item.getString("receiverdetailaddr"));
        //上级收件方
        helper.setText(R.id.tv_upper_receiver_name, item.getString("upperreceivername"));
        //待签收数量
        helper.setText(R.id.tv_daishouqty, item.getString("tosignforitnum", "0"));
        // The label is fixed text, and pkgqty below supplies the package count it introduces.
        helper.setText(R.id.tv_order_name, "包件数:");

        helper.setText(R.id.tv_allqty, item.getString("pkgqty", "0"));
        helper.setText(R.id.tv_yishouqty, item.getString("scansumqty", "0"));
        //新业务模式
        helper.setText(R.id.tv_mode, item.getString("businessmode", ""));
        // parseColor throws IllegalArgumentException on text it cannot read, so colortype must be
        // a colour string. When present, it colours both this label and the return-site label.
        helper.setTextColor(R.id.tv_mode, Color.parseColor(item.getString("colortype", "#FF8800")));

        //退站点
        helper.setGone(R.id.tv_tuizhandian, item.getInt("isdisplay") == 1);
        // The label is shown only when isdisplay is 1: setGone(id, true) makes it visible and
        // false removes it from layout.
        helper.setText(R.id.tv_tuizhandian, item.getString("returnasite"));
        helper.setTextColor(R.id.tv_tuizhandian, Color.parseColor(item.getString("colortype", "#3FA5F3")));
        //状态处理
        if (item.getInt("soundandbroken") == 2) {
            //此时完好
            helper.setText(R.id.tv_stat, mContext.getResources().getString(R.string.wanhao));
            // soundandbroken 2 is intact and 1 is damaged. Any other value clears tv_stat.
            helper.setTextColor(R.id.tv_stat, Color.parseColor("#36D056"));
            helper.setBackgroundRes(R.id.tv_stat, R.drawable.order_stat3);
        } else if (item.getInt("soundandbroken") == 1) {
            //此时破损
            helper.setText(R.id.tv_stat, mContext.getResources().getString(R.string.posun));
            helper.setTextColor(R.id.tv_stat, Color.parseColor("#FF4D66"));
            helper.setBackgroundRes(R.id.tv_stat, R.drawable.order_stat5);
        } else {
            helper.setText(R.id.tv_stat, "");
            // A background of 0 clears the drawable, so a recycled view does not keep the previous
            // row's badge.
            helper.setBackgroundRes(R.id.tv_stat, 0);
        }

        //判断是否选中
        if (item.getInt("is_select") == 1) {
            // The icon is set from is_select on every bind, so selection survives view recycling.
            helper.setImageResource(R.id.im_select, R.drawable.icon_choose_act);
        } else {
            helper.setImageResource(R.id.im_select, R.drawable.icon_choose_nor);
        }


        // A non-empty package list selects the sub-waybill layout; a null or empty list falls
        // through to the product layout.
        List subWaybills = (List) item.get("packagedetaildtolist");
        if (subWaybills != null && !subWaybills.isEmpty()) {
            //新长沙业务 直接隐藏掉产品型号
            item.put("qs_type", 2);
            // Sub-waybill layout: show the sub-waybill block and its sign button and hide the
            // product block. The qs_type set just above records this choice on the item as 2, and
            // the product layout records 1.
            helper.setGone(R.id.ll_xin_long, true);
            helper.setGone(R.id.ll_products, false);
            helper.setGone(R.id.iv_edit, true);
            helper.setGone(R.id.ll_xin_long_sign, true);
            helper.setText(R.id.tv_home_sign, item.getString("scanqty", "0"));
            RecyclerView rvSubWaybills = helper.getView(R.id.rv_sub_waybills);
            // A new layout manager and nested adapter are created on every bind, so the inner list
            // always holds only this item's sub-waybills.
            rvSubWaybills.setLayoutManager(new NestedLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            SubWaybillAdapter adapter = new SubWaybillAdapter(new ArrayList<>());
            adapter.sourceSystem = item.getString("sourcesystem");
            adapter.isNewXingLong = true;
            rvSubWaybills.setAdapter(adapter);
            // Nested scrolling is turned off so the inner list moves with the outer one instead of
            // scrolling by itself.
            rvSubWaybills.setNestedScrollingEnabled(false);
            if (subWaybills != null && subWaybills.size() > 0) {
                List<SubWaybill> subWaybillList = new ArrayList<>();
                helper.setGone(R.id.rl_expand, true);
                for (int i = 0; i < subWaybills.size(); i++) {
                    // Each entry is cast to TWDataInfo and turned into a SubWaybill; scanflag and
                    // sitesignedflag become true only when they equal 1.
                    TWDataInfo subWaybillInfo = (TWDataInfo) subWaybills.get(i);
                    SubWaybill subWaybill = new SubWaybill();
                    subWaybill.subWaybillNo = subWaybillInfo.getString("subwaybillno");
                    subWaybill.isScan = subWaybillInfo.getInt("scanflag") == 1;
                    subWaybill.siteSignedFlag = subWaybillInfo.getInt("sitesignedflag") == 1;
                    // 给子运单添加商品
                    List packageitems = (List) subWaybillInfo.get("packageitems");
                    // Commodities are added as expandable sub-items of the sub-waybill; a missing
                    // or empty packageitems list leaves it with none.
                    if (packageitems != null && packageitems.size() > 0) {
                        for (int j = 0; j < packageitems.size(); j++) {
                            TWDataInfo goodsInfo = (TWDataInfo) packageitems.get(j);
                            Commodity commodity = new Commodity();
                            commodity.itemName = goodsInfo.getString("itemname");
                            commodity.itemCode = goodsInfo.getString("itemcode");
                            commodity.totalQty = goodsInfo.getString("totalqty");
                            subWaybill.addSubItem(commodity);
                        }
                    }
                    subWaybillList.add(subWaybill);
                }
                // The collapsed height counts only the first sub-waybill's commodities.
                SubWaybill subWaybillBean = subWaybillList.get(0);
                // Collapsed height is 40dp for each of at most two sub-waybill rows plus 30dp per
                // commodity of the first one, each converted with dip2px. Three sub-waybills whose
                // first has two commodities give 40×2 + 2×30 = 140dp.
                if (item.getInt("expand") == 0) {
                    int height = 0;
                    if (subWaybillBean.getSubItems() != null && subWaybillBean.getSubItems().size() > 0) {
                        height = subWaybillBean.getSubItems().size() * DisplayUtil.dip2px(mContext, 30);
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, subWaybills.size() >= 2 ? DisplayUtil.dip2px(mContext, 40) * 2 + height :
                            DisplayUtil.dip2px(mContext, 40) + height);
                    rvSubWaybills.setLayoutParams(lp);
                    // The label and arrow show the action that is available, which here is
                    // expanding.
                    helper.setText(R.id.tv_expand, "展开更多");
                    helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_collapse);
                } else {
                    // Expanded: WRAP_CONTENT lets the list take the full height of every
                    // sub-waybill.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rvSubWaybills.setLayoutParams(lp);
                    helper.setText(R.id.tv_expand, "收起更多");
                    helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_up_collapse);
                }
                // The listener reads and writes expand on the item, so the toggle state stays with
                // the data and the branch above restores it when the row is rebound. It captures
                // this bind's helper, item and first sub-waybill.
                helper.getView(R.id.rl_expand).setOnClickListener(v -> {
                    Tracker.onClick(v);
                    if (item.getInt("expand") == 0) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rvSubWaybills.setLayoutParams(lp);
                        item.put("expand", 1);
                        helper.setText(R.id.tv_expand, "收起更多");
                        helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_up_collapse);
                    } else {
                        // Collapsing recomputes the same clipped height that the initial bind
                        // uses.
                        int height = 0;
                        if (subWaybillBean.getSubItems() != null && subWaybillBean.getSubItems().size() > 0) {
                            height = subWaybillBean.getSubItems().size() * DisplayUtil.dip2px(mContext, 30);
                        }
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                subWaybills.size() >= 2 ? DisplayUtil.dip2px(mContext, 40) * 2 + height :
                                DisplayUtil.dip2px(mContext, 40) + height);
                        rvSubWaybills.setLayoutParams(lp);
                        helper.setText(R.id.tv_expand, "展开更多");
                        item.put("expand", 0);
                        helper.setImageResource(R.id.iv_expand, R.mipmap.icon_site_collapse);
                    }
                });
                // 分运单超过两条,显示列表底部的展开/收起文本和图标
                if (subWaybills.size() <= 2) {
                    helper.setGone(R.id.rl_expand, false);
                } else {
                    helper.setGone(R.id.rl_expand, true);
                }
                adapter.setNewData(subWaybillList);
            } else {
                helper.setGone(R.id.rl_expand, false);
            }

            // Taps on the sign count and the edit area go to the outer adapter's item-child
            // listener.
            helper.addOnClickListener(R.id.tv_home_sign);
            helper.addOnClickListener(R.id.rl_edit);

        } else {
            // Product layout, marked as qs_type 1: hide the sub-waybill blocks and show the
            // product block.
            item.put("qs_type", 1);
            helper.setGone(R.id.ll_xin_long, false);
            helper.setGone(R.id.ll_xin_long_sign, false);
            helper.setGone(R.id.ll_products, true);
            helper.setGone(R.id.iv_edit, false);


            //处理sp显示
            ArrayList<TWDataInfo> spDatas = (ArrayList<TWDataInfo>) item.get("cspworkitemdtolist");
            // The cast needs an ArrayList. A non-null list, even an empty one, uses the nested
            // product list; null shows a single model name from itemname instead.
            if (spDatas != null) {
                //处理数据
                helper.setGone(R.id.ly_chanpinxinghao, false);
                helper.setGone(R.id.rv_sp, true);
                // Each product gets a reference to its parent item under g_info, and the parent
                // records its adapter position under g_position, so a tap in the nested list can
                // reach the parent row.
                for (TWDataInfo sp : spDatas) {
                    item.put("g_position", helper.getAdapterPosition());//放入父的position
                    sp.put("g_info", item);
                }

                RecyclerView spRv = helper.getView(R.id.rv_sp);
                spRv.setLayoutManager(new LinearLayoutManager(mContext));
                QianShouListSpAdapter myItemAdapter = new QianShouListSpAdapter();
                spRv.setAdapter(myItemAdapter);
                myItemAdapter.setNewData(spDatas);
                myItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        //先拿到父项信息
                        TWDataInfo sq = (TWDataInfo) adapter.getItem(position);
                        // g_info leads back to the parent map. child_position then tells the
                        // listener which product was tapped (the third product gives 2), and the
                        // parent map carrying that position is passed on.
                        TWDataInfo zb = (TWDataInfo) sq.get("g_info");
                        //再把SP的position传入父项
                        zb.put("child_position", position);
                        clickListener.onClick(view, zb);
                    }
                });

            } else {
                //处理数据
                helper.setText(R.id.tv_xinghao, item.getString("itemname"));
                helper.setGone(R.id.ly_chanpinxinghao, true);
                helper.setGone(R.id.rv_sp, false);
            }
        }

        //选项框
        if (activity_type == 1) {
            // Only type 1 shows the main checkbox; the other select icons are removed from layout
            // in both branches.
            helper.setVisible(R.id.im_select, true);
            helper.setGone(R.id.im_select2, false);
            helper.setGone(R.id.im_select4, false);
            helper.setGone(R.id.im_select5, false);
            helper.setGone(R.id.im_select6, false);
        } else {
            helper.setGone(R.id.im_select, false);
            helper.setGone(R.id.im_select2, false);
            helper.setGone(R.id.im_select4, false);
            helper.setGone(R.id.im_select5, false);
            helper.setGone(R.id.im_select6, false);
        }
        // Registered on every bind, so taps on the checkbox, the feedback button and the row reach
        // the outer item-child listener.
        helper.addOnClickListener(R.id.im_select);
        helper.addOnClickListener(R.id.tv_fankui);
        helper.addOnClickListener(R.id.ly_item);
    }
}
