/*
 * Shows a searchable, paged list fetched from the cps/app/company/doIndexSendAudit endpoint, and
 * opens GaiPaiShenHeInfoActivity for a tapped row. Every load goes through TWDataThread with a
 * flag. INIT_DATA is sent on resume, on pull-to-refresh or on a search; it requests the adapter's
 * first page and replaces the rows. LOAD_DATA requests the next page and appends to them.
 * doProcessing builds the request and leaves the response in pp.Obj. didProcessFinish then updates
 * the adapter and the is_end flag, which decides whether load-more sends another request; the
 * search text is read at request time, so refresh and load-more reuse whatever is typed.
 */
package com.belralor.csp.fgs.ui;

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
import com.belralor.csp.fgs.adapter.GaiPaiShenHeListAdapter;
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

/**
 * The activity is its own IDataProcess, so each runProcess call passes this activity and a flag,
 * and the callbacks below branch on pp.Flag.
 */
public class GaiPaiShenHeListActivity extends BaseActivity implements IDataProcess {

    SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvOrder;
    private EditText etSearch;
    LinearLayout ly_title;
    ImageView iv_back;
    TextView tv_other;

    /**
     * Holds the shown rows and supplies the page numbers used both in requests and in the
     * end-of-list check.
     */
    GaiPaiShenHeListAdapter Oadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gaipaishenhe_view);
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
        Oadapter = new GaiPaiShenHeListAdapter();
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(Oadapter);

        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBar(ly_title)
                .init();
    }

    /**
     * Flags passed to runProcess and read back as pp.Flag: 2000 requests the first page and
     * replaces the rows, 2001 requests the next page and appends.
     */
    final int INIT_DATA = 2000;
    final int LOAD_DATA = 2001;
    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess((IDataProcess) GaiPaiShenHeListActivity.this, INIT_DATA);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // An is_end of 0 means no further page, so the spinner is stopped without sending
                // a request.
                if(is_end == 0){
                    refreshLayout.finishLoadMore();
                    return;
                }
                TWDataThread.defaultDataThread().runProcess((IDataProcess) GaiPaiShenHeListActivity.this, LOAD_DATA);
            }
        });

        Oadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is a TWDataInfo whose orderno and worktype fields are passed on as the
                // orderNo and workType extras.
                TWDataInfo o = (TWDataInfo) adapter.getItem(position);
                Intent i = new Intent(GaiPaiShenHeListActivity.this, GaiPaiShenHeInfoActivity.class);
                i.putExtra("orderNo",o.getString("orderno"));
                i.putExtra("workType",o.getString("worktype"));
                startActivity(i);
            }
        });

        //点击搜索的时候隐藏软键盘
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // With a key event, only ACTION_DOWN goes on; the matching key-up is consumed,
                    // so one Enter press gives one search.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // A search always restarts from the first page, filtered by the current text.
                    TWDataThread.defaultDataThread().runProcess((IDataProcess) GaiPaiShenHeListActivity.this, INIT_DATA);
                    return true;
                }
                // Returning false leaves other editor actions to the default handling.
                return false;
            }
        });

        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                back();
            }
        });
        //其他
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
            }
        });
    }

    /**
     * Stays 0 until a response shows more pages exist, so load-more does nothing before the first
     * load completes; only didProcessFinish changes it.
     */
    int is_end = 0;
    @Override
    public void didProcessBegin(ProcessParams pp) {
        // A dialog is shown for each request and is dismissed first thing in didProcessFinish.
        showNewProjAlertDialog();
    }
    @Override
    public void didProcessFinish(ProcessParams pp, TWException e) {
        dismissNewProjAlertDialog();
        // Both indicators are stopped whatever the flag or outcome, so a failed request also ends
        // the spinner.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (null != e) {
            // On failure the rows and is_end keep their previous values.
            UiUtil.getInstance().showException(this, e);
            return;
        }
        TWDataInfo o = new TWDataInfo();
        switch (pp.Flag) {
            case INIT_DATA:
                o = (TWDataInfo) pp.Obj;
                if (o != null) {
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) o.get("data");
                    Oadapter.setNewData(list);
                    //是否可以加载数据
                    String pagination = o.getString("pagination");
                    if (!pagination.equals("")) {
                        try {
                            // Takes the third comma-separated part, strips "pc=" and compares it
                            // with the adapter's current page. For a third part "pc=3" on page 3,
                            // is_end becomes 0 and paging stops; on page 2 it becomes 1. Fewer
                            // than three parts or any parse failure ends up in the catch, which
                            // also stops paging.
                            int pc = TWUtil.nvlInteger(pagination.split(",")[2].replace("pc=", ""));
                            if (pc == Oadapter.getPageNo())
                                is_end = 0;
                            else
                                is_end = 1;
                        } catch (Exception ex) {
                            is_end = 0;
                        }
                    } else {
                        // An empty pagination field on a first-page load stops paging; rows that
                        // "data" carried stay.
                        is_end = 0;
                        // Only when "data" was missing does the adapter get an explicit empty
                        // list.
                        if (list == null)
                            Oadapter.setNewData(new ArrayList<TWDataInfo>());
                    }
                } else {
                    // A null response clears the list and stops paging.
                    is_end = 0;
                    Oadapter.setNewData(new ArrayList<TWDataInfo>());
                }
                break;
            case LOAD_DATA:
                o = (TWDataInfo) pp.Obj;
                if (o != null) {
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) o.get("data");
                    // Appends instead of replacing; the end check that follows is the same one
                    // used for the first page.
                    Oadapter.addData(list);
                    //是否可以加载数据
                    String pagination = o.getString("pagination");
                    if (!pagination.equals("")) {
                        try {
                            int pc = TWUtil.nvlInteger(pagination.split(",")[2].replace("pc=", ""));
                            if (pc == Oadapter.getPageNo())
                                is_end = 0;
                            else
                                is_end = 1;
                        } catch (Exception ex) {
                            is_end = 0;
                        }
                    } else
                        is_end = 0;
                } else
                    is_end = 0;
                break;
        }

    }
    @Override
    public TWException doProcessing(ProcessParams pp) {
        try {
            TWDataInfo o;
            switch (pp.Flag) {
                case INIT_DATA:
                    o = new TWDataInfo();
                    // The page number is taken from the adapter at request time and formatted by
                    // TwUtil.PageNo.
                    o.put("pagination", TwUtil.PageNo(Oadapter.getFirstPageNo()));
                    String searchValue = etSearch.getText().toString();
                    // An empty box sends no searchValue key, so the request carries no filter.
                    if(searchValue.length()!=0){
                        o.put("searchValue",searchValue);
                    }
                    // The response is left in pp.Obj for didProcessFinish; a null result there
                    // clears the list.
                    pp.Obj = (TWDataInfo) getService().getWDData("cps/app/company/doIndexSendAudit", o);
                    break;
                case LOAD_DATA:
                    o = new TWDataInfo();
                    // Asks the adapter for the page after the current one; the reply is appended
                    // by the LOAD_DATA branch of didProcessFinish.
                    o.put("pagination", TwUtil.PageNo(Oadapter.getNextPageNo()));
                    String searchvalue = etSearch.getText().toString();
                    if(searchvalue.length()!=0){
                        o.put("searchValue",searchvalue);
                    }
                    pp.Obj = (TWDataInfo) getService().getWDData("cps/app/company/doIndexSendAudit", o);
                    break;
            }
        } catch (TWException e) {
            // A TWException is returned, not thrown; null at the end means success with the
            // response in pp.Obj.
            return e;
        }
        return null;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well as on every return to the screen, so it makes the first load
        // and also reloads the list after the detail screen closes.
        TWDataThread.defaultDataThread().runProcess((IDataProcess) GaiPaiShenHeListActivity.this, INIT_DATA);
    }

    private void initData() {
    }
}
