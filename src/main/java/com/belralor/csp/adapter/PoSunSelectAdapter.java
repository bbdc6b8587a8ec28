/*
 * Keeps a single-choice list of reasons, where the chosen entry has is_select set to 1 and all the
 * others have 0. Both setSelect methods and clearSelect rewrite every flag and then redraw the
 * whole list. getSelect and getSelectIndex scan for the first flagged entry.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PoSunSelectAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    public PoSunSelectAdapter() {
        super(R.layout.item_posunselect_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name,item.getString("reasonname"));
        if(item.getInt("is_select")==1){
            helper.setImageResource(R.id.imgview,R.drawable.icon_choose_act);
        }else{
            helper.setImageResource(R.id.imgview,R.drawable.icon_choose_nor);
        }
        // Row taps go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.ly_item);
    }
    public TWDataInfo getSelect(){
        for(TWDataInfo info:mData){
            if(info.getInt("is_select")==1){
                return info;
            }
        }
        // Returns null when nothing is flagged; getSelectIndex returns -1 in the same case.
        return null;
    }

    public int getSelectIndex(){
        for(int i=0;i<mData.size();i++){
            if(mData.get(i).getInt("is_select")==1){
                return i;
            }
        }
        return -1;
    }

    /**
     * An index outside the list, such as -1, leaves every flag at 0.
     */
    public void setSelect(int index){
        for(int i=0;i<mData.size();i++){
            TWDataInfo info = mData.get(i);
            if(index==i){
                info.put("is_select",1);
            }else{
                info.put("is_select",0);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelect(String reasonCode){
        for(int i=0;i<mData.size();i++){
            TWDataInfo info = mData.get(i);
            // Every entry whose reasoncode matches gets flagged, so when codes repeat, getSelect
            // returns the first of them.
            if(info.getString("reasoncode").equals(reasonCode)){
                info.put("is_select",1);
            }else{
                info.put("is_select",0);
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelect(){
        for(int i=0;i<mData.size();i++){
            TWDataInfo info = mData.get(i);
            info.put("is_select",0);
        }
        notifyDataSetChanged();
    }
}
