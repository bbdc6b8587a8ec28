/*
 * Binds bill records held as TWDataInfo. It shows the item name, a status label and colour chosen
 * from the integer state, the order number and completion date each prefixed by a string resource,
 * and the amount as given.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BillAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public BillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_bill_name, item.getString("item_name"));
        int state = item.getInt("state");
        // Only state 20 is coloured red; every other state uses the grey text colour.
        if(state==20){
            helper.setTextColor(R.id.tv_bill_statue, Color.RED);
        } else{
            helper.setTextColor(R.id.tv_bill_statue, Color.parseColor("#909399"));
        }
        // States 10, 20, 50 and 51 each map to their own string, and any other value, for example
        // 30, falls through to wallet_t20.
        if(state==10){//待下单
            helper.setText(R.id.tv_bill_statue,mContext.getString(R.string.wallet_t16));
        }else if(state==20){//待审核
            helper.setText(R.id.tv_bill_statue,mContext.getString(R.string.wallet_t17));
        }else if(state==50){//待结算
            helper.setText(R.id.tv_bill_statue,mContext.getString(R.string.wallet_t18));
        }else if(state==51){//待结算
            helper.setText(R.id.tv_bill_statue,mContext.getString(R.string.wallet_t19));
        }else{//已撤销
            helper.setText(R.id.tv_bill_statue,mContext.getString(R.string.wallet_t20));
        }

        helper.setText(R.id.tv_order, mContext.getString(R.string.wallet_t11) + item.getString("work_no"));

        helper.setText(R.id.tv_time_bill,  mContext.getString(R.string.wallet_t12) + item.getString("completion_date"));
        helper.setText(R.id.tv_money, item.getString("amount"));
    }
}
