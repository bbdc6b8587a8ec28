/*
 * Shows a bottom sheet that lists accepted items with a total amount after the yuan sign, closed
 * by its close button. The list adapter is chosen once at creation: PaymentOfferAdapter if
 * setPayment(true) was called beforehand, otherwise OfferSheetAdapter.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.OfferSheetAdapter;
import com.belralor.csp.adapter.PaymentOfferAdapter;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class CollectInfoPop  extends BottomPopupView {
    private ArrayList<TWDataInfo> acceptItemList;
    RecyclerView rvInfo;
    TextView tvMoney;
    String realFee;
    BaseQuickAdapter adapter;
    private boolean isPayment;
    public CollectInfoPop(Context context,ArrayList<TWDataInfo> acceptItemList,String realFee) {
        super(context);
        this.acceptItemList = acceptItemList;
        this.realFee = realFee;
    }

    /**
     * Takes effect only if called before the popup is created, since onCreate reads the flag once
     * to pick the adapter.
     */
    public void setPayment(boolean payment) {
        isPayment = payment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvInfo = findViewById(R.id.rv_info);
        rvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        // The field is typed as BaseQuickAdapter, so either adapter can be attached and filled
        // through the same calls below.
        adapter = new OfferSheetAdapter();
        if(isPayment){
            adapter = new PaymentOfferAdapter();
        }
        rvInfo.setAdapter(adapter);
        adapter.setNewData(acceptItemList);

        tvMoney = findViewById(R.id.tv_money);
        tvMoney.setText("￥"+realFee);
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_collect_info;
    }
}
