/*
 * Shows a paged, searchable list fetched from the cps/site/doSiteApplicationDto service and opens
 * a detail screen for a tapped row. Refresh, search and onResume all run the INIT_DATA process,
 * which reloads from the adapter's first page, while load-more runs LOAD_DATA for the adapter's
 * next page. Each run goes through the IDataProcess callbacks in order. didProcessBegin shows a
 * progress dialog, doProcessing performs the request and stores the result in processParams.Obj,
 * and didProcessFinish stops the spinners, hides the dialog and replaces or appends the rows.
 * Between runs, is_end records whether another page may follow.
 */
package com.belralor.csp.wd.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.databinding.JOrderActivityBinding;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.wd.adapter.JorderAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 集配单
 */
public class JodrerActivity extends TwActivity<JOrderActivityBinding> implements IDataProcess {
    private JorderAdapter mAdapter;
    /**
     * Flags passed to runProcess; doProcessing and didProcessFinish switch on them to tell a fresh
     * load from an append.
     */
    final int INIT_DATA = 2000;
    final int LOAD_DATA = 2001;
    /**
     * Set to 1 when the last response had at least 10 rows, which allows load-more; 0 blocks it.
     */
    int is_end = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.j_order_t01);
        showTitleBar(true);
        initView();
        // initData does nothing; the first load comes from onResume, which runs after onCreate.
        initData();
        initListener();
    }

    private void initListener() {
        // A child click in a row opens WdGetOrderInfoActivity with that row's workno and worktype.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TWDataInfo tmpdoing = mAdapter.getItem(position);
                Intent intent = new Intent(JodrerActivity.this, WdGetOrderInfoActivity.class);
                intent.putExtra("workno", tmpdoing.getString("workno"));
                intent.putExtra("worktype", tmpdoing.getString("worktype"));
                startActivity(intent);
            }
        }); //点击事件

        viewBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TWDataThread.defaultDataThread().runProcess(JodrerActivity.this, INIT_DATA);
            }
        });

        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { //修改回车键功能
                    // Only the key-down event searches; the matching up event is consumed so that
                    // one press loads once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    TWDataThread.defaultDataThread().runProcess(JodrerActivity.this, INIT_DATA);
                    return true;
                }
                return false;
            }
        });

    }

    private void initView() {
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(JodrerActivity.this, INIT_DATA);
            }
        });

        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // is_end 0 means the last batch was short, so the footer is closed without a
                // request.
                if (is_end == 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                TWDataThread.defaultDataThread().runProcess(JodrerActivity.this, LOAD_DATA);
            }
        });
        viewBinding.orderRecy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JorderAdapter(R.layout.item_j_order);
        viewBinding.orderRecy.setAdapter(mAdapter);

    }

    private void initData() {
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        final TWDataInfo dataInfo = new TWDataInfo();
        Object result = null;
        try {
            // Both branches send the same query; they differ only in which page number the adapter
            // supplies.
            switch (processParams.Flag) {
                case LOAD_DATA:
                    dataInfo.put("pagination", TwUtil.PageNo(mAdapter.getNextPageNo()));
                    String et_serach = viewBinding.etSearch.getText().toString();
                    // An empty box omits searchValue, so the service receives no text filter.
                    if (et_serach.length() != 0) {
                        dataInfo.put("searchValue", et_serach);
                    }
                    result = getService().getWDData("cps/site/doSiteApplicationDto", dataInfo);
                    processParams.Obj = result;
                    break;

                case INIT_DATA:
                    dataInfo.put("pagination", TwUtil.PageNo(mAdapter.getFirstPageNo()));
                    String key = viewBinding.etSearch.getText().toString();
                    if (key.length() != 0) {
                        dataInfo.put("searchValue", key);
                    }
                    result = getService().getWDData("cps/site/doSiteApplicationDto", dataInfo);
                    processParams.Obj = result;
                    break;

                default:
                    break;
            }
            // null signals success. A TWException is returned instead of thrown so that
            // didProcessFinish receives it and shows it.
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException e) {
        // Both spinners are stopped whichever action started the run, and before the error check,
        // so they also stop on failure.
        viewBinding.refreshLayout.finishLoadMore();
        viewBinding.refreshLayout.finishRefresh();
        dismissNewProjAlertDialog();
        if (e != null) {
            UiUtil.getInstance().showException(this, e);
            return;
        }
        TWDataInfo dataInfo;
        switch (processParams.Flag) {
            case INIT_DATA:
                dataInfo = (TWDataInfo) processParams.Obj;
                if (dataInfo != null) {
                    ArrayList data = (ArrayList) dataInfo.get("data");
                    mAdapter.setNewData(data);
                    // Example: 10 rows set is_end to 1, while 7 rows or a missing list set it to
                    // 0.
                    is_end = (data != null && data.size() >= 10) ? 1 : 0;
                } else {
                    is_end = 0;
                    mAdapter.setNewData(new ArrayList());
                }
                break;
            case LOAD_DATA:
                dataInfo = (TWDataInfo) processParams.Obj;
                if (dataInfo != null) {
                    ArrayList data = (ArrayList) dataInfo.get("data");
                    if (data != null) {
                        // A missing list appends nothing, but is_end below still drops to 0.
                        mAdapter.addData(data); // 添加数据
                    }
                    is_end = (data != null && data.size() >= 10) ? 1 : 0;
                } else {
                    // On a missing response the loaded rows stay and paging stops.
                    is_end = 0;
                }

                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including first start, so the rows are reloaded
        // after the detail screen closes.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }
}
