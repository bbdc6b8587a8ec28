/*
 * Adapter for a single-choice list of TWDataInfo rows. The choice is an "is_select" flag (1 or 0)
 * written into the row objects themselves; setSelect writes it, and GetSelect and convert read it
 * back.
 */
package com.belralor.csp.view;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class ServiceAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {


    public ServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Writes 1 to the row at position and 0 to every other row, then redraws the whole list. A
     * position outside the list leaves every row at 0.
     */
    public void setSelect(int position){
        for (int i = 0;i < mData.size(); i++){
            TWDataInfo Bean =new TWDataInfo();
            Bean = mData.get(i);
            if (i == position)
                Bean.put("is_select",1);
            else
                Bean.put("is_select",0);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the first row flagged 1, or null when none is. setSelect keeps at most one row
     * flagged.
     */
    public TWDataInfo GetSelect(){
       for (TWDataInfo infos : mData){
           if (infos.getInt("is_select")==1)
               return infos;
       }
       return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.service_name, item.getString("servernamecn"));
        // Registers the name view as a child click target, so handlers set through
        // setOnItemChildClickListener fire when it is tapped.
        helper.addOnClickListener(R.id.service_name);
        if (item.getInt("is_select")==1){
            helper.setBackgroundRes(R.id.service_name, R.drawable.select_items);
            helper.setTextColor(R.id.service_name, Color.parseColor("#3FA5F3"));
        }
        else{
            helper.setBackgroundRes(R.id.service_name, R.color.white);
            helper.setTextColor(R.id.service_name, Color.parseColor("#999999"));
        }

    }


}
