/*
 * Shows reasons as headings (view type 0) and selectable entries (view type 1). A type-1 entry is
 * drawn as selected when map holds a value under its reasonCode. Callers fill map and then refresh
 * the list.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.util.ArrayMap;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.Reason;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ReasonAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, CustomViewHolder> {

    public ArrayMap<String, Reason> map = new ArrayMap<>();

    public ReasonAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_reason_title);
        addItemType(1, R.layout.item_yuanyin_view);
    }

    @Override
    protected void convert(CustomViewHolder helper, MultiItemEntity item) {
        // Every list entry must be a Reason, since both view types are cast to it.
        Reason model = (Reason) item;
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_name, model.reasonName);
                break;
            case 1:
                helper.setText(R.id.tv_name, model.reasonName);
                // Selected and unselected entries differ only in text colour and background
                // drawable.
                if (map.get(model.reasonCode) != null) {
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFF"));
                    helper.setBackgroundRes(R.id.ll_content, R.drawable.shape_yuanyin_bg3);
                } else {
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#39ABFF"));
                    helper.setBackgroundRes(R.id.ll_content, R.drawable.shape_yuanyin_bg4);
                }

                break;
        }
    }
}
