/*
 * Shows an engineer's money lines for a date range in a pull-to-refresh list. The start and end
 * labels open one shared date picker; picking a date stores it in searchDateStar or searchDateEnd,
 * updates the label and triggers a refresh, which calls initData. initData runs the INIT_DATA
 * process: doProcessing sends the stored dates and the engineer id to the AppCspengineerMoneyLine
 * doSearch call, and didProcessFinish puts the returned lines into the adapter.
 */
package com.belralor.csp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.StatisAdapter;
import com.belralor.csp.databinding.StatisticsActivityBinding;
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

public class StatisticsActivity extends TwActivity<StatisticsActivityBinding> implements IDataProcess {
    final int INIT_DATA = 1000;
    //选择时间
    private TimePickerDialog time_dialog;

    /**
     * Tells the shared picker callback which date it is setting; onClick sets it just before
     * showing the dialog.
     */
    Boolean isStart = true;

    /**
     * Both start empty and are set only in the picker callback, not from the default labels, so a
     * request made before any pick sends empty strings.
     */
    String searchDateStar = "";
    String searchDateEnd = "";
    private SimpleDateFormat sdf;
    private StatisAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.wallet_t05);
        showTitleBar(true);
        initView();
        initData();
    }

    void initView() {

        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        viewBinding.tjRecy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StatisAdapter(R.layout.item_statis);
        viewBinding.tjRecy.setAdapter(mAdapter);
        setOnClickListener(viewBinding.tvStart, viewBinding.tvEnd);


        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        viewBinding.refreshLayout.setEnableLoadMore(false);

        // The end label shows today and the start label shows seven days earlier, so the 10th
        // gives the 3rd. The picker's maximum is the current time, so no later date can be picked.
        viewBinding.tvEnd.setText(sdf.format(System.currentTimeMillis()));
        //获取当前时间
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(System.currentTimeMillis());
        nowTime.add(Calendar.DAY_OF_MONTH, -7);
        //设置开始时间
        viewBinding.tvStart.setText(sdf.format(nowTime.getTimeInMillis()));
        //选择时间Dialog
        time_dialog = new TimePickerDialog.Builder()
                .setTitleStringId(getResources().getString(R.string.select_time))
                .setType(Type.YEAR_MONTH_DAY)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        if(isStart){
                            searchDateStar = sdf.format(millseconds);
                            viewBinding.tvStart.setText(sdf.format(millseconds));
                        }else {
                            searchDateEnd = sdf.format(millseconds);
                            viewBinding.tvEnd.setText(sdf.format(millseconds));
                        }
                        // autoRefresh starts the refresh animation and fires the refresh listener,
                        // which reloads with the new dates.
                        viewBinding.refreshLayout.autoRefresh();
                    }
                }).build();
        setOnClickListener(viewBinding.tvStart, viewBinding.tvEnd);

    }

    void initData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    @Override
    public void onClick(View v) {
        // Only tvStart and tvEnd are registered, so any other view reaching this point is the end
        // label.
        if(v == viewBinding.tvStart){
            isStart = true;
            time_dialog.show(getSupportFragmentManager(), null);
        }else {
            isStart = false;
            time_dialog.show(getSupportFragmentManager(), null);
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
                case INIT_DATA:
                    TWDataInfo param = new TWDataInfo();
                    param.put("searchFlag", 3);
                    param.put("searchDateStar", searchDateStar);
                    param.put("searchDateEnd", searchDateEnd);
                    param.put("engineerId", TWService.getInstance().getEngineerId());
                    // The reply is kept in processParams.Obj so that didProcessFinish can read it
                    // under the same flag.
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppCspengineerMoneyLine", "doSearch", param);
                    break;
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException twException) {
        // The refresh indicator is stopped before the error check, so it also stops on failure;
        // errors are shown as a toast and leave the rows unchanged.
        viewBinding.refreshLayout.finishRefresh();
        dismissNewProjAlertDialog();
        if (null != twException) {
            ToastUtils.showShort(twException.getMessage());
            return;
        }
        int flag = processParams.Flag;
        switch (flag) {
            case INIT_DATA:
                TWDataInfo data = (TWDataInfo) processParams.Obj;
                if (data != null) {
                    // A reply without app_csp_engineer_money_lines clears the list with an empty
                    // one; a null reply leaves the list as it was.
                    ArrayList list = (ArrayList) data.get("app_csp_engineer_money_lines");
                    if (list != null) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.setNewData(new ArrayList<>());
                    }

                }
                break;
        }
    }
}
