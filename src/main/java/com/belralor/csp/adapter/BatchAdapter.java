/*
 * Shows Batch orders as a selectable list whose selection lives in selectMap, keyed by orderNo.
 * Binding draws a check mark for selected orders, a row tap toggles that order and rebinds the
 * row, and selectAll replaces the whole selection.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.Batch;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

public class    BatchAdapter extends BaseQuickAdapter<Batch, CustomViewHolder> {
    /**
     * Created lazily on the first tap or selectAll call; orders that share an orderNo occupy one
     * entry, with the later one replacing the earlier.
     */
    public HashMap<String, Batch> selectMap;
    public boolean selectedAble = true;

    public BatchAdapter() {
        super(R.layout.item_batch);
    }

    @Override
    protected void convert(CustomViewHolder helper, Batch item) {
        helper.setText(R.id.tv_order_no, item.orderNo);

        if (selectMap != null && selectMap.containsKey(item.orderNo)) {
            helper.setText(R.id.tv_select, "√");
        } else {
            helper.setText(R.id.tv_select, "");
        }

        helper.itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            // With selectedAble false, taps still reach the tracker but leave the selection
            // untouched.
            if (!selectedAble) return;
            if (selectMap == null) selectMap = new HashMap<>();
            if (selectMap.containsKey(item.orderNo)) {
                selectMap.remove(item.orderNo);
            } else {
                selectMap.put(item.orderNo, item);
            }
            notifyItemChanged(helper.getLayoutPosition());
        });
    }
    /**
     * Clears and then refills the map without notifying, so callers must refresh the list for
     * check marks to change.
     */
    public void selectAll(List<Batch> orders) {
        if (selectMap == null) selectMap = new HashMap<>();
        selectMap.clear();
        for (int i = 0; i < orders.size(); i++) {
            Batch order = orders.get(i);
            selectMap.put(order.orderNo, order);
        }
    }
}
