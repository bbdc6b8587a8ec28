/*
 * Shows a paged, searchable list of records from the "cps/app/company/doIndexAbilityToAudit"
 * service, and opens a detail screen when an item child view is tapped. Pull-to-refresh, the
 * keyboard search action and onResume ask TWDataThread to run the INIT_DATA flag, and load-more
 * asks it to run LOAD_DATA. doProcessing builds the request for that flag and stores the reply in
 * _params.Obj. didProcessFinish then either replaces or appends the adapter's rows and updates
 * is_end. Load-more reads is_end to decide whether another page is requested.
 */
package com.belralor.csp.fgs.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.fgs.adapter.NengLiShouQuanListAdapter;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.TwUtil;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class NengLiShouQuanListActivity extends BaseActivity implements IDataProcess {
    LinearLayout ly_title;
    ImageView iv_back;
    TextView tv_other;
    SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvOrder;
    private EditText etSearch;
    NengLiShouQuanListAdapter Oadapter;

    /**
     * These flags are passed to runProcess and come back in _params.Flag, which is how
     * doProcessing and didProcessFinish choose between a first-page load and appending the next
     * page.
     */
    final int INIT_DATA = 2000;
    final int LOAD_DATA = 2001;
    // 0: no more pages to load, 1: more pages may be available
    int is_end = 0;
    /**
     * Sets is_end after each reply: a page of 10 rows sets it to 1, so another page may be
     * requested, while a page of 7 rows (or a null list) sets it to 0.
     */
    private static final int PAGE_SIZE = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nenglilist_view);
        initView();
        initListener();
        // initData is empty; the first load happens in onResume, which Android calls after
        // onCreate.
        initData();
    }


    private void initView() {
        ly_title = findViewById(R.id.ly_title);
        iv_back = findViewById(R.id.iv_back);
        tv_other = findViewById(R.id.tv_other);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        etSearch = findViewById(R.id.et_search);
        rvOrder = findViewById(R.id.rv_order);
        // The adapter must exist before initListener runs, because initListener registers the item
        // click listener on it.
        Oadapter = new NengLiShouQuanListAdapter();
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(Oadapter);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBar(ly_title)
                .init();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from the first page and replaces the current rows.
                TWDataThread.defaultDataThread().runProcess(NengLiShouQuanListActivity.this, INIT_DATA);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // With is_end at 0, the load-more spinner is stopped without sending any request.
                if (is_end == 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    TWDataThread.defaultDataThread().runProcess(NengLiShouQuanListActivity.this, LOAD_DATA);
                }

            }
        });
        Oadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row is a TWDataInfo; its abilityid and businesstype values are passed to
                // the detail screen as extras.
                TWDataInfo d = (TWDataInfo) adapter.getItem(position);
                Intent intent = new Intent(NengLiShouQuanListActivity.this, NengLiShouQuanInfoActivity.class);
                intent.putExtra("abilityId", d.getString("abilityid"));
                intent.putExtra("businessType", d.getString("businesstype"));
                startActivity(intent);
            }
        });
        //搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter key sends both a down and an up event; only the down event
                    // searches, and the up event is consumed, so each press triggers one search.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    // A search reloads from the first page using the current text.
                    TWDataThread.defaultDataThread().runProcess(NengLiShouQuanListActivity.this, INIT_DATA);
                    return true;
                }

                return false;
            }
        });
        //backlistener
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                back();
            }
        });
        //otherlistener
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only records the click; no other action follows.
                Tracker.onClick(v);
            }
        });

    }

    @Override
    public void didProcessBegin(ProcessParams _params) {
        // The loading dialog shown here is dismissed at the start of didProcessFinish.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams _params, TWException _serviceex) {

        dismissNewProjAlertDialog();
        // Both indicators are finished whatever the flag or outcome, so neither spinner stays
        // visible after an error.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // On error the method returns early, leaving the shown rows and is_end unchanged.
        if (_serviceex != null) {
            UiUtil.getInstance().showException(this, _serviceex);
            return;
        }

        TWDataInfo wdata;
        int nflag = _params.Flag;
        TWDataInfo tDInfo = new TWDataInfo();//new data
        switch (nflag) {
            case INIT_DATA: {
                wdata = (TWDataInfo) _params.Obj;
                if (wdata != null) {
                    tDInfo = wdata;
                    // The reply is expected to carry its rows as an ArrayList under the "data"
                    // key; the cast is unchecked.
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) tDInfo.get("data");
                    // setNewData replaces all rows with the first page.
                    Oadapter.setNewData(list);
                    if (list == null || list.size() < PAGE_SIZE) {
                        is_end = 0;
                    } else {
                        is_end = 1;
                    }
                }else {
                    is_end = 0;
                    // A null reply clears the list and disables load-more.
                    Oadapter.setNewData(new ArrayList<>());
                }
            }
            break;
            case LOAD_DATA: {
                wdata = (TWDataInfo) _params.Obj;
                if (wdata != null) {
                    tDInfo = wdata;
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) tDInfo.get("data");
                    // addData appends the next page after the existing rows.
                    Oadapter.addData(list);
                    if (list == null || list.size() < PAGE_SIZE) {
                        is_end = 0;
                    } else {
                        is_end = 1;
                    }
                }else {
                    // A null reply disables load-more but keeps the rows already shown.
                    is_end = 0;
                }
            }
            break;
        }

    }

    @Override
    public TWException doProcessing(ProcessParams _params) {
        try {
            int nflag = _params.Flag;
            switch (nflag) {
                case INIT_DATA: {
                    TWDataInfo wdata;
                    wdata = new TWDataInfo();//设置请求参数
                    // The page number comes from the adapter's first-page value and is wrapped by
                    // TwUtil.PageNo into the pagination parameter.
                    wdata.put("pagination", TwUtil.PageNo(Oadapter.getFirstPageNo()));
                    String searchValue = etSearch.getText().toString();
                    // Empty search text is left out, so the request carries no searchValue filter.
                    if (searchValue.length() != 0) {
                        wdata.put("searchValue", searchValue);
                    }
                    _params.Obj = getService().getWDData("cps/app/company/doIndexAbilityToAudit", wdata);
                }
                break;
                case LOAD_DATA: {
                    TWDataInfo wdata;
                    wdata = new TWDataInfo();//设置请求参数
                    // The same request as INIT_DATA, except that the page number is the adapter's
                    // next page.
                    wdata.put("pagination", TwUtil.PageNo(Oadapter.getNextPageNo()));
                    String searchValue = etSearch.getText().toString();
                    if (searchValue.length() != 0) {
                        wdata.put("searchValue", searchValue);
                    }
                    _params.Obj = getService().getWDData("cps/app/company/doIndexAbilityToAudit", wdata);
                }
                break;
            }
        } catch (TWException e) {
            return e;
        }
        // 成功返回null
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Every return to the foreground, including coming back from the detail screen, reloads
        // the first page with the current search text.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);

    }

    private void initData() {
    }
}
