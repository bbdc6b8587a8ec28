/*
 * Binds sub waybills for multi-selection. Signed rows always get a fixed signed look, and unsigned
 * rows show whether their number is a key in selectMap. setSelectAll fills or clears selectMap and
 * redraws the list. Each row also nests a non-scrolling CommodityAdapter whose taps count as
 * clicks on the row.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.SubWaybill;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

public class SubWaybillSelectAdapter extends BaseQuickAdapter<SubWaybill, CustomViewHolder> {
    /**
     * Keyed by subWaybillNo, so two rows with the same number share one entry and the last one put
     * wins.
     */
    public HashMap<String, SubWaybill> selectMap = new HashMap<>();
    public SubWaybillSelectAdapter() {
        super(R.layout.item_sub_waybill_select);
    }

    @Override
    protected void convert(final CustomViewHolder helper, final SubWaybill item) {
        helper.setText(R.id.tv_waybill_num, item.subWaybillNo);
        LinearLayout ll = helper.getView(R.id.ll_sub_waybill);
        // Signed rows ignore selectMap entirely and always show the signed icon, text and color.
        if (item.siteSignedFlag) {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_sined);
            ll.setSelected(true);
            ll.setBackgroundResource(R.drawable.sub_waybill_signed);
            helper.setText(R.id.tv_status, "已签收");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#3BC59E"));
        } else {
            ll.setBackgroundResource(R.drawable.sub_waybill_selector);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#3FA5F3"));
            // Unsigned rows look selected only while their number is a key in selectMap; otherwise
            // the status text is blanked and the normal icon is shown.
            if (selectMap.containsKey(item.subWaybillNo)) {
                helper.setImageResource(R.id.iv_select, R.drawable.btn_yes);
                ll.setSelected(true);
                helper.setText(R.id.tv_status, "待提交");
            } else {
                helper.setText(R.id.tv_status, "");
                helper.setImageResource(R.id.iv_select, R.drawable.icon_choose_nor);
                ll.setSelected(false);
            }
        }
        if (item.getSubItems() != null && item.getSubItems().size() > 0) {
            RecyclerView rvCommodity = helper.getView(R.id.rv_commodity);
            rvCommodity.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // An ACTION_UP on the nested list triggers the outer row's click; returning false lets
            // the inner list handle the event as usual.
            rvCommodity.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        helper.itemView.performClick();
                    }
                    return false;
                }
            });
            CommodityAdapter commodityAdapter = new CommodityAdapter();
            // Set before the data so commodity rows bind with the signed state.
            commodityAdapter.isSigned = item.siteSignedFlag;
            rvCommodity.setAdapter(commodityAdapter);
            rvCommodity.setNestedScrollingEnabled(false);
            commodityAdapter.setNewData(item.getSubItems());
        } else {
            RecyclerView rvCommodity = helper.getView(R.id.rv_commodity);
            // Clearing the adapter stops a recycled row from showing another waybill's
            // commodities.
            rvCommodity.setAdapter(null);
        }
    }

    /**
     * 0 clears the selection and any other value selects every unsigned row; for example 3 rows
     * with one signed leave 2 entries. Signed rows are never added.
     */
    public void setSelectAll(int isSelectAll) {
        if (isSelectAll == 0) {
            selectMap.clear();
            notifyDataSetChanged();
        } else {
            List<SubWaybill> allData = getData();
            for (SubWaybill data : allData) {
                if (!data.siteSignedFlag) {
                    selectMap.put(data.subWaybillNo, data);
                }
            }
            notifyDataSetChanged();
        }
    }
}
