/*
 * Lists TWDataInfo records by sitename and tracks a single selection through an is_select flag
 * stored in each record. setSelect writes the flag into every record and redraws, GetSelect reads
 * it back, and convert colours the name by it.
 */
package com.belralor.csp.fgs.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FGSSelectZhanDianAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    
    public FGSSelectZhanDianAdapter(int layoutResId) {
        super(layoutResId);
    }
    
    /**
     * Marks only index s: with four items, setSelect(2) sets item 2 to 1 and leaves items 0, 1 and
     * 3 at 0. An s outside the list sets every item to 0.
     */
    public void setSelect(int s) {
        for (int i = 0; i < mData.size(); i++) {
            TWDataInfo info = new TWDataInfo();
            info = mData.get(i);
            if (i == s) {
                info.put("is_select", 1);
            }
            else {
                info.put("is_select", 0);
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * Returns the first record whose flag is 1, or null when none is.
     */
    public TWDataInfo GetSelect() {
        for (TWDataInfo info : mData) {
            if (info.getInt("is_select") == 1) {
                return info;
            }
        }
        return null;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name, item.getString("sitename"));
        if (item.getInt("is_select") == 0) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
        }
        else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#39ABFF"));
        }
        helper.addOnClickListener(R.id.ly_item);
    }
}
