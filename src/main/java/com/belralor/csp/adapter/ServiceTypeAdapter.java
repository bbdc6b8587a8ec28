/*
 * Shows service types as selectable items. Rows whose "is_select" is 1 get blue text and the first
 * background; the rest get grey text and the second. SetSelect leaves at most one row selected,
 * and GetSelect returns it.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ServiceTypeAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public ServiceTypeAdapter() {
        super(R.layout.item_yuanyin_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name, item.getString("typename"));

        if (item.getInt("is_select") == 1) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#3FA5F3"));
            helper.setBackgroundRes(R.id.ll_content, R.drawable.shape_yuanyin_bg1);
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#606266"));
            helper.setBackgroundRes(R.id.ll_content, R.drawable.shape_yuanyin_bg2);
        }
        helper.addOnClickListener(R.id.ll_content);
    }

    /**
     * 获取选中的
     */
    public TWDataInfo GetSelect() {
        // Returns the first row with is_select 1, or null when none is selected.
        for (TWDataInfo info : mData) {
            if (info.getInt("is_select") == 1) {
                return info;
            }
        }
        return null;
    }

    /**
     * Toggles the row at pos and sets every other row to 0. Example: if row 2 is selected,
     * SetSelect(2) clears all rows, and SetSelect(1) then selects only row 1. There is no notify
     * call here, so the caller must refresh the list.
     */
    public void SetSelect(int pos) {
        for (int i = 0; i < mData.size(); i++) {
            TWDataInfo info = new TWDataInfo();
            info = mData.get(i);
            if (pos == i) {
                // Only a current value of 0 turns the row on; any other value turns it off.
                if (info.getInt("is_select") == 0) {
                    info.put("is_select", 1);
                } else {
                    info.put("is_select", 0);
                }
            } else {
                info.put("is_select", 0);
            }
        }
    }
}
