/*
 * A bottom sheet that lists order fee details in up to three sections and shows the real fee. The
 * setters store the data, and onCreate builds each section from whatever was stored when the
 * popup's view is created. Sections with no data are hidden. After creation, setRealFee,
 * setPackageInfo and setExtraInfo update the screen directly, but the list setters do so only when
 * their adapter was built. The close icon dismisses the sheet.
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
import com.belralor.csp.adapter.OrderInfoChargeAdapter;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用明细
 */
public class OrderInfoChargePop extends BottomPopupView {

    RecyclerView rvInfo, rvIncreaseFee, rvExtraFee;
    LinearLayout llIncreaseFee, llPackage, llExtraFee;
    OrderInfoChargeAdapter packageAdapter, extraAdapter;
    TextView tvMoney;
    String realFee;
    private boolean isPayment;
    private List<TWDataInfo> packageInfo;
    private List<TWDataInfo> extraInfo;
    private List<TWDataInfo> increaseInfo;
    BaseQuickAdapter increaseAdapter;
    private ArrayList<TWDataInfo> acceptItemList;

    public OrderInfoChargePop(Context context) {
        super(context);
    }

    public void setPayment(boolean payment) {
        isPayment = payment;
    }

    /**
     * Before onCreate, tvMoney is null, so the value is only kept and is displayed later in
     * onCreate. After creation, the text is updated at once with a "￥" prefix. An empty value
     * leaves the current text unchanged.
     */
    public void setRealFee(String realFee) {
        this.realFee = realFee;
        if (tvMoney != null && !TextUtils.isEmpty(realFee)) {
            tvMoney.setText("￥" + realFee);
        }
    }

    /**
     * packageAdapter exists only if onCreate saw a non-empty list. A list given later to a section
     * that was hidden at creation is stored but never shown.
     */
    public void setPackageInfo(List<TWDataInfo> packageInfo) {
        this.packageInfo = packageInfo;
        if (packageAdapter != null && packageInfo != null && packageInfo.size() > 0) {
            llPackage.setVisibility(VISIBLE);
            packageAdapter.setNewData(packageInfo);
        }
    }

    /**
     * This follows the same rule as setPackageInfo: extraAdapter is created only when extraInfo
     * was non-empty at onCreate.
     */
    public void setExtraInfo(List<TWDataInfo> extraInfo) {
        this.extraInfo = extraInfo;
        if (extraAdapter != null && extraInfo != null && extraInfo.size() > 0) {
            llExtraFee.setVisibility(VISIBLE);
            extraAdapter.setNewData(extraInfo);
        }
    }

    /**
     * Only the value present when onCreate runs matters, and it decides whether the increase-fee
     * section is visible.
     */
    public void setIncreaseInfo(List<TWDataInfo> increaseInfo) {
        this.increaseInfo = increaseInfo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_charging_pile_charge;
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
        // A null or empty package list hides its section. Otherwise a vertical list is built, and
        // the adapter is flagged with isPackage so it can tell these rows apart from the extra-fee
        // rows.
        if (packageInfo == null || packageInfo.size() == 0) {
            llPackage.setVisibility(GONE);
        } else {
            llPackage.setVisibility(VISIBLE);
            rvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
            packageAdapter = new OrderInfoChargeAdapter();
            packageAdapter.isPackage = true;
            rvInfo.setAdapter(packageAdapter);
            packageAdapter.setNewData(packageInfo);
        }
        if (!TextUtils.isEmpty(realFee)) {
            tvMoney.setText("￥" + realFee);
        }
        if (extraInfo == null || extraInfo.size() == 0 ) {
            llExtraFee.setVisibility(GONE);
        } else {
            llExtraFee.setVisibility(VISIBLE);
            rvExtraFee.setLayoutManager(new LinearLayoutManager(getContext()));
            extraAdapter = new OrderInfoChargeAdapter();
            rvExtraFee.setAdapter(extraAdapter);
            extraAdapter.setNewData(extraInfo);
        }
        // Visibility follows increaseInfo. rvIncreaseFee is given no layout manager or adapter in
        // this method.
        if (increaseInfo == null || increaseInfo.size() == 0) {
            llIncreaseFee.setVisibility(GONE);
        } else {
            llIncreaseFee.setVisibility(VISIBLE);
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
    }
}
