/*
 * Shows a list of type options, highlighting those whose "isSelect" is 1. It can select an option
 * by row or by id, and returns the selected id.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ListIterator;

public class LxAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {


    public LxAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_lx_name, item.getString("name"));
        // Entries without an "isSelect" key are drawn as unselected.
        if (item.containsKey("isSelect")){
            if (item.getInt("isSelect") == 1){
                helper.setTextColor(R.id.tv_lx_name, Color.WHITE);
                helper.setBackgroundRes(R.id.tv_lx_name, R.drawable.car_shape02);
            }else{
                helper.setTextColor(R.id.tv_lx_name, Color.parseColor("#303133"));
                helper.setBackgroundRes(R.id.tv_lx_name,R.drawable.car_shape01);
            }
        }else {
            helper.setTextColor(R.id.tv_lx_name, Color.parseColor("#303133"));
            helper.setBackgroundRes(R.id.tv_lx_name,R.drawable.car_shape01);
        }
    }


    /**
     * Clears every other entry. The target becomes 1 if it has no "isSelect" key yet or when
     * isSelect is 0; otherwise it keeps its current value. The whole list is then redrawn.
     */
    public void setSelectData(int itemPosition, int isSelect){

        for (int i = 0; i < getData().size(); i++) {
            if (i == itemPosition){
              if (getData().get(i).containsKey("isSelect")){
                  if (isSelect == 0){
                      getData().get(i).put("isSelect", 1);
                  }
              }else {
                  getData().get(i).put("isSelect", 1);
              }
            }else {
                getData().get(i).put("isSelect", 0);
            }
        }
        notifyDataSetChanged();
    }

    //设置默认选中
    public void setSelectData(String  powerType){
        // Marks each entry whose id equals powerType without clearing the others, then redraws
        // everything.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getString("id").equals(powerType))
            getData().get(i).put("isSelect", 1);
        }
        notifyDataSetChanged();
    }

    //获取选中了哪一个
    public String getSelectType(){
        // Returns the id of the last entry marked 1, or an empty string when none is.
        ListIterator<TWDataInfo> iterator = getData().listIterator();
        String selectType = "";
        while (iterator.hasNext()) {
            TWDataInfo next = iterator.next();
            if (next.getInt("isSelect") == 1){
                selectType = next.getString("id");
            }
        }
        return  selectType;
    }
}
