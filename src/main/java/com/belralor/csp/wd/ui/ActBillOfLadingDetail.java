/*
 * Shows the outbound list of one pickup order, whose number jpNo comes from the launching intent,
 * and lets the user scan orders out singly or in a batch before moving on to the outbound detail
 * screen. Work runs through TWDataThread with this activity as the IDataProcess: runProcess takes
 * a flag, and the three callbacks share one ProcessParams, with doProcessing swapping the request
 * payload in Obj for the response. A GET_DETAIL load rebuilds the grouped adapter list and refills
 * arrayMap with the orders marked as scanned. A single scan sends SCAN_OUT_WAREHOUSE and then
 * reloads. Pull to refresh, a return from batch scanning and any RefreshEvent also reload. Submit
 * turns arrayMap into OrderForm objects for ActOutboundDetail.
 */
package com.belralor.csp.wd.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.bean.DanBean;
import com.belralor.csp.bean.RefreshEvent;
import com.belralor.csp.bean.ShopBean;
import com.belralor.csp.databinding.ActBillOfLadingDetailBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.model.OrderForm;
import com.belralor.csp.http.model.Product;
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
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.control.IFxScopeControl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own IDataProcess, so every background request below calls back into this activity.
 */
public class ActBillOfLadingDetail extends TwActivity<ActBillOfLadingDetailBinding> implements IDataProcess {


    /**
     * Created in initView with isJp set, and replaced with new data after each successful
     * GET_DETAIL.
     */
    WarehousAdapter adapter;
    private String jpNo;

    /**
     * Request codes for startActivityForResult, read back in onActivityResult.
     */
    final int SCAN = 998;
    final int SCAN_CONTINUE = 999;

    /**
     * Process flags passed to runProcess and switched on in doProcessing and didProcessFinish.
     */
    final int GET_DETAIL = 1100;
    final int SCAN_OUT_WAREHOUSE = 1101;

