/*
 * Lists each scanned record as its "code_info" value wrapped in brackets followed by a fixed
 * pickup-success suffix, using the top-scan row layout for every row.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScanContinuityAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {


    public ScanContinuityAdapter() {
        super(R.layout.item_scan_top_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        int position = helper.getAbsoluteAdapterPosition();
        helper.setText(R.id.tv_text,"【"+item.getString("code_info") + "】取件成功");
    }
}
