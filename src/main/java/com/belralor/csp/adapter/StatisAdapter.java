/*
 * Binds wallet statement rows from TWDataInfo: item name, completion date, and amount followed by
 * a resource suffix, colored by sign, plus a status text chosen from the integer state.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StatisAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    /**
     * The row layout is chosen by the caller, but it must contain the text views bound below.
     */
    public StatisAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_t_name, item.getString("item_name"));
        helper.setText(R.id.tv_t_time, item.getString("completion_date"));
        String ad = mContext.getString(R.string.wallet_t10);
        helper.setText(R.id.tv_moneys, item.getString("amount") + ad);
        // Any minus sign in the amount text colors it red; for example "-12.5" is red and "12.5"
        // gets the fixed color below.
        if (item.getString("amount").contains("-")) {
            helper.setTextColor(R.id.tv_moneys, Color.RED);
        } else {
            helper.setTextColor(R.id.tv_moneys, Color.parseColor("#39ABFF"));
        }
        int state = item.getInt("state");
        // States 10, 20, 50 and 51 each have their own string, and every other value, including a
        // missing state, falls back to wallet_t20.
        if (state == 10) {
            helper.setText(R.id.tv_infos, mContext.getString(R.string.wallet_t16));
        } else if (state == 20) {
            helper.setText(R.id.tv_infos, mContext.getString(R.string.wallet_t17));
        } else if (state == 50) {
            helper.setText(R.id.tv_infos, mContext.getString(R.string.wallet_t18));
        } else if (state == 51) {
            helper.setText(R.id.tv_infos, mContext.getString(R.string.wallet_t19));
        } else {
            helper.setText(R.id.tv_infos, mContext.getString(R.string.wallet_t20));
        }
    }
}
