/*
 * Binds each TWDataInfo record to one item_gongdanluyou_view row, copying operationtype,
 * updatetime, operationcontent and updateusercode into four text views without branching. Page
 * tracking works as in the other list adapters: getFirstPageNo returns 1 and each getNextPageNo
 * returns the next page.
 */
package com.belralor.csp.fgs.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GongDanLuYouListAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    
    int PageNo;
    
    public int getFirstPageNo() {
        this.PageNo = 1;
        return PageNo;
    }
    
    public int getNextPageNo() {
        PageNo = PageNo + 1;
        return PageNo;
    }
    
    public int getPageNo() {
        return PageNo;
    }
    
    public GongDanLuYouListAdapter() {
        super(R.layout.item_gongdanluyou_view);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_type,item.getString("operationtype"));
        helper.setText(R.id.tv_time,item.getString("updatetime"));
        helper.setText(R.id.tv_shuoming,item.getString("operationcontent"));
        helper.setText(R.id.tv_ren,item.getString("updateusercode"));
    }
}
