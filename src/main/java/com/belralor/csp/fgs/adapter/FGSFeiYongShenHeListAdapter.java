/*
 * Binds each TWDataInfo record to one item_feiyongshenhelist_view row and keeps a page counter for
 * paged loading. getFirstPageNo resets the counter to 1 and getNextPageNo advances it, so calling
 * first, next, next returns 1, 2, 3. getPageNo reads the counter without changing it.
 */
package com.belralor.csp.fgs.adapter;

import com.belralor.csp.R;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FGSFeiYongShenHeListAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    
    /**
     * PageNo is 0 until getFirstPageNo is called, so an earlier getNextPageNo returns 1.
     */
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
    
    public FGSFeiYongShenHeListAdapter() {
        super(R.layout.item_feiyongshenhelist_view);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_order_no, item.getString("costno"));
        // The amount is shown as the rmb string with realcostamount appended as is, with no number
        // formatting.
        helper.setText(R.id.tv_ycf, mContext.getResources().getString(R.string.rmb) + item.getString("realcostamount"));
        helper.setText(R.id.tv_work_no, item.getString("workno"));
        helper.setText(R.id.tv_shenqingzd, item.getString("sitename"));
        helper.setText(R.id.tv_shenqingtime, item.getString("createtime"));
        helper.setText(R.id.tv_type, item.getString("costtypename"));
        // Values 20 and 99 each pick their own status text with the list_shenhe background. Any
        // other checkstate clears the text and shows icon_yishen, so every row gets both a text
        // and a background set.
        if (item.getInt("checkstate") == 20) {
            helper.setText(R.id.tv_sh_stat, mContext.getResources().getString(R.string.feiyongshenhe_weishenhe));
            helper.setBackgroundRes(R.id.tv_sh_stat, R.drawable.list_shenhe);
        } else if (item.getInt("checkstate") == 99) {
            helper.setText(R.id.tv_sh_stat,
                mContext.getResources().getString(R.string.authorization_t25));
            helper.setBackgroundRes(R.id.tv_sh_stat, R.drawable.list_shenhe);
        } else {
            helper.setText(R.id.tv_sh_stat, "");
            helper.setBackgroundRes(R.id.tv_sh_stat, R.drawable.icon_yishen);
        }
        // businesstype drives the label text, its colour and its background through three separate
        // TwUtil lookups.
        helper.setText(R.id.tv_stat, TwUtil.getBusinessType(mContext, item.getInt("businesstype"), false));
        helper.setTextColor(R.id.tv_stat, TwUtil.getColorForBusinessType(item.getInt("businesstype")));
        helper.setBackgroundRes(R.id.tv_stat, TwUtil.getResForBusinessType(item.getInt("businesstype")));
        // Registers ly_order_item for child-click events, which the adapter passes to its item
        // child click listener.
        helper.addOnClickListener(R.id.ly_order_item);
    }
}
