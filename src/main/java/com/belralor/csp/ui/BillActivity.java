/*
 * Lists the engineer's money-line (bill) records for a date range, with start and end date labels
 * that open one shared date picker. Picking a date stores it in searchDateStar or searchDateEnd
 * according to isStart and starts a pull-to-refresh, which runs INIT_DATA through TWDataThread:
 * doProcessing queries AppCspengineerMoneyLine.doSearch with those dates, and didProcessFinish
 * replaces the list. The labels start at today and seven days earlier, while the two search fields
 * stay empty until a date is picked.
 */
package com.belralor.csp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.BillListAdapter;
import com.belralor.csp.databinding.BillActivityBinding;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BillActivity extends TwActivity<BillActivityBinding> implements IDataProcess {
    /**
     * The only request flag, passed to runProcess and switched on in doProcessing and
     * didProcessFinish.
     */
    final int INIT_DATA = 1000;
    private BillListAdapter mAdapter;

    private TimePickerDialog time_dialog;
    /**
     * Records which label opened the picker, because one dialog serves both; onClick sets it
     * before showing the dialog and onDateSet reads it.
     */
    Boolean isStart = true;
    /**
     * yyyy-MM-dd strings sent as the search range; each stays empty until the user picks that
     * date.
     */
    String searchDateStar = "",searchDateEnd = "";
    private SimpleDateFormat sdf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.wallet_t21);
        showTitleBar(true);

        initView();
        initData();
    }
    void initView(){
        // A fixed locale keeps the yyyy-MM-dd output independent of the device's locale settings.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        viewBinding.billRecy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BillListAdapter(R.layout.bill_item2);
        viewBinding.billRecy.setAdapter(mAdapter);

        setOnClickListener(new View[]{viewBinding.tvStart,viewBinding.tvEnd});
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Load-more is off because one request returns the whole range and each refresh replaces
        // the list.
        viewBinding.refreshLayout.setEnableLoadMore(false);

        viewBinding.tvEnd.setText(sdf.format(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.add rolls across month and year boundaries, so the start label always shows the
        // date seven days before today.
        calendar.add(Calendar.DATE,-7);
        viewBinding.tvStart.setText(sdf.format(calendar.getTimeInMillis()));

        // Dates are picked to the day only, and the latest selectable moment is the time this
        // dialog was built.
        time_dialog = new TimePickerDialog.Builder()
                .setTitleStringId(getResources().getString(R.string.select_time))
                .setType(Type.YEAR_MONTH_DAY)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Only the field that opened the picker is updated; its label and its
                        // search string get the same formatted date.
                        if(isStart){
                            searchDateStar = sdf.format(millseconds);
                            viewBinding.tvStart.setText(sdf.format(millseconds));
                        }else {
                            searchDateEnd = sdf.format(millseconds);
                            viewBinding.tvEnd.setText(sdf.format(millseconds));
                        }
                        // autoRefresh fires onRefresh, which calls initData and sends the new
                        // range.
                        viewBinding.refreshLayout.autoRefresh();
                    }
                })
                .build();

        setOnClickListener(new View[]{viewBinding.tvStart,viewBinding.tvEnd});
    }

    void initData(){
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the start label is treated as the end label.
        if(v == viewBinding.tvStart){
            isStart = true;
            time_dialog.show(getSupportFragmentManager(),null);
        }else {
            isStart = false;
            time_dialog.show(getSupportFragmentManager(),null);
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            switch (processParams.Flag){
                case INIT_DATA:{
                    // Sends searchFlag 2, both range strings and the engineerId; the reply
                    // replaces processParams.Obj, and a TWException is returned so
                    // didProcessFinish can show it.
                    TWDataInfo info = new TWDataInfo();
                    info.put("searchFlag",2);
                    info.put("searchDateStar",searchDateStar);
                    info.put("searchDateEnd",searchDateEnd);
                    info.put("engineerId", TWService.getInstance().getEngineerId());

                    processParams.Obj = getService().getNewData("com.csp.adapp.AppCspengineerMoneyLine","doSearch",info);
                }break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException twException) {
        // The spinner and dialog close before the error check, so neither stays open when the
        // request fails.
        viewBinding.refreshLayout.finishRefresh();
        dismissNewProjAlertDialog();
        if(twException != null){
            ToastUtils.showShort(twException.getMessage());
            return;
        }
        switch (processParams.Flag){
            case INIT_DATA:{
                TWDataInfo info = (TWDataInfo) processParams.Obj;
                if(info != null){
                    // A reply without the list key clears the list with an empty one, while a null
                    // reply leaves the current rows shown.
                    ArrayList<TWDataInfo> datas = (ArrayList)info.get("app_csp_engineer_money_lines");
                    if(datas != null){

                        mAdapter.setNewData(datas);
                    }else {
                        mAdapter.setNewData(new ArrayList<TWDataInfo>());
                    }
                }
            }break;
        }
    }
}
