/*
 * Binds sub waybill rows with the number, an optional storage location and a nested
 * CommodityAdapter over the row's sub items. isNewXingLong chooses between a card style and a bare
 * style. The card style has padding, a 12dp top margin, a scan icon and signed or pending labels;
 * the bare style hides these and has no margin. isPickUp picks the pending label text. Both flags
 * are read on each bind, so they must be set before binding or be followed by a refresh.
 */
package com.belralor.csp.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.SubWaybill;
import com.as.adt.util.DisplayUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SubWaybillAdapter extends BaseQuickAdapter<SubWaybill, CustomViewHolder> {
    public boolean isPickUp = false;

    public String sourceSystem;

    public boolean isNewXingLong;

    public SubWaybillAdapter(List<MultiItemEntity> data) {
        super(R.layout.item_sub_waybill);
    }

    @Override
    protected void convert(final CustomViewHolder helper, final SubWaybill item) {
        helper.setText(R.id.tv_waybill_num, item.subWaybillNo);
        // The location view is shown only when the code is non-empty, and hidden again for
        // recycled rows.
        if (!TextUtils.isEmpty(item.storageLocationCode)) {
            helper.setGone(R.id.tv_location_code, true);
            helper.setText(R.id.tv_location_code, item.storageLocationCode);
        } else {
            helper.setGone(R.id.tv_location_code, false);
        }

        LinearLayout ll = helper.getView(R.id.ll_sub_waybill);
        LinearLayout contentLayout = helper.getView(R.id.ll_content);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        // Margin in dp; it stays 0 in the bare style and is converted to pixels only when applied
        // below.
        int margin = 0;
        if (isNewXingLong) {
            margin = 12;
            ll.setPaddingRelative(0, 0, DisplayUtil.dip2px(mContext, 11), DisplayUtil.dip2px(mContext, 12));
            helper.setGone(R.id.iv_scan, true);
            // Signed rows show the signed label and the yes icon and hide the pending label,
            // whatever their selection or scan state.
            if (item.siteSignedFlag) {
                ll.setSelected(true);
                ll.setBackgroundResource(R.drawable.sub_waybill_signed_no_stroke);
                helper.setImageResource(R.id.iv_scan, R.drawable.list_icon_yes);
                helper.setGone(R.id.tv_signed, true);
                helper.setGone(R.id.tv_sign, false);
            } else {
                helper.setGone(R.id.tv_signed, false);
                helper.setGone(R.id.tv_sign, true);
                // Unsigned card rows also use the selected state, but with a different background
                // drawable from signed rows.
                ll.setBackgroundResource(R.drawable.sub_waybill_selector_no_stroke);
                ll.setSelected(true);
                if (isPickUp) {
                    helper.setText(R.id.tv_sign, "待取货");
                } else {
                    helper.setText(R.id.tv_sign, "待签收");
                }
                // An unsigned row gets the checked icon when it is either selected or scanned.
                if (item.selectFlag || item.isScan) {
                    helper.setImageResource(R.id.iv_scan, R.drawable.btn_yes);
                } else {
                    helper.setImageResource(R.id.iv_scan, R.drawable.icon_choose_nor);
                }
            }
        } else {
            // Every card-style setting is reset here because holders are recycled between rows of
            // either style.
            ll.setPaddingRelative(0, 0, 0, 0);
            ll.setBackground(null);
            helper.setGone(R.id.tv_signed, false);
            helper.setGone(R.id.tv_sign, false);
            helper.setGone(R.id.iv_scan, false);
        }
        // Margin is set on every bind, for example 12dp in the card style and 0 in the bare style,
        // so recycled rows don't keep the other style's offset.
        params.setMargins(0, DisplayUtil.dip2px(mContext, margin), 0, 0);
        contentLayout.setLayoutParams(params);

        if (item.getSubItems() != null && item.getSubItems().size() > 0) {
            RecyclerView rvCommodity = helper.getView(R.id.rv_commodity);
            rvCommodity.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // On ACTION_UP the touch is forwarded to the outer row's performClick, so tapping the
            // commodity list counts as a row click; returning false leaves normal touch handling
            // to the inner list.
            rvCommodity.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        helper.itemView.performClick();
                    }
                    return false;
                }
            });
            CommodityAdapter commodityAdapter = new CommodityAdapter();
            // The signed state is passed in before the data, so commodity rows bind with it from
            // the start.
            commodityAdapter.isSigned = item.siteSignedFlag;
            rvCommodity.setAdapter(commodityAdapter);
            rvCommodity.setNestedScrollingEnabled(false);
            commodityAdapter.setNewData(item.getSubItems());
        } else {
            RecyclerView rvCommodity = helper.getView(R.id.rv_commodity);
            // Clearing the adapter removes commodities left over from a recycled row.
            rvCommodity.setAdapter(null);
        }
    }
}
