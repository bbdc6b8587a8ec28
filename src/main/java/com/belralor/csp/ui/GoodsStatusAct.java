/*
 * Lists the products passed in the "product" intent extra in a vertical list, using
 * GoodsStatusAdapter.
 */
package com.belralor.csp.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.adapter.GoodsStatusAdapter;
import com.belralor.csp.databinding.ActGoodsStatusBinding;

import java.util.ArrayList;

/**
 * 货物状态
 */
public class GoodsStatusAct extends TwActivity<ActGoodsStatusBinding> {
    private GoodsStatusAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("货物状态");
        showTitleBar(true);
        // The parcelable list is given to the adapter as received, without copying or filtering.
        ArrayList products = getIntent().getParcelableArrayListExtra("product");
        viewBinding.rvProduct.setLayoutManager(new LinearLayoutManager(context));

        viewBinding.rvProduct.setAdapter(adapter = new GoodsStatusAdapter());
        adapter.setNewData(products);
    }
}
