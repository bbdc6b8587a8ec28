/*
 * Binds a paged list of signing work records to list rows and keeps each row's selection state
 * inside its own record under "is_select". The host resets and advances a page counter while
 * loading pages, and it chooses the label set (through setSourceSystem) and the selection mode
 * (through SetActivityType). When a record carries a "cspworkitemdtolist", convert builds a nested
 * list of those products. Each product gets a reference back to its parent record, so a click on a
 * product reaches clickListener with the parent attached. setClickListener must be called before
 * any product row is clicked.
 */
package com.belralor.csp.wd.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.wd.ui.QianShouInfoActivity;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class QianShouInfoAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * Stays 0 until getFirstPageNo is called. getNextPageNo then counts up from 1 with no upper
     * limit.
     */
    int PageNo;

    /**
     * The layout passed to the base adapter is inflated once for each row view that convert later
     * fills.
     */
    public QianShouInfoAdapter() {
        super(R.layout.item_qianshouinfo_view);
    }

    /**
     * Call this for a fresh load so that the following getNextPageNo calls return 2, 3, and so on.
     */
    public int getFirstPageNo() {
        PageNo = 1;
        return PageNo;
    }

    /**
     * Pre-increments and then returns, so after getFirstPageNo returned 1 this returns 2.
     */
    public int getNextPageNo() {
        PageNo++;
        return PageNo;
    }

    public int getPageNo() {
        return PageNo;
    }

    /**
     * Read only in convert, so a change shows on rows bound after it; null or empty takes the same
     * branch as any unlisted system.
     */
    String sourceSystem;

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    int activity_type;

    /**
     * Mode 1 clears the flag on every record already loaded, so entering selection mode starts
     * with nothing ticked; there is no notify call, so rows on screen change only when rebound.
     */
    public void SetActivityType(int _type) {
        activity_type = _type;
        if (activity_type == 1) {
            for (TWDataInfo pInfo : mData) {
                pInfo.put("is_select", 0);
            }
        }
    }

    /**
     * Builds new records that hold only "workNo", copied from each selected record's "workno", in
     * list order; the result is empty when nothing is selected.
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
     * Same filter as GetSelect, but returns the bare work numbers.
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
     * Toggles only the row at index pp: a flag of 1 becomes 0, and any other value becomes 1; an
     * index outside the list changes nothing.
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
     * Only an explicit 0 counts as unselected, and the loop stops at the first one; an empty list
     * returns true.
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
     * Writes the same value into every record; pass 1 to select all or 0 to clear.
     */
    public void SelectAll(int allselect) {
        for (TWDataInfo pInfo : mData) {
            pInfo.put("is_select", allselect);
        }
    }

    /**
     * Called by the base adapter for each row it binds; every view is set in both branches because
     * row views are recycled.
     */
    @Override
    protected void convert(BaseViewHolder helper, final TWDataInfo item) {

        // With no waybill number, the order number that TwUtil derives from the record is shown in
        // its place.
        if (!item.getString("waybillno").equals("")) {
            helper.setText(R.id.tv_no_yundan, item.getString("waybillno"));
        } else {
            helper.setText(R.id.tv_no_yundan, TwUtil.getRelationOrderNo(item));
        }
        helper.setText(R.id.tv_name, item.getString("receivername"));

        helper.setText(R.id.tv_phone, item.getString("receivermobile"));
        helper.setText(R.id.tv_addr, item.getString("receiverdetailaddr"));
        helper.setText(R.id.tv_daishouqty, item.getString("tosignforitnum", "0"));

        // For T-OMS and COP-DIO, both the total and the scanned fields show "pkgqty"; null, empty
        // or other systems show the work and scan unit sums instead.
        if (!TextUtils.isEmpty(sourceSystem)) {
            if (sourceSystem.equals("T-OMS") || sourceSystem.equals("COP-DIO")) {
                helper.setText(R.id.tv_order_name, "包件数:");
                helper.setText(R.id.tv_allqty, item.getString("pkgqty", "0"));
                helper.setText(R.id.tv_yishouqty, item.getString("pkgqty", "0"));

            } else {
                helper.setText(R.id.tv_order_name, "订单总台数:");
                helper.setText(R.id.tv_allqty, item.getString("worksumqty", "0"));
                helper.setText(R.id.tv_yishouqty, item.getString("scansumqty", "0"));
            }
        } else {
            helper.setText(R.id.tv_order_name, "订单总台数:");
            helper.setText(R.id.tv_allqty, item.getString("worksumqty", "0"));
            helper.setText(R.id.tv_yishouqty, item.getString("scansumqty", "0"));
        }

        helper.setText(R.id.tv_mode, item.getString("businessmode", ""));
        // One "colortype" value colours both tv_mode and tv_tuizhandian, but the two calls pass
        // different fallback colours.
        helper.setTextColor(R.id.tv_mode, Color.parseColor(item.getString("colortype", "#FF8800")));
        // In this adapter library, setGone(id, true) makes the view visible and false makes it
        // GONE.
        helper.setGone(R.id.tv_tuizhandian, item.getInt("isdisplay") == 1);
        helper.setText(R.id.tv_tuizhandian, item.getString("returnasite"));
        helper.setTextColor(R.id.tv_tuizhandian, Color.parseColor(item.getString("colortype", "#3FA5F3")));

        // 2 shows the first status and 1 the second; any other value clears both text and
        // background so that a recycled row drops the old status.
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
        // The unchecked cast expects an ArrayList of records; its presence switches the row from
        // the single model line to the nested list.
        ArrayList<TWDataInfo> cspworkitemdtolist = (ArrayList<TWDataInfo>) item.get("cspworkitemdtolist");
        if (cspworkitemdtolist != null) {
//          如果存在商品资料，则加载多商品资料
            helper.setGone(R.id.ly_chanpinxinghao, false);
            helper.setGone(R.id.rv_sp, true);
            for (TWDataInfo pInfo : cspworkitemdtolist) {
                // The parent's bind-time position and the parent record itself are stored on each
                // product, so a product click can be traced back to its row.
                item.put("g_position", helper.getAdapterPosition());
                pInfo.put("g_info", item);
            }
            RecyclerView rv_sp = helper.getView(R.id.rv_sp);
            rv_sp.setLayoutManager(new LinearLayoutManager(mContext));
            // A new child adapter and layout manager are created on every bind.
            QianShouListSpAdapter qianShouListSpAdapter = new QianShouListSpAdapter();
            rv_sp.setAdapter(qianShouListSpAdapter);
            qianShouListSpAdapter.setNewData(cspworkitemdtolist);

            qianShouListSpAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Recovers the parent through "g_info", records which product was tapped in
                    // "child_position", and forwards both the view and the parent.
                    TWDataInfo item = (TWDataInfo) ((TWDataInfo) adapter.getItem(position)).get("g_info");
                    item.put("child_position", position);
                    clickListener.onClick(view, item);
                }
            });


        } else {
//          加载原商品资料

            helper.setText(R.id.tv_xinghao, item.getString("itemname"));
            // Records without a product list show only "itemname" and hide the nested list.
            helper.setGone(R.id.ly_chanpinxinghao, true);
            helper.setGone(R.id.rv_sp, false);
        }
        // Both branches hide im_select2, im_select4, im_select5 and im_select6; only im_select
        // differs, becoming visible in mode 1.
        if (activity_type == 1) {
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
        // These ids go to the base adapter's item-child click listener set by the host, which is
        // separate from clickListener.
        helper.addOnClickListener(R.id.im_select);
        helper.addOnClickListener(R.id.tv_fankui);
        helper.addOnClickListener(R.id.ly_item);
    }

    /**
     * Receives only the clicks on nested products.
     */
    private QianShouInfoActivity.MultiClickListener clickListener;

    public void setClickListener(QianShouInfoActivity.MultiClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
