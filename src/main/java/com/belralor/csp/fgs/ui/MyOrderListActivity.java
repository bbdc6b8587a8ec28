/*
 * Shows the signed-in user's work orders in a paged list with pull-to-refresh, load-more, a
 * keyword search box and a filter popup. Every trigger (resume, refresh, search key, filter
 * choice) runs INIT_DATA through TWDataThread, and load-more runs LOAD_DATA. doProcessing builds
 * the request from the search text and the filter fields and stores the service reply in
 * processParams.Obj. didProcessFinish reads that reply by flag, fills or extends the adapter, and
 * sets is_end, which decides whether the next load-more asks for another page. The filter options
 * are fetched once with GET_SHAIXUAN and cached in shaixuaninfos.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.fgs.adapter.MyOrderListAdapter;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.view.MyOrderListShaiXuanPopWindow;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 我的工单界面
 */
public class MyOrderListActivity extends BaseActivity implements IDataProcess {
    SmartRefreshLayout mRefreshLayout;
    LinearLayout ly_title;
    ImageView iv_back;
    TextView tv_other;
    private EditText etSearch;

    /**
     * Filter values set by the popup callback; they stay null until the user picks a filter, and
     * are then sent with every later list request.
     */
    String begintime;
    String endtime;
    String orderStatus;

    /**
     * 我的工单适配器实例
     */
    MyOrderListAdapter Oadapter;
    private RecyclerView rvOrder;

    /**
     * Cached filter options for the popup; null means they have not been fetched yet, so the
     * filter button fetches them first.
     */
    ArrayList<TWDataInfo> shaixuaninfos;

    /**
     * Request flags passed to runProcess; doProcessing and didProcessFinish switch on the same
     * value to pair each request with its result handling.
     */
    final int INIT_DATA = 2000;
    final int LOAD_DATA = 2001;

    final int GET_SHAIXUAN = 2002;
    final int GET_SHAIXUAN2 = 2003;


    /**
     * 筛选弹窗
     */
    MyOrderListShaiXuanPopWindow middlePopup;

    /**
     * 1 means the last page came back full, so another page may exist; 0 makes load-more stop at
     * once without a request.
     */
    int is_end = 0; //最后一条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_orderlist_view);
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


        Oadapter = new MyOrderListAdapter();
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(Oadapter);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBar(ly_title)
                .init();

