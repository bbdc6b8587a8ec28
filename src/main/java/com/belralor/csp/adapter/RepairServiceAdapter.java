/*
 * Binds each repair product row to a numbered subtotal label, the summed price of its added
 * services and a nested list of those services, and registers the file link as a child click for
 * the hosting screen.
 */
package com.belralor.csp.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.AddedServicesChild;
import com.belralor.csp.http.model.RepairProduct;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;

public class RepairServiceAdapter extends BaseQuickAdapter<RepairProduct, CustomViewHolder> {


    public RepairServiceAdapter() {
        super(R.layout.item_repair_service);


    }

    @Override
    protected void convert(CustomViewHolder helper, RepairProduct item) {
        // Layout position is zero-based, so the first row is labelled product 1.
        helper.setText(R.id.tv_name, "商品" + (helper.getLayoutPosition() + 1) + "增值服务小计：");
        BigDecimal b = BigDecimal.ZERO;
        if (item.addedServices != null && item.addedServices.size() > 0) {
            for (int i = 0; i < item.addedServices.size(); i++) {
                AddedServicesChild rp = item.addedServices.get(i);
                // Each service adds rate × unit price × qty in BigDecimal, e.g. 0.9 × 20 × 3 adds
                // 54.0; a null or empty service list leaves the total at zero.
                b = b.add(BigDecimal.valueOf(rp.receivedRate).multiply(BigDecimal.valueOf(rp.receivedUnitPrice)).multiply(BigDecimal.valueOf(rp.qty)));
            }
        }
        helper.setText(R.id.tv_total_money, "￥" + b.doubleValue());

        RecyclerView rv_services = helper.getView(R.id.rv_services);
        rv_services.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh layout manager and adapter are set on every bind, so a recycled row never shows
        // the previous product's services.
        OfferAddedServiceAdapter adapter = new OfferAddedServiceAdapter(item.addedServices);
        rv_services.setAdapter(adapter);

        helper.addOnClickListener(R.id.tv_look_file);
    }


}
