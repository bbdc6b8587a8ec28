/*
 * Shows each added service's name and its charged amount: received unit price times received rate,
 * formatted to two decimals, then the unit, "x" and the quantity. For example, 10 × 1.5 with unit
 * "次" and qty 3 gives "15.00次x3".
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.AddedServicesChild;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class OfferAddedServiceAdapter extends BaseQuickAdapter<AddedServicesChild, CustomViewHolder> {

    /**
     * No locale is given, so the decimal separator follows the device's default locale.
     */
    DecimalFormat format = new DecimalFormat("0.00");

    public OfferAddedServiceAdapter(List<AddedServicesChild> data) {
        super(R.layout.item_offer_added_service, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, AddedServicesChild item) {
        helper.setText(R.id.tv_service_name, item.addedServiceName);
        helper.setText(R.id.tv_service_count,
                format.format(BigDecimal.valueOf(item.receivedUnitPrice).multiply(BigDecimal.valueOf(item.receivedRate)))
                        + item.addedServiceUnit + "x" + item.qty);
    }
}
