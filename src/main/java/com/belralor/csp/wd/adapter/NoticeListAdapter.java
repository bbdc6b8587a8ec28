/*
 * Fills list rows from notice records, putting each record's title and content into two text views
 * of the layout passed to the constructor.
 */
package com.belralor.csp.wd.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NoticeListAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public NoticeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        // Runs each time a row is bound, so the row's text always reflects the item at that
        // position.
        helper.setText(R.id.TextView02, item.getString("noticetitle"));
        helper.setText(R.id.TextView03, item.getString("noticecontent"));
    }
}
