/*
 * Shows a paged list fetched from the cps/app/company/doIndexMyWorkLog endpoint for the workNo
 * given in the launching Intent. Each load runs through TWDataThread with a flag. INIT_DATA is
 * sent on resume and on pull-to-refresh; it fetches the adapter's first page and replaces the
 * rows. LOAD_DATA fetches the next page and appends them. doProcessing sends the page number with
 * workNo and puts the response in pp.Obj, and didProcessFinish updates the adapter and sets
 * is_end, which decides whether load-more sends a request.
 */
package com.belralor.csp.fgs.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.fgs.adapter.GongDanLuYouListAdapter;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.TwUtil;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class GongDanLuYouListActivity extends BaseActivity implements IDataProcess {

    SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvOrder;

    GongDanLuYouListAdapter Oadapter;
    /**
     * Read once from the "workNo" extra and sent unchanged with every page request.
     */
    String workNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gongdanluyou_list_view);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setTitle(R.string.gongdanluyou);
        showTitleBar(true);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        rvOrder = findViewById(R.id.rv_order);
        Oadapter = new GongDanLuYouListAdapter();
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(Oadapter);
    }

    /**
     * Flags given to runProcess and read back as pp.Flag: 2000 replaces the rows with the first
     * page, 2001 appends the next page.
     */
    final int INIT_DATA = 2000;
    final int LOAD_DATA = 2001;
    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess((IDataProcess) GongDanLuYouListActivity.this, INIT_DATA);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // While is_end is 0 there is no further page, so load-more stops its spinner
                // without a request.
                if(is_end == 0){
                    refreshLayout.finishLoadMore();
                    return;
                }
                TWDataThread.defaultDataThread().runProcess((IDataProcess) GongDanLuYouListActivity.this, LOAD_DATA);
            }
        });
    }
    private void initData() {
        // Runs in onCreate, before onResume sends the first request, so that request already
        // carries workNo.
        workNo = getIntent().getStringExtra("workNo");
    }

    /**
     * Starts at 0, so load-more is inert until a first-page response reports more pages.
     */
    int is_end = 0;
    @Override
    public void didProcessBegin(ProcessParams pp) {
        showNewProjAlertDialog();
    }
    @Override
    public void didProcessFinish(ProcessParams pp, TWException e) {
        dismissNewProjAlertDialog();
        mRefreshLayout.finishRefresh();
        // Both indicators are stopped for either flag, and also on failure, where the rows and
        // is_end keep their previous values.
        mRefreshLayout.finishLoadMore();
        if (null != e) {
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
                            // For a third comma-separated part "pc=5" while the adapter is on page
                            // 5, is_end becomes 0 and paging stops; on page 4 it becomes 1. A
                            // missing third part or a parse failure falls into the catch and stops
                            // paging.
                            int pc = TWUtil.nvlInteger(pagination.split(",")[2].replace("pc=", ""));
                            if (pc == Oadapter.getPageNo())
                                is_end = 0;
                            else
                                is_end = 1;
                        } catch (Exception ex) {
                            is_end = 0;
                        }
                    }else {
                        // An empty pagination field on a first-page load stops paging; the rows
                        // shown stay.
                        is_end = 0;
                        // Only a missing "data" entry makes the adapter get an explicit empty
                        // list.
                        if (list == null)
                            Oadapter.setNewData(new ArrayList<TWDataInfo>());
                    }
                } else{
                    // A null response clears the list and stops paging.
                    is_end = 0;
                    Oadapter.setNewData(new ArrayList<TWDataInfo>());
                }
                break;
            case LOAD_DATA:
                o = (TWDataInfo) pp.Obj;
                if (o != null) {
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) o.get("data");
                    // Appends the next page's rows; the end check below mirrors the first-page
                    // branch.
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
                    }else
                        is_end = 0;
                }else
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
                    o.put("pagination", TwUtil.PageNo(Oadapter.getFirstPageNo()));
                    // Every request is scoped by workNo; only the page number differs between the
                    // two flags.
                    o.put("workNo",workNo);
                    // The response is left in pp.Obj for didProcessFinish; a TWException is
                    // returned below instead of thrown.
                    pp.Obj = (TWDataInfo) getService().getWDData("cps/app/company/doIndexMyWorkLog", o);
                    break;
                case LOAD_DATA:
                    o = new TWDataInfo();
                    o.put("pagination", TwUtil.PageNo(Oadapter.getNextPageNo()));
                    o.put("workNo",workNo);
                    pp.Obj = (TWDataInfo) getService().getWDData("cps/app/company/doIndexMyWorkLog", o);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fires after onCreate and on every return to the screen, so it makes the first load and
        // reloads page one each time.
        TWDataThread.defaultDataThread().runProcess((IDataProcess) GongDanLuYouListActivity.this, INIT_DATA);
    }
}
