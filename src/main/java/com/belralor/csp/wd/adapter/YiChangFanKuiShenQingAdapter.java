/*
 * Binds each TWDataInfo row of a caller-supplied layout by setting only its itemname text.
 */
package com.belralor.csp.wd.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class YiChangFanKuiShenQingAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    public YiChangFanKuiShenQingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name, item.getString("itemname"));
    }
}
