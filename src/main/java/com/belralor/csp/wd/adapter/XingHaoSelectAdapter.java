/*
 * Lists TWDataInfo entries by itemname in blue, sends taps on the name as child clicks, and
 * reports the reasonname of the entry marked as selected.
 */
package com.belralor.csp.wd.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class XingHaoSelectAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public XingHaoSelectAdapter() {
        super(R.layout.item_yichangselect_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name, item.getString("itemname"));
        helper.setTextColor(R.id.tv_name, Color.parseColor("#39ABFF"));
        // Taps on the name reach the adapter's item child click listener, not a row click
        // listener.
        helper.addOnClickListener(R.id.tv_name);
    }

    /**
     * Returns the reasonname of the first entry whose is_select is 1, even though rows show
     * itemname; with none selected it returns an empty string.
     */
    public String GetSelect() {
        for (TWDataInfo info : mData) {
            if (info.getInt("is_select") == 1) {
                return info.getString("reasonname");
            }
        }
        return "";
    }
}
