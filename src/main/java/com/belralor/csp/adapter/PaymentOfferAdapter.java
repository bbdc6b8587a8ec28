/*
 * Shows each offer line as its item name, adding " *quantity" unless planqty is "0" or missing,
 * plus a price with a ¥ prefix that is hidden when empty. The getItemCount override only delegates
 * to the base class.
 */
package com.belralor.csp.adapter;

import android.text.TextUtils;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PaymentOfferAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public PaymentOfferAdapter() {
        super(R.layout.item_offer_sheet_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        // A missing planqty defaults to "0", so no quantity suffix is added. For example, itemname
        // "Sofa" with planqty "2" gives "Sofa *2".
        if (TextUtils.equals(item.getString("planqty", "0"), "0")) {
            helper.setText(R.id.tv_name, item.getString("itemname", ""));
        } else {
            helper.setText(R.id.tv_name, item.getString("itemname", "") + " *" + item.getString("planqty", "0"));
        }
        // An empty or missing price makes the view invisible rather than gone, so it still takes
        // up its space.
        if (!TextUtils.isEmpty(item.getString("price", ""))) {
            helper.setText(R.id.tv_count, "¥" + item.getString("price", ""));
            helper.setVisible(R.id.tv_count, true);
        } else {
            helper.setVisible(R.id.tv_count, false);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

}
