/*
 * Shows a paged, expandable list of site warehouse work orders: an inbound list, or an outbound
 * list when the intent extra "is_return" is 1. Each order row (DanBean) carries its item rows
 * (ShopBean). Pull-to-refresh, search, onResume and scans all hand a flag to TWDataThread.
 * doProcessing then makes the service call for that flag and stores the reply in
 * processParams.Obj, and didProcessFinish reads it to fill the adapter or open a detail screen.
 * is_end decides whether load-more may fetch another page, and isScan makes the resume right after
 * a scanner visit skip the list reload.
 */
package com.belralor.csp.wd.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.bean.DanBean;
import com.belralor.csp.bean.ShopBean;
import com.belralor.csp.databinding.WarehousActivityBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.ui.ScanActivity;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.TextGuidePopupWindow;
import com.belralor.csp.wd.adapter.WarehousAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.control.IFxScopeControl;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 入库/出库列表，is_return 为 1 时为出库
 */
@SuppressLint("NonConstantResourceId")
public class WarehousActivity extends TwActivity<WarehousActivityBinding> implements IDataProcess {

    /**
     * Created in initView; it must exist before initData and initListener run, since both call
     * into it. It also supplies the page numbers sent in each list request.
     */
    private WarehousAdapter mAdapter;
    /**
     * Request code for the header scan icon; the scanned text is put into the search box and used
     * as a list filter.
     */
    final int SAOMA = 1000;
    /**
     * Request code for the floating scan button; the scanned code opens an order detail (inbound)
     * or a consolidation lookup (outbound).
     */
    final int SCAN = 1001;
    /**
     * Process flags passed to runProcess and switched on in doProcessing and didProcessFinish;
     * each names one kind of request.
     */
    final int INIT_DATA = 2000;
    final int LOAD_DATA = 2001;
    final int GET_WAREHOUSE_DETAIL = 2002;
    final int SCAN_JP = 2003;
    /**
     * Used both as the page size sent to the server and as the threshold that decides whether
     * another page may exist.
     */
    final int PAGE_COUNT = 10;
    /**
     * Set to 1 when the last page came back with PAGE_COUNT or more orders, which lets load-more
     * fetch another page. Set to 0 when fewer came back or the reply was empty, and load-more then
     * ends without a request.
     */
    int is_end = 0;
    /**
     * 1 selects outbound endpoints, item keys, icons and scan rules; any other value takes the
     * inbound path, except the scanner type, which treats every non-zero value as outbound.
     */
    int is_return;
    /**
     * Set just before the scanner is launched so that the next onResume skips its reload once and
     * clears the flag.
     */
    boolean isScan = false;
    /**
     * Handle of the floating scan button; show() is called on it once in initView.
     */
    IFxScopeControl<Activity> scanWarehousing;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first: it creates mAdapter and reads is_return, which initData passes
        // to the adapter and initListener attaches to. Reordering would hand the adapter the
        // default 0 or touch a null adapter.
        super.onCreate(savedInstanceState);

