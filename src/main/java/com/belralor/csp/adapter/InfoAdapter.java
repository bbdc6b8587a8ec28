/*
 * Renders an authorization record row. TwUtil turns the numeric "businesstype" into a label, a
 * text color and a background. The row also shows category, brand and creation time, and maps the
 * numeric "checkstate" to a status string and color.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InfoAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public InfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        // The false argument is passed through to TwUtil.getBusinessType. The same businesstype
        // value also drives the color and background on the next two lines.
        helper.setText(R.id.tv_a_type01, TwUtil.getBusinessType(mContext, item.getInt("businesstype"), false));
        helper.setTextColor(R.id.tv_a_type01, TwUtil.getColorForBusinessType(item.getInt("businesstype")));
        helper.setBackgroundRes(R.id.tv_a_type01, TwUtil.getResForBusinessType(item.getInt("businesstype")));
        helper.setText(R.id.tv_a_type02, item.getString("categoryname"));
        helper.setText(R.id.tv_a_type03, item.getString("brankname"));
        helper.setText(R.id.tv_a_time, item.getString("createtime"));
        // Codes 0, 10, 20, 30, 40, 45, 50 and 90 each pick their own string. Any other code falls
        // through to authorization_t25.
        Integer status = item.getInt("checkstate");
        if (status == 0){
            helper.setText(R.id.tv_a_statue,mContext.getString(R.string.authorization_t17));
        }else if (status == 10){
            helper.setText(R.id.tv_a_statue,mContext.getString(R.string.authorization_t18));
        }else if (status == 20){
            helper.setText(R.id.tv_a_statue,mContext.getString(R.string.authorization_t19));
        }else if (status == 30){
            helper.setText(R.id.tv_a_statue,mContext.getString(R.string.authorization_t20));
        }else if (status == 40){
            helper.setText(R.id.tv_a_statue,mContext.getString(R.string.authorization_t21));
        }else if (status == 45){
            helper.setText(R.id.tv_a_statue,mContext.getString(R.string.authorization_t22));
        }else if (status == 50){
            helper.setText(R.id.tv_a_statue,mContext.getString(R.string.authorization_t23));
        }else if (status == 90){
            helper.setText(R.id.tv_a_statue,mContext.getString(R.string.authorization_t24));
        }else {
            helper.setText(R.id.tv_a_statue,mContext.getString(R.string.authorization_t25));
        }
        // Only state 50 gets the green color, and every other code, including unknown ones, is
        // gray. Setting a color in both branches stops a recycled row from keeping the previous
        // color.
        if (status ==50){
            helper.setTextColor(R.id.tv_a_statue,Color.parseColor("#36D056"));
        }else {
            helper.setTextColor(R.id.tv_a_statue,Color.parseColor("#999999"));
        }
    }
}
