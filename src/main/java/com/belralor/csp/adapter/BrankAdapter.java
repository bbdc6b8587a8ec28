/*
 * Bank-name picker that stores selection on the data items themselves under the key isSelect, with
 * 1 for selected and 0 otherwise. The select methods rewrite that flag across the whole list,
 * either by position or by brankid, and then refresh every row. convert highlights flagged rows,
 * and getSelectData returns a copy of the first flagged item.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.ListIterator;

public class BrankAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public BrankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_brank_name, item.getString("brankname"));
        //点击的item显示蓝色，其他显示灰色
        if(item.containsKey("isSelect")) {
            if (item.getInt("isSelect") == 1) {
                helper.setBackgroundRes(R.id.tv_brank_name, R.drawable.brank_shape02);
                helper.setTextColor(R.id.tv_brank_name, Color.parseColor("#3FA5F3"));
            } else {
                helper.setTextColor(R.id.tv_brank_name, Color.parseColor("#999999"));
                helper.setBackgroundRes(R.id.tv_brank_name, R.drawable.brank_shape01);
            }
        }else {
            helper.setTextColor(R.id.tv_brank_name, Color.parseColor("#999999"));
            helper.setBackgroundRes(R.id.tv_brank_name, R.drawable.brank_shape01);
        }

    }

    /**
     * A position outside the list leaves every item at 0, which clears the selection.
     */
    public void setSelectData(int position){
        List<TWDataInfo> list=this.getData();
        for (int i = 0; i <list.size() ; i++) {
            TWDataInfo dataInfo=list.get(i);
            if(i==position){
                dataInfo.put("isSelect",1);
            }else{
                dataInfo.put("isSelect",0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Every item whose brankid equals selectId is flagged, so duplicate ids give several selected
     * rows.
     */
    public void setSelectData2(int selectId){
        List<TWDataInfo> list=this.getData();
        for (int i = 0; i <list.size() ; i++) {
            TWDataInfo dataInfo=list.get(i);
            if(dataInfo.getInt("brankid")==selectId){
                dataInfo.put("isSelect",1);
            }else{
                dataInfo.put("isSelect",0);
            }
        }
        notifyDataSetChanged();
    }

    public TWDataInfo getSelectData(){
        TWDataInfo brankInfo=new TWDataInfo();
        for (ListIterator iter = getData().listIterator(); iter.hasNext();) {
            TWDataInfo cardInfo = (TWDataInfo) iter.next();

            if (cardInfo.getInt("isSelect")==1) {
                // Copying into a new TWDataInfo means edits to the result do not change the
                // adapter's data; null is returned when nothing is flagged.
                brankInfo.putAll(cardInfo);
                return brankInfo;
            }
        }
        return null;
    }


}
