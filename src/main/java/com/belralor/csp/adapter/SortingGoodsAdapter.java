/*
 * Binds each shop row of a sorting list with its names, item count, a selection icon and a nested
 * SortingGoodsChildAdapter that lists the shop's waybills and sub waybills. Taps on a child row's
 * minus, plus or count view change sortingQty directly on the waybill object. The changed entity
 * is then passed to OnEditCountListener and only that child row is refreshed. isView is read at
 * bind time and copied into each child adapter; when true it hides the title and select icon and
 * stops the count popup. setSelect fills or empties selectMap by row position and, when selecting,
 * copies each waybill's plan quantity into its sorting quantity.
 */
package com.belralor.csp.adapter;

import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.SortGoodsDetail;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.view.EditSortingGoodsPop;
import com.as.adt.data.TWDataInfo;
import com.as.adt.util.DisplayUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class SortingGoodsAdapter extends BaseQuickAdapter<SortGoodsDetail.Shop, CustomViewHolder> {
    /**
     * Optional; when null, count edits still change the model and refresh the row but nobody is
     * told.
     */
    private OnEditCountListener editCountListener;
    /**
     * Read inside convert, so it must be set before data is bound or followed by a refresh to take
     * effect.
     */
    public boolean isView = false;
    /**
     * Keys are adapter positions of shop rows, matched against getLayoutPosition in convert, so
     * the selection follows positions, not shop objects.
     */
    public ArrayMap<Integer, SortGoodsDetail.Shop> selectMap = new ArrayMap<>();

    public void setEditCountListener(OnEditCountListener editCountListener) {
        this.editCountListener = editCountListener;
    }

    /**
     * Parent row position and child position of the most recent child tap, written by the child
     * click listener before any quantity change.
     */
    public int pos, childPos;

    public SortingGoodsAdapter() {
        super(R.layout.item_sorting_goods);
    }

    /**
     * Builds a fresh layout manager and child adapter on every bind, so any nested state not
     * stored on the Shop object is lost when a row is rebound.
     */
    @Override
    protected void convert(final CustomViewHolder helper, final SortGoodsDetail.Shop item) {
        helper.setText(R.id.tv_customer, TwUtil.checkText(item.upperReceiverName, ""));
        helper.setText(R.id.tv_customer_name, TwUtil.checkText(item.receiverName, ""));
        helper.setText(R.id.tv_product_count, item.itemCount + "");
        helper.setGone(R.id.tv_sign_label, item.signPartFlag == 1);
        // The selected icon depends only on whether this row's position is a key in selectMap.
        if (selectMap.containsKey(helper.getLayoutPosition())) {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_choose_act);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_choose_nor);
        }
        RecyclerView rvOrder = helper.getView(R.id.rv_order);
        // Vertical scrolling is off so the nested list does not scroll on its own inside the outer
        // list; its height is set explicitly further down.
        rvOrder.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        SortingGoodsChildAdapter orderAdapter = new SortingGoodsChildAdapter(new ArrayList<>());
        rvOrder.setAdapter(orderAdapter);
        rvOrder.setNestedScrollingEnabled(false);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                pos = helper.getLayoutPosition();
                childPos = position;
                double qty = 0, plan = 0;
                // View type 0 is a Waybill and any other type a WaybillChild, matching the two
                // types registered by SortingGoodsChildAdapter; both expose sortingQty and
                // realPlanQty.
                if (orderAdapter.getItemViewType(position) == 0) {
                    SortGoodsDetail.Waybill waybill = (SortGoodsDetail.Waybill) orderAdapter.getItem(position);
                    if (waybill != null) {
                        qty = waybill.sortingQty;
                        plan = waybill.realPlanQty;
                    }
                } else {
                    SortGoodsDetail.Waybill.WaybillChild waybillChild = (SortGoodsDetail.Waybill.WaybillChild) orderAdapter.getItem(position);
                    if (waybillChild != null) {
                        qty = waybillChild.sortingQty;
                        plan = waybillChild.realPlanQty;
                    }
                }
                // Only the minus and plus views step the count by one; the remaining registered
                // click target opens the edit popup instead.
                if (view.getId() == R.id.iv_reduce || view.getId() == R.id.iv_add) {
                    if (view.getId() == R.id.iv_reduce) {
                        // The count is bounded below by zero; for example a count of 0 minus 1
                        // gives -1, which shows a toast and returns without touching the model.
                        qty = qty - 1;
                        if (qty < 0) {
                            ToastUtils.showShort("实签数量不能小于0");
                            return;
                        }
                    }
                    if (view.getId() == R.id.iv_add) {
                        // The count is bounded above by the plan quantity; with plan 5 and count
                        // 5, plus gives 6, which is rejected with a toast and leaves the count at
                        // 5.
                        qty = qty + 1;
                        if (qty > plan) {
                            ToastUtils.showShort("实签数量不能大于应签数量");
                            return;
                        }
                    }
                    // The entity is fetched again by position and the checked value is written
                    // straight onto the shared model object.
                    if (orderAdapter.getItemViewType(position) == 0) {
                        SortGoodsDetail.Waybill waybill = (SortGoodsDetail.Waybill) orderAdapter.getItem(position);
                        if (waybill != null) {
                            waybill.sortingQty = qty;
                        }
                    } else {
                        SortGoodsDetail.Waybill.WaybillChild waybillChild = (SortGoodsDetail.Waybill.WaybillChild) orderAdapter.getItem(position);
                        if (waybillChild != null) {
                            waybillChild.sortingQty = qty;
                        }
                    }
                    if (editCountListener != null) {
                        editCountListener.onCountChange(orderAdapter.getItem(position));
                    }
                    // Only the tapped child row is rebound; the shop row itself is not refreshed.
                    orderAdapter.notifyItemChanged(position);
                } else {
                    // In view mode a tap on the count does nothing; otherwise a popup bounded by
                    // the plan quantity is shown.
                    if (!isView) {
                        new XPopup.Builder(mContext).asCustom(new EditSortingGoodsPop(mContext, plan, new BaseActivity.PopSaoMaBack() {
                            @Override
                            public void onClick(TWDataInfo twDataInfo) {
                                // The popup returns its value as a double under the key "qty"; no
                                // range check is applied here, unlike the plus and minus path.
                                double newQty = twDataInfo.getDouble("qty");
                                if (orderAdapter.getItemViewType(position) == 0) {
                                    SortGoodsDetail.Waybill waybill = (SortGoodsDetail.Waybill) orderAdapter.getItem(position);
                                    if (waybill != null) {
                                        waybill.sortingQty = newQty;
                                    }
                                } else {
                                    SortGoodsDetail.Waybill.WaybillChild waybillChild = (SortGoodsDetail.Waybill.WaybillChild) orderAdapter.getItem(position);
                                    if (waybillChild != null) {
                                        waybillChild.sortingQty = newQty;
                                    }
                                }
                                if (editCountListener != null) {
                                    editCountListener.onCountChange(orderAdapter.getItem(position));
                                }
                                orderAdapter.notifyItemChanged(position);
                            }
                        })).show();
                    }
                }
            }
        });
        // Copied before setNewData so the child rows are first bound in the right mode.
        orderAdapter.isView = isView;
        LinearLayout.LayoutParams layoutParams;
        if (item.itemEntityList != null && item.itemEntityList.size() > 0) {
            orderAdapter.setNewData(item.itemEntityList);
            // expandAll inserts the sub items of expandable waybills into the data list, so the
            // size read next counts waybills and sub waybills together.
            orderAdapter.expandAll();
            int size = orderAdapter.getData().size();
            // Collapsed height is min(size, 3) rows of 40dp each; for example 7 rows give 3 × 40dp
            // = 120dp, and 2 rows give 80dp.
            if (item.isExpand == 0) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.min(size, 3) * DisplayUtil.dip2px(mContext, 40));
                rvOrder.setLayoutParams(layoutParams);
                helper.setText(R.id.tv_expand, "展开");
                helper.setImageResource(R.id.iv_expand, R.drawable.inverted_triangle_shape);
            } else {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rvOrder.setLayoutParams(layoutParams);
                helper.setText(R.id.tv_expand, "收起");
                helper.setImageResource(R.id.iv_expand, R.drawable.triangle_shape);
            }
            // The toggle stores isExpand on the Shop object, so the expanded or collapsed state
            // survives rebinding.
            helper.getView(R.id.ll_expand).setOnClickListener(v -> {
                Tracker.onClick(v);
                if (item.isExpand == 0) {
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rvOrder.setLayoutParams(layoutParams1);
                    item.isExpand = 1;
                    helper.setText(R.id.tv_expand, "收起");
                    helper.setImageResource(R.id.iv_expand, R.drawable.triangle_shape);
                } else {
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.min(orderAdapter.getData().size(), 3) * DisplayUtil.dip2px(mContext, 40));
                    rvOrder.setLayoutParams(layoutParams1);
                    helper.setText(R.id.tv_expand, "展开");
                    item.isExpand = 0;
                    helper.setImageResource(R.id.iv_expand, R.drawable.inverted_triangle_shape);
                }
            });
            // The toggle is shown only for more than three rows, since a collapsed list of three
            // or fewer already shows every row.
            if (size <= 3) {
                helper.setGone(R.id.ll_expand, false);
            } else {
                helper.setGone(R.id.ll_expand, true);
            }
        } else {
            // With no waybills the toggle is hidden and the nested list keeps its empty adapter.
            helper.setGone(R.id.ll_expand, false);
        }
        helper.setGone(R.id.ll_title, !isView);
        helper.setGone(R.id.iv_select, !isView);
    }

    /**
     * Every position is added to or removed from selectMap, so after this call the map holds
     * either all rows or none.
     */
    public void setSelect(boolean isSelected) {
        for (int i = 0; i < mData.size(); i++) {
            if (isSelected) {
                selectMap.put(i, mData.get(i));
            } else {
                if (selectMap.containsKey(i)) {
                    selectMap.remove(i);
                }
            }
        }
        // Selecting also sets each waybill's sorting quantity to its plan quantity; deselecting
        // leaves the quantities as they are.
        if (isSelected) {
            for (int i = 0; i < mData.size(); i++) {
                List<MultiItemEntity> data = mData.get(i).itemEntityList;
                if (data != null) {
                    for (int j = 0; j < data.size(); j++) {
                        MultiItemEntity multiItemEntity = data.get(j);
                        if (multiItemEntity != null) {
                            // An entity whose cast fails is skipped silently and the loop goes on
                            // with the next one.
                            try {
                                if (multiItemEntity.getItemType() == 0) {
                                    SortGoodsDetail.Waybill waybill = (SortGoodsDetail.Waybill) multiItemEntity;
                                    waybill.sortingQty = waybill.realPlanQty;
                                } else {
                                    SortGoodsDetail.Waybill.WaybillChild waybillChild = (SortGoodsDetail.Waybill.WaybillChild) multiItemEntity;
                                    waybillChild.sortingQty = waybillChild.realPlanQty;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
        // A full refresh is needed because every row's icon and nested counts may have changed.
        notifyDataSetChanged();
    }

    /**
     * Receives the Waybill or WaybillChild whose sortingQty was just changed by a step or by the
     * popup.
     */
    public interface OnEditCountListener {
        void onCountChange(MultiItemEntity multiItemEntity);
    }
}
