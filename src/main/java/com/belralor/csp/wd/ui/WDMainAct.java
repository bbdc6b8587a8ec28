/*
 * Runs the bottom-tab main screen. Four fragments share one container, and the tab text views,
 * indexed 0 to 3, choose which one is shown through showHide. showHide also switches the title bar
 * style and the floating remind button. On creation the screen loads an announcement through a
 * view model, starts message and database one-time work, and attaches the floating button.
 * Switching sites takes two chained background requests through the IDataProcess callbacks: the
 * site list ends in a bottom list, and picking an entry sends the change request. Its success
 * stores the returned token and shows the new site name.
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.belralor.csp.R;
import com.belralor.csp.base.Global;
import com.belralor.csp.bean.ExitEvent;
import com.belralor.csp.databinding.ActWdMainBinding;
import com.belralor.csp.http.model.Notice;
import com.belralor.csp.manager.push.ServiceRemindListManager;
import com.belralor.csp.service.DbWork;
import com.belralor.csp.service.WdMessageWork;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.SPTool;
import com.belralor.csp.util.ext.CommExtKt;
import com.belralor.csp.view.AnnouncePop;
import com.belralor.csp.view.FloatingServiceRemindBtn;
import com.belralor.csp.vm.PopupBean;
import com.belralor.csp.vm.VMHomePopup;
import com.belralor.csp.wd.ui.frag.MainFrag;
import com.belralor.csp.wd.ui.frag.MessageCenterFrag;
import com.belralor.csp.wd.ui.frag.MyFrag;
import com.belralor.csp.wd.ui.frag.OrderCenterFrag;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class WDMainAct extends TwActivity<ActWdMainBinding> implements IDataProcess {

    MainFrag mainFrag;
    OrderCenterFrag orderCenterFrag;
    MyFrag myFrag;
    private MessageCenterFrag messageCenterFrag;

    /**
     * Holds the tabs in index order 0 to 3, so tvs[i] belongs to getTargetFragment(i).
     */
    TextView[] tvs;
    /**
     * Index of the tab asked for. Click handlers set it, and showHide applies it.
     */
    public int showFrag = 0;
    /**
     * Index of the tab shown now. It starts at 0, matching the fragment first made visible, and
     * showHide only changes it after swapping fragments.
     */
    int hideFrag;

    private List<Notice> notices;
    /**
     * Request flags that let the one IDataProcess implementation tell the site-list call from the
     * site-change call.
     */
    final int LIST_DATA = 1002, CHANGE_DATA = 1003;
    /**
     * Last site list received. The bottom-list listener reads the chosen row from it.
     */
    private ArrayList<TWDataInfo> changeList;
    /**
     * Name from the site the user chose, kept until the change request returns so the label only
     * updates on success.
     */
    private String pendingSiteName;
    public String isShow;
    private FloatingServiceRemindBtn floatingServiceRemindBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the shared service config as logged in as soon as the main screen is created.
        TWService.getInstance().getConfig().isLogin = true;
        mainFrag = MainFrag.newInstance();
        orderCenterFrag = OrderCenterFrag.newInstance();
        myFrag = MyFrag.newInstance();
        messageCenterFrag = MessageCenterFrag.Companion.newInstance();
        // Adds all four fragments to the container with index showFrag (0) visible. The argument
        // order must match getTargetFragment and tvs.
        loadMultipleRootFragment(R.id.fl, showFrag
                , mainFrag, orderCenterFrag, messageCenterFrag, myFrag);
        showHideFragment(mainFrag);

        tvs = new TextView[]{
                viewBinding.tvHome, viewBinding.tvOrder, viewBinding.tvData, viewBinding.tvMe
        };
        tvs[showFrag].setSelected(true);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .fullScreen(false)
                .navigationBarColor(R.color.trans)
                .titleBar(viewBinding.llTitle)
                .init();
        setOnClickListener(viewBinding.tvHome, viewBinding.tvOrder, viewBinding.tvData, viewBinding.tvMe,
                viewBinding.rlRight, viewBinding.llSite, viewBinding.tvTime);
        // The view model is set up from the launching intent before fetchData, and each emitted
        // bean opens an announcement popup.
        VMHomePopup popup = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(VMHomePopup.class);
        popup.init(getIntent());
        popup.getDataLive().observe(this, (PopupBean bean) -> {
            popupAnnounce(bean.getText(),bean.getTime());
        });
        popup.fetchData();
        // Both work requests start with a delay of 0. Only the message work is cancelled in
        // onDestroy.
        startWdMessageWorkRequest();
        startDbWorkRequest();
        initServiceRemind();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the superclass handler here, so the screen closes only
        // through the confirm action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new XPopup.Builder(this).asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.exit_tips),
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            SPTool.putInt(context, "autolog", 3);//不自动登录
                            // Posts an exit event so other listeners can react before this
                            // activity finishes.
                            EventBus.getDefault().post(new ExitEvent());
                            finish();
                        }
                    }).show();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_home:
                showFrag = 0;
                // The floating remind button may show only on the home and order tabs, matching
                // the check in showHide.
                floatingServiceRemindBtn.setCanShowBtn(true);
                break;
            case R.id.tv_order:
                showFrag = 1;
                floatingServiceRemindBtn.setCanShowBtn(true);
                break;
            case R.id.tv_data:
                showFrag = 2;
                floatingServiceRemindBtn.setCanShowBtn(false);
                break;
            case R.id.tv_me:
                showFrag = 3;
                floatingServiceRemindBtn.setCanShowBtn(false);
                break;
            case R.id.ll_site:
                TWDataThread.defaultDataThread().runProcess(this, LIST_DATA);//获取场地列表
                break;
            case R.id.rl_right:
            // Opens the message center with the current notice list. That list is whatever
            // setNoticeList last stored.
            case R.id.ly_xinxi:
                Intent intent = new Intent(context, ActWdMessageCenter.class);
                intent.putParcelableArrayListExtra("noticeList", (ArrayList<? extends Parcelable>) notices);
                startActivity(intent);
                break;
        }
        // Runs after every click. Clicks that leave showFrag unchanged, such as the site or
        // message buttons, make showHide do nothing.
        showHide();
    }

    /**
     * Example: on home, tapping order sets showFrag=1 while hideFrag=0. orderCenterFrag is shown,
     * mainFrag hidden, tvs[0] deselected, hideFrag becomes 1 and tvs[1] is selected.
     */
    public void showHide() {
        if (showFrag != hideFrag) {
            showHideFragment(getTargetFragment(showFrag), getTargetFragment(hideFrag));
            tvs[hideFrag].setSelected(false);
            hideFrag = showFrag;
            tvs[showFrag].setSelected(true);
            // Only the home tab shows the shared title bar, with a light status bar font. Every
            // other tab hides the title and uses a dark font.
            if (showFrag == 0) {
                viewBinding.llTitle.setVisibility(View.VISIBLE);
                viewBinding.rlRight.setVisibility(View.GONE);
                viewBinding.tvTime.setVisibility(View.GONE);
                viewBinding.llTitle.setBackgroundColor(0);
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .keyboardEnable(false)
                        .navigationBarColor(R.color.trans)
                        .fullScreen(false)
                        .titleBar(viewBinding.llTitle)
                        .init();
            } else {
                viewBinding.llTitle.setVisibility(View.GONE);
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .transparentBar()
                        .navigationBarColor(R.color.trans)
                        .fullScreen(false)
                        .keyboardEnable(false)
                        .titleBar(viewBinding.llTitle)
                        .init();
            }

            floatingServiceRemindBtn.showOrHide(showFrag == 0 || showFrag == 1);

            // Refreshes the service remind list on every real tab change.
            ServiceRemindListManager.INSTANCE.requestServiceRemindList(true);
        }
    }

    /**
     * Maps a tab index to its fragment. Any index outside 0 to 3 falls back to mainFrag.
     */
    private SupportFragment getTargetFragment(int ind) {
        switch (ind) {
            case 0:
                return mainFrag;
            case 1:
                return orderCenterFrag;
            case 2:
                return messageCenterFrag;
            case 3:
                return myFrag;

            default:
                return mainFrag;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the message work and detaches the floating button before the superclass tears
        // down the activity.
        cancelWdMessageWorkRequest();
        floatingServiceRemindBtn.detach();
        super.onDestroy();
    }

    /**
     * Shows a progress dialog when a request begins. didProcessFinish always dismisses it, on
     * error too.
     */
    @Override
    public void didProcessBegin(ProcessParams pp) {
        showNewProjAlertDialog();
    }

    /**
     * Sends the request picked by pp.Flag and puts the response back in pp.Obj for
     * didProcessFinish. A TWException is returned, not thrown, so the finish callback receives it.
     */
    @Override
    public TWException doProcessing(final ProcessParams pp) {
        try {
            switch (pp.Flag) {
                case LIST_DATA:
                    TWDataInfo reqData = new TWDataInfo();
                    pp.Obj = getService().getWDData("cps/site/doBelralorSiteAuthDtoList", reqData);
                    break;
                case CHANGE_DATA:
                    reqData = new TWDataInfo();
                    // Copies the site fields that the selection listener placed in pp.Obj into a
                    // new request.
                    reqData.putAll((TWDataInfo) pp.Obj);
                    pp.Obj = getService().getWDData("cps/site/doBelralorSite", reqData);
                    break;
            }
        } catch (TWException te) {
            return te;
        }
        return null;
    }

    @Override
    public void didProcessFinish(final ProcessParams pp, final TWException te) {
        dismissNewProjAlertDialog();
        if (te != null) {
            // Any failed request only shows its message. Neither the list nor the site label
            // changes.
            ToastUtils.showShort(te.getMessage());
            return;
        }
        switch (pp.Flag) {
            case LIST_DATA:
                TWDataInfo tdiResp = ((TWDataInfo) pp.Obj);
                if (tdiResp != null) {
                    // Nothing is shown when the response has no data list or the list is empty.
                    changeList = (ArrayList<TWDataInfo>) tdiResp.get("data");
                    if (changeList != null && !changeList.isEmpty()) {
                        // One row per site, in the same order as changeList.
                        String[] siteNames = new String[changeList.size()];
                        for (int i = 0; i < siteNames.length; i++) {
                            // String.valueOf turns a null name into the text "null", so the list
                            // still has one row per site.
                            siteNames[i] = String.valueOf(changeList.get(i).getString("sitename"));
                        }
                        new XPopup.Builder(this).asBottomList(getString(R.string.change_station),
                                siteNames, new OnSelectListener() {
                                    @Override
                                    public void onSelect(final int ind, final String itxt) {
                                        TWDataInfo info = changeList.get(ind);
                                        // The shown site name changes once the change request
                                        // succeeds.
                                        pendingSiteName = info.getString("sitename");
                                        // Chains the change request from the selection. The chosen
                                        // site's code, name and id travel to doProcessing in
                                        // pp.Obj.
                                        final ProcessParams pp = new ProcessParams(CHANGE_DATA);
                                        final TWDataInfo site = new TWDataInfo();
                                        site.put("siteCode", info.getString("sitecode"));
                                        site.put("siteName", info.getString("sitename"));
                                        site.put("id", info.getString("id"));
                                        pp.Obj = site;
                                        TWDataThread.defaultDataThread().runProcess(WDMainAct.this, pp);
                                    }
                                }).show();
                    }
                }
                break;
            case CHANGE_DATA:
                TWDataInfo tdiResponse = ((TWDataInfo) pp.Obj);
                if (tdiResponse != null) {
                    // The site change returns a new token, which is stored before the label
                    // updates.
                    AccountUtil.Companion.getInstance().updateToken(context, tdiResponse.getString("token"));
                    setSiteName(pendingSiteName);
                    // Reloads the home fragment only when it is the visible tab.
                    if (showFrag == 0) {
                        mainFrag.refresh();
                    }
                }
                break;
        }
    }

    /**
     * Updates both the global site name and the label, so they stay in step.
     */
    public void setSiteName(String siteName) {
        Global.INSTANCE.setSiteName(siteName);
        viewBinding.tvSite.setText(siteName);
    }

    /**
     * Keeps the list for the message center and shows the new marker only for a non-null,
     * non-empty list.
     */
    public void setNoticeList(List<Notice> noticeList) {
        this.notices = noticeList;
        if (noticeList != null && noticeList.size() > 0) {
            viewBinding.tvNew.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvNew.setVisibility(View.GONE);
        }
    }

    /**
     * Lets fragments hide or show the shared title bar directly.
     */
    public void showHideTitle(boolean isshow) {
        viewBinding.llTitle.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the message work under a fixed unique name, which cancelWdMessageWorkRequest uses to
     * stop it.
     */
    private void startWdMessageWorkRequest() {
        CommExtKt.startOneTimeWorkRequest(
                this,
                "wd_message_work_name",
                "TAG_WD_MESSAGE",
                WdMessageWork.class,
                0L);
    }

    private void cancelWdMessageWorkRequest() {
        CommExtKt.cancelOneTimeWorkRequest(this, "wd_message_work_name");
    }

    private void startDbWorkRequest() {
        CommExtKt.startOneTimeWorkRequest(
                this,
                "db_work_name",
                "TAG_DB",
                DbWork.class,
                0L);
    }

    /**
     * The announcement cannot be closed by an outside touch or by back, so closing it is left to
     * AnnouncePop.
     */
    private void popupAnnounce(String content,int time) {
        new XPopup.Builder(this)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new AnnouncePop(this, null, content,time))
                .show();
    }

    /**
     * A count of zero or less hides the badge. Only a positive count is shown.
     */
    public void updateBvMsg(int allMsgNum){
        if(allMsgNum > 0){
            viewBinding.bvMessageCount.setVisibility(View.VISIBLE);
            viewBinding.bvMessageCount.setMCount(allMsgNum);
        }else{
            viewBinding.bvMessageCount.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the floating button and attaches it to this activity. showHide and onClick then
     * control its visibility.
     */
    private void initServiceRemind() {
        floatingServiceRemindBtn = new FloatingServiceRemindBtn(this);
        floatingServiceRemindBtn.attach(this);
    }
}
