/*
 * Lists collection-delivery orders for an engineer, fetched page by page from the
 * "cps/sorting/engineerQueryJp" endpoint. The list can be narrowed by a waybill keyword typed in
 * the search box, read by the scanner or entered in the manual-entry popup. Each request goes
 * through TWDataThread.runProcess, which drives this activity as an IDataProcess through
 * didProcessBegin, doProcessing and didProcessFinish. The flag passed in selects between a fresh
 * first page (INIT_DATA), which replaces the list, and the next page (LOAD_DATA), which is
 * appended. The fields page and isLoadMore carry the paging state between these calls, and tapping
 * a row opens the sorting screen for that order.
 */
package com.belralor.csp.ui;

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
import com.belralor.csp.databinding.ActEngineerJpListBinding;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.wd.adapter.QianShouListAdapter2;
import com.belralor.csp.wd.ui.QianShouListActivity;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//工程师集配订单列表
public class EngineerJPOrderListAct extends TwActivity<ActEngineerJpListBinding>  implements IDataProcess {

    /**
     * 1-based page sent through TwUtil.PageNo. getData resets it to 1, a pull-up raises it before
     * loadData, and a failed LOAD_DATA lowers it again.
     */
    private int page = 1;
    QianShouListAdapter2 mAdapter;

    /**
     * Set from the last response: true only when it held exactly 10 rows, taken as a sign that
     * another page may exist.
     */
    private boolean isLoadMore = false;

    //扫描
    public final int SCAN = 998;

