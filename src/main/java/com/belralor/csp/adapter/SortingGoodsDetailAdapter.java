/*
 * Lists sort detail groups, each showing its jpNo, total item count and item name above a nested
 * SortingGoodsAdapter in view mode that lists the group's shops.
 */
package com.belralor.csp.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.SortGoodsDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SortingGoodsDetailAdapter extends BaseQuickAdapter<SortGoodsDetail, CustomViewHolder> {

    public SortingGoodsDetailAdapter() {
        super(R.layout.item_sorting_goods_detail);
    }

    @Override
    protected void convert(final CustomViewHolder helper, final SortGoodsDetail item) {
        helper.setText(R.id.tv_jp_no, item.jpNo);
        helper.setText(R.id.tv_count, item.totalItem + "");
        helper.setText(R.id.tv_product_name, item.itemName + "");
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        // A new nested adapter is made on each bind; its selection map therefore starts empty
        // every time.
        SortingGoodsAdapter shopAdapter = new SortingGoodsAdapter();
        // Set before setNewData so the nested rows hide selection, show siteSignedQty and never
        // open the count popup.
        shopAdapter.isView = true;
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setAdapter(shopAdapter);
        shopAdapter.setNewData(item.itemSorting);
    }
}
