/*
 * Shows added services as expandable groups: type 0 rows are category titles that expand or
 * collapse their children, and type 1 rows are services toggled in selectMap by service code.
 * Deselecting a service that already has a server id records it in deleteMap, and reselecting it
 * removes that record, so the caller can tell which saved services to drop. Selecting also fills a
 * default quantity and a two-decimal total price.
 */
package com.belralor.csp.adapter;

import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.bean.AddedServices;
import com.belralor.csp.bean.AddedServicesChild;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class ServiceListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * May stay null until the first child click or until the caller assigns it; binding treats
     * null as nothing selected.
     */
    public LinkedHashMap<String, AddedServicesChild> selectMap;
    /**
     * Keyed by addedServiceId and holds only services that had an id when deselected.
     */
    public LinkedHashMap<Long, AddedServicesChild> deleteMap = new LinkedHashMap<>();
    public int billType;

    /**
     * US symbols force a '.' decimal separator, so Double.parseDouble can read the formatted text
     * in any device locale.
     */
    DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public ServiceListAdapter( List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_added_service_title);
        addItemType(1, R.layout.item_added_service_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                AddedServices addedServices = (AddedServices) item;
                helper.setText(R.id.tv_service_title, addedServices.classificationName);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);

                        AddedServices entity = (AddedServices) item;
                        // The base adapter's expand and collapse insert or remove this group's
                        // child rows below the current position.
                        if (entity.isExpanded()) {
                            collapse(helper.getLayoutPosition());
                        } else {
                            expand(helper.getLayoutPosition());
                        }

                    }
                });
                break;

            case 1:

                AddedServicesChild entity = (AddedServicesChild) item;
                helper.setText(R.id.tv_service_name, entity.addedServiceName);
                helper.setText(R.id.tv_service_unit, entity.receivedUnitPrice + entity.addedServiceUnit);

                if (selectMap != null && selectMap.containsKey(entity.addedServiceCode)) {
                    helper.setText(R.id.tv_select, "√");
                } else {
                    helper.setText(R.id.tv_select, "");
                }


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);

                        if (selectMap == null) {
                            selectMap = new LinkedHashMap<>();
                        }

                        if (selectMap.containsKey(entity.addedServiceCode)) {
                            // The id is read from the stored entry, which can be a different
                            // object from the bound entity when the caller prefilled selectMap.
                            if (selectMap.get(entity.addedServiceCode).addedServiceId != null) {
                                deleteMap.put(selectMap.get(entity.addedServiceCode).addedServiceId, selectMap.get(entity.addedServiceCode));
                            }
                            selectMap.remove(entity.addedServiceCode);
                        } else {
                            if (entity.addedServiceId != null) {
                                deleteMap.remove(entity.addedServiceId);
                            }
                            // A service selected with zero quantity starts at 1.
                            if (entity.qty == 0) {
                                entity.qty = 1;
                                // Only when billType is 0 is the defaulted quantity also copied
                                // into quotationAddedServiceQty.
                                if(billType==0){
                                    entity.quotationAddedServiceQty = entity.qty;
                                }
                            }
                            // Total is qty × unit price × rate rounded to two places, e.g. qty 2,
                            // price 12.5, rate 0.8 gives "20.00", stored as 20.0.
                            entity.totalPrice = Double.parseDouble(format.format(new BigDecimal(entity.qty).multiply(BigDecimal.valueOf(entity.receivedUnitPrice)).multiply(BigDecimal.valueOf(entity.receivedRate)).doubleValue()));
                            selectMap.put(entity.addedServiceCode, entity);
                        }
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                });

                break;
        }

    }
}
