/*
 * Drives one screen that loads a detection record for a work order, lets the user fill in
 * products, serial numbers, faults, measures, spares and photos, validates everything and posts it
 * back. onCreate must run initView, initListener and initData in that order, because the last two
 * use the productAdapter that initView creates. getDetail fills maintenanceDetail and the adapter,
 * and adapter callbacks open selection popups whose results are written back into the current
 * adapter item, chosen by productAdapter.pos and currentFaultPos. saveData checks every item
 * before submit sends it. When sourceSystem is "XCX", the xcxPayFlag from each load and the chosen
 * PayType set the RecordState, the bottom price bar and the payment path after submission.
 */
package com.belralor.csp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.DetectionProductAdapter;
import com.belralor.csp.adapter.MaintenanceFaultAdapter;
import com.belralor.csp.adapter.PriceDetailItem;
import com.belralor.csp.bean.FaultSymptomItem;
import com.belralor.csp.bean.ImgExample;
import com.belralor.csp.bean.ImgRemarkDto;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.SingleSelectItem;
import com.belralor.csp.bean.SpareItem;
import com.belralor.csp.bean.StringItem;
import com.belralor.csp.databinding.ActDetectionRecordBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.MaintenanceApi;
import com.belralor.csp.http.model.MaintainMeasure;
import com.belralor.csp.http.model.MaintenanceDetail;
import com.belralor.csp.http.model.MaintenanceFault;
import com.belralor.csp.http.model.MaintenanceItem;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.ProductSN;
import com.belralor.csp.http.model.ReasonItem;
import com.belralor.csp.http.model.UploadList;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.ui.net.PayItemDetail;
import com.belralor.csp.ui.net.RespPayList;
import com.belralor.csp.ui.net.RespRepairPayCode;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.ActivityLauncherCallback;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.CommExtKt;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.CommonSinglePop;
import com.belralor.csp.view.MaintenancePriceDetailPop;
import com.belralor.csp.view.MaintenanceSelectPop;
import com.belralor.csp.view.MaintenanceSinglePop;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.PopStateType;
import com.belralor.csp.view.QuantityPopWindow;
import com.belralor.csp.view.RepairPayPop;
import com.belralor.csp.view.ServiceCancleWindow;
import com.belralor.csp.view.SingleSelectPop4j;
import com.belralor.csp.vm.CopOtpEvent;
import com.belralor.csp.vm.CopOtpViewModel;
import com.belralor.csp.vm.MeasureUiState;
import com.belralor.csp.vm.ReasonUiState;
import com.belralor.csp.vm.VMDetection;
import com.belralor.csp.vm.VMPhotoCache;
import com.belralor.csp.vm.VMScan;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implementing IDataProcess lets TWDataThread run the GET_REASON and CANCEL requests through
 * didProcessBegin, doProcessing and didProcessFinish. ActivityLauncherCallback exposes
 * activityLauncher, which the nav-screenshot upload and the payment web page use to get their
 * results back.
 */
public class ActDetectionRecord extends TwActivity<ActDetectionRecordBinding> implements IDataProcess, ActivityLauncherCallback {

    /**
     * All of these are read once from the launching intent in initData. Every request and the
     * intent built for ActMaintenanceRecord reuse them. customerOrderNo and mobileStr pass through
     * TWUtil.nvlString; the other values are stored exactly as the extras gave them.
     */
    private String orderNo, workNo, waybillNo, sourceSystem, customerOrderNo, mobileStr, worktype, worksubno;
    /**
     * Created on first use by getViewModel, which also registers its observers. Always go through
     * the getter and never read this field directly.
     */
    private VMDetection viewModel;
    private VMPhotoCache vmPhotoCache;

    /**
     * Created in initView. Besides the product items, it carries the cursors pos and
     * currentFaultPos, which the listener callbacks read to know which product row and which fault
     * row the user is editing.
     */
    DetectionProductAdapter productAdapter;
    /**
     * Stays null until getDetail receives a response with data. Several listeners read
     * newMaintainModelFlag from it without a null check, so they assume the first load has
     * finished.
     */
    public MaintenanceDetail maintenanceDetail;
    /**
     * NEW_SCAN_CODE and PHOTO are request codes matched in onActivityResult. GET_REASON and CANCEL
     * are process flags matched in doProcessing and didProcessFinish. Within each pair the values
     * must differ, or the switch statements would send results to the wrong branch.
     */
    private final int NEW_SCAN_CODE = 998, PHOTO = 999, GET_REASON = 1000, CANCEL = 1001;
    /**
     * Built the first time the manufacture-date row is tapped and reused after that, so it keeps
     * whatever state it had from the last showing.
     */
    private TimePickerDialog timePickerDialog;

    /**
     * updatePageState gives the states their meaning. EDITABLE shows the submit button. PART and
     * PAY also show submit but hide cancel. NOT_EDITABLE hides the buttons and makes the pay-type
     * rows unclickable. UploadAct opens read-only in both PAY and NOT_EDITABLE.
     */
    public enum RecordState {EDITABLE, PART, PAY, NOT_EDITABLE}

    /**
     * Starts from the "state" extra and falls back to EDITABLE when that extra is missing. For XCX
     * orders, every successful getDetail overwrites it from xcxPayFlag.
     */
    private RecordState state;

    /**
     * Null until selectPayType runs. For XCX orders saveData refuses to submit while it is null,
     * and submit sends its type value as api.payType.
     */
    private PayType payType;
    /**
     * Kept in a field so the fetchPayStatus callback inside showQrCodePop can call updateState on
     * the same popup that started the check.
     */
    private RepairPayPop payPop;
    /**
     * Each handler removes its previous observer before it registers a new one. That leaves at
     * most one live observer of each kind on the CopOtpEvent LiveData, even after many taps.
     */
    private Observer<CopOtpEvent> specObserver;
    private Observer<CopOtpEvent> faultReasonObserver;
    private Observer<CopOtpEvent> faultMeasureObserver;


