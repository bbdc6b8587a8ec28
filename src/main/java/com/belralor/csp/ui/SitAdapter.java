/*
 * Renders a list of sites and tracks one selectable choice among them, storing the choice in each
 * row as an is_select flag of 1 or 0. Sites whose sitecode is registered through setSelectList are
 * locked: setSelect never changes their flag, and convert draws them in grey instead of the
 * selected or unselected colours.
 */
package com.belralor.csp.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

class SitAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    /**
     * Keys are the sitecode values of the rows passed to setSelectList; a later row with the same
     * code replaces the earlier one, and entries are never removed.
     */
    protected HashMap<Object,HashMap> selectMap = new HashMap<>();

    private TWDataInfo mSelected;

    public SitAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectList(ArrayList<HashMap> data){
        if(data!=null && data.size()>0){
            for (int i=0;i<data.size();i++){
                selectMap.put(data.get(i).get("sitecode"),data.get(i));
            }
        }
    }

    /**
     * Clears the previous choice, then marks only row pos among the unlocked rows. If pos is
     * locked, no row ends up selected: with rows A, B and C and B locked, setSelect(1) sets A and
     * C to 0, leaves B untouched and leaves mSelected null.
     */
    public void setSelect(int pos) {
        if(mSelected!=null){
            mSelected.put("is_select",0);
            mSelected=null;
        }
        for (int i=0;i<mData.size();i++){
            TWDataInfo info = mData.get(i);
            if(!selectMap.containsKey(info.getString("sitecode"))){
                if(i==pos){
                    info.put("is_select",1);
                    mSelected=info;
                }else{
                    info.put("is_select",0);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Scans all rows, locked ones included, and returns the first whose is_select is 1, or null if
     * there is none.
     */
    public TWDataInfo GetSelect(){
        for (TWDataInfo info:mData) {
            if(info.getInt("is_select") == 1){
                return info;
            }
        }
        return null;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.site_name, item.getString("sitename"));
        helper.setText(R.id.tv_distance, item.getString("distance") + mContext.getResources().getString(R.string.gongli));
        if(!selectMap.containsKey(item.getString("sitecode"))){
            if(item.getInt("is_select") == 1){
                //被选中的
                helper.setBackgroundRes(R.id.ly_item, R.drawable.select_items);
                helper.setTextColor(R.id.site_name, Color.parseColor("#3FA5F3"));
                helper.setTextColor(R.id.tv_distance, Color.parseColor("#3FA5F3"));
            }else {
                //没选中
                helper.setBackgroundRes(R.id.ly_item, R.color.white);
                helper.setTextColor(R.id.site_name, Color.parseColor("#999999"));
                helper.setTextColor(R.id.tv_distance, Color.parseColor("#999999"));
            }
        }else{
            //不能修改的
            helper.setBackgroundRes(R.id.ly_item, R.color.white);
            helper.setTextColor(R.id.site_name, Color.parseColor("#D3D3D3"));
            helper.setTextColor(R.id.tv_distance, Color.parseColor("#D3D3D3"));
        }
        // Registered on every row, so clicks on locked rows still reach the item-child listener.
        helper.addOnClickListener(R.id.ly_item);
    }



}
