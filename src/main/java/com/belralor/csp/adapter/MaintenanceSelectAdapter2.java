/*
 * Renders selectable reason items and keeps the chosen ones in selectMap, keyed by item code. A
 * row is highlighted exactly when its code is in that map. A row click first checks the first
 * selection in selectAdapter1 and clears this adapter's choices if that selection has changed. It
 * then toggles the item (type 2) or replaces the single selection (any other type), and finally
 * passes the item to the optional listener. Repair measures from "XCX" that carry a price get a
 * name-plus-price layout with an info icon; all other items show only their name.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.ReasonItem;
import com.belralor.csp.ui.net.RespRepairMeasure;
import com.belralor.csp.view.AlertPopupView;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.card.MaterialCardView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.math.BigDecimal;

public class MaintenanceSelectAdapter2<T extends ReasonItem> extends BaseQuickAdapter<T, CustomViewHolder> {
    /**
     * Keyed by code, so two items sharing a code highlight and toggle together.
     */
    public ArrayMap<String, ReasonItem> selectMap = new ArrayMap<>();
    /**
     * 2 allows multiple selection; any other value keeps at most one selection.
     */
    public int type;
    public MaintenanceSelectAdapter1 selectAdapter1;
    /**
     * Holds the selectAdapter1 value seen on the previous click and is compared by reference, not
     * by content.
     */
    public ReasonItem preSelect;
    private OnClickListener<T> onClickListener;
    /**
     * Only the exact value "XCX" enables the priced layout; null behaves like any other system.
     */
    public String sourceSystem;

    public void setOnClickListener(OnClickListener<T> onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MaintenanceSelectAdapter2() {
        super(R.layout.item_maintenance_pop_2);
    }

    @Override
    protected void convert(CustomViewHolder helper, T item) {
        MaterialCardView cardView = helper.getView(R.id.ll_content);
        // Highlight depends only on selectMap, so every click path must notify the adapter for the
        // colours to update.
        if (selectMap.containsKey(item.code)) {
            cardView.setCardBackgroundColor(Color.parseColor("#1F3FA5F3"));
            cardView.setStrokeColor(Color.parseColor("#1F3FA5F3"));
            // Uses the same test that picks the layout below, so only the text views actually
            // shown get coloured.
            if (item instanceof RespRepairMeasure && sourceSystem != null && sourceSystem.equals("XCX") && !TextUtils.isEmpty(((RespRepairMeasure) item).getPriceShow())) {
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.blue_3FA5F3));
                helper.setTextColor(R.id.tv_right, mContext.getResources().getColor(R.color.blue_3FA5F3));
            } else {
                helper.setTextColor(R.id.tv_name_single, mContext.getResources().getColor(R.color.blue_3FA5F3));
            }
        } else {
            cardView.setCardBackgroundColor(Color.parseColor("#F7F7F7"));
            cardView.setStrokeColor(Color.parseColor("#F7F7F7"));
            if (item instanceof RespRepairMeasure && sourceSystem != null && sourceSystem.equals("XCX") && !TextUtils.isEmpty(((RespRepairMeasure) item).getPriceShow())) {
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black_80));
                helper.setTextColor(R.id.tv_right, mContext.getResources().getColor(R.color.black_80));
            } else {
                helper.setTextColor(R.id.tv_name_single, mContext.getResources().getColor(R.color.black_80));
            }
        }
        if (item instanceof RespRepairMeasure && sourceSystem != null && sourceSystem.equals("XCX") && !TextUtils.isEmpty(((RespRepairMeasure) item).getPriceShow())) {
            //XCX 维修措施加一级展示，有些措施展示价格
            helper.setGone(R.id.tv_name_single, false);
            helper.setGone(R.id.group_multi, true);

            helper.setText(R.id.tv_name, item.name);
            // The price string goes through BigDecimal, so "12.50" shows as "￥12.50", and a
            // non-numeric priceShow throws during binding.
            helper.setText(R.id.tv_right, "￥" + new BigDecimal((((RespRepairMeasure) item).getPriceShow())));

            // The listener is set again on every bind because holders are recycled. The popup
            // opens only when a description exists and is capped at 70% of screen height and 90%
            // of width.
            helper.<ImageView>getView(R.id.iv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    RespRepairMeasure itemBean = (RespRepairMeasure) item;
                    if (!TextUtils.isEmpty(itemBean.getMaintainMeasureDesc())) {
                        new XPopup.Builder(mContext)
                                .isDestroyOnDismiss(true).enableDrag(false).maxHeight((int) (XPopupUtils.getScreenHeight(mContext) * .7)).popupWidth((int) (XPopupUtils.getScreenWidth(mContext) * .9)).autoFocusEditText(false)
                                .maxWidth(XPopupUtils.getScreenWidth(mContext))
                                .asCustom(new AlertPopupView(mContext, item.name, itemBean.getMaintainMeasureDesc(), mContext.getString(R.string.confirm), null))
                                .show();
                    }
                }
            });
        } else {
            helper.setGone(R.id.tv_name_single, true);
            helper.setGone(R.id.group_multi, false);
            helper.setText(R.id.tv_name_single, item.name);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // 判断是否是同一个反馈结果选项,如果不是，清空选择中数据
                if (preSelect == null) {
                    // On the first click, the current upper selection is only recorded and nothing
                    // is cleared. selectAdapter1 must be set by then, or this throws.
                    preSelect = selectAdapter1.selectMap.valueAt(0);
                } else if (preSelect != selectAdapter1.selectMap.valueAt(0)) {
                    // The upper selection object has changed, so choices made under the old one
                    // are dropped and every row is redrawn.
                    if (selectMap.size() != 0) {
                        selectMap.clear();
                        notifyDataSetChanged();
                    }
                    preSelect = selectAdapter1.selectMap.valueAt(0);
                }

                // type 2: multiple selection
                if (type == 2) {
                    if (selectMap.containsKey(item.code)) {
                        selectMap.remove(item.code);
                    } else {
                        selectMap.put(item.code, item);
                    }
                    // A toggle affects only this row, so a single-item refresh is enough.
                    notifyItemChanged(helper.getLayoutPosition());
                } else {
                    // In single mode, clicking the already selected item returns early and skips
                    // the listener. Clicking another item replaces the old one and redraws
                    // everything, so the previous row loses its highlight.
                    if (selectMap.size() == 1) {
                        if (selectMap.containsKey(item.code)) {
                            return;
                        }
                        selectMap.removeAt(0);
                        selectMap.put(item.code, item);
                        notifyDataSetChanged();
                    } else {
                        // Reached when the map is empty, or holds several entries, such as after
                        // type changed from 2. The item is added without removing anything.
                        selectMap.put(item.code, item);
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                }
                // Runs after selectMap is updated, so the listener sees the new selection.
                if (onClickListener != null) {
                    onClickListener.onClick(item);
                }
            }
        });
    }

    public interface OnClickListener<T> {
        void onClick(T item);
    }
}
