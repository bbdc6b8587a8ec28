/*
 * Lists time options read from each record's "tv_name" key, colouring the single row whose
 * "is_select" is 1. SetSelect moves that mark, and GetSelect returns the marked text.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class YuYueTimeAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public YuYueTimeAdapter() {
        super(R.layout.item_yuyue_time_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name,item.getString("tv_name"));
        if(item.getInt("is_select") == 1){
            helper.setTextColor(R.id.tv_name, Color.parseColor("#39ABFF"));
        }else{
            helper.setTextColor(R.id.tv_name, Color.parseColor("#303133"));
        }
        helper.addOnClickListener(R.id.tv_name);
    }

    /**
     * Returns the first flagged record's tv_name value, or an empty string when nothing is
     * flagged.
     */
    public String GetSelect(){
        for (TWDataInfo twDataInfo : mData) {
            if(twDataInfo.getInt("is_select") == 1){
                return twDataInfo.getString("tv_name");
            }
        }
        return "";
    }

    /**
     * Marks only pos and clears all other rows; a pos outside the list clears every row. The
     * caller must notify the adapter to redraw.
     */
    public void SetSelect(int pos){
        for (int i = 0; i < mData.size(); i ++) {
            TWDataInfo twDataInfo =new TWDataInfo();
            twDataInfo = mData.get(i);
            if(pos == i){
                twDataInfo.put("is_select",1);
            }else{
                twDataInfo.put("is_select",0);
            }
        }
    }


}
