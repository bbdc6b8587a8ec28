/*
 * Shows a paged, searchable list of feedback records, each expanded into its work items as child
 * rows, and opens a detail screen for a tapped row. Every load goes through
 * TWDataThread.runProcess with either INIT_DATA or LOAD_DATA. For each load, doProcessing builds a
 * request from the adapter's page number and the search box and calls the
 * "cps/site/doFeedbackList" endpoint. didProcessFinish then turns the reply into group and child
 * entities and either replaces or appends them. The is_end field carries the result of the last
 * pagination check into the load-more listener, so a further page is requested only while the
 * reply shows pages left.
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.bean.DanBean;
import com.belralor.csp.bean.ShopBean;
import com.belralor.csp.databinding.UnusualActivityBinding;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.wd.adapter.UnusualAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements IDataProcess so it can be handed to TWDataThread as the processor. didProcessBegin,
 * doProcessing and didProcessFinish all receive the same ProcessParams: its Flag picks the
 * request, and its Obj carries the reply from doProcessing to didProcessFinish.
 */
public class UnusualActivity extends TwActivity<UnusualActivityBinding> implements IDataProcess {
    private UnusualAdapter mAdapter;
    /**
     * Flag values passed to runProcess and switched on in doProcessing and didProcessFinish.
     * INIT_DATA reloads from the first page, and LOAD_DATA fetches the following page.
     */
    final int INIT_DATA = 2000;
    final int LOAD_DATA = 2001;
    /**
     * Zero means no further page may be loaded and one means more pages remain. It starts at zero,
     * so a load-more gesture before the first reply just closes the footer.
     */
    int is_end;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // No data is requested here; the first load comes from onResume, which runs after
        // onCreate.
        super.onCreate(savedInstanceState);
        setTitle(R.string.unusual_t01);
        showTitleBar(true);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // Builds the detail intent from the whole feedback record, whether the tapped row is a
        // group or a child.
        mAdapter.setClickListener(new MultiClickListener() {
            @Override
            public void onClick(View view, int position) {
                TWDataInfo g_info = new TWDataInfo();
                MultiItemEntity multiItemEntity = mAdapter.getItem(position);
                // A group row carries its own record, while a child row reaches its parent record
                // through the "g_info" key that didProcessFinish stores on every child. Any other
                // item type leaves g_info as the empty TWDataInfo created above.
                if(multiItemEntity instanceof DanBean) {
                    DanBean dan_info = (DanBean) multiItemEntity;
                    g_info = dan_info.getInfo();
                } else if (multiItemEntity instanceof ShopBean) {
                    ShopBean shopBean = (ShopBean) multiItemEntity;
                    g_info = (TWDataInfo)shopBean.getInfo().get("g_info");
                }
                Intent intent = new Intent(UnusualActivity.this, YiChangFanKuiShenQingActivity.class);
                intent.putExtra("feedbackNo",g_info.getString("feedbackno"));
                intent.putExtra("orderNo",g_info.getString("orderno"));
                intent.putExtra("workNo",g_info.getString("workno"));
                intent.putExtra("workType",g_info.getString("worktype"));
                startActivity(intent);
            }
        });

        viewBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // A search restarts from the first page with whatever the search box holds.
                TWDataThread.defaultDataThread().runProcess(UnusualActivity.this, INIT_DATA);
            }
        });
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Software keyboards send the search action with a null event, while a hardware
                // Enter arrives as a key event, so both are accepted.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter produces both a down and an up event. The up event is
                    // consumed here without acting, so one press runs the search only once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if(imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    TWDataThread.defaultDataThread().runProcess(UnusualActivity.this, INIT_DATA);
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
    }

    private void initView() {
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(UnusualActivity.this, INIT_DATA);
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With is_end at zero (last page reached, or the previous reply could not be
                // read), the footer is closed without sending a request.
                if(is_end == 0) {
                    refreshLayout.finishLoadMore();
                    return;
                } else {
                    TWDataThread.defaultDataThread().runProcess(UnusualActivity.this, LOAD_DATA);
                }
            }
        });
        viewBinding.unusalRecy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled only by didProcessFinish.
        mAdapter = new UnusualAdapter(new ArrayList<>());
        viewBinding.unusalRecy.setAdapter(mAdapter);
    }



    /**
     * Callback set on the adapter through setClickListener; it receives the clicked view and its
     * adapter position.
     */
    public interface MultiClickListener {

        void onClick(View view, int position);
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // The dialog shown here is dismissed at the start of didProcessFinish, whatever the
        // outcome.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        // Returns null on success. A TWException from the service call is returned rather than
        // thrown, and reaches didProcessFinish as its second argument.
        TWException ex = null;
        try {
            switch (processParams.Flag) {
                case INIT_DATA:
                    TWDataInfo param = new TWDataInfo();
                    // The page number comes from the adapter: its first page for a fresh load, its
                    // next page for LOAD_DATA. A search term is sent only when the box is not
                    // empty, so an empty box requests the unfiltered list.
                    param.put("pagination",TwUtil.PageNo(mAdapter.getFirstPageNo()));
                    String searchValue = viewBinding.etSearch.getText().toString();
                    if(searchValue.length() != 0) {
                        param.put("searchValue",searchValue);
                    }
                    Object obj = getService().getWDData("cps/site/doFeedbackList",param);
                    processParams.Obj = obj;
                    break;
                case LOAD_DATA:
                    TWDataInfo param_d = new TWDataInfo();
                    // Same request as INIT_DATA except for the page number.
                    param_d.put("pagination",TwUtil.PageNo(mAdapter.getNextPageNo()));
                    String searchValue_d = viewBinding.etSearch.getText().toString();
                    if(searchValue_d.length() != 0) {
                        param_d.put("searchValue",searchValue_d);
                    }
                    Object obj_d = getService().getWDData("cps/site/doFeedbackList",param_d);
                    processParams.Obj = obj_d;
                    break;
                default:
                    break;

            }
        }catch (TWException e) {
            ex = e;
        }
        return ex;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException e) {
        dismissNewProjAlertDialog();
        // Both the refresh and load-more indicators are stopped for either flag, since this one
        // method finishes both kinds of load.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
        // An error is reported, but the switch below still runs on whatever Obj holds. When it
        // holds no reply, INIT_DATA clears the list and both branches set is_end to zero.
        if (e != null) {
            UiUtil.getInstance().showException(this, e);
        }
        switch (processParams.Flag){
            case INIT_DATA:
                TWDataInfo g_data = new TWDataInfo();
                TWDataInfo data = (TWDataInfo) processParams.Obj;
                if(data != null) {
                    ArrayList<TWDataInfo> array =  (ArrayList<TWDataInfo>) data.get("data");
                    if(array != null) {
                        ArrayList<MultiItemEntity> groups = new ArrayList<MultiItemEntity>();
                        Iterator<TWDataInfo> iterator = array.iterator();
                        while (iterator.hasNext()) {
                            TWDataInfo info = iterator.next();
                            DanBean group = new DanBean();
                            group.setInfo(info);
                            // Each record's "cspworkitemdtolist" becomes its child rows; a missing
                            // or empty list gives a group with no children.
                            ArrayList<TWDataInfo> cspworkitemdtolist = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
                            if(cspworkitemdtolist != null) {
                                if (cspworkitemdtolist.size() > 0) {
                                    for(int i = 0; i < cspworkitemdtolist.size(); i++){
                                        TWDataInfo item = cspworkitemdtolist.get(i);
                                        ShopBean child = new ShopBean();
                                        // Only the last child of each group gets is_last set to 1;
                                        // earlier children carry no such key.
                                        if(i == cspworkitemdtolist.size() -1){
                                            item.put("is_last",1);
                                        }
                                        // Each child keeps a reference to its parent record, so
                                        // the click listener can open the parent's feedback detail
                                        // from a child row.
                                        item.put("g_info",info);
                                        child.setInfo(item);
                                        group.addSubItem(child);
                                    }
                                }
                            }
                            groups.add(group);
                        }
                        // Replaces the whole list, then expands every group so children show
                        // without a tap.
                        mAdapter.setNewData(groups);
                        mAdapter.expandAll();
                        // The third comma-separated part, stripped of "pc=", is read as the last
                        // page number and compared with the adapter's current page. For example, a
                        // third part "pc=3" sets is_end to 0 while the adapter is on page 3, and
                        // sets it to 1 on page 2. Fewer than three parts throws inside the try and
                        // also ends paging.
                        String pagination = data.getString("pagination");
                        if(!pagination.equals("")) {
                            try {
                                String[] arr = pagination.split(",");
                                String lastPageNo = arr[2].replace("pc=", "");
                                if (TWUtil.nvlInteger(lastPageNo) == mAdapter.getPageNo()) {
                                    is_end = 0;
                                } else {
                                    is_end = 1;
                                }
                            }catch (Exception exception){
                                is_end = 0;
                            }
                        } else {
                            is_end = 0;
                        }
                    } else {
                        is_end = 0;
                        // A reply without a "data" list empties the screen instead of leaving old
                        // rows.
                        mAdapter.setNewData(new ArrayList<>());
                    }
                } else {
                    is_end = 0;
                    mAdapter.setNewData(new ArrayList<>());
                }
                break;
            case LOAD_DATA:
                // Mirrors INIT_DATA but appends with addData. A missing reply or list keeps the
                // rows already shown while stopping further paging.
                TWDataInfo data_d = (TWDataInfo) processParams.Obj;
                if(data_d != null) {
                    ArrayList<TWDataInfo> array =  (ArrayList<TWDataInfo>) data_d.get("data");
                    if(array != null) {
                        ArrayList<MultiItemEntity> groups = new ArrayList<MultiItemEntity>();
                        Iterator<TWDataInfo> iterator = array.iterator();
                        while (iterator.hasNext()) {
                            TWDataInfo info = iterator.next();
                            DanBean group = new DanBean();
                            group.setInfo(info);
                            ArrayList<TWDataInfo> cspworkitemdtolist = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
                            if(cspworkitemdtolist != null) {
                                if (cspworkitemdtolist.size() > 0) {
                                    for(int i = 0; i < cspworkitemdtolist.size(); i++){
                                        TWDataInfo item = cspworkitemdtolist.get(i);
                                        ShopBean child = new ShopBean();
                                        if(i == cspworkitemdtolist.size() -1){
                                            item.put("is_last",1);
                                        }
                                        item.put("g_info",info);
                                        child.setInfo(item);
                                        group.addSubItem(child);
                                    }
                                }
                            }
                            groups.add(group);
                        }
                        mAdapter.addData(groups);
                        mAdapter.expandAll();
                        String pagination = data_d.getString("pagination");
                        if(!pagination.equals("")) {
                            try {
                                String[] arr = pagination.split(",");
                                String lastPageNo = arr[2].replace("pc=", "");
                                if (TWUtil.nvlInteger(lastPageNo) == mAdapter.getPageNo()) {
                                    is_end = 0;
                                } else {
                                    is_end = 1;
                                }
                            }catch (Exception exception){
                                is_end = 0;
                            }
                        } else {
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
    protected void onResume() {
        super.onResume();
        // Reloads from page one each time the screen becomes visible, including the first show, so
        // the list is fetched again after returning from the detail screen.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }
}
