/*
 * Lists engineers by name, with a single choice stored in each record's "is_select" flag.
 * SetSelect marks one position, and GetSelect turns the marked record into installEngineerId and
 * installEngineerName keys. When sourceSystem is "JDUE", records with blocklabel 1 are dimmed,
 * show a hint, and get no row click listener.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WdAnZhuangGongChengShiAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    /**
     * Set by the caller before binding; when it is null or empty, no record is treated as blocked.
     */
    public String sourceSystem;

    public WdAnZhuangGongChengShiAdapter() {
        super(R.layout.item_wdpsgcs_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
       helper.setText(R.id.tv_name,item.getString("name"));
        // Blocked rows skip the click registration and the selection colour in the else branch.
        if(!TextUtils.isEmpty(sourceSystem) && sourceSystem.equals("JDUE") && item.getInt("blocklabel") == 1){
            helper.setGone(R.id.tv_hint,true);
            helper.itemView.setAlpha(0.5f);
        }else{
            if(item.getInt("is_select") == 1){
                helper.setTextColor(R.id.tv_name, Color.parseColor("#39ABFF"));
            }else{
                helper.setTextColor(R.id.tv_name, Color.parseColor("#303133"));
            }
            helper.addOnClickListener(R.id.ly_item);
            helper.setGone(R.id.tv_hint,false);
            helper.itemView.setAlpha(1f);
        }

    }

    /**
     * If no record is flagged, the map comes back empty; if several are flagged, the last one's id
     * and name win.
     */
    public TWDataInfo GetSelect(){
        TWDataInfo item=new TWDataInfo();
        for (TWDataInfo twDataInfo : mData) {
            if(twDataInfo.getInt("is_select") == 1){
                item.put("installEngineerId",twDataInfo.getString("id"));
                item.put("installEngineerName",twDataInfo.getString("name"));
            }
        }
        return item;
    }

    /**
     * Sets 1 only at pos and 0 everywhere else, so a pos outside the list clears every flag. It
     * does not refresh the views, so the caller must notify the adapter afterwards.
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
