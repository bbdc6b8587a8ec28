/*
 * Shows a read-only bottom sheet that lists the given payment rows through PaymentOfferAdapter,
 * with a close icon that dismisses it.
 */
package com.belralor.csp.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.PaymentOfferAdapter;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class PaymentInfoPop extends BottomPopupView {
    private ArrayList<TWDataInfo> acceptItemList;
    RecyclerView rvInfo;
    PaymentOfferAdapter adapter;

    String realFee;
    /**
     * The list is bound to the adapter only once, in onCreate, so it must be complete before the
     * popup is shown.
     */
    public PaymentInfoPop(Context context, ArrayList<TWDataInfo> acceptItemList, String realFee) {
        super(context);
        this.acceptItemList = acceptItemList;
        this.realFee = realFee;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvInfo = findViewById(R.id.rv_info);
        rvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaymentOfferAdapter();
        rvInfo.setAdapter(adapter);
        adapter.setNewData(acceptItemList);

        // The close icon is the only control the sheet wires up, and it only dismisses.
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_payment_info;
    }
}