    /**
     * Floating button controls created and shown in initView, left for single scan and right for
     * batch scan.
     */
    private IFxScopeControl<Activity> scanWarehousing;
    /**
     * Scanned orders keyed by order number, so a repeated number keeps only the last one. The map
     * is cleared when each GET_DETAIL finishes and refilled from its result. Its size drives both
     * the counter and the submit check.
     */
    private final ArrayMap<String, TWDataInfo> arrayMap = new ArrayMap<>();
    private IFxScopeControl<Activity> continueScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提货单详情");
        showTitleBar(true);
        // initView runs before initData, so the adapter and refresh layout exist before the first
        // GET_DETAIL is queued.
        initView();
        initData();
        initListener();
        // Registered here and unregistered in onDestroy, so RefreshEvent reloads stop once the
        // screen is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initListener() {
        setOnClickListener(viewBinding.llSubmit);
    }

    private void initData() {
        jpNo = getIntent().getStringExtra("jpNo");
        viewBinding.tvJpNo.setText(jpNo);
        // A long press copies the pickup number to the system clipboard.
        viewBinding.tvJpNo.setOnLongClickListener(view -> {
            // 获取剪贴板管理器
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
            // 创建一个新的文本类型 ClipData
            ClipData clip = ClipData.newPlainText(null, jpNo);
            // 将 ClipData 内容放到系统剪贴板里
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort("已复制集配单号");
            // Returning false reports the long press as not handled.
            return false;
        });
        // First load of the list for this pickup number.
        TWDataThread.defaultDataThread().runProcess(this, GET_DETAIL);
    }

    private void initView() {
        viewBinding.rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WarehousAdapter(new ArrayList<>());
        adapter.isJp = true;
        viewBinding.rvList.setAdapter(adapter);

        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageResource(R.mipmap.icon_scan_outbound);
        // Left button: requests storage and camera permissions, then opens ScanActivity for one
        // code, with the result coming back under SCAN.
        scanWarehousing = TwUtil.initFloatView(imageView, this, FxGravity.LEFT_OR_CENTER, view -> {
            Tracker.onClick(view);
            XXPermissions.with(this)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .permission("android.permission.CAMERA")
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    // all is true only when every requested permission was granted, so a partial
                    // grant shows the same toast as a denial.
                    if (all) {
                        Intent intent = new Intent(context, ScanActivity.class);
                        intent.putExtra("scanStringType",1);
                        startActivityForResult(intent, SCAN);
                    }else{
                        ToastUtils.showShort(R.string.pl_allow_permission);
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {
                    ToastUtils.showShort(R.string.pl_allow_permission);
                }
            });
        });
        scanWarehousing.show();

        ImageView imageView2 = new ImageView(getApplicationContext());
        imageView2.setImageResource(R.drawable.list_icon_piliangsaoma);
        // Right button: opens batch scanning for this jpNo. When that screen returns any
        // non-cancelled result, the list is simply reloaded.
        continueScan = TwUtil.initFloatView(imageView2, this, FxGravity.RIGHT_OR_CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                XXPermissions.with(ActBillOfLadingDetail.this)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .permission("android.permission.CAMERA")
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(ActBillOfLadingDetail.this, ActBillOfLadingContinuousScan.class);
                            intent.putExtra("jpNo",jpNo);
                            startActivityForResult(intent, SCAN_CONTINUE);
                        }else{
                            ToastUtils.showShort(R.string.pl_allow_permission);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        ToastUtils.showShort(R.string.pl_allow_permission);
                    }
                });
            }
        });
        continueScan.show();
        // Load more is off because one GET_DETAIL returns the whole list, and a pull to refresh
        // reruns that load.
        viewBinding.refreshLayout.setEnableLoadMore(false);
        viewBinding.refreshLayout
                .setOnRefreshListener(refreshLayout ->
                        TWDataThread.defaultDataThread().runProcess(this, GET_DETAIL));
        // 前几次进入页面时显示出库指引
        int times = SPUtils.getInstance().getInt("ActBillOfLadingDetail");
        if (times <= 5) {
            // Posted to the view so the popup is built after imageView2 is attached, since atView
            // anchors the popup to it.
            imageView2.post(() -> new XPopup.Builder(ActBillOfLadingDetail.this)
                    .isTouchThrough(false)
                    .isDestroyOnDismiss(true)
                    .atView(imageView2)
                    .hasShadowBg(true)
                    .popupPosition(PopupPosition.Top)
                    .offsetX(UiUtil.getInstance().dipToPx(ActBillOfLadingDetail.this, -20))
                    .asCustom(new TextGuidePopupWindow(ActBillOfLadingDetail.this,
                            "出库指引", "请扫描【站点出入库单】上面\n的二维码进行出库，可批量\n扫码"))
                    .show());
            SPUtils.getInstance().put("ActBillOfLadingDetail", times + 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scanner or batch screen does nothing, and no reload follows.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case SCAN:
                // isManal means the scanner could not read a code. The popup either takes a typed
                // order number through scanResult or reopens the scanner under the same SCAN code,
                // which can repeat.
                if (data.getBooleanExtra("isManal", false)) {
                    new XPopup.Builder(context)
                            .autoOpenSoftInput(true)
                            .autoFocusEditText(true)
                            .asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {
                                @Override
                                public void onClick(String str) {
                                    scanResult(str);
                                }

                                @Override
                                public void onClick2() {
                                    Intent intent = new Intent(context, ScanActivity.class);
                                    intent.putExtra("scanStringType",1);
                                    startActivityForResult(intent, SCAN);
                                }
                            }, "无法识别请手工录入订单号")).show();
                } else {
                    scanResult(data.getStringExtra("code"));
                }
                break;
            // Batch scan results are not read here; the reload picks up whatever was scanned
            // there.
            case SCAN_CONTINUE:
                TWDataThread.defaultDataThread().runProcess(this, GET_DETAIL);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewBinding.llSubmit) {
            // arrayMap holds only scanflag 1 orders from the last successful load, so submit is
            // refused until at least one order has been scanned out.
            if (arrayMap.size() == 0) {
                ToastUtils.showShort("请扫描站点出入库码进行出库");
                return;
            }
            List<TWDataInfo> _list = new ArrayList<>(arrayMap.values());
            List<OrderForm> list = new ArrayList<>();
            if (_list.size()>0){
                for (TWDataInfo twDataInfo : _list) {
                    OrderForm order = new OrderForm();
                    // Server keys are lower case (customerorderno, orderno, items). A missing
                    // items list gives an order with an empty product list.
                    order.customerOrderNo = (twDataInfo.getString("customerorderno"));
                    order.orderNo = (twDataInfo.getString("orderno"));
                    order.products = new ArrayList<>();

                    List<TWDataInfo> _pro = (List<TWDataInfo>) twDataInfo.get("items");
                    if (_pro != null && _pro.size()>0){
                        for (TWDataInfo prod : _pro) {
                            Product px = new Product();
                            px.itemName = (prod.getString("itemname"));
                            px.itemCode = (prod.getString("itemcode"));
                            // planqty is read as a double into the product's planned quantity.
                            px.planQty = (prod.getDouble("planqty"));
                            order.products.add(px);
                        }
                    }
                    list.add(order);
                }
            }
            // Carries every scanned order and the pickup number to the outbound detail screen.
            Intent intent = new Intent(context,ActOutboundDetail.class);
            intent.putParcelableArrayListExtra("order", (ArrayList<? extends Parcelable>) list);
            intent.putExtra("jpNo",this.jpNo);
            startActivity(intent);
        }
    }

    private void scanResult(String mCode) {
        // A null or empty code plays the error sound and sends no request.
        if (TextUtils.isEmpty(mCode)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }
        playRing();
        TWDataInfo data = new TWDataInfo();
        // The scanned code is sent as orderNo; jpNo is added in doProcessing before the call.
        data.put("orderNo", mCode);
        ProcessParams processParams = new ProcessParams(SCAN_OUT_WAREHOUSE);
        processParams.Obj = data;
        TWDataThread.defaultDataThread().runProcess(this, processParams);
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // A progress dialog shows for each request and is dismissed first thing in
        // didProcessFinish.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            // Any flag other than these two leaves Obj untouched and returns null, which counts as
            // success.
            switch (processParams.Flag) {
                case GET_DETAIL:
                    TWDataInfo tParams = new TWDataInfo();
                    tParams.put("scanNo", jpNo);
                    // The pickup number goes out as scanNo, and the response replaces Obj for
                    // didProcessFinish.
                    TWDataInfo apiRltInfo = getService().getWDData(HttpConfig.OUT_WAREHOUSE_SCAN_JP, tParams);
                    processParams.Obj = apiRltInfo;
                    break;
                case SCAN_OUT_WAREHOUSE:
                    TWDataInfo param = (TWDataInfo) processParams.Obj;
                    param.put("jpNo", jpNo);
                    TWDataInfo apiRlt = getService().getWDData(HttpConfig.SCAN_OUT_WAREHOUSE, param);
                    processParams.Obj = apiRlt;
                    break;
            }
        } catch (TWException e) {
            // Service errors are returned rather than thrown, so didProcessFinish receives them as
            // its second argument.
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException TWException) {
        dismissNewProjAlertDialog();
        // Ends the refresh animation after every request, scans included, whether or not it
        // failed.
        viewBinding.refreshLayout.finishRefresh();
        if (processParams.Flag == GET_DETAIL) {
            // Cleared on the main thread when the load ends. If the request failed, the map stays
            // empty and submit is blocked until a later load succeeds.
            arrayMap.clear();
        }
        if (TWException != null) {
            UiUtil.getInstance().showException(this, TWException);
        } else {
            if (processParams.Flag == GET_DETAIL) {
                TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
                if (twDataInfo != null) {
                    // A missing outwarehouselist leaves list null, so the adapter is set to an
                    // empty list and the count shows 0.
                    List<TWDataInfo> list = (ArrayList<TWDataInfo>) twDataInfo.get("outwarehouselist");
                    ArrayList<MultiItemEntity> rList = new ArrayList<>();
                    if (list != null) {
                        for (TWDataInfo allot : list) {
                            DanBean danBean = new DanBean();
                            danBean.setInfo(allot);
                            List<TWDataInfo> items = (ArrayList<TWDataInfo>) allot.get("items");
                            // Only orders with scanflag 1 go into arrayMap. Each order is still
                            // shown in the list whatever its flag.
                            if (allot.getInt("scanflag") == 1) {
                                arrayMap.put(allot.getString("orderno"), allot);
                            }
                            if (items != null && items.size() > 0) {
                                for (int i = 0; i < items.size(); i++) {
                                    TWDataInfo item = items.get(i);
                                    ShopBean rb = new ShopBean();
                                    // Marks the last child of each order, and every child keeps
                                    // its parent in g_info. For example, with three items only
                                    // index 2 gets is_last.
                                    if (i == items.size() - 1) {
                                        //最后一项
                                        item.put("is_last", 1);
                                    }
                                    item.put("g_info", allot);
                                    rb.setInfo(item);
                                    danBean.addSubItem(rb);
                                }
                            }
                            rList.add(danBean);
                        }
                    }
                    adapter.setNewData(rList);
                    // Expands every order group so its product rows show without a tap.
                    adapter.expandAll();
                    // The counter is the number of distinct scanned order numbers, not the number
                    // of product rows.
                    viewBinding.tvCount.setText("" + arrayMap.size());
                }
            } else if (processParams.Flag == SCAN_OUT_WAREHOUSE) {
                TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
                if (twDataInfo != null) {
                    // detailflag 1 opens ReturnInfoActivity with the returned workno and worktype
                    // instead of reloading. Any other value reloads so the new scanflag and count
                    // show.
                    if (twDataInfo.getInt("detailflag") == 1) {
                        Intent intent = new Intent(context, ReturnInfoActivity.class);
                        intent.putExtra("workno", twDataInfo.getString("workno"));
                        intent.putExtra("worktype", twDataInfo.getInt("worktype"));
                        startActivity(intent);
                    } else {
                        TWDataThread.defaultDataThread().runProcess(this, GET_DETAIL);
                    }
                }
            }
        }

    }

    /**
     * Delivered on the main thread, and any RefreshEvent posted while this screen is registered
     * triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent refreshEvent) {
        TWDataThread.defaultDataThread().runProcess(this, GET_DETAIL);
    }
}
