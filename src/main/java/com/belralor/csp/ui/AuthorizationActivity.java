/*
 * Shows an engineer's authorization records in two switchable tabs: a detail list whose rows open
 * an editor screen, and a summary list with an edit mode, per-row and select-all checkboxes, and
 * batch deletion. Every server call goes through TWDataThread: runProcess with a flag leads to
 * didProcessBegin showing a dialog, doProcessing calling the service branch for that flag, and
 * didProcessFinish pushing the reply into the matching adapter. index_type picks which tab's query
 * a pull-to-refresh issues, while isEdit and isAll carry the summary tab's edit and selection
 * state across click handlers and reloads.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.InfoAdapter;
import com.belralor.csp.adapter.SummaryAdapter;
import com.belralor.csp.databinding.AuthorizationActivityBinding;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class AuthorizationActivity extends TwActivity<AuthorizationActivityBinding> implements IDataProcess {
    final int DATA_2_UI = 1000;
    /**
     * Request flags passed to runProcess and switched on in doProcessing and didProcessFinish:
     * INIT_DATA loads the detail list, INIT_DATA2 the summary list, and DEL_DATA deletes the
     * selected summary rows.
     */
    final int INIT_DATA = 1001,INIT_DATA2 = 1002,DEL_DATA = 1003;

    private InfoAdapter mAdapter01;
    private SummaryAdapter mAdapter02;

    /**
     * 0 while the detail tab (recycleAut01) is shown, 1 for the summary tab (recycleAut02); it
     * decides which query a refresh runs and what the title-bar action does.
     */
    int index_type = 0;

    /**
     * isEdit is true while the summary tab shows its delete bar; isAll mirrors the select-all icon
     * and is reset to false when edit mode ends or when a summary reload arrives during edit mode.
     */
    boolean isEdit = false,isAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_center_t05);
        showTitleBar(true);

        // initView must run first, because the load started by initData writes its result into
        // mAdapter01 in didProcessFinish.
        initView();
        initData();

    }

    void initData(){

        // Only the detail list is loaded at start, matching the default index_type of 0.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    void initView(){
        // The title bar's extra text view serves as the action button; onClick changes its label
        // with the tab and edit mode.
        viewBinding.lyTitlebar.tvOther.setVisibility(View.VISIBLE);
        viewBinding.lyTitlebar.tvOther.setText(R.string.authorization_t05);
        viewBinding.lyTitlebar.tvOther.setTextColor(Color.parseColor("#303133"));
        viewBinding.recycleAut01.setLayoutManager(new LinearLayoutManager(this));
        mAdapter01 = new InfoAdapter(R.layout.item_recy_info);
        viewBinding.recycleAut01.setAdapter(mAdapter01);
        mAdapter01.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked record's engineerabilityid opens that record in the editor, and
                // has_vehicle_stat from this screen's own intent is forwarded, defaulting to 0.
                int id = ((TWDataInfo)adapter.getItem(position)).getInt("engineerabilityid");
                Intent it = new Intent(AuthorizationActivity.this,CreatAuthorizationActivity.class);
                it.putExtra("engineerabilityid",id);
                it.putExtra("has_vehicle_stat",getIntent().getIntExtra("has_vehicle_stat",0));
                // Started without a request code, so coming back from an edit does not trigger the
                // refresh in onActivityResult, unlike the add path in onClick.
                startActivity(it);
            }
        });

        viewBinding.recycleAut02.setLayoutManager(new LinearLayoutManager(this));
        mAdapter02 = new SummaryAdapter(R.layout.summary_item);
        viewBinding.recycleAut02.setAdapter(mAdapter02);
        mAdapter02.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TWDataInfo info = (TWDataInfo)adapter.getItem(position);
                // Flips the row's is_edit flag in place: 0 becomes 1, and any other value becomes
                // 0; only that row is then redrawn.
                if(info.getInt("is_edit") == 0){
                    info.put("is_edit",1);
                }else {
                    info.put("is_edit",0);
                }
                adapter.notifyItemChanged(position);
                // Recomputes the select-all state from the rows, so unchecking one row of a fully
                // checked list turns the select-all icon off.
                isAll = mAdapter02.isAllSelect();
                if(isAll){
                    viewBinding.ivTotalImage.setImageResource(R.drawable.icon_choose_act);
                }else {
                    viewBinding.ivTotalImage.setImageResource(R.drawable.icon_choose_nor);
                }
            }
        });

        // Load-more is off because each refresh replaces the whole list.
        viewBinding.refreshLayout.setEnableLoadMore(false);
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reruns the query of the tab that is currently visible.
                if(index_type == 0){
                    TWDataThread.defaultDataThread().runProcess(AuthorizationActivity.this, INIT_DATA);
                }else {
                    TWDataThread.defaultDataThread().runProcess(AuthorizationActivity.this, INIT_DATA2);
                }
            }
        });

        // All six views route to onClick, whose final branch treats any view not matched earlier
        // as the title-bar action.
        setOnClickListener(new View[]{viewBinding.layoutA01,viewBinding.layoutA02,viewBinding.lyTitlebar.tvOther,viewBinding.ivTotalImage
        ,viewBinding.tvQx,viewBinding.tvDel});

    }

    @Override
    public void onClick(View v) {
        // Leaving the summary tab hides the delete bar but keeps isEdit, so returning to it
        // restores the edit-mode label and bar.
        if(v == viewBinding.layoutA01){
            index_type = 0;
            viewBinding.lyTitlebar.tvOther.setText(R.string.authorization_t05);
            viewBinding.recycleAut01.setVisibility(View.VISIBLE);
            viewBinding.recycleAut02.setVisibility(View.GONE);
            viewBinding.delLayout.setVisibility(View.GONE);
            viewBinding.vV01.setVisibility(View.VISIBLE);
            viewBinding.vV02.setVisibility(View.INVISIBLE);
            viewBinding.selectT01.setTextColor(Color.parseColor("#39ABFF"));
            viewBinding.selectT02.setTextColor(Color.parseColor("#909399"));

            // autoRefresh fires onRefresh, which reads the index_type just set and so loads this
            // tab's list.
            viewBinding.refreshLayout.autoRefresh();
        }else if(v == viewBinding.layoutA02){
            index_type = 1;
            if(isEdit) {
                viewBinding.lyTitlebar.tvOther.setText(R.string.bank_t09);
                viewBinding.delLayout.setVisibility(View.VISIBLE);
            }
            else {
                viewBinding.lyTitlebar.tvOther.setText(R.string.car_t47);
                viewBinding.delLayout.setVisibility(View.GONE);
            }

            viewBinding.recycleAut02.setVisibility(View.VISIBLE);
            viewBinding.recycleAut01.setVisibility(View.GONE);
            viewBinding.vV02.setVisibility(View.VISIBLE);
            viewBinding.vV01.setVisibility(View.INVISIBLE);
            viewBinding.selectT02.setTextColor(Color.parseColor("#39ABFF"));
            viewBinding.selectT01.setTextColor(Color.parseColor("#909399"));

            viewBinding.refreshLayout.autoRefresh();
        }else if(v == viewBinding.ivTotalImage  || v == viewBinding.tvQx){
            // Toggles isAll and hands it to the adapter, which applies it to every summary row.
            if(isAll){
                isAll = false;
                viewBinding.ivTotalImage.setImageResource(R.drawable.icon_choose_nor);
            }else {
                isAll = true;
                viewBinding.ivTotalImage.setImageResource(R.drawable.icon_choose_act);
            }
            mAdapter02.setAllSelect(isAll);
        }else if(v == viewBinding.tvDel){
            //点击删除
            ArrayList<TWDataInfo> datas = mAdapter02.getSelectData();
            // With nothing selected, a toast is shown and no request is sent.
            if(datas.isEmpty()){
                ToastUtils.showShort(R.string.authorization_t29);
                return;
            }
            TWDataInfo info = new TWDataInfo();
            // The selected rows travel under cspEngineerAbilityDtoList in the params object;
            // doProcessing adds engineerId and istf before sending.
            info.put("cspEngineerAbilityDtoList",datas);
            ProcessParams params = new ProcessParams(DEL_DATA);
            params.Obj = info;
            TWDataThread.defaultDataThread().runProcess(this,params);
        }else {
            // Title bar action: add an authorization, or toggle edit mode on the summary list
            if(index_type == 0){
                Intent it = new Intent(this,CreatAuthorizationActivity.class);
                it.putExtra("has_vehicle_stat",getIntent().getIntExtra("has_vehicle_stat",0));
                // Request code 1000 is matched in onActivityResult so a successful add reloads the
                // list.
                startActivityForResult(it,1000);
            }else {
                // Leaving edit mode also clears the select-all state and icon; entering it leaves
                // the row flags as they are.
                if(isEdit){
                    isEdit = false;
                    viewBinding.lyTitlebar.tvOther.setText(R.string.car_t47);
                    viewBinding.delLayout.setVisibility(View.GONE);
                    isAll = false;
                    viewBinding.ivTotalImage.setImageResource(R.drawable.icon_choose_nor);
                }else {
                    isEdit = true;
                    viewBinding.lyTitlebar.tvOther.setText(R.string.bank_t09);
                    viewBinding.delLayout.setVisibility(View.VISIBLE);
                }
                mAdapter02.setEdit(isEdit);

            }
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // Shown for every request and dismissed in didProcessFinish whether the request succeeded
        // or failed.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        // Each branch sends a TWDataInfo with engineerId and istf set to 1 to
        // AppEngineerAbilitySearch and stores the reply in processParams.Obj, replacing the
        // request; a TWException is returned rather than thrown so didProcessFinish receives it,
        // and an unknown flag returns null with Obj unchanged.
        try {
            switch (processParams.Flag){
                case INIT_DATA:{
                    TWDataInfo info = new TWDataInfo();
                    info.put("engineerId", TWService.getInstance().getEngineerId());
                    info.put("istf",1);
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppEngineerAbilitySearch","doSearch",info);
                }break;
                case INIT_DATA2:{
                    TWDataInfo info = new TWDataInfo();
                    info.put("engineerId", TWService.getInstance().getEngineerId());
                    info.put("istf",1);
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppEngineerAbilitySearch","doSummarySearch",info);
                }break;
                case DEL_DATA:{
                    // Reuses the payload built in onClick, which already holds the selected rows.
                    TWDataInfo info = (TWDataInfo)processParams.Obj;
                    info.put("istf",1);
                    info.put("engineerId", TWService.getInstance().getEngineerId());
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppEngineerAbilitySearch","doUpdateAbility",info);
                }break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException twException) {
        // The dialog and refresh spinner end before the error check, so neither stays open on
        // failure; on error only the message is toasted and the lists stay as they were.
        dismissNewProjAlertDialog();
        viewBinding.refreshLayout.finishRefresh();
        if(twException != null){
            ToastUtils.showShort(twException.getMessage());
            return;
        }
        switch (processParams.Flag){
            case INIT_DATA:{
                TWDataInfo info = (TWDataInfo) processParams.Obj;
                if(info != null){
                    // A reply without the list key clears the adapter with an empty list, while a
                    // null reply leaves it untouched.
                    ArrayList<TWDataInfo> datas = (ArrayList)info.get("appengineerabilitysearchs");
                    if(datas != null){
                        mAdapter01.setNewData(datas);
                    }else {
                        mAdapter01.setNewData(new ArrayList<TWDataInfo>());
                    }
                }
            }break;
            case INIT_DATA2:{
                TWDataInfo info = (TWDataInfo) processParams.Obj;
                if(info != null){
                    ArrayList<TWDataInfo> datas = (ArrayList)info.get("appengineerabilitysearchs");
                    if(datas != null){
                        // In edit mode every reloaded row starts unchecked and select-all is
                        // reset, so no checkbox shows a selection from before the reload.
                        if (isEdit){
                            for(TWDataInfo i : datas){
                                i.put("is_edit",0);
                            }
                            isAll = false;
                            viewBinding.ivTotalImage.setImageResource(R.drawable.icon_choose_nor);
                        }
                        mAdapter02.setNewData(datas);
                    }else {
                        mAdapter02.setNewData(new ArrayList<TWDataInfo>());
                    }
                }
            }break;
            case DEL_DATA:{
                TWDataInfo info = (TWDataInfo) processParams.Obj;
                if(info != null){
                    // After a successful delete, autoRefresh reruns the current tab's query,
                    // normally the summary list, which reloads without the deleted rows.
                    ToastUtils.showShort(R.string.authorization_t27);
                    viewBinding.refreshLayout.autoRefresh();
                }
            }break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the editor are ignored.
        if(Activity.RESULT_OK != resultCode){
            return;
        }
        if(requestCode == 1000){
            viewBinding.refreshLayout.autoRefresh();
        }
    }
}
