/*
 * Car-type picker that marks selection with an isSelect flag stored on each TWDataInfo item and
 * highlights flagged cards in convert. Selection can be set by position or by cardtype, and
 * getSelectType reads the cardtypeid of a flagged item back out.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.ListIterator;

public class CarTypeAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public CarTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_type_name, item.getString("cardtype"));
        helper.setText(R.id.tv_info_name, item.getString("carremark"));
        //选中的item高亮显示
        if(item.containsKey("isSelect")) {
            if (item.getInt("isSelect") == 1) {
                helper.setTextColor(R.id.tv_type_name,Color.WHITE);
                helper.setTextColor(R.id.tv_info_name, Color.WHITE);
                helper.setBackgroundRes(R.id.layout_c_content, R.drawable.car_shape02);
            } else {
                helper.setTextColor(R.id.tv_type_name,Color.parseColor("#303133"));
                helper.setTextColor(R.id.tv_info_name, Color.parseColor("#FF909399"));
                helper.setBackgroundRes(R.id.layout_c_content, R.drawable.car_shape01);
            }
        }else {
            helper.setTextColor(R.id.tv_type_name,Color.parseColor("#303133"));
            helper.setTextColor(R.id.tv_info_name, Color.parseColor("#FF909399"));
            helper.setBackgroundRes(R.id.layout_c_content, R.drawable.car_shape01);
        }

    }

    /**
     * Every other item is set to 0. The target becomes 1 when it has no flag yet or when isWhat is
     * 0, and otherwise keeps its old value. For example, a target already at 0 with isWhat 1 stays
     * 0, which leaves nothing selected.
     */
    public void setSelectData(int position,int isWhat){
        List<TWDataInfo> list=this.getData();
        for (int i = 0; i <list.size() ; i++) {
            if(i==position){
                if(list.get(i).containsKey("isSelect")){
                    if(isWhat==0){
                        list.get(i).put("isSelect",1);
                    }

                }else {
                    list.get(i).put("isSelect",1);
                }
            }else{
                list.get(i).put("isSelect",0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flags each item whose cardtype equals the argument and leaves all other flags as they were,
     * so an earlier selection is not cleared here.
     */
    public void setSelectData(String cardType){
        List<TWDataInfo> list=this.getData();
        for (int i = 0; i <list.size() ; i++) {
            if(mData.get(i).getString("cardtype").equals(cardType)){
                list.get(i).put("isSelect",1);
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectType(){
        // With no flagged item the result stays empty; with several, the last one in list order
        // wins.
        String id="";
        for (ListIterator iter = getData().listIterator(); iter.hasNext();) {
            TWDataInfo cardInfo = (TWDataInfo) iter.next();

            if (cardInfo.getInt("isSelect")==1) {
                id=cardInfo.getString("cardtypeid");
            }
        }
        return id;
    }


}
