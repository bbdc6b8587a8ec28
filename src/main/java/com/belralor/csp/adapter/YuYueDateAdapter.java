/*
 * Lists selectable time strings from each record's "time" key. The single chosen row, marked by
 * "is_select" = 1, gets different text and background colours. SetSelect moves the mark, and
 * GetSelect reads it back.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class YuYueDateAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public YuYueDateAdapter() {
        super(R.layout.item_yuyue_date_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name,item.getString("time"));
        if(item.getInt("is_select") == 1){
            helper.setTextColor(R.id.tv_name, Color.parseColor("#39ABFF"));
            helper.setBackgroundColor(R.id.ly_item,Color.parseColor("#FCFEFD"));
        }else{
            helper.setTextColor(R.id.tv_name, Color.parseColor("#303133"));
            helper.setBackgroundColor(R.id.ly_item,Color.parseColor("#F5F7FA"));
        }
        helper.addOnClickListener(R.id.tv_name);
    }

    /**
     * Returns the first flagged record's time, or an empty string when nothing is flagged.
     */
    public String GetSelect(){
        for (TWDataInfo twDataInfo : mData) {
            if(twDataInfo.getInt("is_select") == 1){
                return twDataInfo.getString("time");
            }
        }
        return "";
    }

    /**
     * Marks only pos and clears all other rows; a pos outside the list clears every row. The views
     * do not change until the caller notifies the adapter.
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