    /**
     * Passed to runProcess and read back as params.Flag to pick both the request and the way the
     * result is applied.
     */
    final int INIT_DATA = 1999;
    final int LOAD_DATA = 2000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("集配单分拣货物");
        showTitleBar(true);
        // initView must run first because initListener attaches a listener to mAdapter, which
        // initView creates, and then starts the first load.
        initView();
        initListener();
    }

    private void initListener() {


        setOnClickListener(viewBinding.searchView.imSaoma,viewBinding.searchView.tvSearch);

        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // With no further page expected, the indicator is closed at once so the footer
                // does not spin.
                if (isLoadMore) {
                    page++;
                    loadData();
                } else {
                    refreshLayout.finishLoadMore();
                }

            }
        });


        //查询
        viewBinding.searchView.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // For the Enter key, only the key-down event searches, so the matching key-up
                    // does not send a second query; the up event is still consumed.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    searchKeyword();
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final TWDataInfo item = (TWDataInfo) adapter.getItem(position);
                // Copies the row's lower-case server keys into the camel-case extras that
                // JPSortingGoodsAct receives.
                if (view.getId() == R.id.ly_item) {
                    Intent intent = new Intent(context, JPSortingGoodsAct.class);
                    intent.putExtra("jpOrderNo",item.getString("jporderno"));
                    intent.putExtra("workSubNo",item.getString("worksubno"));
                    intent.putExtra("workNo",item.getString("workno"));
                    intent.putExtra("workType",item.getString("worktype"));
                    intent.putExtra("sourceSystem",item.getString("sourcesystem"));
                    intent.putExtra("businessMode",item.getString("businessmode"));
                    startActivity(intent);
                }
            }
        });

        // Initial load of page 1 once all listeners are in place.
        getData();
    }

    private void initView() {
        viewBinding.searchView.lyScanIm.setVisibility(View.VISIBLE);
        viewBinding.searchView.etSearch.setHint("请输入集配单/运单号");
        viewBinding.rvOrder.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new QianShouListAdapter2();
        viewBinding.rvOrder.setAdapter(mAdapter);
        viewBinding.lyTitlebar.tvOther.setVisibility(View.VISIBLE);
        viewBinding.lyTitlebar.tvOther.setText("拣货结果详情");
        // Opens the sorting result details screen from the title bar's extra button.
        viewBinding.lyTitlebar.tvOther.setOnClickListener(view -> {
            Tracker.onClick(view);
            startActivity(new Intent(context, ActSortGoodsDetail.class));
        });
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        int flag = params.Flag;
        try {
            // Both branches send the same parameters and differ only in the page value already set
            // by the caller.
            if (flag == INIT_DATA ) {
                //首页接口
                TWDataInfo dataInfo = new TWDataInfo();
                String keyword = viewBinding.searchView.etSearch.getText().toString().trim();
                // A keyword that is empty after trimming sends no waybillNo, so the list is
                // unfiltered.
                if (keyword.length() != 0) {   //参数
                    dataInfo.put("waybillNo", keyword);
                }
                dataInfo.put("categoryFlag", QianShouListActivity.OrderType.RETAIL.getCategoryFlag());
                //分页
                dataInfo.put("pagination", TwUtil.PageNo(page));

                // Any TWException from the call is returned rather than thrown, and arrives in
                // didProcessFinish as err.
                TWDataInfo object = getService().getWDData("cps/sorting/engineerQueryJp", dataInfo);

                params.Obj = object;
            } else if (flag == LOAD_DATA ) {
                TWDataInfo dataInfo = new TWDataInfo();
                String keyword = viewBinding.searchView.etSearch.getText().toString().trim();
                if (keyword.length() != 0) {   //参数
                    dataInfo.put("waybillNo", keyword);
                }
                //分页
                dataInfo.put("pagination", TwUtil.PageNo(page));
                dataInfo.put("categoryFlag", QianShouListActivity.OrderType.RETAIL.getCategoryFlag());

                TWDataInfo object = getService().getWDData("cps/sorting/engineerQueryJp", dataInfo);

                params.Obj = object;
            }
        } catch (TWException err) {
            return err;
        }

        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();

        // Both indicators are finished whatever the flag, so whichever one the user triggered
        // stops.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();

        int flag = params.Flag;
        if (err != null) {
            UiUtil.getInstance().showException(context, err);
            // Undoes the earlier page++, so a retry asks for the same page. For example, a failing
            // request for page 3 leaves page at 2.
            if (flag == LOAD_DATA) {
                page--;
            }
        } else {
            if (flag == INIT_DATA) {
                // 首页
                TWDataInfo dataInfo = (TWDataInfo) params.Obj;
                if (dataInfo != null) {
                    ArrayList<TWDataInfo> dataInfoList = (ArrayList<TWDataInfo>) dataInfo.get("signingjporderdtolist");
                    if (dataInfoList != null) {
                        mAdapter.setNewData(dataInfoList);
                        // For example, 10 rows gives true and 7 rows gives false. A last page of
                        // exactly 10 rows allows one more request, which returns an empty or
                        // missing list and then sets it false.
                        isLoadMore = dataInfoList.size() == 10;
                    } else {
                        // A missing list still clears the adapter, so rows from an earlier search
                        // are not left on screen.
                        mAdapter.setNewData(new ArrayList<>());
                        isLoadMore = false;
                    }
                } else {
                    mAdapter.setNewData(new ArrayList<>());
                    isLoadMore = false;
                }

            } else if (flag == LOAD_DATA) {
                TWDataInfo dataInfo = (TWDataInfo) params.Obj;
                if (dataInfo != null) {
                    ArrayList<TWDataInfo> dataInfoList = (ArrayList<TWDataInfo>) dataInfo.get("signingjporderdtolist");
                    if (dataInfoList != null) {
                        // Appends to the rows already shown; nothing is replaced.
                        mAdapter.addData(dataInfoList);
                        isLoadMore = dataInfoList.size() == 10;
                    } else {
                        isLoadMore = false;
                    }
                } else {
                    isLoadMore = false;
                }
            }

        }
    }

    /**
     * Any refresh or new search starts again from page 1.
     */
    public void getData() {
        page = 1;
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    /**
     * Uses the page value as it stands; the load-more listener increments it first.
     */
    public void loadData() {
        TWDataThread.defaultDataThread().runProcess(this, LOAD_DATA);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.im_saoma) {
            // The scanner opens only when both storage and camera permissions are granted in full;
            // a partial grant or a denial only shows a toast.
            XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(EngineerJPOrderListAct.this, ScanActivity.class);

                                startActivityForResult(intent, SCAN);
                            } else {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showShort(R.string.pl_allow_permission);
                        }
                    });
        } else if (id == R.id.tv_search) {
            searchKeyword();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result returns before data is read; other result codes are handled assuming
        // data is not null.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == SCAN) {
            // When the scanner reports manual entry, a popup takes typed input. onClick searches
            // the typed text, and onClick2 reopens the scanner with the same request code.
            if (data.getBooleanExtra("isManal", false)) {
                new XPopup.Builder(this)
                        .autoOpenSoftInput(true)
                        .autoFocusEditText(true)
                        .asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
                            @Override
                            public void onClick(String result) {
                                viewBinding.searchView.etSearch.setText(result);
                                searchKeyword();
                            }

                            @Override
                            public void onClick2() {
                                Intent intent = new Intent(EngineerJPOrderListAct.this, ScanActivity.class);
                                startActivityForResult(intent, SCAN);
                            }
                        }))
                        .show();
            } else {
                // The scanned text fills the search box, so this search and later page loads use
                // it as the waybill filter.
                String result = data.getStringExtra("code");
                viewBinding.searchView.etSearch.setText(result);
                searchKeyword();
            }

        }
    }

    private void searchKeyword() {
        // Hides the keyboard before reloading from page 1 with the current search text.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() ) {
            imm.hideSoftInputFromWindow( viewBinding.searchView.etSearch.getApplicationWindowToken(), 0);
        }

        getData();
    }
}
