/*
 * Lists increment-service applications for the current engineer, filtered by a status tab and an
 * optional keyword, with pull-to-refresh and paged load-more. Every load goes through
 * TWDataThread.runProcess. didProcessBegin shows a progress dialog, doProcessing queries the
 * service with the shared applyStatus, keyword and page fields, and didProcessFinish replaces or
 * appends the list data. INIT_DATA resets to page 1 and runs on tab change, refresh, search,
 * start-up and each RefreshEvent, while LOAD_DATA asks for the next page. A page shorter than
 * pageCount marks the end of the data. Tapping a row opens IncrementServiceDetailActivity with
 * that row's id.
 */
package com.belralor.csp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.IncrementServiceListAdapter;
import com.belralor.csp.bean.RefreshEvent;
import com.belralor.csp.databinding.ActIncrementServiceListBinding;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncrementServiceListActivity extends TwActivity<ActIncrementServiceListBinding> implements IDataProcess{
    /**
     * Flags for runProcess: INIT_DATA restarts from page 1 and LOAD_DATA fetches the next page.
     */
    public final int INIT_DATA = 1002;
    public final int LOAD_DATA = 1003;
    /**
     * Status filter sent as "applyStatus": null for all, or 1, 2 or 3 from the selected tab.
     */
    private Integer applyStatus;
    IncrementServiceListAdapter serviceListAdapter;
    /**
     * Cleared once a short page arrives; load-more pulls are ignored while it is false.
     */
    private boolean isLoadMore = true;
    private boolean isLoading = true;
    /**
     * pageCount is the number of rows requested per page (20), and pageSize holds the current page
     * number, starting at 1.
     */
    private int pageCount = 20;
    private int pageSize = 1;

    @Override
    protected void onDestroy() {
        // Unregisters before super so no RefreshEvent reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // Registration comes after initView, whose INIT_DATA call already covers the first load.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        String[] vehAttStr = getResources().getStringArray(R.array.increment_tab_array);
        // Tabs are added before the selection listener is attached, so TabLayout's automatic
        // selection of the first tab does not start a load; the INIT_DATA at the end of initView
        // does that instead.
        for (String s: vehAttStr) {
            TabLayout.Tab customTab = viewBinding.tabLayout.newTab();
            customTab.setText(s);
            viewBinding.tabLayout.addTab(customTab);
        }
        serviceListAdapter = new IncrementServiceListAdapter();
        viewBinding.rvList.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvList.setAdapter(serviceListAdapter);
        setOnClickListener(viewBinding.ivBack);

        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab customTab) {
                int pos = customTab.getPosition();
                // Tab position maps to status: 0 clears the filter and 1 to 3 pass through as the
                // same number; every selection reloads from page 1.
                switch (pos) {
                    case 0:
                        applyStatus = null;
                        break;
                    case 1:
                        applyStatus = 1;
                        break;
                    case 2:
                        applyStatus = 2;
                        break;
                    case 3:
                        applyStatus = 3;
                        break;
                    default:
                        break;
                }
                TWDataThread.defaultDataThread().runProcess(IncrementServiceListActivity.this, INIT_DATA);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab customTab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab customTab) {

            }        });
        serviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(context, IncrementServiceDetailActivity.class);
                intent.putExtra("id",serviceListAdapter.getItem(position).getString("id"));
                startActivity(intent);
            }
        });
        applyStatus = null;
        viewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        });

        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the end has been reached, pull-ups do nothing, and the layout has also been
                // told there is no more data.
                if (!isLoadMore) return;

                TWDataThread.defaultDataThread().runProcess(IncrementServiceListActivity.this, LOAD_DATA);

            }
        });
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME search action or an Enter key. For Enter, the key-up event is
                // consumed without a second search, so one press runs one query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager mInputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before searching.
                    if(mInputMethodManager.isActive()){
                        mInputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    TWDataThread.defaultDataThread().runProcess(IncrementServiceListActivity.this, INIT_DATA);
                    return true;
                }
                return false;
            }
        });
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.ivBack) {
            finish();
        }
    }

    /**
     * Posted after a detail screen saves a re-application; it reloads the first page on the main
     * thread so the list shows the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        // The keyword is the search box text, or an empty string when the box is empty; both flags
        // use it.
        String status ="";
        if (TextUtils.isEmpty(viewBinding.etSearch.getText())) {
            status = "";
        } else {
            status = viewBinding.etSearch.getText().toString();
        }

        try {
            switch (processParams.Flag) {
                case INIT_DATA:
                    // A fresh query resets the page number and load-more state, so a tab change
                    // after reaching the end can page again.
                    pageSize = 1;
                    isLoadMore = true;
                    viewBinding.refreshLayout.setEnableLoadMore(true);
                    TWDataInfo info = new TWDataInfo();
                    info.put("engineerCode", TWService.getInstance().getConfig().OtherUserId);
                    info.put("applyStatus", applyStatus);
                    info.put("keyWord", status);
                    info.put("pageNum", pageSize);
                    info.put("pageCount", pageCount);
                    processParams.Obj = getService().getNewData(
                            "com.csp.adapp.AppQueryCspAddedService", "doAddedService", info);
                    break;
                case LOAD_DATA:
                    // The page number is raised before the request and lowered in the catch block
                    // on failure, so the next pull retries the same page. For example, at page 2 a
                    // failed request for page 3 leaves it at 2.
                    pageSize++;
                    TWDataInfo info1 = new TWDataInfo();
                    info1.put("engineerCode", TWService.getInstance().getConfig().OtherUserId);
                    info1.put("applyStatus", applyStatus);
                    info1.put("keyWord", status);
                    info1.put("pageNum", pageSize);
                    info1.put("pageCount", pageCount);
                    processParams.Obj = getService().getNewData(
                            "com.csp.adapp.AppQueryCspAddedService", "doAddedService", info1);
                    break;
                default:
                    break;
            }
            return null;
        } catch (TWException e) {
            e.printStackTrace();
            if (processParams.Flag == LOAD_DATA) {
                pageSize--;
            }
            return e;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException twException) {
        // The dialog and both refresh animations are ended before the error check, so they also
        // stop on failure.
        dismissNewProjAlertDialog();
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
        if (twException != null) {
            UiUtil.getInstance().showException(this, twException);
            return;
        }

        switch (processParams.Flag) {
            case INIT_DATA:
                TWDataInfo info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    List<TWDataInfo> list = (List<TWDataInfo>) info.get("addedservices");
                    // The new list replaces the old one. With 20 rows requested, a reply of 12
                    // rows disables further loading, while exactly 20 keeps it on and the next
                    // page, possibly empty, decides; a null list leaves load-more enabled.
                    viewBinding.refreshLayout.setNoMoreData(false);
                    serviceListAdapter.setNewData(list);
                    if(list!=null && list.size()<pageCount) {
                        isLoadMore = false;
                        viewBinding.refreshLayout.setNoMoreData(true);
                    }
                }
                break;
            case LOAD_DATA:
                TWDataInfo info1 = (TWDataInfo) processParams.Obj;
                if (info1 != null) {
                    List<TWDataInfo> list1 = (List<TWDataInfo>) info1.get("addedservices");
                    if (list1!=null) {
                        // New rows are appended; a null list changes nothing, and a short page
                        // ends paging as in INIT_DATA.
                        serviceListAdapter.addData(list1);
                        if (list1.size()<pageCount) {
                            isLoadMore = false;
                            viewBinding.refreshLayout.setNoMoreData(true);
                        }

                    }
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
