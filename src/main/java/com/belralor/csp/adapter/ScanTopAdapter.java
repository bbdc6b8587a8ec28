/*
 * Shows each scanned record's "code_info" value with its adapter position appended.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScanTopAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {


    public ScanTopAdapter() {
        super(R.layout.item_scan_top_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        int position = helper.getAbsoluteAdapterPosition();
        // The position is concatenated with no separator, so code "A1" at position 2 displays as
        // "A12".
        helper.setText(R.id.tv_text,item.getString("code_info") + position);
    }
}