        initView();
        initData();
        initListener();

    }

    private void initListener() {

        // A row tap resolves the order's TWDataInfo. An order row holds it directly, and an item
        // row reaches its parent order through the "g_info" entry stored in didProcessFinish. If
        // the row is neither type, the empty TWDataInfo made first is used.
        mAdapter.setClickListener(new MultiClickListener() {
            @Override
            public void onClick(View v, int position) {
                TWDataInfo singleInfo = new TWDataInfo();
                MultiItemEntity multiItemEntity = mAdapter.getItem(position);
                if (multiItemEntity instanceof DanBean) {
                    singleInfo = ((DanBean) multiItemEntity).getInfo();
                } else if (multiItemEntity instanceof ShopBean) {
                    singleInfo = ((TWDataInfo) ((ShopBean) multiItemEntity).getInfo().get("g_info"));
                }
                // Inbound rows always open WorkInfoActivity. Outbound rows open ReturnInfoActivity
                // only when the order's detailflag is 1; otherwise the user is told to scan it
                // out.
                if (is_return != 1) {
                    Intent intent = new Intent(WarehousActivity.this, WorkInfoActivity.class);
                    intent.putExtra("workno", singleInfo.getString("workno"));
                    intent.putExtra("worktype", singleInfo.getInt("worktype"));
                    startActivity(intent);
                } else {
                    int detailflag = singleInfo.getInt("detailflag");
                    if (detailflag == 1) {
                        Intent intent = new Intent(WarehousActivity.this, ReturnInfoActivity.class);
                        intent.putExtra("workno", singleInfo.getString("workno"));
                        intent.putExtra("worktype", singleInfo.getInt("worktype"));
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("请扫码出库！");
                    }
                }
            }
        });

        // The keyboard search action, or the Enter key, reloads the first page with the current
        // search text after hiding the soft keyboard.
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter delivers both a down and an up event. Consuming the non-down one
                    // without work stops the same search from being sent twice.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    TWDataThread.defaultDataThread().runProcess(WarehousActivity.this, INIT_DATA);
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        // The screen title comes from the caller's "title" extra.
        setTitle(getIntent().getStringExtra("title"));
        showTitleBar(true);
        mAdapter.SetIsReturn(is_return);
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // Pull-to-refresh restarts from the first page, with the search text applied.
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(WarehousActivity.this, INIT_DATA);
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When is_end is 0 the load-more spinner is closed straight away and no request is
                // made.
                if (is_end == 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    TWDataThread.defaultDataThread().runProcess(WarehousActivity.this, LOAD_DATA);
                }
            }
        });

        viewBinding.wareRecy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WarehousAdapter(new ArrayList<>());
        viewBinding.wareRecy.setAdapter(mAdapter);

        // The direction defaults to 0 (inbound) when the caller passes no "is_return" extra.
        is_return = getIntent().getIntExtra("is_return", 0);

        setOnClickListener(viewBinding.ivScan, viewBinding.tvSearch);

        // The floating button image depends on the direction: an outbound icon for 1, a
        // warehousing icon otherwise.
        ImageView imageView = new ImageView(getApplicationContext());
        if (is_return == 1) {
            imageView.setImageResource(R.mipmap.icon_scan_outbound);
        } else {
            imageView.setImageResource(R.mipmap.icon_scan_warehousing);
        }

        // Tapping the floating button asks for storage and camera permissions. The scanner opens
        // only when both are granted, and its result comes back under SCAN. scanStringType is 2
        // for any non-zero direction and 1 for inbound.
        scanWarehousing = TwUtil.initFloatView(imageView, this, FxGravity.RIGHT_OR_CENTER, v -> {
            Tracker.onClick(v);
            XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE).permission(Permission.CAMERA)
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // isScan is set before launching so that the onResume that follows
                                // the scanner does not reload the list.
                                isScan = true;
                                Intent intent = new Intent(WarehousActivity.this, ScanActivity.class);
                                intent.putExtra("scanStringType", is_return != 0 ? 2 : 1);
                                startActivityForResult(intent, SCAN);
                            } else {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A refusal, including a permanent one, only shows the
                            // allow-permission toast.
                            ToastUtils.showShort(R.string.pl_allow_permission);
                        }
                    });
        });
        scanWarehousing.show();
        // The guide counter is kept per direction under the class's simple name plus is_return, so
        // the inbound and outbound guides count separately.
        int num = SPUtils.getInstance().getInt(WarehousActivity.class.getSimpleName() + is_return);
        if (is_return == 1) {
            // The guide popup is shown on each creation while the stored count is at most 5, and
            // the count is raised by one each time. Once the count passes 5 the guide no longer
            // appears.
            if (num <= 5) {
                // The popup is posted to the image view's queue instead of being shown inside
                // onCreate, and it is anchored above the floating image, offset 20 dp to the left.
                imageView.post(() -> new XPopup.Builder(WarehousActivity.this)
                        .isTouchThrough(false)
                        .isDestroyOnDismiss(true)
                        .atView(imageView)
                        .hasShadowBg(true)
                        .popupPosition(PopupPosition.Top)
                        .offsetX(UiUtil.getInstance().dipToPx(this, -20))
                        .asCustom(new TextGuidePopupWindow(this, "出库指引", "请扫描集配单二维码"))
                        .show());
                SPUtils.getInstance().put(WarehousActivity.class.getSimpleName() + is_return, num + 1);
            }
        } else {
            if (num <= 5) {
                imageView.post(() -> new XPopup.Builder(WarehousActivity.this)
                        .isTouchThrough(false)
                        .isDestroyOnDismiss(true)
                        .atView(imageView)
                        .hasShadowBg(true)
                        .popupPosition(PopupPosition.Top)
                        .offsetX(UiUtil.getInstance().dipToPx(WarehousActivity.this, -20))
                        .asCustom(new TextGuidePopupWindow(WarehousActivity.this, "入库指引", "请扫描【站点出入库单】上面\n的二维码，进行入库扫码"))
                        .show());
                SPUtils.getInstance().put(WarehousActivity.class.getSimpleName() + is_return, num + 1);
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        // The header scan icon uses the same permission request as the floating button. Its result
        // returns under SAOMA, and the scanned text becomes a search filter.
        if (v == viewBinding.ivScan) {
            XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE).permission(Permission.CAMERA)
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                isScan = true;
                                Intent intent = new Intent(WarehousActivity.this, ScanActivity.class);
                                startActivityForResult(intent, SAOMA);
                            } else {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showShort(R.string.pl_allow_permission);
                        }
                    });
        } else if (v == viewBinding.tvSearch) {
            // The search text button reloads the first page with the current search text.
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // The progress dialog opened here is closed in didProcessFinish, whether the request
        // succeeded or failed.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            switch (processParams.Flag) {
                case INIT_DATA:
                    TWDataInfo twDataInfo = new TWDataInfo();
                    // The first page number comes from the adapter, so a fresh search or refresh
                    // always restarts paging.
                    twDataInfo.put("pagination", TwUtil.PageNo(mAdapter.getFirstPageNo(), PAGE_COUNT));
                    String searchContent = viewBinding.etSearch.getText().toString();
                    // Outbound filters by "scanNo" on the return-warehouse list, and inbound
                    // filters by "searchValue" on the rejected-warehouse list. An empty search box
                    // leaves the key out, so the list is unfiltered.
                    if (is_return == 1) {
                        if (searchContent.length() != 0) {
                            twDataInfo.put("scanNo", searchContent);
                        }
                        processParams.Obj = this.getService().getWDData("cps/site/doWorkReturnWarehouseList", twDataInfo);
                    } else {
                        if (searchContent.length() != 0) {
                            twDataInfo.put("searchValue", searchContent);
                        }
                        processParams.Obj = this.getService().getWDData("cps/site/doWorkRejectedWarehouseList", twDataInfo);
                    }
                    break;
                case LOAD_DATA:
                    TWDataInfo twDataInfo2 = new TWDataInfo();
                    // Same request as INIT_DATA, but with the adapter's next page number so the
                    // results can be appended.
                    twDataInfo2.put("pagination", TwUtil.PageNo(mAdapter.getNextPageNo(), PAGE_COUNT));
                    String searchContent2 = viewBinding.etSearch.getText().toString();
                    if (is_return == 1) {
                        if (searchContent2.length() != 0) {
                            twDataInfo2.put("scanNo", searchContent2);
                        }
                        processParams.Obj = this.getService().getWDData("cps/site/doWorkReturnWarehouseList", twDataInfo2);
                    } else {
                        if (searchContent2.length() != 0) {
                            twDataInfo2.put("searchValue", searchContent2);
                        }
                        processParams.Obj = this.getService().getWDData("cps/site/doWorkRejectedWarehouseList", twDataInfo2);
                    }
                    break;
                case GET_WAREHOUSE_DETAIL:
                    // For the two scan flags, Obj holds the request that scanResult built and is
                    // then overwritten with the reply.
                    TWDataInfo twDataInfo5 = (TWDataInfo) processParams.Obj;
                    processParams.Obj = this.getService().getWDData("cps/site/doSiteWorkRejectedWarehouse", twDataInfo5);
                    break;
                case SCAN_JP:
                    TWDataInfo twDataInfo6 = (TWDataInfo) processParams.Obj;
                    processParams.Obj = this.getService().getWDData(HttpConfig.OUT_WAREHOUSE_SCAN_JP, twDataInfo6);
                    break;
                default:
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException twException) {
        dismissNewProjAlertDialog();
        // Both spinners are stopped whichever one triggered the request, including after an error.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
        // On error the exception is shown, and the list and is_end keep their previous values.
        if (twException != null) {
            UiUtil.getInstance().showException(this, twException);
        } else {
            switch (processParams.Flag) {
                case INIT_DATA:
                    TWDataInfo twDataInfo = new TWDataInfo();
                    twDataInfo = (TWDataInfo) processParams.Obj;
                    if (twDataInfo != null) {
                        // Each order in "data" becomes a DanBean whose sub-items are ShopBeans
                        // built from the order's item list. Outbound orders read
                        // "cspworkreturnwarehouseitemlist" and inbound orders read
                        // "cspworkitemlist".
                        ArrayList<TWDataInfo> dataInfos = (ArrayList<TWDataInfo>) twDataInfo.get("data");
                        if (dataInfos != null) {
                            ArrayList<MultiItemEntity> datas = new ArrayList<>();
                            for (TWDataInfo data : dataInfos) {
                                DanBean danBean = new DanBean();
                                danBean.setInfo(data);
                                ArrayList<TWDataInfo> shops = null;
                                if (is_return == 1) {
                                    shops = (ArrayList<TWDataInfo>) data.get("cspworkreturnwarehouseitemlist");
                                } else {
                                    shops = (ArrayList<TWDataInfo>) data.get("cspworkitemlist");
                                }
                                if (shops != null && shops.size() > 0) {
                                    for (int i = 0; i < shops.size(); i++) {
                                        TWDataInfo info = shops.get(i);
                                        ShopBean shopBean = new ShopBean();
                                        // Only the final item of an order is marked is_last=1; for
                                        // an order with 3 items, only index 2 gets the flag.
                                        if (i == shops.size() - 1) {
                                            info.put("is_last", 1);
                                        }
                                        // Each item map stores its parent order under "g_info",
                                        // which the row click listener reads to find the work
                                        // number.
                                        info.put("g_info", data);
                                        shopBean.setInfo(info);
                                        danBean.addSubItem(shopBean);
                                    }
                                }
                                datas.add(danBean);
                            }
                            // setNewData replaces the whole list, and expandAll opens every order
                            // so that its items are visible at once.
                            mAdapter.setNewData(datas);
                            mAdapter.expandAll();
                            //如果返回小于10条数据，那就不需要在上标了
                            if (dataInfos.size() < PAGE_COUNT) {
                                is_end = 0;
                            } else {
                                is_end = 1;
                            }
                        } else {
                            // A reply without "data", or no reply at all, empties the list and
                            // stops load-more.
                            is_end = 0;
                            mAdapter.setNewData(new ArrayList<>());
                        }
                    } else {
                        is_end = 0;
                        mAdapter.setNewData(new ArrayList<>());
                    }
                    break;
                case LOAD_DATA:
                    TWDataInfo twDataInfo2 = (TWDataInfo) processParams.Obj;
                    if (twDataInfo2 != null) {
                        ArrayList<TWDataInfo> dataInfos = (ArrayList<TWDataInfo>) twDataInfo2.get("data");
                        if (dataInfos != null) {
                            ArrayList<MultiItemEntity> datas = new ArrayList<>();
                            for (TWDataInfo data : dataInfos) {
                                DanBean danBean = new DanBean();
                                danBean.setInfo(data);
                                ArrayList<TWDataInfo> shops = null;
                                if (is_return == 1) {
                                    shops = (ArrayList<TWDataInfo>) data.get("cspworkreturnwarehouseitemlist");
                                } else {
                                    shops = (ArrayList<TWDataInfo>) data.get("cspworkitemlist");
                                }
                                if (shops != null && shops.size() > 0) {
                                    for (int i = 0; i < shops.size(); i++) {
                                        TWDataInfo info = shops.get(i);
                                        ShopBean shopBean = new ShopBean();
                                        if (i == shops.size() - 1) {
                                            info.put("is_last", 1);
                                        }
                                        info.put("g_info", data);
                                        shopBean.setInfo(info);
                                        danBean.addSubItem(shopBean);
                                    }
                                }
                                datas.add(danBean);
                            }
                            // Appends the new orders after the existing rows and expands them,
                            // using the same page rule as INIT_DATA.
                            mAdapter.addData(datas);
                            mAdapter.expandAll();
                            if (dataInfos.size() < PAGE_COUNT) {
                                is_end = 0;
                            } else {
                                is_end = 1;
                            }
                        } else {
                            // A missing page stops further paging, but the rows already shown
                            // stay.
                            is_end = 0;
                        }
                    } else {
                        is_end = 0;
                    }
                    break;
                case GET_WAREHOUSE_DETAIL:
                    // A found inbound order opens the same WorkInfoActivity that a row tap does,
                    // keyed by workno and worktype.
                    TWDataInfo twDataInfo3 = (TWDataInfo) processParams.Obj;
                    if (twDataInfo3 != null) {
                        Intent intent = new Intent(WarehousActivity.this, WorkInfoActivity.class);
                        intent.putExtra("workno", twDataInfo3.getString("workno"));
                        intent.putExtra("worktype", twDataInfo3.getInt("worktype"));
                        startActivity(intent);
                    }
                    break;
                case SCAN_JP:
                    TWDataInfo twDataInfo5 = (TWDataInfo) processParams.Obj;
                    if (twDataInfo5 != null) {
                        // The "jpno" field of the reply is passed on under the extra name "jpNo".
                        Intent intent = new Intent(context, ActBillOfLadingDetail.class);
                        intent.putExtra("jpNo", twDataInfo5.getString("jpno"));
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Activity.RESULT_OK就是-1 Activity.RESULT_CANCELED就是0
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == SAOMA) {
                    // When the scanner reports manual entry, a popup takes typed text. That text
                    // follows the same path as a scanned code, and the popup's second action
                    // reopens the scanner under the same request code.
                    if (data.getBooleanExtra("isManal", false)) {
                        new XPopup.Builder(WarehousActivity.this).autoOpenSoftInput(true).autoFocusEditText(true)
                                .asCustom(new ManalPopView(WarehousActivity.this, new ManalPopView.ManalInterFace() {
                                    @Override
                                    public void onClick(String test) {
                                        chuLi(test);
                                    }

                                    @Override
                                    public void onClick2() {
                                        isScan = true;
                                        Intent intent = new Intent(WarehousActivity.this, ScanActivity.class);
                                        startActivityForResult(intent, SAOMA);
                                    }
                                }))
                                .show();
                    } else {
                        String code = data.getStringExtra("code");
                        chuLi(code);
                    }
                } else if (requestCode == SCAN) {
                    // The floating-scan path works the same way, but typed text goes to
                    // scanResult. The hint asks for a consolidation number on outbound and an
                    // order number on inbound.
                    if (data.getBooleanExtra("isManal", false)) {
                        new XPopup.Builder(WarehousActivity.this).autoOpenSoftInput(true).autoFocusEditText(true)
                                .asCustom(new ManalPopView(WarehousActivity.this, new ManalPopView.ManalInterFace() {
                                    @Override
                                    public void onClick(String test) {
                                        scanResult(test);
                                    }

                                    @Override
                                    public void onClick2() {
                                        isScan = true;
                                        Intent intent = new Intent(WarehousActivity.this, ScanActivity.class);
                                        intent.putExtra("scanStringType", is_return != 0 ? 2 : 1);
                                        startActivityForResult(intent, SCAN);
                                    }
                                }, is_return == 1 ? "无法识别请手工录入集配单号" : "无法识别请手工录入订单号"))
                                .show();
                    } else {
                        String code = data.getStringExtra("code");
                        scanResult(code);
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    /**
     * An empty code plays the error sound and shows a decode error. Any other code is put in the
     * search box and the first page is reloaded, so doProcessing sends it as scanNo or
     * searchValue.
     */
    private void chuLi(String code) {
        if (TextUtils.isEmpty(code)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
        } else {
            playRing();
            viewBinding.etSearch.setText(code);
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }
    }

    /**
     * Decodes nothing itself: it routes the raw code by direction and hands the request to
     * TWDataThread with the code stored in processParams.Obj.
     */
    private void scanResult(String code) {
        if (TextUtils.isEmpty(code)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
        } else {
            if (is_return == 1) {
                //判断是否J单
                if ((code.startsWith("J")) || (code.startsWith("j"))) {
                    playRing();
                    //出库集配单扫码
                    TWDataInfo twDataInfo = new TWDataInfo();
                    twDataInfo.put("scanNo", code);
                    ProcessParams processParams = new ProcessParams(SCAN_JP);
                    processParams.Obj = twDataInfo;
                    TWDataThread.defaultDataThread().runProcess(this, processParams);
                } else {
                    playErrRing();
                    ToastUtils.showShort("请扫描集配单单号");
                }
            } else {
                // Inbound accepts any non-empty code and sends it as orderNo under
                // GET_WAREHOUSE_DETAIL.
                playRing();
                //通过扫描结果获取详情
                TWDataInfo twDataInfo = new TWDataInfo();
                twDataInfo.put("orderNo", code);
                ProcessParams processParams = new ProcessParams(GET_WAREHOUSE_DETAIL);
                processParams.Obj = twDataInfo;
                TWDataThread.defaultDataThread().runProcess(this, processParams);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the first page, which also covers the first load after onCreate.
        // The one exception is the resume right after the scanner: the flag is consumed there, so
        // the next resume reloads again.
        if (isScan) {
            isScan = false;
        } else {
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }
    }

    /**
     * The adapter reports row taps through this callback, passing the tapped view and the adapter
     * position that the listener in initListener resolves to an order.
     */
    public interface MultiClickListener {
        void onClick(View v, int position);
    }
}
