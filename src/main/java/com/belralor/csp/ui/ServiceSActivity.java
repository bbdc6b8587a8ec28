/*
 * Lets an engineer view and change their service provider. onCreate queues two background
 * requests: INIT_DATA loads the provider list into appCspServers for the picker, and GET_SELECCT
 * loads the current provider, sets serverid, writes its code into selectinfo and checks the
 * agreement box. Picking a provider in the popup updates selectinfo and the agreement state.
 * Submit requires isAgree, sends selectinfo with SAVE_DATA and leaves the screen on success. Every
 * request runs through the IDataProcess callbacks, with doProcessing on the data thread and
 * results handled in didProcessFinish.
 */
package com.belralor.csp.ui;

import android.os.Bundle;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.databinding.ServicesActivityBinding;
import com.belralor.csp.view.ServicePopView;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

/**
 * 切换服务商
 */
public class ServiceSActivity extends TwActivity<ServicesActivityBinding> implements IDataProcess {

    /**
     * Flags passed to runProcess and read back in doProcessing and didProcessFinish.
     */
    final int INIT_DATA = 2000;
    final int SAVE_DATA = 2001;
    final int GET_SELECCT = 2002;
    /**
     * The request body for saving; it carries serverCode, set either by GET_SELECCT or by a pick
     * in the popup.
     */
    TWDataInfo selectinfo;
    /**
     * Null until INIT_DATA succeeds; the popup gets whatever this holds when it opens.
     */
    ArrayList<TWDataInfo> appCspServers;
    /**
     * The id of the current provider, from GET_SELECCT.
     */
    private int serverid;
    /**
     * Submit is blocked while this is false.
     */
    boolean isAgree = false;
    /**
     * The id of a different provider picked in the popup; 0 means nothing was picked, or the
     * current provider was picked again.
     */
    private int hou_serverid = 0;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setTitle(R.string.service_s01);
        showTitleBar(true);
        initView();

        // Created before the requests are queued, because GET_SELECCT's result writes into it.
        selectinfo = new TWDataInfo();
        TWDataThread.defaultDataThread().runProcess(ServiceSActivity.this, INIT_DATA);;
        TWDataThread.defaultDataThread().runProcess(ServiceSActivity.this, GET_SELECCT);
    }

    void initView() {
        setOnClickListener(viewBinding.btnSumbit,viewBinding.tvChange,viewBinding.tvServiceName,viewBinding.ivAgree,viewBinding.tvTerms);
    }

    @Override
    public void onClick(View v) {
        if (v ==viewBinding.tvChange||v ==viewBinding.tvServiceName) {
            ServicePopView tview = new ServicePopView(ServiceSActivity.this, new ServicePopView.SiteInterFace() {
                @Override
                public void onSearch(String content) {

                }

                @Override
                public void onClick(TWDataInfo info) {
                    selectinfo.put("serverCode", info.getString("servercode"));
                    viewBinding.tvServiceName.setText(info.getString("servernamecn"));
                    // Picking the current provider checks the agreement again; picking another one
                    // unchecks it. For example, with current id 3, picking 5 sets hou_serverid to
                    // 5 and isAgree to false.
                    if (info.getInt("id") == serverid) {
                        hou_serverid = 0;
                        isAgree = true;
                        viewBinding.ivAgree.setImageResource(R.drawable.icon_choose_act);
                    } else {
                        hou_serverid = info.getInt("id");
                        isAgree = false;
                        viewBinding.ivAgree.setImageResource(R.drawable.icon_choose_nor);
                    }
                }
            }, appCspServers);
            new XPopup.Builder(ServiceSActivity.this)
                    .moveUpToKeyboard(false)
                    .asCustom(tview).show();
            // After 800 ms the popup highlights the picked provider, or the current one if none
            // was picked.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hou_serverid==0){
                        tview.setSelect(serverid);
                    }else{
                        tview.setSelect(hou_serverid);
                    }

                }
            }, 800);
        } else if (v ==viewBinding.ivAgree) {
            if (isAgree) {
                isAgree = false;
                viewBinding.ivAgree.setImageResource(R.drawable.icon_choose_nor);
            } else {
                isAgree = true;
                viewBinding.ivAgree.setImageResource(R.drawable.icon_choose_act);
            }
        } else if (v ==viewBinding.tvTerms) {

        } else if (v ==viewBinding.btnSumbit) {
            // Without agreement, a toast is shown and nothing is sent.
            if (!isAgree){
                ToastUtils.showShort(R.string.service_s08);
                return;
            }
            ProcessParams process = new ProcessParams(SAVE_DATA);
            // selectinfo itself is passed, so doProcessing adds engineerId and istf to the same
            // object.
            process.Obj = selectinfo;
            TWDataThread.defaultDataThread().runProcess(ServiceSActivity.this,process);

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
                    TWDataInfo switc = new TWDataInfo();
                    switc.put("istf",1);
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppCspServer", "doSearch", switc);
                    break;
                case SAVE_DATA:
                    TWDataInfo savedata = new TWDataInfo();
                    savedata = (TWDataInfo) processParams.Obj;
                    // The engineer id is added on the data thread just before the save request.
                    savedata.put("engineerId", TWService.getInstance().getEngineerId());
                    savedata.put("istf",1);
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppEngineerAbilitySearch", "doUpdateServer", savedata);
                    break;
                case GET_SELECCT:
                    TWDataInfo zxselectinfo = new TWDataInfo();
                    zxselectinfo.put("engineerId", TWService.getInstance().getEngineerId());
                    zxselectinfo.put("istf",1);
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppCspServer", "doEngineerServer", zxselectinfo);
                    break;
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException tw) {
        dismissNewProjAlertDialog();
        if (tw != null) {
            // Any failure only shows the error; the screen state stays as it was.
            UiUtil.getInstance().showException(this, tw);
        } else {
            TWDataInfo switch_data = new TWDataInfo();
            switch (processParams.Flag) {
                case INIT_DATA:
                    switch_data = (TWDataInfo) processParams.Obj;
                    if (switch_data != null) {
                         // If the reply is null, the previous list stays in place.
                         appCspServers = (ArrayList<TWDataInfo>) switch_data.get("appcspservers");
                    }
                    break;
                case SAVE_DATA:
                    switch_data = (TWDataInfo) processParams.Obj;
                    ToastUtils.showShort(R.string.caozuo_success);
                    // After a successful save, a toast is shown and the screen is left.
                    back();
                    break;
                case GET_SELECCT:
                    switch_data = (TWDataInfo) processParams.Obj;
                    if (switch_data != null) {
                        ArrayList<TWDataInfo> list=(ArrayList<TWDataInfo>) switch_data.get("appcspservers");
                        // Only the first entry is used as the current provider, and the agreement
                        // is pre-checked because it is already in effect.
                        if (list != null && !list.isEmpty()) {
                        viewBinding.tvServiceName.setText(list.get(0).getString("servernamecn"));
                        this.serverid = list.get(0).getInt("serverid");
                        selectinfo.put("serverCode", list.get(0).getString("servercode"));
                        isAgree = true;
                        viewBinding.ivAgree.setImageResource(R.drawable.icon_choose_act);
                        }

                    }

                    break;
            }
        }
    }
}
