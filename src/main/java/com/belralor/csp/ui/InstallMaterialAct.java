/*
 * Shows the installation materials and their prices for an order, and lets the user say whether
 * they agree to pay before confirming. The order number, work number and routing values come from
 * the launching intent. getMaterial fills the list as soon as the screen opens. The radio group
 * sets isPay, and the confirm button reads it. On "pay", the screen posts a create-install-order
 * request and continues only after the server replies. On "no pay", it continues at once. Either
 * way it opens ChargingPileAct with the same extras when conformInstallFlag is 1 and isSupport is
 * true, then calls back().
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.MaterialPriceAdapter;
import com.belralor.csp.databinding.ActInstallMaterialBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.ChargingPileDetailApi;
import com.belralor.csp.http.model.AddServiceBean;
import com.belralor.csp.http.model.Material;
import com.belralor.csp.http.model.NewData;
import com.as.adt.data.TWUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class InstallMaterialAct extends TwActivity<ActInstallMaterialBinding> {
    private String worksubno;
    private String worktype;
    private String originalOrderNo;
    private String sourceSystem;
    private String waybillNo;
    private boolean isSupport;
    private MaterialPriceAdapter priceAdapter;
    /**
     * Read from the intent with a default of 0. Only the value 1, together with isSupport, leads
     * on to ChargingPileAct.
     */
    private int conformInstallFlag;

    /**
     * Starts as true, so pressing confirm without touching the radio group counts as agreeing to
     * pay.
     */
    boolean isPay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("安装辅材");
        showTitleBar(true);

        // orderNo and workNo stay locals rather than fields because only the lambdas below and the
        // request methods need them.
        String orderNo = getIntent().getStringExtra("orderNo");
        originalOrderNo = getIntent().getStringExtra("originalOrderNo");
        String workNo = getIntent().getStringExtra("workNo");
        worksubno = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        sourceSystem = TWUtil.nvlString(getIntent().getStringExtra("sourceSystem"));
        waybillNo = TWUtil.nvlString(getIntent().getStringExtra("waybillNo"));
        isSupport = getIntent().getBooleanExtra("isSupport",false);
        conformInstallFlag = getIntent().getIntExtra("conformInstallFlag",0);

        priceAdapter = new MaterialPriceAdapter();
        viewBinding.rvDetail.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvDetail.setAdapter(priceAdapter);
        viewBinding.rgPay.setOnCheckedChangeListener((group, checkedId) -> {
            Tracker.onCheckedChanged(group, checkedId);
            // Any checked id other than rb_yes counts as declining to pay.
            if (checkedId == R.id.rb_yes) isPay = true;
            else isPay = false;
        });
        // The material request starts before the confirm listener exists and does not depend on
        // isPay.
        getMaterial(orderNo);
        viewBinding.btnConfirm.setOnClickListener((v)->{
            Tracker.onClick(v);
            if (isPay) {
                createInstallOrder(workNo, orderNo);
            } else {
                // When the user declines, no request is sent. Unlike the pay path, back() runs
                // here without waiting for any server result.
                if(conformInstallFlag == 1 && isSupport){
                    Intent intent = new Intent(context, ChargingPileAct.class);
                    intent.putExtra("worksubno",worksubno);
                    intent.putExtra("worktype",worktype);
                    intent.putExtra("orderNo",orderNo);
                    intent.putExtra("originalOrderNo",originalOrderNo);
                    intent.putExtra("workNo",workNo);
                    intent.putExtra("waybillNo",waybillNo);
                    intent.putExtra("sourceSystem",sourceSystem);
                    startActivity(intent);
                }
                // Called whether or not ChargingPileAct was started. It runs after startActivity,
                // so the next screen is launched first.
                back();
            }
        });
    }

    /**
     * Sends fixed values, confirmType "C2" and agreePayFlag "1", with the given work and order
     * numbers. On success with a non-null result it shows a toast, may open ChargingPileAct, and
     * calls back(). A null result does nothing, and the screen stays open.
     */
    private void createInstallOrder(String workNo, String orderNo) {
        ChargingPileDetailApi api = new ChargingPileDetailApi();
        api.workNo = workNo;
        api.orderNo = orderNo;
        api.confirmType = "C2";
        api.agreePayFlag = "1";
        api.url = HttpConfig.CREATE_INSTALL_ORDER;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Object>>(this) {
            @Override
            public void onSucceed(NewData<Object> result) {
                super.onSucceed(result);
                if (result != null) {
                    ToastUtils.showShort("生成安装单");

                    // This is the same condition as the decline branch with the operands swapped,
                    // and it forwards the same seven extras.
                    if(isSupport && conformInstallFlag == 1){
                        Intent intent = new Intent(context, ChargingPileAct.class);
                        intent.putExtra("worksubno",worksubno);
                        intent.putExtra("worktype",worktype);
                        intent.putExtra("orderNo",orderNo);
                        intent.putExtra("originalOrderNo",originalOrderNo);
                        intent.putExtra("workNo",workNo);
                        intent.putExtra("waybillNo",waybillNo);
                        intent.putExtra("sourceSystem",sourceSystem);
                        startActivity(intent);
                    }

                    back();
                }
            }
        });
    }

    /**
     * Turns the response into one flat list of rows, one Material per price spec. The item name,
     * code and unit are copied from the parent bean onto every spec row. For example, two beans
     * with 3 and 1 specs give 4 rows that share only two item names.
     */
    private void getMaterial(String orderNo) {
        ChargingPileDetailApi api = new ChargingPileDetailApi();
        api.url = HttpConfig.GET_MATERIALS;
        api.orderNo = orderNo;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<AddServiceBean>>>(this) {
            @Override
            public void onSucceed(NewData<List<AddServiceBean>> result) {
                super.onSucceed(result);
                List<Material> list = new ArrayList<>();
                // With null or empty data the adapter is not touched and keeps whatever it showed
                // before, which is empty on first load.
                if (result.getData() != null && result.getData().size() > 0) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        AddServiceBean bean = result.getData().get(i);
                        // A bean with no spec list adds no rows.
                        if (bean.addedServicePriceConfigs != null) {
                            for (AddServiceBean.Spec spec : bean.addedServicePriceConfigs) {
                                Material material = new Material();
                                material.materialName = bean.sourceItemName;
                                material.materialCode = bean.sourceItemCode;
                                material.materialUnit = bean.serviceUnit;
                                material.specName = spec.specs;
                                material.specId = spec.specsId;
                                material.unitPrice = spec.addedServicePrice;
                                list.add(material);
                            }
                        }
                    }
                    // Replaces the adapter contents in one call after the loop. The list can still
                    // be empty if no bean had specs.
                    priceAdapter.setNewData(list);
                }
            }
        });
    }
}
