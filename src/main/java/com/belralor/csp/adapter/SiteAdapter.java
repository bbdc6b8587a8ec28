/*
 * Binds a list row for a site, with a numbered title, a marker shown for the default site, and
 * click forwarding for the item, delete and set-default views.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 站点
 */
public class SiteAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public SiteAdapter(int layout) {
        super(layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        // The site_title resource must contain "{0}", which is replaced by the 1-based position;
        // the site name is then appended. Position 0 therefore gives the title with "1" followed
        // by the name.
        helper.setText(R.id.tv_zdname, mContext.getResources().getString(R.string.site_title).replace("{0}", "" + (helper.getAbsoluteAdapterPosition() + 1)) + item.getString("sitename"));
        // tv_moren is visible only when isdefault equals 2, and is GONE otherwise.
        helper.setGone(R.id.tv_moren, item.getInt("isdefault") == 2);
        helper.addOnClickListener(R.id.ly_item);
        helper.addOnClickListener(R.id.lydelete);
        helper.addOnClickListener(R.id.tv_set_default);
    }
}
