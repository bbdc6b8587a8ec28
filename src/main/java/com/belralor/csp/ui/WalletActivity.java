/*
 * Shows the engineer's wallet balance and bill list and starts withdrawals. Each request runs
 * through TWDataThread with this activity as the IDataProcess: didProcessBegin shows a progress
 * dialog, doProcessing makes the service call chosen by Flag and stores the response in
 * processParams.Obj, and didProcessFinish dismisses the dialog and updates the views. Every
 * onResume runs INIT_DATA1, and its success chains INIT_DATA2, so the balance loads before the
 * bill list. Withdrawal runs TIXIAN, opens PayWebActivity with the returned login URL, and an OK
 * result stores the page's returned script and reloads the wallet.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.BillAdapter;
import com.belralor.csp.databinding.WalletActivityBinding;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

public class WalletActivity extends TwActivity<WalletActivityBinding> implements IDataProcess {
    /**
     * Process flags passed as ProcessParams.Flag; TIXIAN is also the request code for
     * PayWebActivity.
     */
    final int INIT_DATA1 = 1000;
    final int INIT_DATA2 = 1001;
    final int TIXIAN = 1002;
    private BillAdapter mAdapter;
    /**
     * Login URL from the latest TIXIAN response.
     */
    String loginUrl;
    /**
     * Sent with the next withdrawal request when non-empty; initData seeds it, and
     * onActivityResult replaces it with the payment page's result.
     */
    String returnScript;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_center_t04);
        showTitleBar(true);
        initView();
        initData();
    }
    void initView(){
        viewBinding.recycleBill.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BillAdapter(R.layout.bill_item);
        viewBinding.recycleBill.setAdapter(mAdapter);
        // Six views get this activity as listener, but onClick has cases only for tv_t01, tv_t02
        // and tv_withdraw, so taps on the other three have no effect here.
        setOnClickListener(viewBinding.tvInfo,viewBinding.tvWithdraw,viewBinding.tvT01,viewBinding.tvT03,viewBinding.tvT02,viewBinding.tvT04);
    }
    void initData(){
        returnScript="return";
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_t01:
                startActivity(new Intent(this,BillActivity.class));
                break;
            case R.id.tv_t02:
                startActivity(new Intent(this,StatisticsActivity.class));
                break;
            case R.id.tv_withdraw:
                // The result arrives in the TIXIAN branch of didProcessFinish.
                TWDataThread.defaultDataThread().runProcess(this,TIXIAN);
                break;
        }

    }




    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            switch (processParams.Flag) {
                case INIT_DATA1:
                    TWDataInfo dataInfo1 = new TWDataInfo();
                    dataInfo1.put("engineerId",TWService.getInstance().getEngineerId());
                    dataInfo1.put("imei", getUUID());
                    dataInfo1.put("istf",1);
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppCspEngineerMoney",
                            "doSelect",
                            dataInfo1);
                    break;
                case INIT_DATA2:
                    TWDataInfo dataInfo2 = new TWDataInfo();
                    dataInfo2.put("searchFlag",1);
                    dataInfo2.put("engineerId",TWService.getInstance().getEngineerId());
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppCspengineerMoneyLine",
                            "doSearch",
                            dataInfo2);
                    break;
                case TIXIAN:
                    TWDataInfo dataInfo3 = new TWDataInfo();
                    dataInfo3.put("imei",getUUID());
                    dataInfo3.put("engineerId",TWService.getInstance().getEngineerId());
                    // A null or empty script is left out of the request instead of being sent
                    // blank.
                    if (returnScript!=null && !returnScript.equals("")) {
                        dataInfo3.put("returnScript", returnScript);
                    }
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppCspEngineerMoney",
                            "currencyAction",
                            dataInfo3);
                    break;
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException exception) {
        dismissNewProjAlertDialog();
        // On error the message is toasted and the views stay as they were; for INIT_DATA1 this
        // also means INIT_DATA2 is never started.
        if (exception != null) {
            ToastUtils.showShort(exception.getMessage());
            return;
        }
        switch (processParams.Flag) {
            case INIT_DATA1:
                TWDataInfo dataInfo0 = (TWDataInfo) processParams.Obj;
                if (dataInfo0!=null){
                    viewBinding.tvBalance.setText(dataInfo0.getString("amount"));
                }
                // The bill list is requested only after the balance request succeeds, even when
                // its response was null.
                TWDataThread.defaultDataThread().runProcess(this,INIT_DATA2);
                break;
            case INIT_DATA2:
                TWDataInfo dataInfo1 = (TWDataInfo) processParams.Obj;
                if (dataInfo1!=null){
                    // A missing sum falls back to "0".
                    viewBinding.tvCurMoney.setText(dataInfo1.getString("sum_money","0"));
                    Object lines = dataInfo1.get("app_csp_engineer_money_lines");
                    // If the lines key is absent, the adapter keeps its previous rows; an empty
                    // list clears them.
                    if (lines!=null){
                        ArrayList<TWDataInfo> source = (ArrayList<TWDataInfo>)lines;
                        if (source.isEmpty()){
                            mAdapter.setNewData(new ArrayList<>());
                        }else {
                            mAdapter.setNewData(source);
                        }
                    }
                }
                break;
            case TIXIAN:
                TWDataInfo dataInfo3 = (TWDataInfo) processParams.Obj;
                if (dataInfo3!=null){
                    loginUrl = dataInfo3.getString("loginurl");
                    if (loginUrl!=null && !loginUrl.equals("")){
                        Intent intent = new Intent(this, PayWebActivity.class);
                        intent.putExtra("loginUrl", loginUrl);
                        // TIXIAN as the request code lets onActivityResult recognise this page's
                        // result.
                        startActivityForResult(intent,TIXIAN);
                    }else {
                        // A missing or empty URL toasts no data instead of opening an empty page.
                        ToastUtils.showShort(R.string.no_data);
                    }
                }
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK && requestCode==TIXIAN){
            // The extra read under the empty key becomes returnScript; if it is null, the next
            // withdrawal request omits the script.
            returnScript = data.getStringExtra("");
            // Reloads the balance, which then chains the bill list, so the wallet reflects the
            // finished payment flow.
            TWDataThread.defaultDataThread().runProcess(this,INIT_DATA1);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first display after onCreate, so data is fetched once on open and again
        // whenever the user returns, for example from BillActivity.
        TWDataThread.defaultDataThread().runProcess(this,INIT_DATA1);
    }


}
