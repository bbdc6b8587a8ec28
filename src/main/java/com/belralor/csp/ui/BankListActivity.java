/*
 * Screen listing bound bank cards: initView attaches a vertical RecyclerView with a BankAdapter,
 * and onCreate then fills the adapter with seven new, empty TWDataInfo records. Tapping the
 * add-card button logs the click through Tracker and opens AddCardActivity with request code
 * UPLOAD_DATA. The result callback and the IDataProcess callbacks add nothing of their own.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.BankAdapter;
import com.belralor.csp.databinding.BankListActivityBinding;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.util.TWException;
import com.bytedance.applog.tracker.Tracker;

import java.util.ArrayList;

/**
 * 绑定银行卡列表
 */

public class BankListActivity extends TwActivity<BankListActivityBinding> implements IDataProcess {
    private BankAdapter mAdapter;
    /**
     * Request code passed to startActivityForResult for AddCardActivity. onActivityResult does not
     * check it.
     */
    final int UPLOAD_DATA = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.wallet_t07);
        showTitleBar(true);
        // Must run before setNewData below, because initView is what creates mAdapter.
        initView();

        ArrayList<TWDataInfo> data = new ArrayList<>();
        data.add(new TWDataInfo());
        data.add(new TWDataInfo());
        data.add(new TWDataInfo());
        data.add(new TWDataInfo());
        data.add(new TWDataInfo());
        data.add(new TWDataInfo());
        data.add(new TWDataInfo());
        mAdapter.setNewData(data);
    }

    void initView(){
        viewBinding.bankRecy.setLayoutManager(new LinearLayoutManager(this));
        // Each row uses the item_bank layout.
        mAdapter = new BankAdapter(R.layout.item_bank);
        viewBinding.bankRecy.setAdapter(mAdapter);

        viewBinding.tvAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                startActivityForResult(new Intent(BankListActivity.this, AddCardActivity.class), UPLOAD_DATA);
            }
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass, so returning from AddCardActivity does not reload the
        // list.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {

    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException twException) {

    }
}
