/*
 * Binds one row per order record with the relation order number from TwUtil, brand, address,
 * access date and delivery type, plus a status badge whose label, colour and background all come
 * from worktype. The screen drives paging through getFirstPageNo and getNextPageNo, and it
 * receives row taps as child clicks on ly_order_item.
 */
package com.belralor.csp.fgs.adapter;

import com.belralor.csp.R;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PaiDanGuanLiListAdapter extends BaseQuickAdapter<TWDataInfo,BaseViewHolder>{

    public PaiDanGuanLiListAdapter() {
        super(R.layout.item_paidanguanlilist_view);
    }

    /**
     * Stays 0 until getFirstPageNo resets it to 1. getNextPageNo pre-increments, so the page after
     * 1 is 2.
     */
    int PageNo;
    public int getFirstPageNo() {
        PageNo = 1;
        return PageNo;
    }

    public int getNextPageNo() {
        return ++PageNo;
    }

    public int getPageNo() {
        return PageNo;
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_order_no, TwUtil.getRelationOrderNo(item));
        helper.setText(R.id.tv_pinpai,item.getString("brandname"));
        helper.setText(R.id.tv_address,item.getString("addr"));
        helper.setText(R.id.tv_jieru_time,item.getString("accessdate"));
        helper.setText(R.id.tv_delivery_type,item.getString("deliverytype"));
        // worktype is read for each of the three badge calls, so the label, colour and background
        // always match the same code.
        helper.setText(R.id.tv_stat,TwUtil.getBusinessType(mContext,item.getInt("worktype"),false));
        helper.setTextColor(R.id.tv_stat,TwUtil.getColorForBusinessType(item.getInt("worktype")));
        helper.setBackgroundRes(R.id.tv_stat,TwUtil.getResForBusinessType(item.getInt("worktype")));

        helper.addOnClickListener(R.id.ly_order_item);
    }
}