    @Override
    protected void onDestroy() {
        // Any exception from dismissing the picker is swallowed, so super.onDestroy always runs.
        try {
            if (timePickerDialog != null) {
                timePickerDialog.dismiss();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * The int is the value that submit sends as api.payType: 2 for WECHAT and 1 for QRCODE.
     * Changing these numbers changes what the server receives.
     */
    public enum PayType {
        WECHAT(2),
        QRCODE(1);
        final int type;

        PayType(int type) {
            this.type = type;
        }
    }

    /**
     * These maps cache the reason, measure and spare lists per itemCategoryCode. getSpec fills
     * them, and it stores a list only when it is non-empty. A category whose list comes back empty
     * is therefore fetched again on every tap, while a cached category never reaches the server
     * again for as long as the activity lives.
     */
    private ArrayMap<String, List<ReasonItem>> specReasonMap = new ArrayMap<>();
    private ArrayMap<String, List<ReasonItem>> specMeasureMap = new ArrayMap<>();
    private ArrayMap<String, List<ReasonItem>> specSpareMap = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before the other two steps because initListener and initData both
        // dereference productAdapter.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    /**
     * Set to true only when a getDetail response carries data, and never set back to false.
     * onClick refuses both cancel and submit until it is true.
     */
    private boolean isInitDataSuccess = false;

    private void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        customerOrderNo = TWUtil.nvlString(getIntent().getStringExtra("customerOrderNo"));
        waybillNo = getIntent().getStringExtra("waybillNo");
        workNo = getIntent().getStringExtra("workNo");
        worksubno = getIntent().getStringExtra("worksubno");
        worktype = getIntent().getStringExtra("worktype");
        sourceSystem = getIntent().getStringExtra("sourceSystem");
        state = (RecordState) getIntent().getSerializableExtra("state");
        mobileStr = TWUtil.nvlString(getIntent().getStringExtra("userMobile"));
        isShowVirtualPhone = getIntent().getBooleanExtra("showVirtualPhone", false);
        // The state extra is optional. Without it the page opens fully editable.
        if (state == null) {
            state = RecordState.EDITABLE;
        }
        // The source system has to reach the adapter before isJDUEMaintenance is asked. The
        // warranty-type row is hidden for those orders and shown for the rest.
        productAdapter.setSourceSystem(sourceSystem);
        viewBinding.llWarrantyType.setVisibility(productAdapter.isJDUEMaintenance() ? View.GONE : View.VISIBLE);
        // XCX orders hide the warranty row and the cancel button and show the money bar. Tapping
        // the detail text toggles the price popup through the view's tag. The tag starts as null,
        // which counts as collapsed, so the first tap sets it to "expand" and shows the popup; the
        // next tap sets "collapse" and dismisses it.
        if (iSWechatRepair()) {
            viewBinding.llWarrantyType.setVisibility(View.GONE);
            viewBinding.btnCancel.setVisibility(View.GONE);
            viewBinding.clMoney.setVisibility(View.VISIBLE);
            viewBinding.tvMoneyDetail.setOnClickListener(view -> {
                Tracker.onClick(view);
                if (viewBinding.tvMoneyDetail.getTag() != null && viewBinding.tvMoneyDetail.getTag().equals("expand")) {
                    viewBinding.tvMoneyDetail.setTag("collapse");
                    showMoneyDetailPopup(false);
                } else {
                    viewBinding.tvMoneyDetail.setTag("expand");
                    showMoneyDetailPopup(true);
                }
            });
            // For XCX orders PART becomes read-only here. The state is recalculated from
            // xcxPayFlag anyway once getDetail succeeds.
            if (state == RecordState.PART) {
                state = RecordState.NOT_EDITABLE;
            }
        }
        // The title and buttons are set before the request goes out, so the page is usable while
        // it loads. For XCX orders getDetail calls this again after it has recalculated the state.
        updatePageState();
        getDetail(null);
    }

    private void updatePageState() {
        String title = "";
        // The adapter keeps its own copy of the state, so every state change must pass through
        // this method or the rows will show the old editability.
        productAdapter.state = state;
        switch (state) {
            // EDITABLE does not touch btnCancel, so a cancel button hidden earlier, for example by
            // the XCX setup in initData, stays hidden.
            case EDITABLE:
                viewBinding.llBtn.setVisibility(View.VISIBLE);
                viewBinding.btnSubmit.setVisibility(View.VISIBLE);
                viewBinding.clPayType.setChildClickable(true);
                title = "检测档案录入";
                break;
            case PART:
            case PAY:
                viewBinding.llBtn.setVisibility(View.VISIBLE);
                viewBinding.btnCancel.setVisibility(View.GONE);
                viewBinding.btnSubmit.setVisibility(View.VISIBLE);
                viewBinding.clPayType.setChildClickable(true);
                title = "检测档案录入";
                break;
            case NOT_EDITABLE:
                // For XCX orders the button bar container stays visible while both buttons are
                // hidden. Other sources hide the whole bar.
                if (iSWechatRepair()) {
                    viewBinding.llBtn.setVisibility(View.VISIBLE);
                    viewBinding.btnCancel.setVisibility(View.GONE);
                    viewBinding.btnSubmit.setVisibility(View.GONE);
                } else {
                    viewBinding.llBtn.setVisibility(View.GONE);
                }
                viewBinding.clPayType.setChildClickable(false);
                title = "检测档案";
                break;
            default:
                title = "检测档案录入";
                break;
        }
        setTitle(title);
        showTitleBar(true);
    }

    /**
     * Loads the record and normalises each item for the adapter. The optional listener is told
     * about a successful load with data and about a failed request.
     */
    private void getDetail(OnHttpListener<MaintenanceDetail> listener) {
        // Posts workNo and orderNo to the detail endpoint. The callback is bound to this activity
        // through the HttpCallback constructor.
        MaintenanceApi api = new MaintenanceApi();
        api.url = HttpConfig.GET_DETECTION_DETAIL;
        api.workNo = workNo;
        api.orderNo = orderNo;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<MaintenanceDetail>>(this) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSucceed(NewData<MaintenanceDetail> result) {
                super.onSucceed(result);
                // Success only counts when data is present. Otherwise isInitDataSuccess stays
                // false, which keeps the submit and cancel buttons blocked, and the listener is
                // not called. A failed request goes to the default callback and then to the
                // listener's onFail.
                if (result != null && result.getData() != null) {
                    isInitDataSuccess = true;
                    maintenanceDetail = result.getData();
                    // The model flag is pushed into the adapter before the items are replaced, so
                    // the rows are laid out in the right mode when setNewData runs.
                    productAdapter.newMaintainModelFlag = maintenanceDetail.newMaintainModelFlag;
                    viewBinding.tvWarrantyType.setText(TwUtil.checkText(maintenanceDetail.warrantyType, ""));
                    List<MaintenanceFault> measureList;
                    // Only a non-empty item list updates sparePartModifyFlag and the adapter. With
                    // no items, the adapter keeps whatever it held before and submit sends the
                    // previous sparePartModifyFlag, which is 0 if no earlier load set it.
                    if (maintenanceDetail.maintainItemList != null && maintenanceDetail.maintainItemList.size() > 0) {
                        sparePartModifyFlag = maintenanceDetail.sparePartModifyFlag;
                        productAdapter.setSparePartModifyFlag(maintenanceDetail.sparePartModifyFlag);
                        productAdapter.setNewData(maintenanceDetail.maintainItemList);


                        // The loop changes the item objects after they were handed to the adapter.
                        // Each item gets fresh productSNList and maintainMeasureNames lists. An
                        // item with no serial numbers still gets one empty ProductSN, so there is
                        // always one row in which to scan or type a serial number.
                        for (MaintenanceItem item : maintenanceDetail.maintainItemList) {
                            item.productSNList = new ArrayList<>();
                            item.maintainMeasureNames = new ArrayList<>();
                            if (item.snList != null && item.snList.size() > 0) {
                                for (String sn : item.snList) {
                                    ProductSN productSN = new ProductSN();
                                    productSN.sn = sn;
                                    item.productSNList.add(productSN);
                                }
                            } else {
                                item.productSNList.add(new ProductSN());
                            }
                            // In the new model (flag 1) the faults come from
                            // faultReasonListWithMeasure when that list is non-empty. Otherwise
                            // they come from faultReasonList. Either way they end up in
                            // faultReasonList, the only field the adapter and saveData read;
                            // submit moves them back to the other field. An empty result becomes a
                            // single placeholder fault tagged with sourceSystem.
                            if (maintenanceDetail.newMaintainModelFlag == 1 && item.faultReasonListWithMeasure != null && !item.faultReasonListWithMeasure.isEmpty()) {
                                measureList = item.faultReasonListWithMeasure;
                            } else {
                                measureList = item.faultReasonList;
                            }
                            if (measureList == null || measureList.size() == 0) {
                                item.faultReasonList = new ArrayList<>();
                                item.faultReasonList.add(new MaintenanceFault(sourceSystem));
                            } else {
                                item.faultReasonList = measureList;
                                for (MaintenanceFault faultItem : item.faultReasonList) {
                                    faultItem.sourceSystem = sourceSystem;
                                }
                            }
                            if (item.maintainMeasureList != null && item.maintainMeasureList.size() > 0) {
                                for (MaintainMeasure measure : item.maintainMeasureList) {
                                    item.maintainMeasureNames.add(measure.maintainMeasureName);
                                }
                            }
                            // Codes 1, 2 and 3 map to the major, medium and minor repair labels.
                            // Any other value leaves repairTypeShow as the server sent it.
                            switch (item.repairType) {
                                case 1:
                                    item.repairTypeShow = "大修";
                                    break;
                                case 2:
                                    item.repairTypeShow = "中修";
                                    break;
                                case 3:
                                    item.repairTypeShow = "小修";
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // selectPayType runs before the state is recalculated, so its button text is
                    // based on the state from before this load. On a reload with the same payType
                    // it returns at once and changes nothing. On the first load payType is null,
                    // so WECHAT is chosen.
                    if (iSWechatRepair()) {
                        selectPayType(payType != null ? payType : PayType.WECHAT);
                        // xcxPayFlag selects the state: 1 gives PAY, 2 gives NOT_EDITABLE and any
                        // other value gives EDITABLE.
                        if (maintenanceDetail.xcxPayFlag == 1) {
                            state = RecordState.PAY;
                        } else if (maintenanceDetail.xcxPayFlag == 2) {
                            state = RecordState.NOT_EDITABLE;
                        } else {
                            state = RecordState.EDITABLE;
                        }
                        updatePageState();
                        // Once the bill exists, in PAY or NOT_EDITABLE, the bottom price comes
                        // from the server's pay list. In EDITABLE it is computed locally by
                        // updateBottomPriceByEdit.
                        if (state == RecordState.PAY || state == RecordState.NOT_EDITABLE) {
                            getViewModel().fetchPayList(workNo, orderNo, new Function1<RespPayList, Unit>() {
                                @Override
                                public Unit invoke(RespPayList respPayList) {
                                    updateBottomPriceByNet(respPayList);
                                    return null;
                                }
                            }, new Function2<Integer, String, Unit>() {
                                @Override
                                public Unit invoke(Integer integer, String s) {
                                    ToastUtil.showError(s);
                                    return null;
                                }
                            });
                        }
                    }
                    // The caller's listener runs only after the adapter, state and buttons are
                    // updated, so follow-up work such as handleQrCodePay after submit sees the
                    // refreshed record.
                    if (listener != null) {
                        listener.onSucceed(result.getData());
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                if (listener != null) {
                    listener.onFail(e);
                }
            }
        });


    }

    @SuppressLint("SetTextI18n")
    private void initListener() {
        // Manual entry and camera scanning both end in setCode, which writes the code to the
        // product row at productAdapter.pos.
        productAdapter.setOnCodeListener(new DetectionProductAdapter.OnRepairCodeListener() {

            @Override
            public void manualCode(String currentTxt) {
                new XPopup.Builder(context).autoOpenSoftInput(true).autoFocusEditText(true).
                        asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {
                            @Override
                            public void onClick(String code) {
                                setCode(code);
                            }

                            @Override
                            public void onClick2() {

                            }
                        }, null, true, currentTxt)).show();
            }

            @Override
            public void scanCode() {
                // Asks for the storage and camera permissions together. ScanActivity opens only
                // when all of them are granted. A partial grant shows a toast asking for the
                // camera permission, and a denial shows the generic permission message.
                XXPermissions.with(ActDetectionRecord.this).permission(Permission.MANAGE_EXTERNAL_STORAGE).permission(Permission.CAMERA).description(new PermissionDescription()).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(ActDetectionRecord.this, ScanActivity.class);
                            startActivityForResult(intent, NEW_SCAN_CODE);
                        } else {
                            ToastUtils.showShort("请允许相机权限");
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort(R.string.pl_allow_permission);
                    }
                });
            }
        });
        productAdapter.setOnFaultListener(new DetectionProductAdapter.OnFaultListener() {
            @Override
            public void selectReason() {
                // Reasons are chosen in one of three ways. For isPhilipsOrder, isHTDOrder and the
                // KonKa, Frestec and NewBy adapters, a fault symptom code must exist first and is
                // passed to MaintenanceSinglePop. In the new model, a product spec must exist
                // first and the paged CopOtp flow is used. Otherwise the cached category list is
                // shown, or getSpec(1) fetches it.
                if (isPhilipsOrder() || isHTDOrder() || productAdapter.isKonKa() || productAdapter.isFrestec() || productAdapter.isNewBy()) {
                    FaultSymptomItem item = productAdapter.getFaultSymptom();
                    if (item == null || TextUtils.isEmpty(item.getFaultCode())) {
                        ToastUtils.showShort("请先选择故障现象");
                        return;
                    }
                    MaintenanceItem maintenanceItem = productAdapter.getItem(productAdapter.pos);
                    if (maintenanceItem != null) {
                        // KonKa and Frestec share the flag passed as isFrestec, while
                        // filterOtherCopyCode also covers NewBy. A NewBy order therefore gets
                        // filtering without the Frestec behaviour.
                        boolean isFrestec = productAdapter.isKonKa() || productAdapter.isFrestec();
                        boolean filterOtherCopyCode = (productAdapter.isKonKa() || productAdapter.isFrestec() || productAdapter.isNewBy());
                        new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                                enableDrag(false).
                                asCustom(new MaintenanceSinglePop(context, customerOrderNo, 1, list -> {
                                    productAdapter.setFaultReason(list);
                                    return null;
                                }, item.getFaultCode(), sourceSystem, null, isFrestec, workNo, maintenanceItem.outerItemCode, maintenanceItem.itemCode, filterOtherCopyCode)).show();
                    }

                } else {

                    // This reads maintenanceDetail without a null check, so it relies on getDetail
                    // having loaded data.
                    if (maintenanceDetail.newMaintainModelFlag == 1) {
                        MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
                        if (item != null && !TextUtils.isEmpty(item.itemSpec)) {
                            handleCopOtpFaultReason(productAdapter.pos, productAdapter.currentFaultPos, item.itemSpec);
                        } else {
                            ToastUtils.showShort("请先选择产品规格");
                        }
                    } else {
                        // The cache is keyed by the tapped item's itemCategoryCode. If nothing is
                        // cached yet, getSpec(1) fetches the list and opens the same popup itself.
                        MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
                        if (item != null && specReasonMap.get(item.itemCategoryCode) != null) {
                            new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                                    enableDrag(false).
                                    asCustom(new MaintenanceSelectPop(context, specReasonMap.get(item.itemCategoryCode), orderNo, 1, sourceSystem, new MaintenanceSelectPop.OnCallBack() {
                                        @Override
                                        public void setReason(MaintenanceSelectPop.CallbackBean bean) {
                                            productAdapter.setFaultReason(bean.reasonList);
                                        }
                                    })).show();
                        } else {
                            getSpec(1);
                        }
                    }
                }
            }

            @Override
            public void uploadPhoto() {

                // The photo list for a fault is built once, the first time it is opened, and
                // reused after that. From the cspUploadFileList entries only those with a URL are
                // kept, each marked as already uploaded. In the new model the expected photo slots
                // from faultImgRemarkDtoList are merged in, and the result is handed to UploadAct.
                MaintenanceFaultAdapter adapter = productAdapter.getMaintenanceFaultAdapter(productAdapter.pos);
                MaintenanceItem maintenanceItem = productAdapter.getItem(productAdapter.pos);
                if (adapter != null) {
                    MaintenanceFault item = adapter.getItem(productAdapter.currentFaultPos);
                    if (item.uploadList == null) {
                        item.uploadList = new ArrayList();
                        if (item.cspUploadFileList != null && item.cspUploadFileList.size() > 0) {
                            for (UploadList uploadList : item.cspUploadFileList) {
                                MediaBean bean = new MediaBean();
                                if (!TextUtils.isEmpty(uploadList.url)) {
                                    bean.haveImage = true;
                                    bean.isUpload = true;
                                    bean.imgId = uploadList.id;
                                    bean.url = uploadList.url;
                                    bean.imgRemark = uploadList.imgRemark;
                                    bean.rejectFlag = uploadList.rejectFlag;
                                    item.uploadList.add(bean);
                                }
                            }
                        }
                        // Each expected slot is matched to an uploaded photo by a non-empty, equal
                        // imgRemark, and the first match wins. A matched photo gets that slot's
                        // examples. An unmatched slot is added as an empty bean that carries
                        // isRequired, so UploadAct can show it as a placeholder still to be
                        // filled.
                        if (maintenanceDetail.newMaintainModelFlag == 1 && maintenanceItem.faultImgRemarkDtoList != null && !maintenanceItem.faultImgRemarkDtoList.isEmpty()) {
                            for (ImgRemarkDto dto : maintenanceItem.faultImgRemarkDtoList) {

                                MediaBean finalBean = null;
                                for (MediaBean bean : item.uploadList) {
                                    if (!TextUtils.isEmpty(dto.getImgRemark()) && !TextUtils.isEmpty(bean.imgRemark) && TextUtils.equals(bean.imgRemark, dto.getImgRemark())) {
                                        finalBean = bean;
                                        break;
                                    }
                                }
                                if (finalBean != null) {
                                    finalBean.imgExampleList = new ArrayList<>();
                                    // Each of the three example pairs is added when its image or
                                    // its text is non-empty. For example, a slot with only example
                                    // 1's image and only example 3's text produces two ImgExample
                                    // entries, and pair 2 is skipped.
                                    if (!TextUtils.isEmpty(dto.getImageExample1()) || !TextUtils.isEmpty(dto.getImageExampleIllustrate1())) {
                                        finalBean.imgExampleList.add(new ImgExample(dto.getImageExample1(), dto.getImageExampleIllustrate1()));
                                    }
                                    if (!TextUtils.isEmpty(dto.getImageExample2()) || !TextUtils.isEmpty(dto.getImageExampleIllustrate2())) {
                                        finalBean.imgExampleList.add(new ImgExample(dto.getImageExample2(), dto.getImageExampleIllustrate2()));
                                    }
                                    if (!TextUtils.isEmpty(dto.getImageExample3()) || !TextUtils.isEmpty(dto.getImageExampleIllustrate3())) {
                                        finalBean.imgExampleList.add(new ImgExample(dto.getImageExample3(), dto.getImageExampleIllustrate3()));
                                    }
                                } else {
                                    finalBean = new MediaBean();
                                    finalBean.imgRemark = dto.getImgRemark();
                                    finalBean.isRequired = dto.isRequired();
                                    finalBean.imgExampleList = new ArrayList<>();
                                    if (!TextUtils.isEmpty(dto.getImageExample1()) || !TextUtils.isEmpty(dto.getImageExampleIllustrate1())) {
                                        finalBean.imgExampleList.add(new ImgExample(dto.getImageExample1(), dto.getImageExampleIllustrate1()));
                                    }
                                    if (!TextUtils.isEmpty(dto.getImageExample2()) || !TextUtils.isEmpty(dto.getImageExampleIllustrate2())) {
                                        finalBean.imgExampleList.add(new ImgExample(dto.getImageExample2(), dto.getImageExampleIllustrate2()));
                                    }
                                    if (!TextUtils.isEmpty(dto.getImageExample3()) || !TextUtils.isEmpty(dto.getImageExampleIllustrate3())) {
                                        finalBean.imgExampleList.add(new ImgExample(dto.getImageExample3(), dto.getImageExampleIllustrate3()));
                                    }
                                    item.uploadList.add(finalBean);
                                }
                            }
                        }
                    }
                    Intent intent = new Intent(context, UploadAct.class);
                    intent.putParcelableArrayListExtra("remarkImg", item.uploadList);
                    intent.putExtra("waterMarkText", getWaterMarkText());
                    intent.putExtra("isReject", false);
                    // The title is empty in EDITABLE and reads "photo details" otherwise. Editing
                    // is allowed in EDITABLE and PART only, since PAY and NOT_EDITABLE both turn
                    // isEdit off.
                    intent.putExtra("title", state == RecordState.EDITABLE ? "" : "照片详情");
                    intent.putExtra("isEdit", state != RecordState.NOT_EDITABLE && state != RecordState.PAY);
                    intent.putExtra("isHomeInstall", true);
                    intent.putExtra("reason", "");
                    intent.putExtra("parent_page", "PAGE_DETECTION");
                    intent.putExtra("sourceSystem", sourceSystem);
                    // The six-photo limit is passed only in the new model when no photos and no
                    // expected slots exist. In every other case UploadAct applies its own default.
                    if (maintenanceDetail.newMaintainModelFlag == 1 && item.uploadList.isEmpty()) {
                        intent.putExtra("maxCount", 6);
                    }
                    // Photo caching is switched on only when both the product and the fault have a
                    // uniqueId. The business id "BIZ_FAULT_" plus orderNo must stay identical to
                    // the one submit passes to deleteBiz, or cached photos will not be cleared
                    // after a successful submission.
                    MaintenanceItem parentItem = productAdapter.getItem(productAdapter.pos);
                    if (parentItem != null && !TextUtils.isEmpty(parentItem.uniqueId()) && !TextUtils.isEmpty(item.uniqueId())) {
                        intent.putExtra("need_photo_cache", true);
                        intent.putExtra("business_id", "BIZ_FAULT_" + orderNo);
                        intent.putExtra("sub_business_id", parentItem.uniqueId() + "_" + item.uniqueId());
                    }
                    // onActivityResult's PHOTO branch receives the result and stores it through
                    // setFaultPhoto on the current fault.
                    startActivityForResult(intent, PHOTO);
                }
            }

            @Override
            public void selectSymptom() {
                MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
                if (item != null) {
                    String faultModuleCode = null;
                    // NewBy symptoms depend on the fault module, so a module must be chosen first
                    // and its code is passed as the popup's final argument. Other sources pass
                    // null there.
                    if (productAdapter.isNewBy()) {
                        MaintenanceFault fault = productAdapter.getFault();
                        if (fault == null || TextUtils.isEmpty(fault.faultModuleCode)) {
                            ToastUtils.showShort("请先选择故障模块");
                            return;
                        }
                        faultModuleCode = fault.faultModuleCode;
                    }
                    boolean isFrestec = productAdapter.isKonKa() || productAdapter.isFrestec();
                    boolean filterOtherCopyCode = (productAdapter.isKonKa() || productAdapter.isFrestec() || productAdapter.isNewBy());
                    MaintenanceSinglePop pop;
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                            enableDrag(false).
                            asCustom(pop = new MaintenanceSinglePop(context, customerOrderNo, 3, list -> {
                                // Only the first returned entry is used, and an empty or null list
                                // leaves the symptom unchanged.
                                if (list != null && !list.isEmpty()) {
                                    ReasonItem reasonItem = list.get(0);
                                    if (reasonItem != null) {
                                        productAdapter.setFaultSymptom(reasonItem.name, reasonItem.code);
                                    }
                                }
                                return null;
                            }, null, sourceSystem, null, isFrestec, workNo, item.outerItemCode, item.itemCode, filterOtherCopyCode, null, null, faultModuleCode)).show();
                }
            }

            @Override
            public void selectModule() {
                MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
                if (item != null) {
                    boolean filterOtherCopyCode = productAdapter.isNewBy();
                    MaintenanceSinglePop pop;
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                            enableDrag(false).
                            asCustom(pop = new MaintenanceSinglePop(context, customerOrderNo, 6, list -> {
                                if (list != null && !list.isEmpty()) {
                                    ReasonItem reasonItem = list.get(0);
                                    if (reasonItem != null) {
                                        productAdapter.setFaultModule(reasonItem.name, reasonItem.code);
                                    }
                                }
                                return null;
                            }, null, sourceSystem, null, false, workNo, item.outerItemCode, item.itemCode, filterOtherCopyCode)).show();
                }
            }

            // The chosen class is written straight onto the fault at currentFaultPos, and only
            // that row of the inner fault adapter is redrawn.
            @Override
            public void selectClass() {
                MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
                if (item != null) {
                    boolean filterOtherCopyCode = productAdapter.isNewBy();
                    MaintenanceSinglePop pop;
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                            enableDrag(false).
                            asCustom(pop = new MaintenanceSinglePop(context, customerOrderNo, 7, list -> {
                                if (list != null && !list.isEmpty()) {
                                    ReasonItem reasonItem = list.get(0);
                                    if (reasonItem != null) {
                                        MaintenanceFaultAdapter adapter = productAdapter.getMaintenanceFaultAdapter(productAdapter.pos);
                                        if (adapter != null) {
                                            MaintenanceFault fault = adapter.getItem(productAdapter.currentFaultPos);
                                            if (fault != null) {
                                                fault.faultClassName = reasonItem.name;
                                                fault.faultClassCode = reasonItem.code;
                                                adapter.notifyItemChanged(productAdapter.currentFaultPos);
                                            }
                                        }
                                    }
                                }
                                return null;
                            }, null, sourceSystem, null, false, workNo, item.outerItemCode, item.itemCode, filterOtherCopyCode)).show();
                }
            }

            @Override
            public void selectFaultLevel1() {
                MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
                if (item != null) {
                    // Filtering is switched on only when sourceSystem equals the literal compared
                    // here. Levels 2 and 3 below apply the same rule.
                    boolean filterOtherCopyCode = "DREAME".equals(sourceSystem);
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                            enableDrag(false).
                            asCustom(new MaintenanceSinglePop(context, customerOrderNo, 9, list -> {
                                if (list != null && !list.isEmpty()) {
                                    ReasonItem reasonItem = list.get(0);
                                    if (reasonItem != null) {
                                        MaintenanceFaultAdapter adapter = productAdapter.getMaintenanceFaultAdapter(productAdapter.pos);
                                        if (adapter != null) {
                                            adapter.setFaultLevel1(reasonItem.name, reasonItem.code, productAdapter.currentFaultPos);
                                        }
                                    }
                                }
                                return null;
                            }, null, sourceSystem, null, false, workNo, item.outerItemCode, item.itemCode, filterOtherCopyCode)).show();
                }
            }

            @Override
            public void selectFaultLevel2() {
                MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
                MaintenanceFault fault = productAdapter.getFault();
                // Level 2 needs a current fault, because its parent code faultClassLevel1Code is
                // passed to the popup. Level 3 passes faultClassLevel2Code in the same way, so
                // each level's choices depend on the level above it.
                if (item != null && fault != null) {
                    boolean filterOtherCopyCode = "DREAME".equals(sourceSystem);
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                            enableDrag(false).
                            asCustom(new MaintenanceSinglePop(context, customerOrderNo, 10, list -> {
                                if (list != null && !list.isEmpty()) {
                                    ReasonItem reasonItem = list.get(0);
                                    if (reasonItem != null) {
                                        MaintenanceFaultAdapter adapter = productAdapter.getMaintenanceFaultAdapter(productAdapter.pos);
                                        if (adapter != null) {
                                            adapter.setFaultLevel2(reasonItem.name, reasonItem.code, productAdapter.currentFaultPos);
                                        }
                                    }
                                }
                                return null;
                            }, fault.faultClassLevel1Code, sourceSystem, null, false, workNo, item.outerItemCode, item.itemCode, filterOtherCopyCode)).show();
                }
            }

            @Override
            public void selectFaultLevel3() {
                MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
                MaintenanceFault fault = productAdapter.getFault();
                if (item != null && fault != null) {
                    boolean filterOtherCopyCode = "DREAME".equals(sourceSystem);
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                            enableDrag(false).
                            asCustom(new MaintenanceSinglePop(context, customerOrderNo, 11, list -> {
                                if (list != null && !list.isEmpty()) {
                                    ReasonItem reasonItem = list.get(0);
                                    if (reasonItem != null) {
                                        MaintenanceFaultAdapter adapter = productAdapter.getMaintenanceFaultAdapter(productAdapter.pos);
                                        if (adapter != null) {
                                            adapter.setFaultLevel3(reasonItem.name, reasonItem.code, productAdapter.currentFaultPos);
                                        }
                                    }
                                }
                                return null;
                            }, fault.faultClassLevel2Code, sourceSystem, null, false, workNo, item.outerItemCode, item.itemCode, filterOtherCopyCode)).show();
                }
            }


        });

        // Spare names come from the category cache, or getSpec(3) fetches them. The callback
        // receives only the first selected entry. JDUE orders get a popup title noting that
        // in-warranty spares must be returned to the factory.
        productAdapter.setOnSpareListener(new DetectionProductAdapter.OnSpareListener() {
            @Override
            public void selectName(Function1<ReasonItem, Void> callback) {
                MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
                if (item != null && specSpareMap.get(item.itemCategoryCode) != null) {
                    String tips = null;
                    if (productAdapter.isJDUEMaintenance()) {
                        tips = "备件选择（保内工单备件需返厂）";
                    }
                    MaintenanceSelectPop pop = new MaintenanceSelectPop(context, specSpareMap.get(item.itemCategoryCode), orderNo, 3, sourceSystem, bean -> callback.invoke(bean.reasonList.get(0)), tips);
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                            enableDrag(false).
                            asCustom(pop).show();
                } else {
                    getSpec(3);
                }
            }

            @Override
            public void selectNumber(int defaultValue, Function1<Integer, Void> callback) {
                new XPopup.Builder(context).asCustom(new QuantityPopWindow(context, defaultValue, null, null, null, null, number -> {
                    callback.invoke(number);
                    return null;
                })).show();
            }

            // Any change to a spare recalculates the bottom price. updateBottomPriceByEdit does
            // nothing for non-XCX orders.
            @Override
            public void calculatorCallback(SpareItem itemBean) {
                updateBottomPriceByEdit();
            }
        });
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // pos is set before anything else, so getSpec, getFault and the adapter setters
                // called by these branches all act on the tapped row.
                productAdapter.pos = position;
                MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
                int id = view.getId();
                if (id == R.id.ll_product_name) {
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                            enableDrag(false).
                            asCustom(new MaintenanceSinglePop(context, customerOrderNo, 4, list -> {
                                // Uses the first returned entry without checking the list, so the
                                // popup has to return at least one item.
                                productAdapter.setProductModel(list.get(0), item);
                                return null;
                            })).show();
                } else if (id == R.id.ll_select_measure) {
                    if (isPhilipsOrder()) {
                        new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                                enableDrag(false).
                                asCustom(new MaintenanceSinglePop(context, customerOrderNo, 2, list -> {
                                    productAdapter.setMaintenanceMeasures(list);
                                    return null;
                                }, null, sourceSystem, null)).show();
                    } else if (isHTDOrder()) {
                        // The HTD measure popup reads the first product's first fault, not the
                        // tapped row's. It requires a fault reason code on that fault. If the
                        // first product has no faults, neither the popup nor a toast appears.
                        MaintenanceItem maintainItem = productAdapter.getItem(0);
                        if (maintainItem != null && maintainItem.faultReasonList != null && !maintainItem.faultReasonList.isEmpty()) {
                            MaintenanceFault faultItem = maintainItem.faultReasonList.get(0);
                            if (faultItem == null || TextUtils.isEmpty(faultItem.faultReasonCode)) {
                                ToastUtils.showShort("请先选择故障原因");
                                return;
                            }
                            new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                                    enableDrag(false).
                                    asCustom(new MaintenanceSinglePop(context, customerOrderNo, 2, list -> {
                                        productAdapter.setMaintenanceMeasures(list);
                                        return null;
                                    }, null, sourceSystem, faultItem.faultReasonCode, false, workNo, item.outerItemCode, item.itemCode, false)).show();
                        }
                    } else {
                        // On a cache miss, getSpec(2) fetches and opens the list. Both paths
                        // recalculate the bottom price after the measures change.
                        if (item != null && specMeasureMap.get(item.itemCategoryCode) != null) {
                            new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                                    enableDrag(false).
                                    asCustom(new MaintenanceSelectPop(context, specMeasureMap.get(item.itemCategoryCode), orderNo, 2, sourceSystem, bean -> {
                                        productAdapter.setMaintenanceMeasures(bean.reasonList);
                                        updateBottomPriceByEdit();
                                    })).show();
                        } else {
                            getSpec(2);
                        }

                    }
                } else if (id == R.id.ll_select_measure_type) {
                    if (item != null) {
                        CommonSinglePop pop = new CommonSinglePop(context, "维修类型", new Function1<StringItem, Unit>() {
                            @Override
                            public Unit invoke(StringItem item) {
                                productAdapter.setMeasureType(item);
                                return null;
                            }
                        }, false, null, false, null);
                        // The popup is shown first and filled afterwards through updateData. The
                        // entry whose key equals repairType is preselected; for example,
                        // repairType 2 marks the medium-repair entry. Values of 0 or below
                        // preselect nothing.
                        new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                                enableDrag(false).
                                asCustom(pop).show();
                        List<StringItem> strings = new ArrayList<>();
                        strings.add(new StringItem("1", "大修", false));
                        strings.add(new StringItem("2", "中修", false));
                        strings.add(new StringItem("3", "小修", false));
                        if (item.repairType > 0) {
                            for (int i = 0; i < strings.size(); i++) {
                                if (String.valueOf(item.repairType).equals(strings.get(i).getKey())) {
                                    strings.get(i).setSelected(true);
                                    break;
                                }
                            }
                        }
                        pop.updateData(strings);
                    }
                } else if (id == R.id.ll_select_measure_sub_type) {
                    if (item != null) {
                        // The sub-type needs the first third-party measure's code. For Frestec
                        // orders it also needs that measure's seriesCode. Both values are passed
                        // to the popup as its final arguments.
                        if (item.thirdMaintainMeasureList == null || item.thirdMaintainMeasureList.isEmpty()) {
                            ToastUtils.showShort("请先选择" + productAdapter.getSourceSystemName() + "维修措施");
                            return;
                        }
                        String itemMaintainMeasureCode = item.thirdMaintainMeasureList.get(0).maintainMeasureCode;
                        if (TextUtils.isEmpty(itemMaintainMeasureCode)) {
                            ToastUtils.showShort("请先选择" + productAdapter.getSourceSystemName() + "维修措施");
                            return;
                        }
                        String seriesCode = item.thirdMaintainMeasureList.get(0).seriesCode;
                        if (TextUtils.isEmpty(seriesCode) && productAdapter.isFrestec()) {
                            ToastUtils.showShort(productAdapter.getSourceSystemName() + "维修措施产品系列为空");
                            return;
                        }
                        new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                                enableDrag(false).
                                asCustom(new MaintenanceSinglePop(context, customerOrderNo, 5, list -> {
                                    if (list != null && !list.isEmpty()) {
                                        ReasonItem reasonItem = list.get(0);
                                        productAdapter.setServiceTypeDetailName(reasonItem.name);
                                        productAdapter.notifyItemChanged(position);
                                    }
                                    return null;
                                }, null, sourceSystem, null, false, workNo, item.outerItemCode, item.itemCode, true, itemMaintainMeasureCode, seriesCode)).show();
                    }
                } else if (id == R.id.ll_maintenance_class) {
                    if (item != null) {
                        boolean filterOtherCopyCode = productAdapter.isNewBy();
                        new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                                enableDrag(false).
                                asCustom(new MaintenanceSinglePop(context, customerOrderNo, 8, list -> {
                                    if (list != null && !list.isEmpty()) {
                                        ReasonItem reasonItem = list.get(0);
                                        if (reasonItem != null) {
                                            productAdapter.setMaintenanceClass(reasonItem);
                                        }
                                    }
                                    return null;
                                }, null, sourceSystem, null, false, workNo, item.outerItemCode, item.itemCode, filterOtherCopyCode)).show();
                    }
                } else if (id == R.id.ll_device_made_time) {
                    // The picker's callback always writes through setMadeTime, which uses the
                    // adapter's current pos. Because pos is updated on every tap, the date goes to
                    // whichever row was tapped last.
                    if (timePickerDialog == null) {
                        timePickerDialog = new TimePickerDialog.Builder()
                                .setTitleStringId(getResources().getString(R.string.select_time))
                                .setType(Type.YEAR_MONTH_DAY)

                                .setCallBack((timePickerView, l) -> {
                                    productAdapter.setMadeTime(l);
                                }).build();
                    }
                    timePickerDialog.show(getSupportFragmentManager(), null);
                } else if (id == R.id.ll_nav_screenshot) {
                    MaintenanceItem bean = productAdapter.getItem(position);
                    if (bean != null) {
                        // The nav screenshot is a single-photo upload taken from the album only,
                        // with a bundled sample image as its example. Its result returns through
                        // activityLauncher rather than onActivityResult.
                        ArrayList list2 = new ArrayList();
                        MediaBean bean3 = new MediaBean();
                        bean3.haveImage = !TextUtils.isEmpty(bean.navImage);
                        bean3.isUpload = !TextUtils.isEmpty(bean.navImage);
                        bean3.url = bean.navImage;
                        bean3.imgExampleList = new ArrayList<>();
                        bean3.imgExampleList.add(new ImgExample("file:///android_asset/sample_shd_increment.webp", "路程公里数截图"));
                        list2.add(bean3);
                        Intent intent = new Intent(context, UploadAct.class);
                        intent.putParcelableArrayListExtra("remarkImg", list2);
                        intent.putExtra("waterMarkText", getWaterMarkText());
                        intent.putExtra("isReject", false);
                        intent.putExtra("title", state == RecordState.EDITABLE ? "" : "照片详情");
                        intent.putExtra("isEdit", state != RecordState.NOT_EDITABLE && state != RecordState.PAY);
                        intent.putExtra("isHomeInstall", false);
                        intent.putExtra("maxCount", 1);
                        intent.putExtra("reason", "");
                        intent.putExtra("sourceSystem", sourceSystem);
                        intent.putExtra("SelectPhotoType", TwUtil.SelectPhotoType.ALBUM.name());
                        activityLauncher.launch(intent, (result) -> {
                            if (result.getData() != null) {
                                ArrayList list = result.getData().getParcelableArrayListExtra("photo");
                                productAdapter.setNavScreenShot(list);
                            }
                        });
                    }
                } else if (id == R.id.tv_spare_upload) {
                    MaintenanceItem item2 = productAdapter.getItem(position);
                    if (item2 != null) {
                        // The spare upload screen is editable only in EDITABLE. On return just the
                        // tapped row is redrawn.
                        getViewModel().jump2SpareActUpload(state == RecordState.EDITABLE, customerOrderNo, orderNo, item2, sourceSystem, item3 -> {
                            productAdapter.notifyItemChanged(position);
                            return null;
                        });
                    }
                } else if (id == R.id.ll_select_measure_konka) {
                    // The third-party measure popup reads the first product's first fault. KonKa
                    // requires a fault reason code and Frestec requires a fault symptom code.
                    // Other sources do nothing here.
                    MaintenanceItem maintainItem = productAdapter.getItem(0);
                    if (productAdapter.isKonKa()) {
                        if (maintainItem == null || maintainItem.faultReasonList == null || maintainItem.faultReasonList.isEmpty()) {
                            ToastUtils.showShort("请先选择故障原因");
                            return;
                        }
                        MaintenanceFault faultItem = maintainItem.faultReasonList.get(0);
                        if (faultItem != null && !TextUtils.isEmpty(faultItem.faultReasonCode)) {
                            new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                                    enableDrag(false).
                                    asCustom(new MaintenanceSinglePop(context, customerOrderNo, 2, list -> {
                                        productAdapter.setMaintenanceMeasuresKonKa(list);
                                        return null;
                                    }, null, sourceSystem, faultItem.faultReasonCode, false, workNo, item.outerItemCode, item.itemCode, true)).show();
                        } else {
                            ToastUtils.showShort("请先选择故障原因");
                        }
                    } else if (productAdapter.isFrestec()) {
                        if (maintainItem == null || maintainItem.faultReasonList == null || maintainItem.faultReasonList.isEmpty()) {
                            ToastUtils.showShort("请先选择故障现象");
                            return;
                        }
                        MaintenanceFault faultItem = maintainItem.faultReasonList.get(0);
                        if (faultItem != null && !TextUtils.isEmpty(faultItem.faultCode)) {
                            new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                                    enableDrag(false).
                                    asCustom(new MaintenanceSinglePop(context, customerOrderNo, 2, list -> {
                                        productAdapter.setMaintenanceMeasuresFrestec(list);
                                        return null;
                                    }, faultItem.faultCode, sourceSystem, null, false, workNo, item.outerItemCode, item.itemCode, true)).show();
                        } else {
                            ToastUtils.showShort("请先选择故障现象");
                        }
                    }
                }
            }
        });
        // Both buttons are handled in onClick below.
        setOnClickListener(viewBinding.btnCancel, viewBinding.btnSubmit);
        viewBinding.llWechatPay.setOnClickListener(view -> {
            Tracker.onClick(view);
            selectPayType(PayType.WECHAT);
        });
        viewBinding.llQrcodePay.setOnClickListener(view -> {
            Tracker.onClick(view);
            selectPayType(PayType.QRCODE);
        });

        // Spec selection does something only in the new model. There it starts the paged spec flow
        // through handleProductSpec.
        productAdapter.onProductSpecClickListener = (pos, item) -> {
            if (maintenanceDetail.newMaintainModelFlag == 1) {
                handleProductSpec(pos, item);
            }
        };
    }

    private void getSpec(int type) {
        // The item is captured when the request starts, so the result is cached under that item's
        // category even if pos changes before the response arrives. Type 1 loads reasons, 2
        // measures and 3 spares. Any other type leaves url unset.
        MaintenanceItem item = productAdapter.getItem(productAdapter.pos);
        MaintenanceApi api = new MaintenanceApi();
        api.itemCategoryCode = item.itemCategoryCode;
        api.orderNo = orderNo;
        if (type == 2) {
            api.url = HttpConfig.GET_MEASURE_SPEC;
        } else if (type == 1) {
            api.url = HttpConfig.GET_REASON_SPEC;
        } else if (type == 3) {
            api.url = HttpConfig.GET_SPARE_SPEC;
        }
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<ReasonItem>>>(this) {
            @Override
            public void onSucceed(NewData<List<ReasonItem>> result) {
                super.onSucceed(result);
                // An empty or missing list caches nothing and shows a toast asking for specs to be
                // maintained. A non-empty list is cached and then shown at once in the matching
                // popup.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    if (type == 2) {
                        specMeasureMap.put(item.itemCategoryCode, result.getData());
                    } else if (type == 1) {
                        specReasonMap.put(item.itemCategoryCode, result.getData());
                    } else if (type == 3) {
                        specSpareMap.put(item.itemCategoryCode, result.getData());
                    }
                    String tips = null;
                    if (productAdapter.isJDUEMaintenance() && type == 3) {
                        tips = "备件选择（保内工单备件需返厂）";
                    }
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                            enableDrag(false).asCustom(new MaintenanceSelectPop(context, result.getData(), orderNo, type, sourceSystem, new MaintenanceSelectPop.OnCallBack() {
                                @Override
                                public void setReason(MaintenanceSelectPop.CallbackBean bean) {
                                    // Choosing measures also recalculates the bottom price, as the
                                    // cached-measure path does.
                                    if (type == 2) {
                                        productAdapter.setMaintenanceMeasures(bean.reasonList);
                                        updateBottomPriceByEdit();
                                    } else if (type == 1) {
                                        productAdapter.setFaultReason(bean.reasonList);
                                    } else if (type == 3) {
                                        productAdapter.setSpares(bean.reasonList);
                                    }
                                }
                            }, tips)).show();
                } else {
                    ToastUtils.showShort("请维护规格");

                }

            }
        });
    }

    private String getWaterMarkText() {
        return TwUtil.getWaterMarkText(customerOrderNo, orderNo);
    }

    private void initView() {
        productAdapter = new DetectionProductAdapter();
        viewBinding.rvProduct.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvProduct.setAdapter(productAdapter);
        productAdapter.bindToRecyclerView(viewBinding.rvProduct);
    }

    void setCode(String msg) {
        // An empty code plays the error sound and shows the decoding-error toast. NewBy codes are
        // checked first by VMScan, whose observer in getVmScan writes the code only when the check
        // passes. All other codes are written to the current row at once.
        if (TextUtils.isEmpty(msg)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
        } else {
            if (productAdapter.isNewBy()) {
                getVmScan().checkNewBYSnCode(workNo, msg);
            } else {
                playRing();
                productAdapter.setCodeForPos(msg);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns before data is read. Any other result code must carry a
        // non-null Intent, since both branches dereference it.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case NEW_SCAN_CODE:
                boolean isManal = data.getBooleanExtra("isManal", false);
                // When the scanner reports manual entry, a manual-entry popup opens. Its second
                // action starts the scanner again with the same request code, so the loop can
                // repeat.
                if (isManal) {
                    new XPopup.Builder(context).autoOpenSoftInput(true).autoFocusEditText(true).
                            asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {
                                @Override
                                public void onClick(String code) {
                                    setCode(code);
                                }

                                @Override
                                public void onClick2() {
                                    Intent intent = new Intent(context, ScanActivity.class);
                                    startActivityForResult(intent, NEW_SCAN_CODE);
                                }
                            })).show();
                } else {
                    String code = data.getStringExtra("code");
                    setCode(code);
                }
                break;
            case PHOTO:
                ArrayList photoList = data.getParcelableArrayListExtra("photo");
                productAdapter.setFaultPhoto(photoList);
                break;
        }
    }

    @Override
    public void didProcessBegin(ProcessParams param) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams param) {
        // Runs the request for the given flag and puts the response into param.Obj for
        // didProcessFinish. GET_REASON picks one of two reasonType codes depending on
        // isJDUEMaintenance. CANCEL adds workType and workSubNo to the TWDataInfo that the cancel
        // popup supplied. A TWException is returned instead of thrown, so it reaches
        // didProcessFinish.
        try {
            switch (param.Flag) {
                case GET_REASON:
                    TWDataInfo cInfo1 = new TWDataInfo();
                    cInfo1.put("workSubNo", worksubno);
                    cInfo1.put("workType", worktype);
                    cInfo1.put("reasonType", productAdapter.isJDUEMaintenance() ? 240 : 300);
                    param.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason",
                            cInfo1);
                    break;
                case CANCEL:
                    TWDataInfo cancelInfo = (TWDataInfo) param.Obj;
                    cancelInfo.put("workType", worktype);
                    cancelInfo.put("workSubNo", worksubno);
                    param.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadInstallCancel", cancelInfo);
                    break;
            }
            return null;
        } catch (TWException ex) {
            return ex;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams param, TWException e) {
        // The loading dialog opened in didProcessBegin is always closed first. An error is shown
        // and ends the handling.
        dismissNewProjAlertDialog();
        if (e != null) {
            UiUtil.getInstance().showException(this, e);
            return;
        }
        TWDataInfo d = new TWDataInfo();
        switch (param.Flag) {
            case GET_REASON:
                d = (TWDataInfo) param.Obj;
                if (d != null) {
                    // The reason list is cached here, so later cancel taps open the popup straight
                    // away without another GET_REASON request.
                    cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) d.get("cspworksysreasondtolist");
                    showServiceCancelPop();
                }
                break;
            case CANCEL:
                d = (TWDataInfo) param.Obj;
                if (d != null) {
                    // A successful cancellation shows a confirmation toast and leaves the page
                    // through back().
                    ToastUtils.showShort(R.string.service_cancle1);
                    back();
                }
                break;
        }
    }


    /**
     * Null until the first GET_REASON succeeds. onClick checks it to decide whether a request is
     * needed before the cancel popup opens.
     */
    private ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    private TWDataInfo cancelInfo;

    private void showServiceCancelPop() {
        // The popup is limited to 70% of the screen height and 90% of its width and is destroyed
        // on dismiss. Picking a reason passes the popup's TWDataInfo to a CANCEL process.
        new XPopup.Builder(context).isDestroyOnDismiss(true).enableDrag(false).maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7)).popupWidth((int) (XPopupUtils.getScreenWidth(context) * .9)).autoFocusEditText(false).maxWidth(XPopupUtils.getScreenWidth(context))
                .asCustom(
                        new ServiceCancleWindow(ActDetectionRecord.this, cspWorkSysReasonDtoList, getWaterMarkText(), new BaseActivity.PopSaoMaBack() {
                            @Override
                            public void onClick(TWDataInfo info) {
                                cancelInfo = info;
                                ProcessParams p = new ProcessParams(CANCEL);
                                p.Obj = info;
                                TWDataThread.defaultDataThread().runProcess(ActDetectionRecord.this, p);
                            }
                        })).show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_cancel) {
            // Cancel and submit both wait for the first successful load. Submit also ignores taps
            // that TwUtil.isFastClick reports as too quick.
            if (!isInitDataSuccess) {
                ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                return;
            }
            if (cspWorkSysReasonDtoList == null || cspWorkSysReasonDtoList.size() == 0) {
                TWDataThread.defaultDataThread().runProcess(this, GET_REASON);
            } else {
                showServiceCancelPop();
            }
        } else if (v.getId() == R.id.btn_submit) {
            if (!isInitDataSuccess) {
                ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                return;
            }
            if (TwUtil.isFastClick()) {
                return;
            }
            saveData();
        }
    }


    private void saveData() {
        // Checks each product in order, and the first failed check shows a toast and stops. The
        // loop also changes the items: snList is rebuilt from the SN rows and spares are cleared
        // when sparePartFlag is not 1. Items checked before a failure keep these changes. If every
        // check passes, XCX orders are routed by payType and state, and other sources submit.
        if (productAdapter.getData().size() > 0) {
            // Serial numbers are tracked across all products, so a duplicate is caught even
            // between rows. For example, product A with "X1" and product B with "X1" stops on the
            // duplicate-SN toast.
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            for (int i = 0; i < productAdapter.getData().size(); i++) {
                MaintenanceItem item = productAdapter.getData().get(i);
                item.snList = new ArrayList<>();
                if (item.productSNList != null && item.productSNList.size() > 0) {
                    for (ProductSN sn : item.productSNList) {
                        // A blank SN row is an error only for NewBy orders or items with
                        // multiSnFlag 1. For other items blank rows are skipped.
                        if ((productAdapter.isNewBy() || item.multiSnFlag == 1) && TextUtils.isEmpty(sn.sn)) {
                            ToastUtils.showShort("SN码为空，请扫描录入条形码");
                            return;
                        }
                        if (!TextUtils.isEmpty(sn.sn)) {
                            if (arrayMap.containsKey(sn.sn)) {
                                ToastUtils.showShort("SN码重复");
                                return;
                            } else {
                                arrayMap.put(sn.sn, sn.sn);
                            }
                            item.snList.add(sn.sn);
                        }
                    }
                }
                // An item with no serial numbers is sent with one empty string, which matches the
                // placeholder row getDetail creates.
                if (item.snList.isEmpty()) {
                    item.snList.add("");
                }
                if (item.faultReasonList != null && item.faultReasonList.size() > 0) {
                    // An else-if chain, so each fault raises at most one toast. The order is level
                    // 1, level 2, level 3, reason, then at least one uploaded fault photo.
                    for (MaintenanceFault fault : item.faultReasonList) {
                        if (fault.needFaultLevel1() && TextUtils.isEmpty(fault.faultClassLevel1Code)) {
                            ToastUtils.showShort("请选择故障信息1");
                            return;
                        } else if (fault.needFaultLevel2() && TextUtils.isEmpty(fault.faultClassLevel2Code)) {
                            ToastUtils.showShort("请选择故障信息2");
                            return;
                        } else if (fault.needFaultLevel3() && TextUtils.isEmpty(fault.faultClassLevel3Code)) {
                            ToastUtils.showShort("请选择故障信息3");
                            return;
                        } else if (TextUtils.isEmpty(fault.faultReasonCode)) {
                            ToastUtils.showShort("请选择故障原因");
                            return;
                        } else if (fault.cspUploadFileList == null || fault.cspUploadFileList.size() == 0) {
                            ToastUtils.showShort("请上传故障图片");
                            return;
                        }
                    }
                }
                // Measures are required only when the adapter shows the measure selector for this
                // row. KonKa and Frestec also need a third-party measure.
                if (productAdapter.isSelectMeasureVisible(i) && (item.maintainMeasureList == null || item.maintainMeasureList.size() == 0)) {
                    ToastUtils.showShort("请选择维修措施");
                    return;
                }
                if ((productAdapter.isKonKa() || productAdapter.isFrestec()) && (item.thirdMaintainMeasureList == null || item.thirdMaintainMeasureList.isEmpty())) {
                    ToastUtils.showShort("请选择" + productAdapter.getSourceSystemName() + "维修措施");
                    return;
                }

                if (productAdapter.isShowCateGory(item) && (TextUtils.isEmpty(item.outerItemCode) || TextUtils.isEmpty(item.outerItemName))) {
                    ToastUtils.showShort("请选择产品型号");
                    return;
                }
                if (productAdapter.isJDUEMaintenance() && item.repairType <= 0) {
                    ToastUtils.showShort("请选择维修类型");
                    return;
                }
                if (productAdapter.isFrestec() && TextUtils.isEmpty(item.serviceTypeDetailName)) {
                    ToastUtils.showShort(getString(R.string.maintenance_sub_type_required));
                    return;
                }
                if (productAdapter.isJDUEMaintenance() && TextUtils.isEmpty(item.faultPart)) {
                    ToastUtils.showShort("请填写故障部位");
                    return;
                }

                // Spares are required when sparePartFlag is 1. XCX orders need a name, a positive
                // quantity and a typed price. Other orders need a chosen name and code and a
                // positive quantity, and MeiBo orders also need the item's attachment list to be
                // non-empty.
                if (item.sparePartFlag == 1) {
                    if (item.sparePartVOList == null || item.sparePartVOList.isEmpty()) {
                        ToastUtils.showShort("请填写备件信息");
                        return;
                    }
                    if (iSWechatRepair()) {
                        for (SpareItem spareItem : item.sparePartVOList) {
                            if (TextUtils.isEmpty(spareItem.getSparePartName())) {
                                ToastUtils.showShort("请填写备件名称");
                                return;
                            }
                            if (spareItem.getSparePartNumber() <= 0) {
                                ToastUtils.showShort("请填写正确的备件数量");
                                return;
                            }
                            if (TextUtils.isEmpty(spareItem.getPrice())) {
                                ToastUtils.showShort("请填写正确的备件单价");
                                return;
                            }

                        }
                    } else {
                        if (productAdapter.isMeiBo() && (item.cspUploadFileList == null || item.cspUploadFileList.isEmpty())) {
                            ToastUtils.showShort("请上传备件申请附件");
                            return;
                        }
                        for (SpareItem spareItem : item.sparePartVOList) {
                            if (TextUtils.isEmpty(spareItem.getSparePartName()) || TextUtils.isEmpty(spareItem.getSparePartCode())) {
                                ToastUtils.showShort("请选择备件名称");
                                return;
                            }
                            if (spareItem.getSparePartNumber() <= 0) {
                                ToastUtils.showShort("请选择正确的备件数量");
                                return;
                            }
                        }
                    }

                } else {
                    if (item.sparePartVOList != null) {
                        item.sparePartVOList.clear();
                    }
                }
                // This check sits inside the product loop, so it applies only when at least one
                // product exists.
                if (iSWechatRepair() && payType == null) {
                    ToastUtil.showError("请选择支付方式");
                    return;
                }
                // NewBy orders also need module, symptom, class, reason and a photo on every
                // fault, plus a measure class and a manufacture date. Remote-area rows
                // additionally need a distance, a travel-time estimate and a navigation
                // screenshot.
                if (productAdapter.isNewBy()) {
                    if (item.faultReasonList != null && item.faultReasonList.size() > 0) {
                        for (MaintenanceFault fault : item.faultReasonList) {
                            if (TextUtils.isEmpty(fault.faultModuleCode)) {
                                ToastUtils.showShort("请选择故障模块");
                                return;
                            }
                            if (TextUtils.isEmpty(fault.faultCode)) {
                                ToastUtils.showShort("请选择故障现象");
                                return;
                            }
                            if (TextUtils.isEmpty(fault.faultClassCode)) {
                                ToastUtils.showShort("请选择故障类别");
                                return;
                            }
                            if (TextUtils.isEmpty(fault.faultReasonCode)) {
                                ToastUtils.showShort("请选择故障原因");
                                return;
                            }
                            if (fault.cspUploadFileList == null || fault.cspUploadFileList.size() == 0) {
                                ToastUtils.showShort("请上传故障图片");
                                return;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(item.measureClassName)) {
                        ToastUtils.showShort("请选择维修类别");
                        return;
                    }
                    if (TextUtils.isEmpty(item.deviceMakeDate)) {
                        ToastUtils.showShort("请选择设备制造时间");
                        return;
                    }
                    if (productAdapter.hasRemoteArea(i)) {
                        if (item.distance == null) {
                            ToastUtils.showShort("请填写两地之间的距离");
                            return;
                        }
                        if (TextUtils.isEmpty(item.estimatedDesc)) {
                            ToastUtils.showShort("请填写预计行程时间");
                            return;
                        }
                        if (TextUtils.isEmpty(item.navImage)) {
                            ToastUtils.showShort("请上传导航截图");
                            return;
                        }
                    }
                }


            }
        }

        if (iSWechatRepair()) {
            // In EDITABLE both pay types submit. In PAY, WECHAT only confirms that the bill was
            // pushed and closes with RESULT_OK, while QRCODE starts the code payment. Every other
            // state shows an "operation not allowed" error.
            if (payType == PayType.WECHAT) {
                if (state == RecordState.EDITABLE) {
                    submit();
                } else if (state == RecordState.PAY) {
                    ToastUtil.showSuccess("已经将账单推送至小程序");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showError("不可操作");
                }
            } else if (payType == PayType.QRCODE) {
                if (state == RecordState.EDITABLE) {
                    submit();
                } else if (state == RecordState.PAY) {
                    handleQrCodePay();
                } else {
                    ToastUtil.showError("不可操作");
                }
            }
        } else {
            submit();
        }


    }

    private MaintenanceItem deepCopyMaintenanceItem(MaintenanceItem original) {
        // A Gson round trip gives a separate object graph. submit can then rename fault fields in
        // the payload without changing the items the adapter is showing. Fields Gson skips, such
        // as transient ones, are lost in the copy.
        Gson gson = new Gson();
        String json = gson.toJson(original);
        return gson.fromJson(json, MaintenanceItem.class);
    }

    private void submit() {
        MaintenanceApi api = new MaintenanceApi();
        api.url = HttpConfig.DETECTION_RECORD;
        api.workNo = workNo;
        api.orderNo = orderNo;
        api.sourceSystem = sourceSystem;
        api.sparePartModifyFlag = sparePartModifyFlag;
        List<MaintenanceItem> dataList = new ArrayList<>();


        // In the new model each copy moves the faults back into faultReasonListWithMeasure and
        // nulls faultReasonList, which reverses the mapping in getDetail. Old-model items are sent
        // as they are.
        for (MaintenanceItem item : productAdapter.getData()) {
            if (maintenanceDetail.newMaintainModelFlag == 1) {
                MaintenanceItem copyItem = deepCopyMaintenanceItem(item);
                copyItem.faultReasonListWithMeasure = copyItem.faultReasonList;
                copyItem.faultReasonList = null;
                dataList.add(copyItem);
            } else {
                dataList.add(item);
            }

        }
        api.maintainItemList = dataList;

        if (iSWechatRepair()) {
            // payType is dereferenced without a null check here, which relies on the guard in
            // saveData.
            api.payType = payType.type;
        }

        // 发送 Post 请求
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Object>>(this) {
            @Override
            public void onSucceed(NewData<Object> result) {
                super.onSucceed(result);
                if (result != null) {
                    // Old observers are removed first, so repeated submissions do not stack
                    // handlers. The observer is registered before deleteBiz runs, so the finish of
                    // the photo-cache cleanup triggers navigation. XCX with QRCODE reloads the
                    // record and then starts the code payment. XCX with WECHAT closes with
                    // RESULT_OK. Other sources open ActMaintenanceRecord when editable, then
                    // finish.
                    getVmPhotoCache().getDeleteLive().removeObservers(ActDetectionRecord.this);
                    getVmPhotoCache().getDeleteLive().observe(ActDetectionRecord.this, it -> {
                        if (iSWechatRepair()) {
                            ToastUtil.showSuccess("检修档案录入成功，费用推送成功");
                            if (payType != null && payType == PayType.QRCODE) {
                                getDetail(new OnHttpListener<MaintenanceDetail>() {
                                    @Override
                                    public void onSucceed(MaintenanceDetail result) {
                                        handleQrCodePay();
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        ToastUtil.showError("刷新出错，请退出页面重试");
                                    }
                                });
                            } else if (payType != null && payType == PayType.WECHAT) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            if (state == RecordState.EDITABLE) {
                                jump2ActMaintenanceRecord();
                            }
                            finish();
                        }
                    });
                    getVmPhotoCache().deleteBiz("BIZ_FAULT_" + orderNo);
                }
            }
        });
    }

    private void handleQrCodePayInner(String amount) {
        getViewModel().fetchQrCode(workNo, orderNo, amount, maintenanceDetail.maintainItemList, new Function1<RespRepairPayCode, Unit>() {
            @Override
            public Unit invoke(RespRepairPayCode respRepairPayCode) {
                if (!TextUtils.isEmpty(respRepairPayCode.getResult())) {

                    // 从返回的脚本中截取 location.href 的跳转地址
                    int start = respRepairPayCode.getResult().indexOf("location.href=");
                    // The URL starts 15 characters after the match: the 14-character marker plus
                    // one more character. It ends 10 characters before the end of the string. For
                    // example, a 100-character result with the marker at index 20 gives
                    // substring(35, 90).
                    if (start >= 0) {
                        String url = respRepairPayCode.getResult().substring(start + 13 + 2, respRepairPayCode.getResult().length() - 10);
                        if (!TextUtils.isEmpty(url)) {
                            jump2PayWebPage(url, null);
                        }
                    } else {
                        ToastUtil.showError("无效的链接");
                    }
                }
                return null;
            }

        }, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer integer, String s) {
                ToastUtil.showError(s);
                return null;
            }
        });
    }

    private void handleQrCodePay() {
        if (!iSWechatRepair()) {
            return;
        }
        // The amount cached by the last price update is used when present. Otherwise the pay list
        // is fetched and its orderSumAmount is used, and an empty amount stops with a toast.
        if (TextUtils.isEmpty(getViewModel().getTotalMount())) {
            getViewModel().fetchPayList(workNo, orderNo, new Function1<RespPayList, Unit>() {
                @Override
                public Unit invoke(RespPayList respPayList) {
                    if (!TextUtils.isEmpty(respPayList.getOrderSumAmount())) {
                        handleQrCodePayInner(respPayList.getOrderSumAmount());
                    } else {
                        ToastUtil.showError("未获取到金额");
                    }
                    return null;
                }
            }, new Function2<Integer, String, Unit>() {
                @Override
                public Unit invoke(Integer integer, String s) {
                    ToastUtil.showError(s);
                    return null;
                }
            });
        } else {
            handleQrCodePayInner(getViewModel().getTotalMount());
        }

    }

    private void jump2PayWebPage(String url, String htmlStr) {

        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("hasTitle", true);
        intent.putExtra("title_web", "支付");
        intent.putExtra("url_web", url);
        intent.putExtra("html_str", htmlStr);
        // Whatever the browser returns, the record is reloaded. If xcxPayFlag is now 2, the
        // appointment check runs: result 1 asks the user to reschedule, and any other result opens
        // ActMaintenanceRecord. Every path, errors included, ends with RESULT_OK and finish.
        activityLauncher.launch(intent, (result) -> {
            getDetail(new OnHttpListener<MaintenanceDetail>() {
                @Override
                public void onSucceed(MaintenanceDetail result) {
                    if (result.xcxPayFlag == 2) {
                        getViewModel().checkAppointmentDeal(orderNo, integer -> {
                            if (integer == 1) {
                                ToastUtil.showSuccess("请您重新改约");
                            } else {
                                jump2ActMaintenanceRecord();
                            }
                            setResult(RESULT_OK);
                            finish();
                            return null;
                        }, new Function2<Integer, String, Unit>() {
                            @Override
                            public Unit invoke(Integer integer, String s) {
                                ToastUtil.showError(s);
                                setResult(RESULT_OK);
                                finish();
                                return null;
                            }
                        });

                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    ToastUtil.showError("刷新支付状态失败，请重新进入页面");
                    setResult(RESULT_OK);
                    finish();
                }
            });

        });
    }

    private void jump2ActMaintenanceRecord() {
        // Forwards the identifiers this page received. The next screen always opens editable,
        // whatever state this page had.
        Intent intent = new Intent();
        intent.putExtra("worksubno", worksubno);
        intent.putExtra("worktype", worktype);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("workNo", workNo);
        intent.putExtra("waybillNo", waybillNo);
        intent.putExtra("sourceSystem", sourceSystem);
        intent.putExtra("userMobile", mobileStr);
        intent.putExtra("showVirtualPhone", isShowVirtualPhone);
        intent.putExtra("customerOrderNo", customerOrderNo);
        intent.putExtra("state", RecordState.EDITABLE);
        intent.setClass(context, ActMaintenanceRecord.class);
        startActivity(intent);
    }


    private boolean isPhilipsOrder() {
        return "PHILIPS".equals(sourceSystem);
    }

    private boolean isHTDOrder() {
        return "HTD".equals(sourceSystem);
    }


    /**
     * Only XCX orders show a locally computed price. Each item adds its getMaxMeasurePrice, and
     * each spare with a non-empty price and a positive quantity adds its total. The count adds one
     * per item with measures and one per counted spare. For example, measures at 50 and 20 plus
     * one spare worth 30 give a total of 100 and a count of 3.
     */
    private void updateBottomPriceByEdit() {
        if (!iSWechatRepair()) {
            return;
        }
        // With no record or no items, the bar shows zero and the cached total becomes "0.00", so
        // handleQrCodePay will use that value instead of fetching.
        if (maintenanceDetail == null || maintenanceDetail.maintainItemList == null || maintenanceDetail.maintainItemList.isEmpty()) {
            viewBinding.tvMoney.setText("￥" + 0 + ".00");
            getViewModel().setTotalMount("0.00");
            return;
        }
        BigDecimal sumAmount = new BigDecimal(0);
        int validItemCount = 0;
        for (MaintenanceItem maintenanceItem : maintenanceDetail.maintainItemList) {
            sumAmount = sumAmount.add(maintenanceItem.getMaxMeasurePrice());
            if (maintenanceItem.maintainMeasureList != null && !maintenanceItem.maintainMeasureList.isEmpty()) {
                validItemCount++;
            }
            if (maintenanceItem.sparePartVOList != null) {
                for (SpareItem spareItem : maintenanceItem.sparePartVOList) {
                    if (!TextUtils.isEmpty(spareItem.getPrice()) && spareItem.getSparePartNumber() > 0) {
                        sumAmount = sumAmount.add(new BigDecimal(spareItem.getTotalPrice()));
                        validItemCount++;
                    }
                }
            }
        }
        viewBinding.tvMoney.setText("￥" + sumAmount.toString());
        getViewModel().setTotalMount(sumAmount.toString());
        viewBinding.tvMoneyDetail.setText(String.format("已选%s项 | 查看明细", validItemCount));

    }

    /**
     * The server total replaces the local one, including the value cached for handleQrCodePay. The
     * item count is 0 when the response has no fee details.
     */
    private void updateBottomPriceByNet(RespPayList list) {
        if (!iSWechatRepair()) {
            return;
        }
        viewBinding.tvMoney.setText("￥" + list.getOrderSumAmount());
        getViewModel().setTotalMount(list.getOrderSumAmount());
        int count = 0;
        if (list.getFeeDetails() != null) {
            count = list.getValidCount();
        }
        viewBinding.tvMoneyDetail.setText(String.format("已选%s项 | 查看明细", count));

    }

    private void selectPayType(PayType type) {
        if (!iSWechatRepair()) {
            return;
        }
        // Choosing the pay type that is already selected does nothing, including any button
        // refresh.
        if (payType != null && type == payType) {

            return;
        }
        payType = type;
        // Only EDITABLE and PAY change the submit button. In PAY, QRCODE relabels it to show the
        // code for payment. The radio icons below are updated in every state.
        if (state == RecordState.EDITABLE) {
            viewBinding.btnSubmit.setText("提交");
            viewBinding.btnSubmit.setEnabled(true);
        } else if (state == RecordState.PAY) {
            if (type == PayType.WECHAT) {
                viewBinding.btnSubmit.setText("提交");
                viewBinding.btnSubmit.setEnabled(true);
            } else if (type == PayType.QRCODE) {
                viewBinding.btnSubmit.setText("出示二维码支付");
                viewBinding.btnSubmit.setEnabled(true);
            } else {
                ToastUtil.showError("无效的支付方式");
            }
        }
        if (type == PayType.WECHAT) {
            viewBinding.ivRadioWechatPay.setImageResource(R.mipmap.icon_selected);
            viewBinding.ivRadioQrcodePay.setImageResource(R.mipmap.icon_unselect);
        } else if (type == PayType.QRCODE) {
            viewBinding.ivRadioWechatPay.setImageResource(R.mipmap.icon_unselect);
            viewBinding.ivRadioQrcodePay.setImageResource(R.mipmap.icon_selected);

        }
    }

    private void handleProductSpec(int productPos, MaintenanceItem item) {
        // A spec request already in flight makes new taps do nothing. The observer reacts only to
        // ShowSpecDialog for this product row. It clears the event before handling it, so the
        // LiveData does not deliver the same event again to a later observer.
        if (getCopOtpViewModel().isSpecLoading()) {
            return;
        }
        if (specObserver != null) {
            getCopOtpViewModel().getCopOtpEvent().removeObserver(specObserver);
        }
        specObserver = event -> {
            if (event instanceof CopOtpEvent.ShowSpecDialog) {
                getCopOtpViewModel().clearEvent();
                CopOtpEvent.ShowSpecDialog e = (CopOtpEvent.ShowSpecDialog) event;
                if (e.getProductPos() == productPos) {
                    showSpecPopDialog(productPos, item, e.getData());
                }
            }
        };
        getCopOtpViewModel().getCopOtpEvent().observe(this, specObserver);
        getCopOtpViewModel().loadSpecData(productPos, item.itemCategoryCode, orderNo);

    }

    private void clearFaultAndMeasureForItem(MaintenanceItem item) {
        // A new spec invalidates the chosen reasons and measures, because both are loaded per
        // spec. Every fault of the item is reset and the whole list is redrawn.
        if (item.faultReasonList != null) {
            for (MaintenanceFault fault : item.faultReasonList) {
                fault.faultReasonName = "";
                fault.faultReasonCode = "";
                fault.maintainMeasureList = null;
            }
        }
        productAdapter.notifyDataSetChanged();
    }

    private void handleCopOtpFaultReason(int productPos, int faultPos, String specCode) {
        if (TextUtils.isEmpty(specCode)) {
            ToastUtils.showShort("请先选择产品规格");
            return;
        }
        // Follows the same single-observer pattern as handleProductSpec, but matches both
        // productPos and faultPos. This first page is loaded with an empty keyword and false as
        // the last argument, while the load-more callbacks pass true.
        if (getCopOtpViewModel().isReasonLoading()) {
            return;
        }
        if (faultReasonObserver != null) {
            getCopOtpViewModel().getCopOtpEvent().removeObserver(faultReasonObserver);
        }
        faultReasonObserver = event -> {
            if (event instanceof CopOtpEvent.ShowReasonDialog) {
                getCopOtpViewModel().clearEvent();
                CopOtpEvent.ShowReasonDialog e = (CopOtpEvent.ShowReasonDialog) event;
                if (e.getProductPos() == productPos && e.getFaultPos() == faultPos) {
                    showFaultReasonPopDialog(e.getProductPos(), e.getFaultPos(), specCode, e.getData());
                }
            }
        };
        getCopOtpViewModel().getCopOtpEvent().observe(this, faultReasonObserver);
        getCopOtpViewModel().loadFaultReasonList(productPos, faultPos, specCode, orderNo, "", false);
    }

    private void handleCopOtpFaultMeasure(int productPos, int faultPos, String specCode, String faultReasonCode,
                                          String faultReasonName, AtomicReference<BasePopupView> reasonPopRef) {
        if (TextUtils.isEmpty(specCode)) {
            ToastUtils.showShort("请先选择产品规格");
            return;
        }
        if (TextUtils.isEmpty(faultReasonCode)) {
            ToastUtils.showShort("请先选择故障原因");
            return;
        }
        if (getCopOtpViewModel().isMeasureLoading()) {
            return;
        }
        if (faultMeasureObserver != null) {
            getCopOtpViewModel().getCopOtpEvent().removeObserver(faultMeasureObserver);
        }
        faultMeasureObserver = event -> {
            if (event instanceof CopOtpEvent.ShowMeasureDialog) {
                getCopOtpViewModel().clearEvent();
                CopOtpEvent.ShowMeasureDialog e = (CopOtpEvent.ShowMeasureDialog) event;
                if (e.getProductPos() == productPos && e.getFaultPos() == faultPos) {
                    showMeasurePopDialog(e.getProductPos(), e.getFaultPos(), specCode, faultReasonCode, faultReasonName, e.getData(), reasonPopRef);
                }
            }
        };
        getCopOtpViewModel().getCopOtpEvent().observe(this, faultMeasureObserver);
        getCopOtpViewModel().loadMaintainMeasureList(productPos, faultPos, specCode, orderNo, faultReasonCode, "", false);
    }

    private void showSpecPopDialog(int position, MaintenanceItem item, List<SingleSelectItem> data) {
        // The item's current spec is preselected. The popup reference is stored before show, so
        // the selection callback can dismiss its own popup after it saves the spec and resets the
        // faults.
        if (!TextUtils.isEmpty(item.itemSpec)) {
            for (SingleSelectItem spec : data) {
                if (item.itemSpec.equals(spec.getCode())) {
                    spec.setSelected(true);
                    break;
                }
            }
        }
        AtomicReference<BasePopupView> popRef = new AtomicReference<>();
        SingleSelectPop4j pop4j;
        popRef.set(new XPopup.Builder(context)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(pop4j = new SingleSelectPop4j(
                        context,
                        "选择产品规格",
                        data,
                        selectedItem -> {
                            item.itemSpecName = selectedItem.getName();
                            item.itemSpec = selectedItem.getCode();
                            productAdapter.notifyItemChanged(position);
                            clearFaultAndMeasureForItem(item);
                            BasePopupView pop = popRef.get();
                            if (pop != null) {
                                pop.dismiss();
                            }
                            return Unit.INSTANCE;
                        },
                        keyword -> {
                            getCopOtpViewModel().specSearch(keyword);
                            return Unit.INSTANCE;
                        },
                        false,
                        false,
                        () -> {
                        },
                        () -> {
                        },
                        getCopOtpViewModel(),
                        PopStateType.SPEC,
                        false,
                        null
                ))
        );
        popRef.get().show();
    }


    private void showMeasurePopDialog(int productPos, int faultPos, String specCode,
                                      String faultReasonCode, String faultReasonName,
                                      List<SingleSelectItem> data,
                                      AtomicReference<BasePopupView> reasonPopRef) {
        // An empty list shows a toast and opens nothing. The measures already on
        // productAdapter.getFault() are preselected.
        if (data == null || data.isEmpty()) {
            ToastUtils.showShort("暂无维修措施");
            return;
        }
        MaintenanceItem item = productAdapter.getItem(productPos);
        MaintenanceFault fault = productAdapter.getFault();
        if (item == null || fault == null) {
            return;
        }
        if (fault.maintainMeasureList != null && !fault.maintainMeasureList.isEmpty()) {
            for (MaintainMeasure measure : fault.maintainMeasureList) {
                if (!TextUtils.isEmpty(measure.maintainMeasureCode)) {
                    for (SingleSelectItem it : data) {
                        if (measure.maintainMeasureCode.equals(it.getCode())) {
                            it.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
        MeasureUiState measureState = getCopOtpViewModel().getMeasureState().getValue();
        // hasMore is taken as true when the view model has no state yet, so the popup still offers
        // paging.
        boolean hasMore = measureState != null ? measureState.getHasMore() : true;
        AtomicReference<BasePopupView> popRef = new AtomicReference<>();
        popRef.set(new XPopup.Builder(context)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(new SingleSelectPop4j(
                        context,
                        "选择维修措施",
                        data,
                        selectedItem -> Unit.INSTANCE,
                        keyword -> {
                            getCopOtpViewModel().measureSearch(specCode, orderNo, faultReasonCode, keyword);
                            return Unit.INSTANCE;
                        },
                        false,
                        hasMore,
                        () -> {
                            MeasureUiState state = getCopOtpViewModel().getMeasureState().getValue();
                            if (state != null) {
                                getCopOtpViewModel().loadMaintainMeasureList(productPos, faultPos, specCode,
                                        orderNo, faultReasonCode, state.getKeyword(), true);
                            }
                        },
                        () -> {
                        },
                        getCopOtpViewModel(),
                        PopStateType.MEASURE,
                        true,
                        selectedList -> {
                            // The reason from the previous step is written onto the fault at
                            // faultPos only now, on confirm. Backing out leaves the fault
                            // unchanged. The measures go to productAdapter.getFault(). An empty
                            // selection keeps the old measures while still saving the reason.
                            if (!TextUtils.isEmpty(faultReasonCode) && !TextUtils.isEmpty(faultReasonName)) {
                                if (item.faultReasonList != null && !item.faultReasonList.isEmpty()
                                        && faultPos >= 0 && faultPos < item.faultReasonList.size()) {
                                    MaintenanceFault selectedFault = item.faultReasonList.get(faultPos);
                                    if (selectedFault != null) {
                                        selectedFault.faultReasonCode = faultReasonCode;
                                        selectedFault.faultReasonName = faultReasonName;
                                    }
                                }
                            }
                            if (selectedList != null && !selectedList.isEmpty()) {
                                fault.maintainMeasureList = new ArrayList<>();
                                for (SingleSelectItem selectedItem : selectedList) {
                                    MaintainMeasure measure = new MaintainMeasure();
                                    measure.maintainMeasureCode = selectedItem.getCode();
                                    measure.maintainMeasureName = selectedItem.getName();
                                    fault.maintainMeasureList.add(measure);
                                }
                            }
                            productAdapter.notifyItemChanged(productPos);
                            BasePopupView pop = popRef.get();
                            if (pop != null) {
                                pop.dismiss();
                            }
                            BasePopupView reasonPop = reasonPopRef.get();
                            if (reasonPop != null) {
                                reasonPop.dismiss();
                            }
                            return Unit.INSTANCE;
                        },
                        "确定",
                        "上一步",
                        true,
                        () -> {
                            BasePopupView pop = popRef.get();
                            if (pop != null) {
                                pop.dismiss();
                            }
                        }
                ))
        );
        popRef.get().show();
    }

    private void showFaultReasonPopDialog(int productPos, int faultPos, String specCode, List<SingleSelectItem> data) {
        if (data == null || data.isEmpty()) {
            ToastUtils.showShort("暂无故障原因");
            return;
        }
        MaintenanceItem item = productAdapter.getItem(productPos);
        if (item != null && item.faultReasonList != null && faultPos >= 0 && faultPos < item.faultReasonList.size()) {
            MaintenanceFault fault = item.faultReasonList.get(faultPos);
            if (fault != null && !TextUtils.isEmpty(fault.faultReasonCode)) {
                for (SingleSelectItem reason : data) {
                    if (fault.faultReasonCode.equals(reason.getCode())) {
                        reason.setSelected(true);
                        break;
                    }
                }
            }
        }
        ReasonUiState reasonState = getCopOtpViewModel().getReasonState().getValue();
        boolean hasMore = reasonState != null ? reasonState.getHasMore() : true;
        AtomicReference<BasePopupView> popRef = new AtomicReference<>();
        popRef.set(new XPopup.Builder(context)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(new SingleSelectPop4j(
                        context,
                        "选择故障原因",
                        data,
                        selectedItem -> {
                            // Picking a reason does not store it. It passes the choice to the
                            // measure step together with this popup's reference, and the measure
                            // popup saves both on confirm.
                            handleCopOtpFaultMeasure(productPos, faultPos, specCode, selectedItem.getCode(),
                                    selectedItem.getName(), popRef);
                            return Unit.INSTANCE;
                        },
                        keyword -> {
                            getCopOtpViewModel().reasonSearch(specCode, orderNo, keyword);
                            return Unit.INSTANCE;
                        },
                        false,
                        hasMore,
                        () -> {
                            ReasonUiState state = getCopOtpViewModel().getReasonState().getValue();
                            if (state != null) {
                                getCopOtpViewModel().loadFaultReasonList(productPos, faultPos, specCode,
                                        orderNo, state.getKeyword(), true);
                            }
                        },
                        () -> {
                        },
                        getCopOtpViewModel(),
                        PopStateType.REASON,
                        false,
                        null,
                        "下一步"
                ))
        );
        popRef.get().show();
    }

    private void showMoneyDetailPopup(boolean show) {
        if (!iSWechatRepair()) {
            return;
        }
        if (show) {
            // In EDITABLE the detail is built locally. Each item lists its highest-priced measure,
            // and each spare with a price lists its total. Measures with a null price never
            // replace the current maximum, so prices of 30, null and 80 pick 80. If the first
            // measure has a null price and no later measure has one, the item lists no measure.
            if (state == RecordState.EDITABLE) {
                ArrayList<PriceDetailItem> priceDetailItems = new ArrayList<>();
                if (maintenanceDetail.maintainItemList != null) {
                    for (MaintenanceItem item : maintenanceDetail.maintainItemList) {
                        if (item.maintainMeasureList != null) {
                            MaintainMeasure maxMeasure = null;
                            for (MaintainMeasure measure : item.maintainMeasureList) {
                                if (maxMeasure == null) {
                                    maxMeasure = measure;
                                } else if (measure.price != null && maxMeasure.price != null) {
                                    if (new BigDecimal(measure.price).compareTo(new BigDecimal(maxMeasure.price)) > 0) {
                                        maxMeasure = measure;
                                    }
                                }
                            }
                            if (maxMeasure != null && maxMeasure.price != null) {
                                priceDetailItems.add(new PriceDetailItem(maxMeasure.maintainMeasureName, maxMeasure.price, maxMeasure.specName, 1, maxMeasure.popupText, true, false, false));
                            }
                        }

                        if (item.sparePartVOList != null) {
                            for (SpareItem spareItem : item.sparePartVOList) {
                                if (spareItem.getPrice() != null) {
                                    priceDetailItems.add(new PriceDetailItem(spareItem.getSparePartName(), spareItem.getTotalPrice(), null, spareItem.getSparePartNumber(), null, true, false, false));
                                }
                            }
                        }
                    }
                }
                priceDetailPop = new XPopup.Builder(context)
                        .autoFocusEditText(false)
                        .autoOpenSoftInput(false)
                        .atView(viewBinding.llBtn) // 设置位置在指定View附近
                        .enableDrag(false)
                        .asCustom(new MaintenancePriceDetailPop(context, priceDetailItems));
                priceDetailPop.show();
            } else if (state == RecordState.PAY || state == RecordState.NOT_EDITABLE) {
                // Once the bill exists, the server list is shown instead, keeping only entries
                // whose valid flag is true. The bottom bar is refreshed from the same response.
                getViewModel().fetchPayList(workNo, orderNo, new Function1<RespPayList, Unit>() {
                    @Override
                    public Unit invoke(RespPayList respPayList) {
                        updateBottomPriceByNet(respPayList);
                        if (respPayList.getFeeDetails() != null) {
                            {
                                ArrayList<PriceDetailItem> priceDetailItems = new ArrayList<>();
                                for (PayItemDetail maintenanceItem : respPayList.getFeeDetails()) {
                                    if (maintenanceItem.getValidFlag() != null && maintenanceItem.getValidFlag()) {
                                        priceDetailItems.add(new PriceDetailItem(maintenanceItem.getName(), maintenanceItem.getPriceShow(), null, null, maintenanceItem.getDesc(), true, true, maintenanceItem.isReduce()));
                                    }
                                }
                                priceDetailPop = new XPopup.Builder(context)
                                        .autoFocusEditText(false)
                                        .autoOpenSoftInput(false)
                                        .atView(viewBinding.llBtn) // 设置位置在指定View附近
                                        .enableDrag(false)
                                        .asCustom(new MaintenancePriceDetailPop(context, priceDetailItems));
                                priceDetailPop.show();

                            }
                        }
                        return null;

                    }
                }, new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, String s) {
                        ToastUtil.showError(s);
                        return null;
                    }
                });
            }

        } else {
            if (priceDetailPop != null) {
                priceDetailPop.dismiss();
            }
        }

    }

    /**
     * The price detail popup currently shown, kept so the collapse tap can dismiss it.
     */
    private BasePopupView priceDetailPop;

    private void showQrCodePop(String price, String payUrl) {
        // 你的文本内容
        String content = "请扫码支付" + price + "元";

        // 创建 SpannableString
        SpannableString spannableString = new SpannableString(content);

        // 设置字体颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);

        // 查找浮点数的正则表达式
        String regex = "\\d+\\.\\d+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);

        // Only the first decimal number is coloured. A price of "12.50" colours those five
        // characters, while an integer price such as "12" does not match the pattern and stays
        // uncoloured. The span end works out to exactly end.
        if (matcher.find()) {
            String match = matcher.group();
            int start = content.indexOf(match);
            int end = start + match.length();
            spannableString.setSpan(foregroundColorSpan, start, end -1 + 1 , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        payPop = new RepairPayPop(context, spannableString, payUrl, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The popup's callback asks for the payment status. When that callback runs, the
                // popup is switched to its finished state, and its own callback then opens the
                // repair page.
                getViewModel().fetchPayStatus(workNo, orderNo, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        payPop.updateState(true, new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean result) {
                                getViewModel().jump2RepairPage();
                                return null;
                            }
                        });
                        return null;
                    }
                });

                return null;
            }
        });
        BasePopupView pop = new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).
                enableDrag(false).asCustom(payPop);
        pop.show();
    }

    public boolean iSWechatRepair() {
        // Every XCX-specific branch in the page depends on this exact string.
        return "XCX".equals(sourceSystem);
    }


    /**
     * isShowVirtualPhone only passes from the launching intent to ActMaintenanceRecord.
     * sparePartModifyFlag comes from the last load that returned items and is sent with submit.
     */
    private boolean isShowVirtualPhone;
    private int sparePartModifyFlag;

    private VMPhotoCache getVmPhotoCache() {
        // Created once. It is initialised from the launching intent so deleteBiz can act on this
        // order's cached photos.
        if (vmPhotoCache == null) {
            vmPhotoCache = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMPhotoCache.class);
            vmPhotoCache.init(getIntent());
        }
        return vmPhotoCache;
    }

    private VMDetection getViewModel() {
        // The observers are registered once, when the view model is created. Load action 1 shows
        // the loading dialog and 2 hides it. An expired session shows the message and logs out
        // through the one-argument overload, while the other view models use the two-argument one.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMDetection.class);
            viewModel.setContext(this);
            viewModel.init(getIntent());
            viewModel.getErrorLive().observe(this, it -> CommExtKt.toastError(this, it.getMessage()));
            viewModel.getLoadActionLiveData().observe(this, it -> {
                switch (it) {
                    case 2:
                        dismissNewProjAlertDialog();
                        break;
                    case 1:
                        showNewProjAlertDialog();
                        break;
                }
            });
            viewModel.getExpireLiveData().observe(this, it -> {
                CommExtKt.toastError(this, it.getSecond());
                AccountUtil.Companion.getInstance().logout(this);
            });
        }
        return viewModel;
    }

    /**
     * Created as a field initialiser, so it exists before onCreate. The nav-screenshot upload and
     * the payment browser use it.
     */
    private GetSAFLauncher activityLauncher = new GetSAFLauncher(this);

    @Override
    public GetSAFLauncher getLauncher() {
        return activityLauncher;
    }

    private VMScan vmScan;

    private VMScan getVmScan() {
        if (vmScan == null) {
            vmScan = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMScan.class);
            vmScan.init(getIntent());
            vmScan.getErrorLive().observe(this, it -> CommExtKt.toastError(this, it.getMessage()));
            vmScan.getLoadActionLiveData().observe(this, it -> {
                switch (it) {
                    case 2:
                        dismissNewProjAlertDialog();
                        break;
                    case 1:
                        showNewProjAlertDialog();
                        break;
                }
            });
            vmScan.getExpireLiveData().observe(this, it -> {
                CommExtKt.toastError(this, it.getSecond());
                AccountUtil.Companion.getInstance().logout(this, true);
            });
            // This observer finishes the NewBy path started in setCode. A passing check plays the
            // success sound and writes the returned code to the current row. A failure plays the
            // error sound and asks the user to check the barcode.
            vmScan.getCheckNewBtSnCodeResult().observe(this, result -> {
                if (result != null && result.getResult()) {
                    playRing();

                    productAdapter.setCodeForPos(result.getSnCode());
                } else {
                    playErrRing();
                    ToastUtil.showError("条码录入有误，请检查条码否正确");
                }
            });

        }
        return vmScan;
    }

    private CopOtpViewModel copOtpViewModel;

    private CopOtpViewModel getCopOtpViewModel() {
        if (copOtpViewModel == null) {
            // Unlike the other view models, this one is obtained without ViewModelFactory. It
            // supplies the spec, reason and measure events that the handle methods observe.
            copOtpViewModel = new ViewModelProvider(this).get(CopOtpViewModel.class);
            copOtpViewModel.init(getIntent());
            copOtpViewModel.getErrorLive().observe(this, it -> CommExtKt.toastError(this, it.getMessage()));
            copOtpViewModel.getLoadActionLiveData().observe(this, it -> {
                switch (it) {
                    case 2:
                        dismissNewProjAlertDialog();
                        break;
                    case 1:
                        showNewProjAlertDialog();
                        break;
                }
            });
            copOtpViewModel.getExpireLiveData().observe(this, it -> {
                CommExtKt.toastError(this, it.getSecond());
                AccountUtil.Companion.getInstance().logout(this, true);
            });
        }
        return copOtpViewModel;
    }


}
