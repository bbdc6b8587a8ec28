/*
 * Shows a searchable, paged, two-level list fetched from the
 * "cps/app/company/doIndexExceptionAudit" service, and opens FGSYiChangFanKuiInfoActivity for a
 * tapped row. Every load goes through TWDataThread. runProcess is called with INIT_DATA or
 * LOAD_DATA, and doProcessing builds the request from the adapter's page number and the search box
 * and stores the reply in params.Obj. didProcessFinish then turns that reply into ListBean01 rows
 * with ListBean02 children. INIT_DATA replaces the list and runs on each resume, pull-to-refresh
 * and search, while LOAD_DATA appends and runs only while is_end is 1. Each child carries its
 * parent's record under "g_info", which the click handler uses to read the keys sent to the detail
 * screen.
 */
package com.belralor.csp.fgs.ui;

import android.annotation.SuppressLint;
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
import com.belralor.csp.bean.ListBean01;
import com.belralor.csp.bean.ListBean02;
import com.belralor.csp.fgs.adapter.FGSYiChangFanKuiListAdapter;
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * Implements IDataProcess so TWDataThread can call back doProcessing, didProcessBegin and
 * didProcessFinish for each runProcess request made with this activity.
 */
public class FGSYiChangFanKuiListActivity extends BaseActivity implements IDataProcess {
    LinearLayout ly_title;
    ImageView iv_back;
    TextView tv_other;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the displayed rows and supplies the page numbers used both in requests and in the
     * end-of-list check.
     */
    FGSYiChangFanKuiListAdapter Oadapter;
    private RecyclerView rvOrder;
    private EditText etSearch;

