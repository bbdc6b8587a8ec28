/*
 * Lists reasons as tappable chips with at most one selected at a time, tracked in selectMap by
 * layout position. A tap toggles the chip, and choosing a new one first clears and redraws the old
 * row. The listener gets the tapped reason's name after every tap.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.belralor.csp.bean.Reason;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonReasonAdapter extends BaseQuickAdapter<Reason, BaseViewHolder> {
    /**
     * Null until the first tap. Keys are layout positions rather than Reason objects, so an entry
     * refers to whatever row now sits at that index.
     */
    public HashMap<Integer, Reason> selectMap;
    public OnListener onListener;

    public CommonReasonAdapter() {
        super(R.layout.item_yuanyin_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Reason item) {
        helper.setText(R.id.tv_name, item.reasonName);
        // Selection colors and background are read from selectMap on every bind, so rows redrawn
        // by notifyItemChanged show the current state.
        if (selectMap != null && selectMap.containsKey(helper.getLayoutPosition())) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#3FA5F3"));
            helper.setBackgroundRes(R.id.ll_content, R.drawable.shape_yuanyin_bg1);
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#606266"));
            helper.setBackgroundRes(R.id.ll_content, R.drawable.shape_yuanyin_bg2);
        }
        helper.itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (selectMap == null) {
                selectMap = new HashMap<>();
            }
            if (selectMap.containsKey(helper.getLayoutPosition())) {
                selectMap.remove(helper.getLayoutPosition());
            } else {

                // The map never holds more than one entry, so the previous choice is cleared and
                // its row redrawn before the new position is stored.
                if (selectMap.size() == 1) {
                    List<Integer> list = new ArrayList<>(selectMap.keySet());
                    selectMap.clear();
                    notifyItemChanged(list.get(0));
                }
                selectMap.put(helper.getLayoutPosition(), item);
            }
            notifyItemChanged(helper.getLayoutPosition());

            // Fires on deselection too, so the name alone does not tell whether that reason is now
            // chosen.
            if (onListener != null) {
                onListener.selectPos(item.reasonName);
            }
        });
    }

    public interface OnListener {
        void selectPos(String name);
    }
}
