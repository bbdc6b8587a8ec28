/*
 * Shows the repair history for the serial number passed in the "sn" intent extra: onCreate sets up
 * the list and calls getDetail, which posts the REPAIR_HISTORY request and puts the returned list
 * into the adapter.
 */
package com.belralor.csp.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.adapter.RepairHistoryAdapter;
import com.belralor.csp.databinding.ActRepairHistoryDetailBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.RepairHistoryApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.RepairHistory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

public class RepairHistoryDetailAct extends TwActivity<ActRepairHistoryDetailBinding> {
    private String sn;
    RepairHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("维修档案历史详情");
        showTitleBar(true);
        // sn is null when the extra is missing, and it is sent unchanged as snCode.
        sn = getIntent().getStringExtra("sn");
        viewBinding.rvRepairHistory.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvRepairHistory.setAdapter(historyAdapter = new RepairHistoryAdapter());
        getDetail();
    }

    private void getDetail() {
        RepairHistoryApi api = new RepairHistoryApi();
        api.snCode = sn;
        api.url = HttpConfig.REPAIR_HISTORY;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<List<RepairHistory>>>(this) {
                    @Override
                    public void onSucceed(NewData<List<RepairHistory>> result) {
                        super.onSucceed(result);
                        // setNewData replaces any items already shown; failures are left to the
                        // HttpCallback's default handling.
                        historyAdapter.setNewData(result.getData());
                    }
                });
    }
}
