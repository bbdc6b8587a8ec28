/*
 * Binds one row per product under review with its name, code, brand and category, and a check icon
 * that reflects isSelect. The copy button puts the product name on the clipboard from within the
 * adapter. Taps on reject and on review are passed out as child clicks for the screen to handle.
 */
package com.belralor.csp.fgs.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.Product;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ProductToExamineListAdapter extends BaseQuickAdapter<Product, CustomViewHolder> {
    public ProductToExamineListAdapter() {
        super(R.layout.item_product_to_examine);
    }

    @Override
    protected void convert(CustomViewHolder helper, Product item) {
        helper.setText(R.id.tv_product_name, item.itemName, "");
        helper.setText(R.id.tv_product_code, item.itemCode, "");
        helper.setText(R.id.tv_brand, item.targetBrandName, "");
        helper.setText(R.id.tv_category, item.targetCategoryName, "");
        // Only the icon follows isSelect, so a change to the flag shows up only after the row is
        // bound again.
        if (item.isSelect) {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_choose_act);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_choose_nor);
        }

        helper.getView(R.id.tv_copy).setOnClickListener(view -> {
            Tracker.onClick(view);
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // A null or empty name copies an empty string instead of failing, and the clip is
            // given no label.
            ClipData name = ClipData.newPlainText(null, TextUtils.isEmpty(item.itemName) ? "" : item.itemName);
            cm.setPrimaryClip(name);
            ToastUtils.showShort("已复制商品名称");
        });
        helper.addOnClickListener(R.id.tv_reject, R.id.tv_to_examine);
    }
}
