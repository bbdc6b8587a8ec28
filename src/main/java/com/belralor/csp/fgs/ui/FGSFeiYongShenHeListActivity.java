/*
 * Lists cost requests with pull-to-refresh, paging and search, and opens
 * FGSFeiYongShenHeInfoActivity for a tapped row. onResume, a pull-to-refresh or a search key runs
 * INIT_DATA, which asks for the adapter's first page and replaces the rows. Load-more runs
 * LOAD_DATA for the adapter's next page and appends the results. Both requests include the search
 * box text when it is not empty. After each reply, the pagination string decides is_end, which
 * controls whether load-more sends anything. Because onResume reloads, returning from the detail
 * screen refreshes the list.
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
import com.belralor.csp.fgs.adapter.FGSFeiYongShenHeListAdapter;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.TwUtil;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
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

public class FGSFeiYongShenHeListActivity extends BaseActivity implements IDataProcess {
    ImageView iv_back;
    TextView tv_other;
    LinearLayout ly_title;
    SmartRefreshLayout mRefreshLayout;
    final int INIT_DATA = 2000;
    final int LOAD_DATA = 2001;
    FGSFeiYongShenHeListAdapter Oadapter;
    private RecyclerView rvOrder;
    private EditText etSearch;
    /**
     * A value of 1 lets load-more fetch the next page; 0 stops it. It stays 0 until a reply sets
     * it, so load-more does nothing before the first page arrives.
     */
    int is_end = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fgs_feiyongshenhelist_view);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        ly_title = findViewById(R.id.ly_title);
        iv_back = findViewById(R.id.iv_back);
        tv_other = findViewById(R.id.tv_other);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        etSearch = findViewById(R.id.et_search);
        rvOrder = findViewById(R.id.rv_order);

        Oadapter = new FGSFeiYongShenHeListAdapter();
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(Oadapter);
        // ImmersionBar uses dark status bar text and treats ly_title as the title bar, so the
        // header sits below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBar(ly_title)
                .init();
    }

    /**
     * Nothing is loaded here; onResume starts the first INIT_DATA and repeats it each time the
     * screen comes back.
     */
    private void initData() {

    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(FGSFeiYongShenHeListActivity.this, INIT_DATA);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When is_end is 0, the load-more spinner is closed at once and no request is
                // sent.
                if (is_end == 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                TWDataThread.defaultDataThread().runProcess(FGSFeiYongShenHeListActivity.this, LOAD_DATA);
            }
        });
        Oadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen reads these three extras under the keys workno, costId and
                // costNo, so the keys must match there.
                TWDataInfo info = (TWDataInfo) adapter.getItem(position);
                Intent intent = new Intent(FGSFeiYongShenHeListActivity.this, FGSFeiYongShenHeInfoActivity.class);
                intent.putExtra("workno", info.getString("workno"));
                intent.putExtra("costId", info.getString("costid"));
                intent.putExtra("costNo", info.getString("costno"));
                startActivity(intent);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the search action or the Enter key. For key events only ACTION_DOWN
                // triggers the search; other actions are consumed by returning true, so one press
                // searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // A new search always starts again from the first page.
                    TWDataThread.defaultDataThread().runProcess(FGSFeiYongShenHeListActivity.this, INIT_DATA);
                    return true;
                }
                return false;
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                back();
            }
        });

        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
            }
        });
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        // Both indicators are finished for every reply, including errors, so whichever one is
        // active stops spinning.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (err != null) {
            UiUtil.getInstance().showException(this, err);
            return;
        }
        int flag = params.Flag;
        TWDataInfo info = new TWDataInfo();
        ArrayList<TWDataInfo> items;
        String pageno;
        switch (flag) {
            case INIT_DATA:
                info = (TWDataInfo) params.Obj;

                if (info != null) {
                    items = (ArrayList<TWDataInfo>) info.get("data");
                    if (items != null) {
                        Oadapter.setNewData(items);
                    }
                    // The third comma-separated field, with "pc=" removed, is compared with the
                    // adapter's current page. For example, a third field "pc=3" with getPageNo() 3
                    // sets is_end to 0, and with 2 sets it to 1. Fewer than three fields throws
                    // inside the try, which also sets 0.
                    pageno = info.getString("pagination");
                    if (!pageno.equals("")) {
                        try {
                            String[] pageobj = pageno.split(",");
                            int newpage = TWUtil.nvlInteger(pageobj[2].replace("pc=", ""));
                            if (newpage == Oadapter.getPageNo()) {
                                is_end = 0;
                            } else {
                                is_end = 1;
                            }
                        } catch (Exception e) {
                            is_end = 0;
                        }
                    } else {
                        // An empty pagination stops paging, and if no data came either, the list
                        // is emptied.
                        is_end = 0;
                        if (items == null) {
                            Oadapter.setNewData(new ArrayList<TWDataInfo>());
                        }
                    }
                } else {
                    // With no reply object at all, the list is cleared and paging stops.
                    is_end = 0;
                    Oadapter.setNewData(new ArrayList<TWDataInfo>());
                }
                break;
            case LOAD_DATA:
                // Unlike INIT_DATA, a missing response here keeps the rows already shown; an
                // empty pagination, as there, only stops further paging.
                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    items = (ArrayList<TWDataInfo>) info.get("data");
                    if (items != null) {
                        // Rows are appended after those already shown, not replacing them.
                        Oadapter.addData(items);
                    }
                    pageno = info.getString("pagination");
                    if (!pageno.equals("")) {
                        try {
                            String[] pageobj = pageno.split(",");
                            int newpage = TWUtil.nvlInteger(pageobj[2].replace("pc=", ""));
                            if (newpage == Oadapter.getPageNo()) {
                                is_end = 0;
                            } else {
                                is_end = 1;
                            }
                        } catch (Exception e) {
                            is_end = 0;
                        }
                    } else {
                        is_end = 0;
                    }
                } else {
                    is_end = 0;
                }
                break;
        }
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            TWDataInfo info;
            switch (params.Flag) {
                case INIT_DATA:
                    info = new TWDataInfo();
                    String pageNo = TwUtil.PageNo(Oadapter.getFirstPageNo());
                    info.put("pagination", pageNo);
                    String searchValue = etSearch.getText().toString();
                    // An empty search box leaves searchValue out of the request entirely rather
                    // than sending an empty string.
                    if (!(searchValue.length() == 0)) {
                        info.put("searchValue", searchValue);
                    }
                    info = getService().getWDData("cps/app/company/doIndexMyCost", info);
                    params.Obj = info;
                    break;
                case LOAD_DATA:
                    info = new TWDataInfo();
                    String pageNo1 = TwUtil.PageNo(Oadapter.getNextPageNo());
                    info.put("pagination", pageNo1);
                    String searchValue1 = etSearch.getText().toString();
                    if (!(searchValue1.length() == 0)) {
                        info.put("searchValue", searchValue1);
                    }
                    info = getService().getWDData("cps/app/company/doIndexMyCost", info);
                    params.Obj = info;
                    break;
            }
        } catch (TWException e1) {
            return e1;
        }
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here keeps the list current after returning from the detail screen, where a
        // cost may have been rejected or approved.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    public interface MultiClickListener {
        public void onClick(View view, int position);
    }
}
