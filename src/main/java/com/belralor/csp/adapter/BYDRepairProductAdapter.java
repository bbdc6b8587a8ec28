/*
 * Renders each RepairProduct as a repair card whose controls depend on the item's cancel and
 * history flags and on the adapter-wide billType and auditStatus. Those two fields are read on
 * every bind, so they must be set before rows are bound or refreshed. Items with added services
 * get a nested ProductServiceAdapter, whose count and delete events are forwarded to the
 * registered ChangeListener. The highlight methods scroll an outer NestedScrollView to a row and
 * mark part of it for three seconds.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.AddedServicesChild;
import com.belralor.csp.http.model.RepairProduct;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class BYDRepairProductAdapter extends BaseQuickAdapter<RepairProduct, CustomViewHolder> {
    public int auditStatus;
    public ArrayMap<Integer, String> snMap = new ArrayMap<>();
    public int billType;
    private ChangeListener changeListener;

    /**
     * Editing is allowed only while auditStatus is 0, and this value is handed to each nested
     * service adapter at bind time.
     */
    public boolean isEdit() {
        return auditStatus == 0;
    }

    public BYDRepairProductAdapter() {
        super(R.layout.item_byd_repair_proudct);
    }

    @Override
    protected void convert(CustomViewHolder helper, RepairProduct item) {
        helper.setText(R.id.tv_product_describe, item.itemDescription);
        // The title number is the layout position plus one, so the first row shows 1.
        int pos = helper.getLayoutPosition();
        helper.setText(R.id.tv_service_name, "商品" + (pos + 1) + "补充信息");
        helper.setText(R.id.tv_fault_describe, item.faultDescription);
        helper.setText(R.id.tv_product_brand, item.brand);
        helper.setText(R.id.tv_asset_number, item.assetNumber);
        helper.setText(R.id.tv_purchase_date, item.purchaseTime);
        helper.setText(R.id.tv_place, item.placeFlag == 1 ? "是" : "否");
        helper.setText(R.id.tv_sn, item.snCode);
        ChildClickableLinearLayout ll_content = helper.getView(R.id.ll_content);
        ChildClickableLinearLayout ll_service = helper.getView(R.id.ll_service);
        // A cancelled item is dimmed to half opacity, its children are made unclickable, the hint
        // is shown and the add row is hidden. The recovery row appears for billType 1 only when
        // quotationCancelFlag is 0, and for any other billType it always appears.
        if (item.cancelFlag == 1) {
            ll_content.setAlpha(0.5f);
            ll_content.setChildClickable(false);
            helper.setGone(R.id.tv_hint, true);
            helper.setGone(R.id.ll_add, false);
            // 取消的后是否显示恢复看报价单是否有标记
            if (billType == 1) {
                // 0未标记
                helper.setGone(R.id.ll_recovery, item.quotationCancelFlag == 0);
            } else {
                helper.setGone(R.id.ll_recovery, true);
            }
        } else {
            // Every view the cancelled branch touches is reset here because holders are recycled;
            // without this, a live item could keep an earlier cancelled item's dimming and
            // disabled children.
            ll_content.setAlpha(1.0f);
            ll_content.setChildClickable(true);
            helper.setGone(R.id.tv_hint, false);
            helper.setGone(R.id.ll_add, true);
            helper.setGone(R.id.ll_recovery, false);
        }

        if (item.historyFlag == 1) {
            helper.setVisible(R.id.ll_history_repair, true);
            helper.addOnClickListener(R.id.tv_detail);
        } else {
            helper.setGone(R.id.ll_history_repair, false);
        }

        // The nested list gets a new layout manager and adapter on each bind, and isEdit, parent
        // and billType are copied in at that moment. Later changes to auditStatus or billType
        // reach it only after this row is bound again.
        if (item.addedServices != null && item.addedServices.size() > 0) {
            helper.setGone(R.id.ll_add_service, true);
            RecyclerView rv_service = helper.getView(R.id.rv_service);
            rv_service.setLayoutManager(new LinearLayoutManager(mContext));
            ProductServiceAdapter adapter = new ProductServiceAdapter(item.addedServices);
            adapter.isEdit = isEdit();
            adapter.parent = item;
            adapter.billType = billType;
            adapter.setOnListener(new ProductServiceAdapter.OnListener() {
                @Override
                public void countChange(AddedServicesChild child) {
                    LogUtils.e(child);
                    if (changeListener != null) {
                        changeListener.onchange(child);
                    }
                }

                @Override
                public void deleteMaterial(int position, AddedServicesChild child) {
                    // Rebinding this outer row at its current position rebuilds the nested adapter
                    // from item.addedServices after a material is removed.
                    notifyItemChanged(helper.getLayoutPosition());
                    if (changeListener != null) {
                        changeListener.onchange(child);
                    }
                }
            });
            rv_service.setAdapter(adapter);
        } else {
            helper.setGone(R.id.ll_add_service, false);
        }

        // This block runs after the cancel block, so when auditStatus is not 0 it overrides what
        // that block chose for ll_add and ll_recovery and hides both.
        if (billType == 0) {
            if (auditStatus == 0) {
                helper.setVisible(R.id.tv_scan, true);
                // 是否显示增减服务
                ll_service.setChildClickable(true);
            } else {
                helper.setVisible(R.id.tv_scan, false);
                helper.setGone(R.id.ll_add, false);
                helper.setGone(R.id.ll_recovery, false);
                // 是否显示增减服务
                ll_service.setChildClickable(false);
                ll_service.setFocusable(false);
                ll_service.setFocusableInTouchMode(false);
            }
        } else {
            helper.setVisible(R.id.tv_scan, false);
            helper.setVisible(R.id.tv_add_file, true);
            if (auditStatus == 0) {
                helper.setText(R.id.tv_add_file, "上传附件");
                // 是否显示增减服务
                ll_service.setChildClickable(true);
            } else {
                helper.setVisible(R.id.tv_scan, false);
                helper.setGone(R.id.ll_add, false);
                helper.setGone(R.id.ll_recovery, false);
                helper.setText(R.id.tv_add_file, "查看附件");
                // 是否显示增减服务
                ll_service.setChildClickable(false);
                ll_service.setFocusable(false);
                ll_service.setFocusableInTouchMode(false);
            }
            // The cancel button shows only when quotationCancelFlag is 0 and snCode is not empty.
            helper.setVisible(R.id.tv_cancel, item.quotationCancelFlag == 0 && !TextUtils.isEmpty(item.snCode));
        }
        // These views report clicks through the adapter's item-child click listener, so whoever
        // sets that listener decides what each button does.
        helper.addOnClickListener(R.id.tv_scan, R.id.tv_add_service, R.id.tv_cancel, R.id.tv_recovery, R.id.tv_sn, R.id.tv_add_file);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    /**
     * 需要在数据加载完成后调用
     *
     * @param position
     * @param scrollView
     */
    public void setHighlightHintCode(int position, NestedScrollView scrollView) {
        // The row is looked up among the views the RecyclerView currently holds, so position must
        // refer to a row that has been laid out.
        LinearLayout ll_code = (LinearLayout) getViewByPosition(position, R.id.ll_code);


        ll_code.setBackgroundColor(Color.parseColor("#19EC6363"));
        // The scroll target is the RecyclerView's offset in the scroll content plus the row's
        // offset in the RecyclerView, e.g. 400 + 250 scrolls to 650. getChildAt treats position as
        // an index among attached children.
        scrollView.smoothScrollTo(0, (int) (getRecyclerView().getY() + getRecyclerView().getChildAt(position).getY()));
        // The no-argument Handler posts to the calling thread's Looper, so this must run on the
        // main thread; after 3000 ms the background is set back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_code.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }, 3000);
    }

    /**
     * 需要在数据加载完成后调用
     *
     * @param position
     */
    public void setHighlightHintService(int position, NestedScrollView scrollView) {
        // Uses the same scroll and three-second timing as the code highlight, but marks the whole
        // content block instead of ll_code.
        LinearLayout ll_content = (LinearLayout) getViewByPosition(position, R.id.ll_content);
        ll_content.setBackgroundColor(Color.parseColor("#19EC6363"));
        scrollView.smoothScrollTo(0, (int) (getRecyclerView().getY() + getRecyclerView().getChildAt(position).getY()));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }, 3000);
    }

    /**
     * Receives the AddedServicesChild whose count changed or which was deleted in a nested service
     * list.
     */
    public interface ChangeListener {
        void onchange(AddedServicesChild child);
    }
}
