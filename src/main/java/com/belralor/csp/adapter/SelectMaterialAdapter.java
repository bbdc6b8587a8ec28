/*
 * Renders a material picker whose selection lives in the public arrayMap keyed by materialCode;
 * each bind sets the tick icon from map membership, and a row click toggles the entry and rebinds
 * that row.
 */
package com.belralor.csp.adapter;

import android.util.ArrayMap;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.Material;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SelectMaterialAdapter extends BaseQuickAdapter<Material, CustomViewHolder> {

    /**
     * Callers read this map for the chosen materials; items sharing a materialCode share one entry
     * and one tick state.
     */
    public ArrayMap<String, Material> arrayMap = new ArrayMap<>();


    public SelectMaterialAdapter() {
        super(R.layout.item_selelct_material);


    }

    @Override
    protected void convert(CustomViewHolder helper, Material item) {

        if (arrayMap.containsKey(item.materialCode)) {
            helper.setImageResource(R.id.iv_select, R.drawable.btn_yes);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_choose_nor);
        }
        helper.setText(R.id.tv_name, item.materialName);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (arrayMap.containsKey(item.materialCode)) {
                    arrayMap.remove(item.materialCode);
                } else {
                    arrayMap.put(item.materialCode, item);
                }
                // A null isSelect counts as unselected, so the first click sets it true.
                item.isSelect = item.isSelect == null || !item.isSelect;
                notifyItemChanged(helper.getLayoutPosition());
            }
        });
    }
}
