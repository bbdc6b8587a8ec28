/*
 * Lets the user tick sub-waybills of one waybill and returns the choice to the screen that opened
 * it. The two startAct overloads pack the waybill, order, package count, a flag and the
 * sub-waybill list into an intent and start it for result SELECT_RESULT. initData splits the
 * incoming list: site-signed rows go into selectedMap and cannot be toggled, while scanned or
 * preselected rows go into the adapter's selectMap. "Select all" counts as on when selectMap holds
 * every row except the signed ones. Confirm returns the adapter's selection; cancel finishes
 * without setting a result.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.SubWaybillSelectAdapter;
import com.belralor.csp.bean.SubWaybill;
import com.belralor.csp.databinding.ActSubWaybillSelectBinding;
import com.belralor.csp.view.SpacesItemDecoration;
import com.as.adt.util.UiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ActSubWaybillSelect extends TwActivity<ActSubWaybillSelectBinding> {
    /**
     * Request code that callers match when reading the "select" and "selectWayBill" results.
     */
    final public static int SELECT_RESULT = 1999;
    private SubWaybillSelectAdapter subWaybillSelectAdapter;
    /**
     * 0 or 1, kept in step with the select-all icon and passed to the adapter's setSelectAll.
     */
    int isSelectAll = 0;
    private String waybillNo;
    private String orderNo;
    private String pkgNum;
    private boolean isSign;
    private boolean isSiteSign;
    private int workType;
    /**
     * Holds the site-signed rows keyed by subWaybillNo. Its size is left out of the select-all
     * count and shown as the signed count when isSiteSign is set.
     */
    private HashMap<String, SubWaybill> selectedMap = new HashMap<>();

    /**
     * This overload sets only isSiteSign, so isSign reads as false; neither overload puts
     * "workType", so that field reads 0.
     */
    public static void startAct(BaseActivity context, String title, String orderNo, String waybillNo, String pkgNum, boolean isSiteSign,  ArrayList<SubWaybill> subWaybillList) {
        Intent intent = new Intent(context, ActSubWaybillSelect.class);
        intent.putExtra("waybillNo", waybillNo);
        intent.putExtra("title", title);
        intent.putExtra("pkgNum", pkgNum);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("isSiteSign", isSiteSign);
        intent.putExtra("subWaybills", subWaybillList);
        context.startActivityForResult(intent, SELECT_RESULT);
    }

    /**
     * This overload sets only isSign. It differs from the other by parameter order, with the
     * boolean before pkgNum.
     */
    public static void startAct(BaseActivity context, String title , String orderNo, String waybillNo, boolean isSign, String pkgNum, ArrayList<SubWaybill> subWaybillList) {
        Intent intent = new Intent(context, ActSubWaybillSelect.class);
        intent.putExtra("waybillNo", waybillNo);
        intent.putExtra("title", title);
        intent.putExtra("pkgNum", pkgNum);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("isSign", isSign);
        intent.putExtra("subWaybills", subWaybillList);
        context.startActivityForResult(intent, SELECT_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData writes into the adapter's selectMap and
        // initListener attaches to the adapter.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        setTitle(getIntent().getStringExtra("title"));
        showTitleBar(true);
        waybillNo = getIntent().getStringExtra("waybillNo");
        orderNo = getIntent().getStringExtra("orderNo");
        pkgNum = getIntent().getStringExtra("pkgNum");
        isSign = getIntent().getBooleanExtra("isSign", false);
        isSiteSign = getIntent().getBooleanExtra("isSiteSign", false);
        workType = getIntent().getIntExtra("workType", 0);
        viewBinding.tvSubWaybill.setText(waybillNo);
        // Signed rows go into selectedMap, and other scanned or already selected rows start ticked. Both
        // maps are keyed by subWaybillNo, so repeated numbers count once.
        ArrayList<SubWaybill> subWaybills = getIntent().getParcelableArrayListExtra("subWaybills");
        if (subWaybills != null && subWaybills.size() > 0) {
            for (int i = 0; i < subWaybills.size(); i++) {
                if (subWaybills.get(i).siteSignedFlag) {
                    selectedMap.put(subWaybills.get(i).subWaybillNo, subWaybills.get(i));
                } else if (subWaybills.get(i).isScan || subWaybills.get(i).selectFlag) {
                    subWaybillSelectAdapter.selectMap.put(subWaybills.get(i).subWaybillNo, subWaybills.get(i));
                }
            }
            // For example, 5 rows with 1 signed and 4 ticked gives 4 == 5 - 1, so select-all
            // starts on; if every row is signed, 0 == 0 also turns it on.
            if (subWaybillSelectAdapter.selectMap.size() == (subWaybills.size() - selectedMap.size())) { //全选
                isSelectAll = 1;
                viewBinding.ivSelectAll.setImageResource(R.drawable.btn_yes);
            }
        }
        // For signing, the two counters are relabelled as the expected count and the count ticked
        // this time.
        if (isSign) {
            viewBinding.tvPkgName.setText("应签数量: ");
            viewBinding.tvSignName.setText("本次勾选数: ");
        }
        if (isSiteSign) {
            viewBinding.llSigned.setVisibility(View.VISIBLE);
            viewBinding.tvSigned.setText("" + selectedMap.size());
        } else {
            viewBinding.llSigned.setVisibility(View.GONE);
        }
        viewBinding.tvSign.setText(subWaybillSelectAdapter.selectMap.size() + "");
        viewBinding.tvPkg.setText(pkgNum);
        // The data is set after both maps are filled, so rows bind with their selection already
        // known.
        subWaybillSelectAdapter.setNewData(subWaybills);
    }

    private void initView() {
        subWaybillSelectAdapter = new SubWaybillSelectAdapter();
        viewBinding.rvSubWaybills.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvSubWaybills.addItemDecoration(new SpacesItemDecoration(UiUtil.getInstance().dipToPx(context, 10)));
        viewBinding.rvSubWaybills.setAdapter(subWaybillSelectAdapter);
    }

    private void initListener() {
        subWaybillSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on site-signed rows are ignored, so they never enter selectMap.
                SubWaybill subWaybill = subWaybillSelectAdapter.getItem(position);
                if(subWaybill.siteSignedFlag) {
                    return;
                }
                // Each click toggles the row's membership in selectMap by subWaybillNo.
                if (subWaybillSelectAdapter.selectMap.containsKey(subWaybill.subWaybillNo)) {
                    subWaybillSelectAdapter.selectMap.remove(subWaybill.subWaybillNo);
                } else {
                    subWaybillSelectAdapter.selectMap.put(subWaybill.subWaybillNo, subWaybill);
                }
                subWaybillSelectAdapter.notifyItemChanged(position);
                // Recomputes select-all with the same rule as initData, but uses the adapter's row
                // count.
                if(subWaybillSelectAdapter.selectMap.size() == subWaybillSelectAdapter.getData().size() - selectedMap.size()) {
                    isSelectAll = 1;
                    viewBinding.ivSelectAll.setImageResource(R.drawable.btn_yes);
                } else {
                    isSelectAll = 0;
                    viewBinding.ivSelectAll.setImageResource(R.drawable.icon_choose_nor);
                }
                viewBinding.tvSign.setText(subWaybillSelectAdapter.selectMap.size() + "");
            }
        });
        setOnClickListener(viewBinding.llSelectAll, viewBinding.tvCancel, viewBinding.tvConfirm);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_select_all:
                if (isSelectAll == 0) {
                    isSelectAll = 1;
                    viewBinding.ivSelectAll.setImageResource(R.drawable.btn_yes);
                } else {
                    isSelectAll = 0;
                    viewBinding.ivSelectAll.setImageResource(R.drawable.icon_choose_nor);
                }
                // The adapter applies the change to selectMap, and the counter is then re-read
                // from selectMap.
                subWaybillSelectAdapter.setSelectAll(isSelectAll);
                viewBinding.tvSign.setText(subWaybillSelectAdapter.selectMap.size() + "");
                break;

            case R.id.tv_cancel:
                // No result is set, so the caller receives a cancelled result.
                finish();
                break;

            case R.id.tv_confirm:
                Intent intent = new Intent();
                // "select" carries the chosen SubWaybill objects and "selectWayBill" their
                // numbers, both taken from the same selectMap; the map itself is also sent as
                // "selectMap".
                intent.putExtra("select", new ArrayList(subWaybillSelectAdapter.selectMap.values()));
                intent.putExtra("selectWayBill", new ArrayList(subWaybillSelectAdapter.selectMap.keySet()));
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("waybillNo", waybillNo);
                intent.putExtra("selectMap", subWaybillSelectAdapter.selectMap);
                setResult(RESULT_OK, intent);
                finish();
                break;


        }
    }
}
