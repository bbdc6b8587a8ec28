/*
 * Shows the itemname of each TWDataInfo record in one item_fgs_yichangfankui_info_shangpin_view
 * row; no click listeners or paging are set up.
 */
package com.belralor.csp.fgs.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FGSYiChangFanKuiInfoShangPinAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    
    public FGSYiChangFanKuiInfoShangPinAdapter() {
        super(R.layout.item_fgs_yichangfankui_info_shangpin_view);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_huopin, item.getString("itemname"));
    }
}
