/*
 * Lets an engineer keep a list of up to five service sites and choose a default. Rows load from
 * the siteList endpoint, are added, deleted or made default only in memory, and are sent back as a
 * whole through siteSave on submit. Server work goes through TWDataThread: runProcess passes a
 * flag, doProcessing calls the service for it and stores the reply in processParams.Obj, and
 * didProcessFinish reads that reply back under the same flag. Each row is a TWDataInfo with
 * lowercase keys, where an isdefault of 2 marks the default and 1 marks the others.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.SiteAdapter;
import com.belralor.csp.databinding.SiteActivityBinding;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SiteActivity extends TwActivity<SiteActivityBinding> implements IDataProcess {


    SiteAdapter mAdapter;
    /**
     * These flags select the branch in doProcessing and didProcessFinish; BACK_CODE is the request
     * code for the add-site screen.
     */
    final int INIT_DATA    = 2000;
    final int DELECT_DATA  = 2001;
    final int SAVE_DATA    = 2002;
    final int BACK_CODE    = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.site_t03);
        showTitleBar(true);
        initView();
    }

    void initView(){
        viewBinding.lyTitlebar.tvOther.setVisibility(View.VISIBLE);
        viewBinding.lyTitlebar.tvOther.setText(R.string.add_new);
        viewBinding.recySite.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SiteAdapter(R.layout.item_site_view);
        viewBinding.recySite.setAdapter(mAdapter);
        setOnClickListener(viewBinding.lyTitlebar.tvOther, viewBinding.btnSumbit);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TWDataInfo twDataInfo = (TWDataInfo) adapter.getItem(position);
                if(view.getId()==R.id.ly_item){
                }else if(view.getId()==R.id.lydelete){
                    // Deleting a row, the default site at row 0 too, removes that row alone.
                    // Neither branch calls the server, so the change exists only locally until
                    // submit.
                    if(position==0){
                        mAdapter.remove(position);
                    }else {
                        mAdapter.remove(position);
                    }
                }else if(view.getId()==R.id.tv_set_default){
                    // Marks the tapped row as default (2) and every other row as 1, then moves it
                    // to index 0, so after this step the default sits first. The add flow reads
                    // servercode from row 0.
                    for(int i=0; i<mAdapter.getData().size();i++){
                        if(i==position){
                            mAdapter.getData().get(i).put("isdefault",2);
                        }else {
                            mAdapter.getData().get(i).put("isdefault",1);
                        }
                    }
                    TWDataInfo info = mAdapter.getData().remove(position);
                    mAdapter.addData(0,info);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // The first load starts only once the adapter and listeners exist, so its result has
        // somewhere to go.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }


    @Override
    public void onClick(View v) {
        if (v == viewBinding.lyTitlebar.tvOther) {
            ArrayList list = new ArrayList<>();
            // An empty list opens the add screen with only the position. Otherwise the first row's
            // servercode and the whole list go with it, and at five rows adding is refused with a
            // toast; for example, four rows open the screen with oldposition 4.
            if(mAdapter.getData().isEmpty()){
                Intent intent = new Intent(this,AddZhanDianActivity.class);
                intent.putExtra("oldposition",mAdapter.getData().size());
                startActivityForResult(intent,BACK_CODE);
            }else {
                if(mAdapter.getData().size() != 5){
                    Intent intent = new Intent(this,AddZhanDianActivity.class);
                    intent.putExtra("oldposition",mAdapter.getData().size());
                    intent.putExtra("serverCode",mAdapter.getData().get(0).getString("servercode"));
                    intent.putExtra("data", (ArrayList)mAdapter.getData());
                    startActivityForResult(intent,BACK_CODE);
                }else if(mAdapter.getData().size() == 5){
                    ToastUtils.showShort(R.string.site_qty_err);
                }
            }

        } else if (viewBinding.btnSumbit == v) {
            // Saving needs at least one row; an empty list shows a toast and sends nothing.
            if(mAdapter.getData().isEmpty()){
                ToastUtils.showShort("请至少添加一个站点");
            }else {
                TWDataThread.defaultDataThread().runProcess(this, SAVE_DATA);
            }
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
                    // These are fixed filter values; the reply's data list replaces all rows in
                    // didProcessFinish.
                    param.put("isDefault", 0);
                    param.put("siteCode", "");
                    param.put("siteName", "");
                    processParams.Obj = getService().getWDData("csp/app/siteList",param);
                    break;
                case DELECT_DATA:
                    TWDataInfo par = (TWDataInfo) processParams.Obj;
                    processParams.Obj = getService().getWDData("csp/app/deleteSite",par);
                    break;
                case SAVE_DATA:
                    TWDataInfo params = new TWDataInfo();
                    List list = new ArrayList();
                    // Builds one request entry per row, renaming the adapter's lowercase keys to
                    // the camelCase names the save call uses; isDefault is sent as the string form
                    // of the row's value.
                    for(int i = 0;i<mAdapter.getData().size();i++){
                        TWDataInfo param2 = new TWDataInfo();
                        param2.put("isDefault", mAdapter.getData().get(i).getString("isdefault"));
                        param2.put("siteCode", mAdapter.getData().get(i).getString("sitecode"));
                        param2.put("siteName", mAdapter.getData().get(i).getString("sitename"));
                        param2.put("serverCode", mAdapter.getData().get(i).getString("servercode"));
                        param2.put("serverNameCn", mAdapter.getData().get(i).getString("servername"));
                        list.add(param2);
                    }
                    params.put("siteList",list);
                    // The list is sent whole, together with the engineer id from TWService.
                    params.put("id", TWService.getInstance().getEngineerId( ));
                    processParams.Obj = getService().getWDData("csp/app/siteSave",params);
                    break;
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException twException) {
        dismissNewProjAlertDialog();
        // Any exception is shown and the flag-specific handling is skipped, so a failed load
        // leaves the rows unchanged.
        if (null != twException) {
            UiUtil.getInstance().showException(this, twException);
            return;
        }
        int flag = processParams.Flag;
        switch (flag) {
            case INIT_DATA:
                TWDataInfo data = (TWDataInfo) processParams.Obj;
                if(data != null){
                    // A null reply leaves the current rows; otherwise the data list replaces them
                    // all.
                    ArrayList list = (ArrayList) data.get("data");
                    mAdapter.setNewData(list);
                }
                break;
            case DELECT_DATA:
                TWDataInfo info = (TWDataInfo) processParams.Obj;
                ToastUtils.showShort(R.string.delect_tips_success);
                // After a delete, the list is reloaded from the server rather than edited in
                // place.
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
            case SAVE_DATA:
                ToastUtils.showShort("保存成功");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the add screen adds a row. The new row becomes default (2)
        // only when the list was empty; adding to two rows gives it 1. It is appended at the end
        // and is not saved until submit.
        if(requestCode == BACK_CODE && resultCode == RESULT_OK){
            String siteCode = data.getStringExtra("siteCode");
            String siteName = data.getStringExtra("siteName");
            String serverCode = data.getStringExtra("serverCode");
            String serverName = data.getStringExtra("serverName");
            String id = data.getStringExtra("id");
            TWDataInfo twDataInfo = new TWDataInfo();
            if(mAdapter.getData().size()==0){
                twDataInfo.put("isdefault", 2);
            }else {
                twDataInfo.put("isdefault", 1);
            }
            twDataInfo.put("sitecode", siteCode);
            twDataInfo.put("sitename", siteName);
            twDataInfo.put("servercode", serverCode);
            twDataInfo.put("servername", serverName);
            twDataInfo.put("id", id);
            mAdapter.addData(twDataInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
