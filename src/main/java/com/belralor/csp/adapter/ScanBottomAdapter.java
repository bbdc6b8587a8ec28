/*
 * Shows each scanned record's "code_info" value, read by key from the TWDataInfo item, as a single
 * line of text in the bottom scan list.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScanBottomAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {


    public ScanBottomAdapter() {
        super(R.layout.item_scan_bottom_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_text,item.getString("code_info"));
    }
}
