/*
 * Lists pickup address names from "pickaddrname" in one fixed colour, reusing the reason-select
 * row layout. Nothing here writes "is_select", so GetSelect sees only flags set by the caller.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ZhanDianSelectAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public ZhanDianSelectAdapter() {
        super(R.layout.item_yichangselect_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name,item.getString("pickaddrname"));
        helper.setTextColor(R.id.tv_name, Color.parseColor("#39ABFF"));
        helper.addOnClickListener(R.id.tv_name);
    }

    /**
     * Returns the first flagged record's pickaddrname, or an empty string when none is flagged.
     */
    public String GetSelect(){
        for (TWDataInfo twDataInfo : mData) {
            if(twDataInfo.getInt("is_select") == 1){
                return twDataInfo.getString("pickaddrname");
            }
        }
        return "";
    }

}