    /**
     * Flags passed to runProcess and read back from params.Flag, to tell a fresh first-page load
     * from an appended next-page load.
     */
    final int INIT_DATA = 2000;
    final int LOAD_DATA = 2001;
    /**
     * 1 means another page may exist and load-more fetches it; 0 means load-more only stops its
     * indicator. It starts at 0, so load-more does nothing until a response sets it to 1.
     */
    int is_end = 0;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fgs_yichangfankuilist_view);
        initView();
        initListener();
        // initData is empty; the first load is started by onResume, which runs after onCreate.
        initData();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        ly_title = findViewById(R.id.ly_title);
        iv_back = findViewById(R.id.iv_back);
        tv_other = findViewById(R.id.tv_other);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        etSearch = findViewById(R.id.et_search);
        rvOrder = findViewById(R.id.rv_order);
        Oadapter = new FGSYiChangFanKuiListAdapter(new ArrayList<>());
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(Oadapter);
        // Uses dark status-bar icons and lets ImmersionBar adjust ly_title for the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false).titleBar(ly_title).init();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the first page, replacing the whole list.
                TWDataThread.defaultDataThread().runProcess(FGSYiChangFanKuiListActivity.this, INIT_DATA);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When is_end is 0 no request is made, so the load-more indicator is closed here;
                // otherwise it would keep spinning.
                if (is_end == 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    TWDataThread.defaultDataThread().runProcess(FGSYiChangFanKuiListActivity.this, LOAD_DATA);
                }
            }
        });
        Oadapter.setClickListener(new FGSYiChangFanKuiListActivity.MultiClickListener() {
            @Override
            public void onClick(View view, int position) {
                TWDataInfo inInfo = new TWDataInfo();
                // Parent rows hold the record directly, but child rows hold their own item, so for
                // a child the parent record is read from the "g_info" entry set in
                // didProcessFinish. Either way the detail screen gets the parent's workno,
                // worktype and feedbackno. If the item is neither type, the empty TWDataInfo
                // created above is used.
                MultiItemEntity entity = Oadapter.getItem(position);
                if (entity instanceof ListBean01) {
                    inInfo = ((ListBean01) entity).getInfo();
                } else if (entity instanceof com.belralor.csp.bean.ListBean02) {
                    inInfo = (TWDataInfo) ((ListBean02) entity).getInfo().get("g_info");
                }
                Intent intent = new Intent(FGSYiChangFanKuiListActivity.this, FGSYiChangFanKuiInfoActivity.class);
                intent.putExtra("workno", inInfo.getString("workno"));
                intent.putExtra("worktype", inInfo.getString("worktype"));
                intent.putExtra("feedbackno", inInfo.getString("feedbackno"));
                startActivity(intent);

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key. For a key event only
                // ACTION_DOWN triggers the reload; any other action is consumed by returning true,
                // so one press gives one request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    // Hides the soft keyboard before the list reloads with the new search text.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // A search restarts from the first page; doProcessing reads the search text
                    // itself.
                    TWDataThread.defaultDataThread().runProcess(FGSYiChangFanKuiListActivity.this, INIT_DATA);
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
                // Only records the click with Tracker; nothing else happens.
                Tracker.onClick(v);
            }
        });
    }

    /**
     * 处理开始
     *
     * @param params 异步处理参数
     */
    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    /**
     * 处理完成
     *
     * @param params 异步处理参数
     * @param err    待处理SDT事务过程中抛出的错误(可能为空)
     */
    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        // Both indicators are stopped before the error check, so a failed request does not leave
        // either one spinning.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (err != null) {
            // On error the rows and is_end are left as they were.
            UiUtil.getInstance().showException(this, err);
            return;
        }
        int index = params.Flag;
        TWDataInfo inInfo = new TWDataInfo();
        switch (index) {
            case INIT_DATA: {
                // params.Obj is the reply stored by doProcessing for the same flag.
                inInfo = (TWDataInfo) params.Obj;
                if (inInfo != null) {
                    ArrayList<TWDataInfo> data = (ArrayList<TWDataInfo>) inInfo.get("data");
                    if (data != null) {
                        ArrayList<MultiItemEntity> mList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            TWDataInfo att_info = data.get(i);
                            ListBean01 listBean01 = new ListBean01();
                            listBean01.setInfo(att_info);
                            // Each entry of "cspworkitemdtolist" becomes a child row; a null or
                            // empty list gives a parent row with no children.
                            ArrayList<TWDataInfo> fList = (ArrayList<TWDataInfo>) att_info.get("cspworkitemdtolist");
                            if (fList != null && fList.size() > 0) {


                                for (int j = 0; j < fList.size(); j++) {
                                    TWDataInfo info = fList.get(j);
                                    ListBean02 listBean02 = new ListBean02();
                                    // Only the final child of each group gets "is_last" = 1.
                                    if (j == fList.size() - 1) {
                                        info.put("is_last", 1);
                                    }
                                    // Stores the parent record in each child so a click on the
                                    // child can find the parent's keys.
                                    info.put("g_info", att_info);
                                    listBean02.setInfo(info);
                                    listBean01.addSubItem(listBean02);

                                }
                            }
                            mList.add(listBean01);
                        }
                        // setNewData replaces all rows, and expandAll then opens every group so
                        // children show without a tap.
                        Oadapter.setNewData(mList);
                        Oadapter.expandAll();
                    }
                    String total = inInfo.getString("pagination");
                    if (!total.equals("")) {
                        try {
                            // The third comma-separated field of "pagination", with "pc=" removed,
                            // is compared with the adapter's current page. For example, "…,…,pc=3"
                            // while the adapter is on page 3 gives is_end 0, and on page 2 gives
                            // 1. A value with fewer than three fields throws and falls back to 0.
                            if (TWUtil.nvlInteger(total.split(",")[2].replace("pc=", "")) == Oadapter.getPageNo()) {
                                is_end = 0;
                            } else {
                                is_end = 1;
                            }
                        } catch (Exception ex) {
                            is_end = 0;
                        }
                        ;
                    } else {
                        is_end = 0;
                        // With no pagination value and no data, the list is cleared so rows from
                        // an earlier search do not stay.
                        if (data == null) {
                            Oadapter.setNewData(new ArrayList<>());
                        }
                    }
                } else {
                    // A null reply also clears the list and stops further paging.
                    is_end = 0;
                    Oadapter.setNewData(new ArrayList<>());
                }
            }
            break;
            case LOAD_DATA: {
                inInfo = (TWDataInfo) params.Obj;
                if (inInfo != null) {

                    ArrayList<TWDataInfo> data = (ArrayList<TWDataInfo>) inInfo.get("data");
                    if (data != null) {
                        ArrayList<MultiItemEntity> mList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            TWDataInfo att_info = data.get(i);
                            ListBean01 listBean01 = new ListBean01();
                            listBean01.setInfo(att_info);
                            ArrayList<TWDataInfo> fList = (ArrayList<TWDataInfo>) att_info.get("cspworkitemdtolist");
                            if (fList != null && fList.size() > 0) {


                                for (int j = 0; j < fList.size(); j++) {
                                    TWDataInfo info = fList.get(j);
                                    ListBean02 listBean02 = new ListBean02();
                                    if (j == fList.size() - 1) {
                                        info.put("is_last", 1);
                                    }
                                    info.put("g_info", att_info);
                                    listBean02.setInfo(info);
                                    listBean01.addSubItem(listBean02);

                                }
                            }
                            mList.add(listBean01);
                        }
                        // addData appends the next page after the existing rows instead of
                        // replacing them.
                        Oadapter.addData(mList);
                        Oadapter.expandAll();
                    }
                    String total = inInfo.getString("pagination");
                    if (!total.equals("")) {
                        try {
                            if (TWUtil.nvlInteger(total.split(",")[2].replace("pc=", "")) == Oadapter.getPageNo()) {
                                is_end = 0;
                            } else {
                                is_end = 1;
                            }
                        } catch (Exception ex) {
                            is_end = 0;
                        }
                        ;
                    } else {
                        // Unlike INIT_DATA, a missing pagination value or reply leaves the current
                        // rows in place; only paging stops.
                        is_end = 0;
                    }
                } else {
                    is_end = 0;
                }

            }
            break;
        }

    }

    /**
     * 异步处理线程中执行SDT事务过程
     *
     * @param params 异步处理参数
     * @return 执行SDT事务过程中抛出的错误(可能为空)
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        // Any TWException from the request is returned instead of thrown, and didProcessFinish
        // shows it. A flag other than the two constants leaves params.Obj unset.
        try {
            int index = params.Flag;
            TWDataInfo info;
            switch (index) {
                case INIT_DATA: {
                    info = new TWDataInfo();
                    // Always asks for the adapter's first page, so a refresh or search starts
                    // over.
                    info.put("pagination", TwUtil.PageNo(Oadapter.getFirstPageNo()));
                    String searchValue = etSearch.getText().toString();
                    // The search key is sent only when the box is not empty, so an empty box
                    // requests the unfiltered list.
                    if (searchValue.length() != 0) {
                        info.put("searchValue", searchValue);
                    }
                    params.Obj = getService().getWDData("cps/app/company/doIndexExceptionAudit", info);
                }
                break;
                case LOAD_DATA:
                    info = new TWDataInfo();
                    // Requests the page after the adapter's current one; the search text is read
                    // again, so editing the box without searching changes what later pages match.
                    info.put("pagination", TwUtil.PageNo(Oadapter.getNextPageNo()));
                    String searchValue = etSearch.getText().toString();
                    if (searchValue.length() != 0) {
                        info.put("searchValue", searchValue);
                    }
                    params.Obj = getService().getWDData("cps/app/company/doIndexExceptionAudit", info);
                    break;
            }
        } catch (TWException err) {
            return err;
        }
        return null;
    }

    /**
     * Row click callback set on the adapter; position is the adapter index passed to getItem.
     */
    public interface MultiClickListener {
        void onClick(View view, int position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen becomes visible, including right after
        // onCreate and on return from the detail screen; this is the only initial load.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initData() {
    }
}
