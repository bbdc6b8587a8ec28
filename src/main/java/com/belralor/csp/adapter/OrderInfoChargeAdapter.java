/*
 * Binds one material charge row: the name joins spec and material name, and the count shows either
 * planned quantity with unit in package mode or a computed price line otherwise.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class OrderInfoChargeAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    DecimalFormat format = new DecimalFormat("0.00");
    public boolean isPackage;

    public OrderInfoChargeAdapter() {
        super(R.layout.item_material_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_name, item.getString("specname") + item.getString("materialname"));
        if (isPackage) {
            helper.setText(R.id.tv_count,item.getString("planqty") + item.getString("materialunit"));
        } else {
            // Price is unit price times cost rate, e.g. "12.5" and "0.8" give 10.0, shown through
            // the "0.00" format as "10.00/unit*actual quantity".
            double price = new BigDecimal(Double.parseDouble(item.getString("unitprice")))
                    .multiply(new BigDecimal(Double.parseDouble(item.getString("costrate")))).doubleValue();
            helper.setText(R.id.tv_count,format.format(price) + "/" + item.getString("materialunit") + "*" + item.getString("actualqty"));
        }



    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
