/*
 * Shows a bottom sheet that breaks down a charging-pile charge into a total amount and up to three
 * lists: package items, extra fees and support-based increase fees. Each list has its own section
 * and its own adapter. Callers may set the data before or after the popup is created. Before
 * creation the setters only store values, and onCreate builds each section and adapter from them.
 * After creation the setters push data straight into an adapter if it exists. An adapter is made
 * only when its list was non-empty at creation, so a section hidden then stays hidden when data
 * arrives later.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.ChargingPileChargeAdapter;
import com.belralor.csp.adapter.ChargingPileSupportChargeAdapter;
import com.belralor.csp.http.model.Material;
import com.belralor.csp.http.model.Support;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ChargingPileChargePop extends BottomPopupView {
    RecyclerView rvInfo;
    RecyclerView rvIncreaseFee,rvExtraFee;
    LinearLayout llPackage;
    LinearLayout llExtraFee;
    private List<Material> packageInfo;
    String realFee;
    TextView tvMoney;
    ChargingPileChargeAdapter packageAdapter;
    ChargingPileChargeAdapter extraAdapter;
    ChargingPileSupportChargeAdapter increaseAdapter;
    private boolean isPayment;
    private boolean  isIncrement;
    private List<Support> increaseInfo;
    private List<Material> extraInfo;
    LinearLayout llIncreaseFee;
    private ArrayList<TWDataInfo> acceptItemList;
    public ChargingPileChargePop(Context context) {
        super(context);
    }

    public void setPayment(boolean payment) {
        isPayment = payment;
    }

    /**
     * Stores the total and, once tvMoney exists, shows it after the yuan sign. An empty or null
     * value leaves the shown text as it is.
     */
    public void setRealFee(String realFee) {
        this.realFee = realFee;
        if(tvMoney!= null&&!TextUtils.isEmpty(realFee)){
            tvMoney.setText("￥"+realFee);
        }
    }

    /**
     * Before onCreate, packageAdapter is null, so only the list is kept. After it, a non-empty
     * list shows the section and replaces the rows. A null or empty list leaves the current rows
     * and visibility unchanged.
     */
    public void setPackageInfo(List<Material> packageInfo) {
        this.packageInfo = packageInfo;
        if(packageAdapter!= null&&packageInfo!= null&&packageInfo.size()>0){
            llPackage.setVisibility(View.VISIBLE);
            packageAdapter.setNewData(packageInfo);

        }
    }

    public void setExtraInfo(List<Material> extraInfo) {
        this.extraInfo = extraInfo;
        if(extraAdapter!= null&&extraInfo!= null&&extraInfo.size()>0){
            llExtraFee.setVisibility(View.VISIBLE);
            extraAdapter.setNewData(extraInfo);

        }
    }

    public void setIncreaseInfo( List<Support> increaseInfo) {
        this.increaseInfo = increaseInfo;
        if(increaseAdapter!= null&&increaseInfo!= null&&increaseInfo.size()>0){
            llIncreaseFee.setVisibility(View.VISIBLE);
            increaseAdapter.setNewData(increaseInfo);
        }
    }
    /**
     * Works like the one-argument form but also records isIncrement. Both onCreate and this method
     * copy that flag onto the adapter before handing it rows. The one-argument form leaves the
     * adapter's flag as it was.
     */
    public void setIncreaseInfo(List<Support> increaseInfo,boolean isIncrement) {
        this.increaseInfo = increaseInfo;
        this.isIncrement = isIncrement;
        if(increaseAdapter!= null&&increaseInfo!= null&&increaseInfo.size()>0){
            llIncreaseFee.setVisibility(View.VISIBLE);
            increaseAdapter.isIncrement = isIncrement;
            increaseAdapter.setNewData(increaseInfo);
        }
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        rvInfo = findViewById(R.id.rv_info);
        rvIncreaseFee = findViewById(R.id.rv_increase_fee);
        rvExtraFee = findViewById(R.id.rv_extra_fee);
        llIncreaseFee = findViewById(R.id.ll_increase_fee);
        llPackage = findViewById(R.id.ll_package);
        llExtraFee = findViewById(R.id.ll_extra_fee);
        tvMoney = findViewById(R.id.tv_money);
        // All three sections follow the same rule. With data, a section is shown and gets a
        // vertical LinearLayoutManager and a new adapter. Without data, it is set GONE and its
        // adapter field stays null.
        if (packageInfo != null&&packageInfo.size() != 0) {
            llPackage.setVisibility(View.VISIBLE);
            rvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
            packageAdapter = new ChargingPileChargeAdapter();
            // Marks this adapter as the package list. The extra-fee adapter below uses the same
            // class without this flag.
            packageAdapter.isPackage = true;
            rvInfo.setAdapter(packageAdapter);
            packageAdapter.setNewData(packageInfo);
        }else{
            llPackage.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(realFee)){
            tvMoney.setText("￥"+realFee);
        }
        if (extraInfo != null&&extraInfo.size() != 0) {
            llExtraFee.setVisibility(View.VISIBLE);
            rvExtraFee.setLayoutManager(new LinearLayoutManager(getContext()));
            extraAdapter = new ChargingPileChargeAdapter();
            rvExtraFee.setAdapter(extraAdapter);
            extraAdapter.setNewData(extraInfo);
        }else{
            llExtraFee.setVisibility(View.GONE);
        }
        if (increaseInfo != null&&increaseInfo.size() != 0) {
            llIncreaseFee.setVisibility(View.VISIBLE);
            rvIncreaseFee.setLayoutManager(new LinearLayoutManager(getContext()));
            increaseAdapter = new ChargingPileSupportChargeAdapter();
            rvIncreaseFee.setAdapter(increaseAdapter);
            increaseAdapter.isIncrement = isIncrement;
            increaseAdapter.setNewData(increaseInfo);
        }else{
            llIncreaseFee.setVisibility(View.GONE);
        }
        // The click is reported to the tracker before the popup dismisses.
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_charging_pile_charge;
    }
}
