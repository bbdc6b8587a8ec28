/*
 * Lists reason names as chips, styled by each record's "is_select" flag. SetSelect toggles at most
 * one chip on, and GetSelect hands back the chosen record itself.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class YuanYinAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public YuanYinAdapter() {
        super(R.layout.item_yuanyin_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name,item.getString("reasonname"));
        if(item.getInt("is_select") == 1){
            helper.setTextColor(R.id.tv_name, Color.parseColor("#3FA5F3"));
            helper.setBackgroundRes(R.id.ll_content,R.drawable.shape_yuanyin_bg1);
        }else{
            helper.setTextColor(R.id.tv_name, Color.parseColor("#606266"));
            helper.setBackgroundRes(R.id.ll_content,R.drawable.shape_yuanyin_bg2);
        }
        helper.addOnClickListener(R.id.ll_content);
    }

    /**
     * Returns the live list entry, so edits to it change the adapter's data; returns null when
     * nothing is selected.
     */
    public TWDataInfo GetSelect(){
        for (TWDataInfo twDataInfo : mData) {
            if(twDataInfo.getInt("is_select") == 1){
                return twDataInfo;
            }
        }
        return null;
    }

    /**
     * Tapping the selected chip again deselects it. For example, with row 2 selected, SetSelect(2)
     * leaves none selected, and SetSelect(1) leaves only row 1 selected. The views are not
     * refreshed here.
     */
    public void SetSelect(int pos){
        for (int i = 0; i < mData.size(); i ++) {
            TWDataInfo twDataInfo =new TWDataInfo();
            twDataInfo = mData.get(i);
            if(pos == i){
                if(twDataInfo.getInt("is_select") == 0){
                    twDataInfo.put("is_select",1);
                }else{
                    twDataInfo.put("is_select",0);
                }

            }else{
                twDataInfo.put("is_select",0);
            }
        }
    }


}
