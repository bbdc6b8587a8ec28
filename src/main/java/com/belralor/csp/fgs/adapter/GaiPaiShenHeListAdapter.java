/*
 * getFirstPageNo sets the counter to 1 and each getNextPageNo adds one, so a first load followed
 * by two more gives pages 1, 2 and 3. convert copies each row's text fields straight from the
 * record's keys and shows the reassign block only when expremark has text.
 */
package com.belralor.csp.fgs.adapter;

import android.text.TextUtils;

import com.belralor.csp.R;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds one TWDataInfo row to item_gaipaishenhe_view and tracks the page number for paged loading.
 * PageNo is 0 until getFirstPageNo is called.
 */
public class GaiPaiShenHeListAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    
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
    
    public GaiPaiShenHeListAdapter() {
        super(R.layout.item_gaipaishenhe_view);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_order_no, TwUtil.getRelationOrderNo(item));
        helper.setText(R.id.tv_pinpai, item.getString("brandname"));
        helper.setText(R.id.tv_address, item.getString("addr"));
        helper.setText(R.id.tv_zhandian, item.getString("sitename"));
        helper.setText(R.id.tv_jieru_time, item.getString("accessdate"));
        helper.setText(R.id.tv_yuanyin, item.getString("applyreason"));
        helper.setText(R.id.tv_delivery_type, item.getString("deliverytype"));
        // worktype chooses the status label's text, colour and background through three TwUtil
        // lookups.
        helper.setText(R.id.tv_stat, TwUtil.getBusinessType(mContext, item.getInt("worktype"), false));
        helper.setTextColor(R.id.tv_stat, TwUtil.getColorForBusinessType(item.getInt("worktype")));
        helper.setBackgroundRes(R.id.tv_stat, TwUtil.getResForBusinessType(item.getInt("worktype")));
        String  expremark = item.getString("expremark");
        // TextUtils.isEmpty treats null and "" alike, so both hide ll_apply_reassign_site; setGone
        // with true makes the block visible.
        if(!TextUtils.isEmpty(expremark)){
            helper.setGone(R.id.ll_apply_reassign_site,true);
            helper.setText(R.id.tv_apply_reassign_site, expremark);
        }else {
            helper.setGone(R.id.ll_apply_reassign_site,false);
        }
        // Clicks on ly_order_item reach the adapter's item child click listener rather than a
        // listener set here.
        helper.addOnClickListener(R.id.ly_order_item);
    }
}
