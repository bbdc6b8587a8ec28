/*
 * Shows TWDataInfo order records as rows: the waybill number or a related order number, brand,
 * site, address and a type tag whose colour and background follow the "worktype" value. The
 * adapter also keeps a page counter that the caller drives for paged loading: getFirstPageNo
 * starts a fresh load and getNextPageNo asks for each following page.
 */
package com.belralor.csp.wd.adapter;

import com.belralor.csp.R;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JorderAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * Stays 0 until getFirstPageNo() is called. Each getNextPageNo() call increments it before
     * returning it, so the first call after a reset returns 2.
     */
    int PageNo;

    /**
     * Resets paging so the next getNextPageNo call returns 2.
     */
    public int getFirstPageNo() {
        PageNo = 1;
        return PageNo;
    }

    public int getNextPageNo() {
        PageNo++;
        return PageNo;
    }

    public int getPageNo() {
        return PageNo;
    }

    public JorderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        // The equals("") check calls a method on the result, so getString must give a non-null
        // value here; an empty waybill falls back to TwUtil.getRelationOrderNo.
        if(!item.getString("waybillno").equals(""))
            helper.setText(R.id.tv_sn, item.getString("waybillno"));
        else
        {
            helper.setText(R.id.tv_sn, TwUtil.getRelationOrderNo(item));
        }
        helper.setText(R.id.tv_pp, item.getString("brandname"));
        helper.setText(R.id.tv_station, item.getString("sitename"));
        helper.setText(R.id.tv_address, item.getString("useraddr"));
        // An empty brand removes tv_pp from the layout. Otherwise it is set visible again, because
        // a recycled row may have hidden it before.
        if(item.getString("brandname").equals(""))
            helper.setGone(R.id.tv_pp, false);
        else
            helper.setVisible(R.id.tv_pp, true);

        helper.setText(R.id.tv_type, item.getString("type"));

        //新的类型布局
        helper.setTextColor(R.id.tv_type, TwUtil.getColorForBusinessType(item.getInt("worktype")));
        helper.setBackgroundRes(R.id.tv_type, TwUtil.getResForBusinessType(item.getInt("worktype")));
        // Clicks on ly_item go to the adapter's child-click listener that the caller registers.
        helper.addOnClickListener(R.id.ly_item);
    }

}
