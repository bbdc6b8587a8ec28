/*
 * Shows quality descriptions as a multi-select list. Tapping a row adds it to or removes it from
 * selectMap, keyed by the item's name. A row shows a check mark while its key is in the map.
 */
package com.belralor.csp.adapter;

import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.QualityDetail;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

public class QualityDescribeAdapter extends BaseQuickAdapter<QualityDetail.QualityChild, CustomViewHolder> {

    public HashMap<String, QualityDetail.QualityChild> selectMap;

    public QualityDescribeAdapter() {
        super(R.layout.item_quality_describe);
    }

    @Override
    protected void convert(CustomViewHolder helper, QualityDetail.QualityChild item) {
        helper.setText(R.id.tv_quality_name, item.value);
        // A null selectMap means nothing is marked; the map is created on the first tap.
        if (selectMap != null && selectMap.containsKey(item.name)) {
            helper.setText(R.id.tv_select, "√");
        } else {
            helper.setText(R.id.tv_select, "");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (selectMap == null) {
                    selectMap = new HashMap<>();
                }
                // Items that share a name also share one key, so they toggle together.
                if (selectMap.containsKey(item.name)) {
                    selectMap.remove(item.name);
                } else {
                    selectMap.put(item.name, item);
                }
                notifyItemChanged(helper.getLayoutPosition());
            }
        });
    }
}
