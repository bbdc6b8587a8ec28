/*
 * Shows a paged, searchable list of orders loaded from the cps/app/company/doIndexSendOrder
 * endpoint, with pull-to-refresh and load-more. Each load calls TWDataThread.runProcess with a
 * flag. doProcessing builds the request for that flag and stores the reply in param.Obj.
 * didProcessFinish reads the reply back under the same flag and either replaces or extends the
 * adapter's rows, then sets is_end from the pagination text. The first page is requested from
 * onResume, again on pull-to-refresh and on a search key, and tapping a row's child view opens
 * PaiDanGuanLiInfoActivity for that order.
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
import com.belralor.csp.fgs.adapter.PaiDanGuanLiListAdapter;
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

public class PaiDanGuanLiListActivity extends BaseActivity implements IDataProcess {
    ImageView iv_back;
    TextView tv_other;
    SmartRefreshLayout mRefreshLayout;
    private EditText etSearch;
    private RecyclerView rvOrder;
    LinearLayout ly_title;

    /**
     * Request flags carried in ProcessParams.Flag: INIT_DATA fetches the first page and replaces
     * the list, LOAD_DATA fetches the next page and appends to it.
     */
    final int INIT_DATA = 2000;
    final int LOAD_DATA = 2001;

    PaiDanGuanLiListAdapter Oadapter;
    /**
     * Load-more gate: 1 means another page may be requested, 0 makes load-more finish at once; it
     * starts at 0 and is reset after every successful reply in didProcessFinish.
     */
    int is_end = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paidanguanli_view);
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
        Oadapter = new PaiDanGuanLiListAdapter();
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
                // Pull-to-refresh always restarts from the adapter's first page, keeping any
                // search text still in the box.
                TWDataThread.defaultDataThread().runProcess(PaiDanGuanLiListActivity.this, INIT_DATA);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With is_end at 0 the load-more spinner is closed immediately and no request is
                // made.
                if (is_end == 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                TWDataThread.defaultDataThread().runProcess(PaiDanGuanLiListActivity.this, LOAD_DATA);
            }
        });


        Oadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The row's TWDataInfo supplies the order number and work type that the detail
                // screen receives as the "orderNo" and "workType" extras.
                TWDataInfo tw = (TWDataInfo)adapter.getItem(position);
                Intent intent = new Intent(PaiDanGuanLiListActivity.this, PaiDanGuanLiInfoActivity.class);
                intent.putExtra("orderNo", tw.getString("orderno"));
                intent.putExtra("workType", tw.getString("worktype"));
                startActivity(intent);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Key events other than ACTION_DOWN for search or Enter are consumed without
                // acting, so one key press triggers only one search.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN &&
                   (actionId == EditorInfo.IME_ACTION_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                   (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm.isActive()){
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
                    }
                    // A search always reloads from the first page; doProcessing reads the current
                    // box text when it builds the request.
                    TWDataThread.defaultDataThread().runProcess(PaiDanGuanLiListActivity.this, INIT_DATA);
                    return true;
                }
                return false;
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                back();
            }
        });

        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This control only reports the click to the tracker.
                Tracker.onClick(v);
            }
        });


    }



    private void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so this is the initial load; it runs again on each
        // return from the detail screen, so the list is re-fetched from page one.
        TWDataThread.defaultDataThread().runProcess(PaiDanGuanLiListActivity.this, INIT_DATA);
    }

    @Override
    public void didProcessBegin(ProcessParams parm) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams param, TWException e) {
        // The dialog and both spinners are closed before the error check, so a failed request does
        // not leave them running.
        this.dismissNewProjAlertDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if(e != null){
            // On error the current rows and is_end stay as they were.
            UiUtil.getInstance().showException(this,e);
            return ;
        }
        int flag = param.Flag;

        TWDataInfo twData = new TWDataInfo();

        switch (flag){
            case INIT_DATA:

                twData = (TWDataInfo)param.Obj;
                if (twData != null) {
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>)twData.get("data");
                    Oadapter.setNewData(list);
                    String pageInfo = twData.getString("pagination");
                    // An empty pagination string is treated as no result, so the rows are cleared
                    // and load-more is stopped.
                    if (!pageInfo.equals("")){
                        try{
                            // The third comma-separated field, with "pc=" removed, is compared
                            // with the adapter's page number. For example, "x,y,pc=3" gives 3, and
                            // is_end becomes 0 if the adapter is on page 3. If there are fewer
                            // than three fields, or the parse throws, the catch also sets 0.
                            long total = TWUtil.nvlInteger(pageInfo.split(",")[2].replace("pc=",""));
                            if (total == Oadapter.getPageNo() ) {
                                is_end = 0;
                            } else {
                                is_end = 1;
                            }
                        } catch(Exception ex){
                            is_end = 0;
                        }
                    } else {
                        is_end = 0;
                        list = new ArrayList<>();
                        Oadapter.setNewData(list);
                    }
                } else {
                    // A null reply clears the list rather than keeping old rows.
                    is_end = 0;
                    ArrayList<TWDataInfo> list = new ArrayList<>();
                    Oadapter.setNewData(list);
                }
                break;
            case LOAD_DATA:
                twData = (TWDataInfo)param.Obj;
                if (twData != null) {
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>)twData.get("data");
                    // The next page is appended, and getNextPageNo in doProcessing builds on the
                    // adapter's page state.
                    Oadapter.addData(list);
                    String pageInfo = twData.getString("pagination");
                    if (!pageInfo.equals("")){
                        try{
                            long total = TWUtil.nvlInteger(pageInfo.split(",")[2].replace("pc=",""));
                            if (total == Oadapter.getPageNo() ) {
                                is_end = 0;
                            } else {
                                is_end = 1;
                            }
                        } catch(Exception ex){
                            is_end = 0;
                        }
                    } else {
                        // Without pagination text or a reply, the rows already shown are kept and
                        // only further loading stops.
                        is_end = 0;
                    }
                } else {
                    is_end = 0;
                }
                break;
            default:break;
        }
    }

    @Override
    public TWException doProcessing(ProcessParams param) {

        int flag = param.Flag;

        try {
            TWDataInfo twData = null;
            switch (flag) {
                default:
                    break;
                case INIT_DATA:
                    // 列表查询参数
                    twData = new TWDataInfo();
                    // 分页
                    twData.put("pagination", TwUtil.PageNo(Oadapter.getFirstPageNo()));
                    // 查询数据
                    String searchText = etSearch.getText().toString();
                    // An empty search box sends no searchValue, which requests the unfiltered
                    // list.
                    if(searchText.length() != 0){
                        twData.put("searchValue", searchText);
                    }
                    // 请求数据
                    param.Obj = getService().getWDData("cps/app/company/doIndexSendOrder", twData);
                    break;
                case LOAD_DATA:
                    // 列表查询参数
                    twData = new TWDataInfo();
                    // 分页
                    twData.put("pagination", TwUtil.PageNo(Oadapter.getNextPageNo()));
                    // 查询数据
                    String searchTextLoad = etSearch.getText().toString();
                    if(searchTextLoad.length() != 0){
                        twData.put("searchValue", searchTextLoad);
                    }
                    // 请求数据
                    param.Obj = getService().getWDData("cps/app/company/doIndexSendOrder", twData);
                    break;


            }

        } catch (TWException e) {
            return e;
        }
        return null;
    }

}
