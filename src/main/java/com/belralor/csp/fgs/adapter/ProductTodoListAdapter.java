/*
 * Binds one row per pending product with its name and code. The maintain button opens
 * ProductMaintainAct from within the adapter and passes the name and code as the "name" and "code"
 * extras.
 */
package com.belralor.csp.fgs.adapter;

import android.content.Intent;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.fgs.model.ProductTodo;
import com.belralor.csp.fgs.ui.ProductMaintainAct;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ProductTodoListAdapter extends BaseQuickAdapter<ProductTodo, CustomViewHolder> {
    public ProductTodoListAdapter() {
        super(R.layout.item_product_todo);
    }

    @Override
    protected void convert(CustomViewHolder helper, ProductTodo item) {
        helper.setText(R.id.tv_product_name, item.dealtName, "");
        helper.setText(R.id.tv_product_code, item.dealtCode, "");

        // The listener is replaced on each bind, so a recycled row opens the product it currently
        // shows.
        helper.getView(R.id.tv_maintain).setOnClickListener(view -> {
            Tracker.onClick(view);
            Intent intent = new Intent(mContext, ProductMaintainAct.class);
            intent.putExtra("name", item.dealtName);
            intent.putExtra("code", item.dealtCode);
            mContext.startActivity(intent);
        });
    }
}
