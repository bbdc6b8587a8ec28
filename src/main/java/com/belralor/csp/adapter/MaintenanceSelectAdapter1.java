/*
 * Shows ReasonItem names as a list with one highlighted choice. Selection lives in selectMap,
 * keyed by layout position, and each tap reports the tapped position to the registered listener.
 */
package com.belralor.csp.adapter;

import android.util.ArrayMap;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.ReasonItem;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class MaintenanceSelectAdapter1 extends BaseQuickAdapter<ReasonItem, CustomViewHolder> {

    public ArrayMap<Integer, ReasonItem> selectMap = new ArrayMap<>();

    private OnClickListener onClickListener;

    public MaintenanceSelectAdapter1() {
        super(R.layout.item_maintenance_pop_1);
    }

    @Override
    protected void convert(CustomViewHolder helper, ReasonItem item) {
        // A row is highlighted only when its position is a key in selectMap.
        if (selectMap.containsKey(helper.getLayoutPosition())) {
            helper.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.blue_3FA5F3));
        } else {
            helper.setBackgroundColor(R.id.ll_content, 0);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black_60));
        }

        helper.setText(R.id.tv_name, item.specName);
        helper.itemView.setOnClickListener(v -> {
            Tracker.onClick(v);

            // 已有唯一选中项的情况
            if (selectMap.size() == 1) {
                // 已经选中，直接返回
                if (selectMap.containsKey(helper.getLayoutPosition())) {
                    return;
                }
                // 清除之前的
                int oldPos = new ArrayList<>(selectMap.keySet()).get(0);
                selectMap.clear();
                notifyItemChanged(oldPos);
                // 设置新的
                selectMap.put(helper.getLayoutPosition(), item);
                notifyItemChanged(helper.getLayoutPosition());
            } else { // 没有唯一选中项时直接选中
                selectMap.put(helper.getLayoutPosition(), item);
                notifyItemChanged(helper.getLayoutPosition());
            }
            if (null != onClickListener) {
                onClickListener.onClick(helper.getLayoutPosition());
            }
        });
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
