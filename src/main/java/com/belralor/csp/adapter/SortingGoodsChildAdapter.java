/*
 * Renders the flattened rows of one shop, with view type 0 bound as a Waybill and type 1 as a
 * WaybillChild, both in the same layout. isView switches the shown count from sortingQty to
 * siteSignedQty and decides which count controls are visible. Clicks on the minus, plus and count
 * views are registered so that the parent SortingGoodsAdapter handles them.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.SortGoodsDetail;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SortingGoodsChildAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, CustomViewHolder> {
    /**
     * Set by the parent before data is bound; it is not reapplied when changed afterwards.
     */
    public boolean isView = false;

    public SortingGoodsChildAdapter(List<MultiItemEntity> data) {
        super(data);
        // Both types share one layout; the type only decides which model class the item is cast
        // to.
        addItemType(0, R.layout.item_sorting_goods_child);
        addItemType(1, R.layout.item_sorting_goods_child);
    }

    @Override
    protected void convert(final CustomViewHolder helper, final MultiItemEntity item) {
        int type = helper.getItemViewType();
        if (type == 0) {
            SortGoodsDetail.Waybill waybill = (SortGoodsDetail.Waybill) item;
            helper.setText(R.id.tv_play_count, waybill.realPlanQty + "");
            helper.setText(R.id.tv_waybill_no, waybill.waybillNo + "");
            helper.setText(R.id.tv_actual_count, String.valueOf(isView ? waybill.siteSignedQty : waybill.sortingQty));
            // For a waybill, the plan, count and step controls are visible only in edit mode and
            // only when it has no sub items.
            helper.setGone(R.id.tv_play_count, !isView && !waybill.hasSubItem());

            helper.setGone(R.id.iv_reduce, !isView && !waybill.hasSubItem());
            helper.setGone(R.id.iv_add, !isView && !waybill.hasSubItem());
            helper.setGone(R.id.tv_actual_count, !isView && !waybill.hasSubItem());
        } else {
            SortGoodsDetail.Waybill.WaybillChild waybill = (SortGoodsDetail.Waybill.WaybillChild) item;
            helper.setText(R.id.tv_play_count, waybill.realPlanQty + "");
            helper.setText(R.id.tv_actual_count, String.valueOf(isView ? waybill.siteSignedQty : waybill.sortingQty));
            helper.setText(R.id.tv_waybill_no, "子运单" + waybill.subWaybillNo);
            // Sub waybill step controls are visible only in edit mode; the count view's visibility
            // is never set on this path.
            helper.setGone(R.id.tv_play_count, !isView);

            helper.setGone(R.id.iv_reduce, !isView);
            helper.setGone(R.id.iv_add, !isView);
        }
        // Registered on every bind so a recycled holder always reports these three views to the
        // parent's listener.
        helper.addOnClickListener(R.id.iv_reduce, R.id.iv_add, R.id.tv_actual_count);
    }

}
