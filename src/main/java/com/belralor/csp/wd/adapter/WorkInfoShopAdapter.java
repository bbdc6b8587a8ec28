/*
 * Binds TWDataInfo item lines to a layout chosen by the caller, showing name, planned quantity and
 * an SN line only when sncode is present.
 */
package com.belralor.csp.wd.adapter;

import android.text.TextUtils;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WorkInfoShopAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    public WorkInfoShopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_sname, item.getString("itemname"));
        helper.setText(R.id.tv_qty, item.getString("planqty"));
        String temp = item.getString("sncode");
        // An empty or missing sncode removes the SN view, so rows without a code take up no space
        // for it.
        if (!TextUtils.isEmpty(temp)) {
            helper.setGone(R.id.tv_sn, true);
            helper.setText(R.id.tv_sn, "SN：" + temp);
        } else {
            helper.setGone(R.id.tv_sn, false);
        }
    }
}
