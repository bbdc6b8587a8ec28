/*
 * Lists outbound orders as rows that expand when tapped. A tap toggles the entry in arrayMap for
 * that row's layout position and redraws only that row. convert shows the product list, through a
 * nested OutboundProductAdapter, only when that entry is true. Expansion state follows positions
 * rather than orders. Delete clicks go to the item-child click listener.
 */
package com.belralor.csp.adapter;

import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.OrderForm;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class OutboundOrderAdapter extends BaseQuickAdapter<OrderForm, CustomViewHolder> {

    /**
     * Expanded state per layout position; a missing key counts as collapsed.
     */
    public ArrayMap<Integer, Boolean> arrayMap = new ArrayMap<>();

    public OutboundOrderAdapter() {
        super(R.layout.item_outbound_order);
    }

    @Override
    protected void convert(CustomViewHolder helper, OrderForm item) {
        LinearLayout llProduct = helper.getView(R.id.ll_product);
        helper.setText(R.id.tv_order_no,item.orderNo);
        View vBottom = helper.getView(R.id.v_bottom);
        if(arrayMap.containsKey(helper.getLayoutPosition())){
            if(Boolean.TRUE.equals(arrayMap.get(helper.getLayoutPosition()))){
                helper.setImageResource(R.id.iv_expand,R.mipmap.icon_outbound_expand);
                llProduct.setVisibility(View.VISIBLE);
                RecyclerView rvProduct = helper.getView(R.id.rv_product);
                // A new layout manager and product adapter are created on every bind of an
                // expanded row.
                rvProduct.setLayoutManager(new LinearLayoutManager(mContext));
                rvProduct.setAdapter(new OutboundProductAdapter(item.products));
            }else{
                helper.setImageResource(R.id.iv_expand,R.mipmap.icon_outbound_collapse);
                llProduct.setVisibility(View.GONE);
            }
        }else{
            helper.setImageResource(R.id.iv_expand,R.mipmap.icon_outbound_collapse);
            llProduct.setVisibility(View.GONE);
        }
        // Only the last row hides its bottom divider; with 3 items, that is position 2.
        if(helper.getLayoutPosition() != getItemCount() - 1){
            vBottom.setVisibility(View.VISIBLE);
        }else{
            vBottom.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_delete);
        helper.itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The first tap stores true, and each later tap flips the stored value.
            if(arrayMap.containsKey(helper.getLayoutPosition())){
                arrayMap.put(helper.getLayoutPosition(),!Boolean.TRUE.equals(arrayMap.get(helper.getLayoutPosition())));
            }else{
                arrayMap.put(helper.getLayoutPosition(),true);
            }
            notifyItemChanged(helper.getLayoutPosition());
        });
    }
}