        // Choosing a filter stores its time range and status, then reloads from the first page so
        // the list matches the new filter.
        middlePopup = new MyOrderListShaiXuanPopWindow(this, new PopSaoMaBack() {
            @Override
            public void onClick(TWDataInfo twDataInfo) {
                begintime = twDataInfo.getString("begintime");
                endtime = twDataInfo.getString("endtime");
                // The popup's typeId is what gets sent as orderStatus.
                orderStatus = twDataInfo.getString("typeId");
                TWDataThread.defaultDataThread().runProcess(MyOrderListActivity.this, INIT_DATA);

            }
        });
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(MyOrderListActivity.this, INIT_DATA);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With is_end at 0 the load-more spinner is closed right away, since the last
                // reply held fewer than 10 rows.
                if (is_end == 0) {
                    refreshLayout.finishLoadMore();
                } else
                    TWDataThread.defaultDataThread().runProcess(MyOrderListActivity.this, LOAD_DATA);
            }
        });

        // 列表点击事件
        Oadapter.setClickListener(new MultiClickListener() {
            @Override
            public void onClick(View v, TWDataInfo row) {
                // Opens the detail screen for the tapped row, passing its sub-order number, order
                // number and type.
                Intent intent = new Intent(MyOrderListActivity.this, MyOrderInfoActivity.class);
                intent.putExtra("workSubNo", row.getString("worksubno"));      // 子工单编号
                intent.putExtra("workNo", row.getString("workno"));      // 工单编号
                intent.putExtra("workType", row.getString("worktype"));      // 工单类型
                startActivity(intent);
            }
        });

        // 搜索键盘事件监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter sends both a down and an up event; only the down event gets
                    // through, so one press runs one search.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before searching so the refreshed list is not
                    // covered.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // 搜索功能
                    TWDataThread.defaultDataThread().runProcess(MyOrderListActivity.this, INIT_DATA);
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
                Tracker.onClick(v);
                //筛选弹出
                if (shaixuaninfos == null)
                    TWDataThread.defaultDataThread().runProcess(MyOrderListActivity.this, GET_SHAIXUAN);
                else
                    middlePopup.show(ly_title);
            }
        });

    }


    private void initData() {

    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // A progress dialog covers each request and is dismissed in didProcessFinish.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException exception) {
        dismissNewProjAlertDialog();
        // Both spinners are closed for every flag and even on error, so neither stays open
        // whichever action started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // On failure the error is shown and the list and is_end keep their earlier values.
        if (exception != null) {
            UiUtil.getInstance().showException(MyOrderListActivity.this, exception);
            return;
        }
        int flag = processParams.Flag;
        TWDataInfo info = new TWDataInfo();
        switch (flag) {
            case INIT_DATA: //第1次执行的查询
                // A new search or refresh replaces the whole list with the reply's data rows.
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    ArrayList<TWDataInfo> data = (ArrayList<TWDataInfo>) info.get("data");
                    Oadapter.setNewData(data);
                    // A first page of 10 or more rows sets is_end to 1 so load-more asks again; 7
                    // rows sets 0 and load-more stops.
                    if (data != null && data.size() >= 10) {
                        is_end = 1;
                    } else {
                        is_end = 0;
                    }
                } else {
                    // A missing reply empties the list and disables load-more.
                    is_end = 0;
                    Oadapter.setNewData(new ArrayList<TWDataInfo>());
                }
                break;
            case LOAD_DATA:  //加载更多
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    ArrayList<TWDataInfo> data = (ArrayList<TWDataInfo>) info.get("data");
                    if (data != null && data.size() > 0) {
                        // Rows from the next page are appended after the ones already shown.
                        Oadapter.addData(data);
                        //是否最后一页
                        if (data.size() < 10) {
                            is_end = 0;
                        } else {
                            is_end = 1;
                        }

                    } else {
                        is_end = 0;
                    }
                } else {
                    is_end = 0;
                }
                break;
            case GET_SHAIXUAN:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    ArrayList<TWDataInfo> data = (ArrayList<TWDataInfo>) info.get("data");
                    // The reply is cached even when its data is null, so a later tap on the filter
                    // button fetches again.
                    shaixuaninfos = data;
                    if (data != null) {
                        middlePopup.SetData(data);
                        middlePopup.show(ly_title);
                    } else {
                        ToastUtils.showShort(R.string.no_data);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_data);
                }
                break;

        }
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            switch (processParams.Flag) {
                case INIT_DATA:
                    TWDataInfo tem_data = new TWDataInfo();
                    // The page number for a fresh query comes from the adapter's first-page value
                    // and is wrapped by TwUtil.PageNo.
                    tem_data.put("pagination", TwUtil.PageNo(Oadapter.getFirstPageNo()));
                    String searchValue = etSearch.getText().toString();
                    // An empty search box sends no searchValue, so the query is not narrowed by
                    // keyword.
                    if (searchValue.length() != 0)
                        tem_data.put("searchValue", searchValue);
                    if (orderStatus != null && !orderStatus.equals("")) {
                        tem_data.put("orderStatus", orderStatus);
                    }
                    // The date range is sent only when both ends are non-empty, as a two-element
                    // array of begin and end time.
                    if (begintime != null && endtime != null && !begintime.equals("") && !endtime.equals("")) {
                        tem_data.put("orderStatus", orderStatus);
                        tem_data.put("createDate", new String[]{begintime, endtime});
                    }

                    // The reply is kept in processParams.Obj for didProcessFinish to read under
                    // the same flag.
                    processParams.Obj = getService().getWDData("cps/app/company/doIndexMyWork", tem_data);
                    break;
                case LOAD_DATA:
                    tem_data = new TWDataInfo();
                    // Load-more asks the adapter for the next page number, so the paging position
                    // follows the rows already added.
                    tem_data.put("pagination", TwUtil.PageNo(Oadapter.getNextPageNo()));
                    searchValue = etSearch.getText().toString();
                    if (searchValue.length() != 0)
                        tem_data.put("searchValue", searchValue);
                    if (orderStatus != null) {
                        tem_data.put("orderStatus", orderStatus);
                    }
                    if (begintime != null && endtime != null && !begintime.equals("") && !endtime.equals("")) {
                        tem_data.put("orderStatus", orderStatus);
                        tem_data.put("createDate", new String[]{begintime, endtime});
                    }

                    processParams.Obj = getService().getWDData("cps/app/company/doIndexMyWork", tem_data);
                    break;
                case GET_SHAIXUAN:
                    tem_data = new TWDataInfo();
                    // The filter options request sends no parameters.
                    processParams.Obj = getService().getWDData("cps/app/company/doIndexSendOrderStastus", tem_data);
                    break;
                default:
                    break;
            }
        } catch (TWException tw) {
            // The TWException is returned instead of thrown; a null return means the request
            // succeeded.
            return tw;
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first page is reloaded on every resume, including the first start, so changes made
        // on the detail screen show up when the user comes back.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    /**
     * 列表项点击回调
     */
    public interface MultiClickListener {
        /**
         * Called by the adapter with the tapped view and the row it shows.
         */
        void onClick(View view, TWDataInfo info);
    }

}
