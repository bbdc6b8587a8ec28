/*
 * Shows feedback reasons with a check icon and allows at most one selection, tracked in selectMap
 * by layout position. A row tap toggles it, replaces any earlier choice, redraws the affected rows
 * and then calls the listener without arguments. Callers read selectMap to learn the choice.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.Reason;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackReasonAdapter  extends BaseQuickAdapter<Reason, CustomViewHolder> {
    /**
     * Null until the first tap, so readers must treat null as nothing selected; keys are layout
     * positions and its values are the Reason items.
     */
    public HashMap<Integer, Reason> selectMap;
    private OnReasonSelectListener onReasonSelectListener;
    public FeedbackReasonAdapter() {
        super(R.layout.item_reason);
    }

    public void setOnReasonSelectListener(OnReasonSelectListener onReasonSelectListener) {
        this.onReasonSelectListener = onReasonSelectListener;
    }

    @Override
    protected void convert(CustomViewHolder helper, Reason item) {
        //原因描述
        helper.setText(R.id.tv_reason_name,item.reasonName);
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Icon and text color come from selectMap on every bind, so a redrawn row always matches
        // the map.
        if (selectMap != null && selectMap.containsKey(helper.getLayoutPosition())) {
            iv_select.setImageResource(R.mipmap.icon_selected);
            helper.setTextColor(R.id.tv_reason_name, Color.parseColor("#FF2563EB"));
        } else {
            iv_select.setImageResource(R.mipmap.icon_unselect);
            helper.setTextColor(R.id.tv_reason_name, Color.parseColor("#CC000000"));
        }
        helper.itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (selectMap == null) {
                selectMap = new HashMap<>();
            }
            if (selectMap.containsKey(helper.getLayoutPosition())) {
                selectMap.remove(helper.getLayoutPosition());
            } else {
                // Single choice: e.g. tapping row 3 while row 1 is selected clears and redraws row
                // 1, leaving only {3: reason}.
                if (selectMap.size() == 1) {
                    List<Integer> list = new ArrayList<>(selectMap.keySet());
                    selectMap.clear();
                    notifyItemChanged(list.get(0));
                }
                selectMap.put(helper.getLayoutPosition(), item);
            }
            // Redraws the tapped row in both branches so its icon follows the toggle.
            notifyItemChanged(helper.getLayoutPosition());

            if (onReasonSelectListener != null) {
                onReasonSelectListener.onReasonSelect();
            }
        });

    }


    /**
     * Called after every toggle, deselection included, with no data; the current choice is
     * whatever selectMap holds.
     */
    public  interface OnReasonSelectListener {
        void onReasonSelect();
    }
}
