/*
 * A multi-type list adapter for an environment picker, with three row types: 0 shows a cloud
 * environment, 1 a debug account with its account name, and 2 an editable IP with a confirm label.
 * Every row type hands its item to the optional MultiClickListener.
 */
package com.belralor.csp.view;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

class HuanJingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public HuanJingAdapter() {
        super(new ArrayList<>());
        // The numbers 0, 1 and 2 must match the item types the entities report, because convert
        // casts each row by this number.
        addItemType(0, R.layout.item_select_huanjing_view);
        addItemType(1, R.layout.item_select_huanjing_view_account);
        addItemType(2, R.layout.item_select_huanjing_view_ip);

    }

    /**
     * May be null, in which case taps on rows are ignored.
     */
    private MultiClickListener clickListener;
    public void setClickListener(MultiClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface MultiClickListener{
        void onClick(MultiItemEntity data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts the item to the SelectHuanJingPopWindow class for its type; an item
        // reporting a type that doesn't match its class throws ClassCastException here.
        switch (helper.getItemViewType()) {
            case 0:
                SelectHuanJingPopWindow.CloudEnvironment cloudEnvironment=(SelectHuanJingPopWindow.CloudEnvironment)item;
                helper.setText(R.id.tv_name, cloudEnvironment.name);
                helper.itemView.setOnClickListener(view -> {
                    Tracker.onClick(view);
                    if (clickListener != null){
                        clickListener.onClick(item);
                    }
                });
                break;
            case 1:
                SelectHuanJingPopWindow.DebugAccount debugAccount=(SelectHuanJingPopWindow.DebugAccount)item;
                helper.setText(R.id.tv_name, debugAccount.name);
                helper.setText(R.id.tv_account, debugAccount.accountName);
                helper.itemView.setOnClickListener(view -> {
                    Tracker.onClick(view);
                    if (clickListener != null){
                        clickListener.onClick(item);
                    }
                });
                break;
            case 2:
                SelectHuanJingPopWindow.DebugIp debugIp=(SelectHuanJingPopWindow.DebugIp)item;
                CommEditText editText = helper.getView(R.id.et_input);
                editText.setText(debugIp.ip);
                editText.setEndText("确定");
                // The edited text is written back into the item's ip before the listener is
                // called, so the listener gets the new address. With no listener set, the edit is
                // not stored at all.
                editText.setOnEndTextClick(string -> {
                    if (clickListener != null){
                        ((SelectHuanJingPopWindow.DebugIp)item).ip = editText.getText().toString();
                        clickListener.onClick(item);
                    }
                    return null;
                });
                break;
            default:
                break;
        }
    }
}
