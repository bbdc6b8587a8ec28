/*
 * Binds TWDataInfo items into a caller-chosen layout; binding only reads the holder's adapter
 * position and sets no view content.
 */
package com.belralor.csp.adapter;

import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BankAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public BankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        int i = helper.getAdapterPosition();
    }
}
