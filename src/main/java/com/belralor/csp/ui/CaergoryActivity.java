/*
 * Shows a list of categories fetched from a remote service and returns the one the user taps to
 * the calling activity. onCreate sets up the list and starts a process tagged with INIT_DATA
 * through TWDataThread. doProcessing stores the fetched data in processParams.Obj and
 * didProcessFinish reads it back from there, so both depend on the same ProcessParams and flag.
 * The picked item goes back as the "datas" extra with RESULT_OK.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.databinding.CaergoryActivityBinding;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CaergoryActivity extends TwActivity<CaergoryActivityBinding> implements IDataProcess {
    private Sadapter mAdapter;
    /**
     * Tags the initial load so the callbacks can tell it apart from other process requests.
     */
    final int INIT_DATA = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.authorization_t09);
        showTitleBar(true);
        viewBinding.recyFz.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Sadapter(R.layout.item_caergory);
        viewBinding.recyFz.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's items are the TWDataInfo entries set in didProcessFinish, so this
                // cast holds.
                TWDataInfo info = (TWDataInfo) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("datas", info);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private class Sadapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

        public Sadapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TWDataInfo item) {
            // Each row shows only the categoryname value of its entry.
            helper.setText(R.id.tv_cae_name, item.getString("categoryname"));
        }
    }


    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        // Failures are returned rather than thrown, so didProcessFinish can report them.
        TWException exp = null;
        try {
            if (processParams.Flag == INIT_DATA) {
                TWDataInfo info = new TWDataInfo();
                // Sends an empty request to the engineerAbilityCategory method of the named
                // service.
                TWDataInfo result = getService().getNewData("com.csp.adapp.AppEngineerAbility", "engineerAbilityCategory", info);
                processParams.Obj = result;
            }
        } catch (TWException e) {
            exp = e;
        }
        return exp;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException exp) {
        dismissNewProjAlertDialog();
        // On error a toast shows the message and the list stays unchanged.
        if (exp != null) {
            ToastUtils.showLong(exp.getMessage());
        } else {
            if (processParams.Flag == INIT_DATA) {
                TWDataInfo result = (TWDataInfo) processParams.Obj;
                if (result != null) {
                    // The categories sit under cspabilitycategorydtolist; a null result or a
                    // missing list leaves the adapter's current data as it is.
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) result.get("cspabilitycategorydtolist");
                    if (list != null) {
                        mAdapter.setNewData(list);
                    }
                }
            }
        }
    }

}
