/*
 * Binds a list of sites held as TWDataInfo records, with at most one marked as selected through an
 * is_select flag stored in each record. setSelect rewrites the flag on every row, and convert
 * reads it to choose the highlight.
 */
package com.belralor.csp.view;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class SitAdapter extends BaseQuickAdapter<TWDataInfo,BaseViewHolder> {

    private TWDataInfo mSelected;

    public SitAdapter(int layout) {
        super(layout);
    }

    /**
     * Sets is_select to 1 at index in and to 0 everywhere else, then redraws all rows. An index
     * outside the list leaves every row unselected and mSelected null.
     */
    public void setSelect(int in){
        if(mSelected!=null){
            mSelected.put("is_select",0);
            mSelected=null;
        }
        for(int i = 0;i<mData.size();i++){
            TWDataInfo twDataInfo =new TWDataInfo();
            twDataInfo = mData.get(i);
            if(i==in) {
                twDataInfo.put("is_select",1);
                mSelected=twDataInfo;
            }else{
                twDataInfo.put("is_select",0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the flags rather than mSelected, so it returns the first row whose flag is 1, or null
     * when none is.
     */
    public TWDataInfo GetSelect(){
        for(TWDataInfo one:mData){
            if(one.getInt("is_select")==1){
                return one;
            }
        }
        return null;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TWDataInfo twDataInfo) {
        baseViewHolder.setText(R.id.site_name,twDataInfo.getString("sitename"));
        // The distance text is followed by a unit string taken from resources.
        baseViewHolder.setText(R.id.tv_distance,twDataInfo.getString("distance")+mContext.getResources().getString(R.string.gongli));
        if(twDataInfo.getInt("is_select")==1) {
            baseViewHolder.setBackgroundRes(R.id.ly_item,R.drawable.select_items);
            baseViewHolder.setTextColor(R.id.site_name, Color.parseColor("#3FA5F3"));
            baseViewHolder.setTextColor(R.id.tv_distance, Color.parseColor("#3FA5F3"));
        }else{
            baseViewHolder.setBackgroundRes(R.id.ly_item,R.color.white);
            baseViewHolder.setTextColor(R.id.site_name, Color.parseColor("#999999"));
            baseViewHolder.setTextColor(R.id.tv_distance, Color.parseColor("#999999"));
        }
        // Makes taps on the row container reach the adapter's item-child click listener, which the
        // host is expected to use to call setSelect.
        baseViewHolder.addOnClickListener(R.id.ly_item);
    }
}
