/*
 * Binds one row per application record with the engineer, site and apply date, plus a status badge
 * whose text, colour and background all come from businesstype. Page numbers for loading more
 * follow the first/next scheme of the fields below, and row taps are handled as item-child clicks.
 */
package com.belralor.csp.fgs.adapter;

import com.belralor.csp.R;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NengLiShouQuanListAdapter extends BaseQuickAdapter<TWDataInfo,BaseViewHolder> {

    public NengLiShouQuanListAdapter() {
        super(R.layout.item_nenglishouquanlist_view);
    }

    /**
     * Stays 0 until getFirstPageNo resets it to 1. getNextPageNo pre-increments and returns the
     * page to request next.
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
        helper.setText(R.id.tv_gongchengshi,item.getString("engineername"));
        helper.setText(R.id.tv_zhandian,item.getString("sitename"));
        helper.setText(R.id.tv_time,item.getString("applydate"));
        helper.setText(R.id.tv_stat,TwUtil.getBusinessType(mContext,item.getInt("businesstype"),false));
        helper.setTextColor(R.id.tv_stat,TwUtil.getColorForBusinessType(item.getInt("businesstype")));
        helper.setBackgroundRes(R.id.tv_stat,TwUtil.getResForBusinessType(item.getInt("businesstype")));
        // Because ly_order_item is registered as a child click target, row taps arrive through
        // setOnItemChildClickListener and not through the plain item click listener.
        helper.addOnClickListener(R.id.ly_order_item);
    }
}
