/*
 * Each row reads an untyped TWDataInfo record by key. The name shows as itemname followed by
 * "(price/台)", and the count as "*planqty". Missing keys fall back to "" and "0", so an empty
 * record shows " (0/台)" and "*0".
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OfferSheetAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public OfferSheetAdapter() {
        super(R.layout.item_offer_sheet_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name, item.getString("itemname", "") + " (" + item.getString("price", "0") + "/台)");
        helper.setText(R.id.tv_count, "*" + item.getString("planqty", "0"));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
