/*
 * Shows the settlement for one repair order: it reads orderNo and workNo from the launching
 * intent, posts them to the repair-detail endpoint, and fills a list of repair products from the
 * reply's serviceList. Tapping a row's file view opens AddedServiceFileAct with that product's
 * added services.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.SettlementAdapter;
import com.belralor.csp.databinding.ActSettlementDetailBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.RepairApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.RepairDetail;
import com.belralor.csp.http.model.RepairProduct;
import com.as.adt.data.TWUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class SettlementDetailAct extends TwActivity<ActSettlementDetailBinding> {

    private String orderNo;
    private String workNo;

    /**
     * Created in onCreate before the click listener is attached; the listener reads items through
     * it by position.
     */
    private SettlementAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("结算单");
        showTitleBar(true);

        orderNo = getIntent().getStringExtra("orderNo");
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));

        viewBinding.rvRepairProduct.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvRepairProduct.setAdapter((adapter = new SettlementAdapter()));


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter hides this field, so the field is reached
                // through SettlementDetailAct.this.
                RepairProduct product = (RepairProduct) SettlementDetailAct.this.adapter.getItem(position);
                // Only tv_look_file is acted on; other child clicks are ignored. The auditStatus
                // of 2 and the request code 1000 are passed as fixed values.
                if (view.getId() == R.id.tv_look_file) {
                    Intent intent = new Intent(context, AddedServiceFileAct.class);
                    intent.putParcelableArrayListExtra("services", product.addedServices);
                    intent.putExtra("auditStatus", 2);
                    startActivityForResult(intent, 1000);
                }
            }
        });

        getDetail();
    }

    private void getDetail() {
        RepairApi api = new RepairApi();
        api.orderNo = orderNo;
        api.workNo = workNo;
        api.url = HttpConfig.GET_REPAIR_DETAIL;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<RepairDetail>>(this) {
            @Override
            public void onSucceed(NewData<RepairDetail> result) {
                super.onSucceed(result);
                // A reply with null data leaves the list as it was; otherwise serviceList replaces
                // all rows.
                if (result.getData() != null) {
                    adapter.setNewData(result.getData().serviceList);
                }
            }
        });
    }
}
