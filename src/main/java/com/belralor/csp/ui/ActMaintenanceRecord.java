/*
 * Drives the screen where an engineer records, reviews or amends a repair job: it loads the job
 * from the server, shows products, SN codes, photos, warranty type, value-added service rows and
 * payment status, and sends the result back. onCreate builds the adapters, wires listeners, then
 * reads the intent extras and fetches the detail. That detail fills maintenanceDetail and sets
 * isInitDataSuccess, which most buttons check first. The submit button's label acts as a mode:
 * while it shows TXT_PAY a tap starts a payment, otherwise saveData checks the input and either
 * submits the full record (EDITABLE) or sends only the warranty change (PART, NOT_EDITABLE).
 * Cancel reasons, cancellation, SMS codes and one payment path run through the IDataProcess
 * callbacks keyed by flag constants; other requests use EasyHttp callbacks, and Pay events from
 * EventBus trigger a status refresh.
 */
package com.belralor.csp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.DetectionProductAdapter;
import com.belralor.csp.adapter.IncrementApplyMaintenanceAdapter;
import com.belralor.csp.adapter.MaintenanceProductSnCodeAdapter;
import com.belralor.csp.bean.ImgExample;
import com.belralor.csp.bean.IncrementServiceApplyBean;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.databinding.ActMaintenanceRecordBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.AddedScanMaintenanceApi;
import com.belralor.csp.http.api.ChargingPileDetailApi;
import com.belralor.csp.http.api.CheckSnCodeApi;
import com.belralor.csp.http.api.MaintenanceApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.CheckSnCode;
import com.belralor.csp.http.model.MaintenanceDetail;
import com.belralor.csp.http.model.MaintenanceItem;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Pay;
import com.belralor.csp.http.model.PayCode;
import com.belralor.csp.http.model.ProductSN;
import com.belralor.csp.http.model.Support;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.http.model.UploadList;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.ImageUtil;
import com.belralor.csp.util.LocationSaver;
import com.belralor.csp.util.Router;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.CommExtKt;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ChargingPileChargePop;
import com.belralor.csp.view.CollectInfoPop;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.IncrementServiceApplyPopAQUASHIELD;
import com.belralor.csp.view.IncrementServiceApplyPopMaintenance;
import com.belralor.csp.view.MaintenanceSinglePop;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.PayPop;
import com.belralor.csp.view.SelectMethodPop;
import com.belralor.csp.view.ServiceCancleWindow;
import com.belralor.csp.view.WarrantyTypePop;
import com.belralor.csp.vm.VMPhotoCache;
import com.belralor.csp.vm.VMScan;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 维修档案录入
 */
public class ActMaintenanceRecord extends TwActivity<ActMaintenanceRecordBinding> implements IDataProcess {
    /**
     * The submit button's text doubles as page state: onClick and saveData compare it with TXT_PAY
     * to choose between paying and saving, and getDetail, calculation and getPayStatus switch it
     * between TXT_PAY and TXT_SUBMIT. These strings must therefore match exactly what is set on
     * the button.
     */
    private static final String TXT_PAY = "确认支付";
    private static final String TXT_SUBMIT = "维修完成";
    private static final String TXT_MODIFY ="提交";

    /**
     * Holds the maintenance items and their SN rows. It is created in initView before initListener
     * and initData use it. Its pos, getPos and getCurrentCodePos record the item and SN row the
     * user last touched, and the SN check, the photo result and setCode all write to that row.
     */
    DetectionProductAdapter productAdapter;
    private IncrementApplyMaintenanceAdapter applyAdapter;
    /**
     * The value-added service pop most recently opened; onActivityResult uploads a picked photo
     * only while this pop is showing.
     */
    private BottomPopupView applyPop;
    /**
     * Built on the first tap of the increment check view and reused for later taps.
     */
    private ChargingPileChargePop chargePop;
    private String orderNo;
    /**
     * 业务类型
     */
    private String worktype;
    /**
     * 工单号
     */
    private String workNo;
    /**
     * 客户工单号
     */
    private String customerOrderNo;
    /*
    * 操作子号
    * */
    private String worksubno;
    private String waybillNo;
    /**
     * Seconds left on the SMS-code countdown: set to 180 after a successful send and decremented
     * by the worker thread started in time().
     */
    private int time;

    /**
     * Cancel reasons returned by GET_REASON, kept so later cancel taps open the pop without asking
     * the server again.
     */
    private ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    private TWDataInfo cancelInfo;
    /**
     * Sum of the charged value-added fees. It comes from the server's pay.totalAmount in getDetail
     * or from calculation(), and getAddedScanCode sends it as the amount, so one of these must
     * have run before a value-added payment.
     */
    private BigDecimal totalMoney;
    private MaintenanceDetail maintenanceDetail;
    /**
     * Activity request codes (NEW_SCAN_CODE, PHOTO, SCAN_SIGN) and data-thread flags (GET_REASON,
     * CANCEL, SEND_MSG, PAY) share one number range, 998 to 1004. Each value must stay distinct
     * from the others and from ActXCXCode.SIGN_STATUS and the PictureConfig codes handled in
     * onActivityResult.
     */
    private final int NEW_SCAN_CODE = 998;
    private final int PHOTO = 999;
    private final int GET_REASON = 1000;
    private final int CANCEL = 1001;
    private final int SEND_MSG = 1002;
    final int SCAN_SIGN = 1003;
    final int PAY = 1004;
    /**
     * Receiver phone from the detail. When it fails the phone pattern and the order has no virtual
     * phone, the code button is disabled and the engineer-scan method is refused in saveData.
     */
    private String mobileStr;
    private boolean isShowVirtualPhone;
    /**
     * Set only by a successful SN check (in or out of warranty) and sent as orderWarrantyType by
     * submit and change when not empty.
     */
    private String orderWarrantyType;
    // 授权方式
    private SelectMethodPop.Method method = SelectMethodPop.Method.USER_SCAN;
    /**
     * Gate for the send-code button: cleared when a send starts, set again when the countdown
     * reaches 0 or the send fails, so only one code can be requested per countdown.
     */
    private boolean isEnable = true;
    /**
     * AND of the check flags of every filled SN, worked out in saveData just before submit or
     * change and sent only for water-shield orders; a single SN with flag 0 turns the result to 0.
     */
    private int snCodeCheckFlag;
    /**
     * Page mode read from the intent: EDITABLE allows full entry and signing, PART allows amending
     * and resubmitting, NOT_EDITABLE is read-only.
     */
    private ActDetectionRecord.RecordState state;
    private String sourceSystem;
    private VMPhotoCache vmPhotoCache;
    /**
     * Phone number read from the customer's QR code on the engineer-scan path; submit sends it as
     * the signer's mobile.
     */
    private String mCode;
    /**
     * Warranty type the order came with, 1 for in warranty and 2 for out, left null when the
     * server text is neither. An SN check also overwrites it. A pick in the warranty picker is
     * compared against it to decide whether to warn before accepting.
     */
    private Integer oldType;
    /**
     * Type picked by the user or returned by the SN check; when set it takes priority over oldType
     * in submit and change.
     */
    private Integer currentType;
    //初始化数据是否完成
    private boolean isInitDataSuccess = false;
    /**
     * Last photo location reported by UploadAct, sent with the full submit as image latitude,
     * longitude and address.
     */
    private LocationSaver locationSaver = new LocationSaver();
    private VMScan vmScan;
    /**
     * Receives the countdown ticks posted by time() so the button text changes on the thread that
     * created the handler; messages with what 1 carry the remaining seconds in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Shows the remaining seconds followed by the re_next_s text, so successive ticks
                // read 179, 178 and so on down to 0.
                viewBinding.layoutAuthenticationMethods.btnSendmsg.setText(msg.obj.toString() + getString(R.string.re_next_s));
                // At zero the get-code text is put back and isEnable is set, so the button can
                // send again.
                if (msg.obj.toString().equals("0")) {
                    viewBinding.layoutAuthenticationMethods.btnSendmsg.setText(R.string.get_verification_code);
                    isEnable = true;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView creates both adapters, initListener attaches handlers to
        // them, and initData sets the adapter state, registers for events and starts the detail
        // request that fills them.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so onPayEvent stops receiving Pay events once
        // the page is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        // All ids come from the intent extras. customerOrderNo and workNo go through
        // TWUtil.nvlString; the other ids are kept exactly as read and may be null.
        orderNo = getIntent().getStringExtra("orderNo");
        customerOrderNo = TWUtil.nvlString(getIntent().getStringExtra("customerOrderNo"));
        waybillNo = getIntent().getStringExtra("waybillNo");
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
        worksubno = getIntent().getStringExtra("worksubno");
        worktype = getIntent().getStringExtra("worktype");
        sourceSystem = getIntent().getStringExtra("sourceSystem");
        //根据状态展示tag的不同颜色
        viewBinding.tvStat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));
        viewBinding.tvStat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
        viewBinding.tvStat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));
        state = (ActDetectionRecord.RecordState) getIntent().getSerializableExtra("state");
        // A missing state extra means full entry (EDITABLE).
        if (state == null) state = ActDetectionRecord.RecordState.EDITABLE;
        productAdapter.state = state;
        productAdapter.setSourceSystem(sourceSystem);
        String title = "";
        // NOT_EDITABLE locks the warranty row and both value-added sections and hides the user
        // block, the buttons and the increment check link.
        switch (state) {
            case NOT_EDITABLE:
                viewBinding.llWarrantyType.setEnabled(false);
                viewBinding.llUser.setVisibility(View.GONE);
                viewBinding.llBtn.setVisibility(View.GONE);
                viewBinding.clIncrement.setChildClickable(false);
                viewBinding.clIncrementFee.setChildClickable(false);
                viewBinding.tvIncrementCheck.setVisibility(View.GONE);
                title = "维修档案";
                break;
            // PART hides the user block and cancel, relabels submit to TXT_MODIFY and locks the
            // value-added sections, then falls through to default so it also gets the entry title.
            case PART:
                viewBinding.llUser.setVisibility(View.GONE);
                viewBinding.btnCancel.setVisibility(View.GONE);
                viewBinding.btnSubmit.setText(TXT_MODIFY);
                viewBinding.clIncrement.setChildClickable(false);
                viewBinding.clIncrementFee.setChildClickable(false);
                viewBinding.tvIncrementCheck.setVisibility(View.GONE);
            default:
                title = "维修档案录入";
                break;
        }

        // The warranty row is hidden in the adapter's isJDUEMaintenance case. iSWechatRepair
        // orders below also hide it, lock it and drop the cancel button.
        viewBinding.llWarrantyType.setVisibility(productAdapter.isJDUEMaintenance() ? View.GONE : View.VISIBLE);
        if (iSWechatRepair()) {
            //微信维修融合了保修类型，不需要单独展示
            viewBinding.llWarrantyType.setVisibility(View.GONE);
            viewBinding.llWarrantyType.setChildClickable(false);
            viewBinding.btnCancel.setVisibility(View.GONE);
        }

        setTitle(title);
        showTitleBar(true);

        // The authentication-method widget reports each pick back into method; the third argument
        // tells it whether sourceSystem is C-WEB.
        CommonUtil.initMethod(this, viewBinding.layoutAuthenticationMethods.llAuthentication, "C-WEB".equals(sourceSystem), false,
                method -> ActMaintenanceRecord.this.method = method);
        //注册事件
        EventBus.getDefault().register(this);
        // The detail request is sent last, after state is set and the subscriber is registered,
        // because its callback reads state.
        getDetail();

    }

    /**
     * 获取详情
     */
    private void getDetail() {
        // Runs from initData and again from btn_refresh. Each run rewrites the page from the
        // reply, except the product list, which is only taken on the first load.
        MaintenanceApi api = new MaintenanceApi();
        api.url = HttpConfig.GET_MAINTENANCE_DETAIL;
        api.workNo = workNo;
        api.orderNo = orderNo;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<MaintenanceDetail>>(this) {

            @Override
            public void onSucceed(NewData<MaintenanceDetail> result) {
                super.onSucceed(result);
                // An empty reply leaves isInitDataSuccess false, so the guarded buttons keep
                // showing the not-ready toast.
                if (result == null || result.getData() == null) return;
                isInitDataSuccess = true;
                maintenanceDetail = result.getData();
                // Only the two exact warranty texts set oldType. Any other text leaves it null,
                // and the picker then applies a choice without a warning.
                if ("保内".equals(maintenanceDetail.warrantyType)) {
                    oldType = 1;
                } else if ("保外".equals(maintenanceDetail.warrantyType)) {
                    oldType = 2;
                }
                // The reject reason is shown only in PART state and only when the server sent one;
                // every other case hides the line.
                if (state == ActDetectionRecord.RecordState.PART && !TextUtils.isEmpty(maintenanceDetail.rejectReason)) {
                    viewBinding.tvRejectReason.setVisibility(View.VISIBLE);
                    viewBinding.tvRejectReason.setText("驳回原因：" + maintenanceDetail.rejectReason);
                } else {
                    viewBinding.tvRejectReason.setVisibility(View.GONE);
                }
                // The label defaults to the in-warranty text when the server sends none. submit
                // and change read this label as the last fallback for the warranty type.
                viewBinding.tvWarrantyType.setText(TwUtil.checkText(maintenanceDetail.warrantyType, "保内"));
                //分配用户信息
                mobileStr = maintenanceDetail.receiverMobile;
                // A null showVirtualPhone counts as false.
                isShowVirtualPhone = maintenanceDetail.showVirtualPhone == null ? false : maintenanceDetail.showVirtualPhone;

                viewBinding.tvUsername.setText(TwUtil.checkText(maintenanceDetail.receiverName, ""));
                viewBinding.layoutAuthenticationMethods.etPhone.setText(mobileStr);
                // A number that fails the phone pattern and is not a virtual number dims and
                // disables the code button and clears the code hint, because no SMS can be sent to
                // it.
                if (!(TwUtil.isMatchesPhone(mobileStr)) && !isShowVirtualPhone) {
                    viewBinding.layoutAuthenticationMethods.tvHint.setVisibility(View.VISIBLE);
                    viewBinding.layoutAuthenticationMethods.btnSendmsg.setAlpha(0.2f);
                    viewBinding.layoutAuthenticationMethods.btnSendmsg.setEnabled(false);
                    viewBinding.layoutAuthenticationMethods.etYzm.setEnabled(false);
                    viewBinding.layoutAuthenticationMethods.etYzm.setHint("");
                }
                //产品信息
                // Taken on the first load only: a refresh (btn_refresh, for the collect payment
                // status) keeps the products being filled in, with the SNs entered but not saved.
                if (productAdapter.getData().isEmpty() && maintenanceDetail.maintainItemList != null && maintenanceDetail.maintainItemList.size() > 0) {
                    productAdapter.setNewData(maintenanceDetail.maintainItemList);
                    // For water-shield orders the first SN of the first item is checked at once,
                    // so the warranty type can be filled from the server's answer before the
                    // engineer does anything.
                    if (isWaterShield() && maintenanceDetail.maintainItemList.get(0).snList != null && maintenanceDetail.maintainItemList.get(0).snList.size() > 0 && !TextUtils.isEmpty(maintenanceDetail.maintainItemList.get(0).snList.get(0))) {
                        checkSnCode(maintenanceDetail.maintainItemList.get(0).snList.get(0));
                    }
                    // Each item gets a productSNList for the SN rows to bind to: one entry per SN
                    // from the server, or one empty entry so there is a row to type into. saveData
                    // later rebuilds snList from these rows.
                    for (MaintenanceItem maintanceItem : maintenanceDetail.maintainItemList) {
                        maintanceItem.productSNList = new ArrayList<>();
                        if (maintanceItem.snList != null && maintanceItem.snList.size() > 0) {
                            for (String s : maintanceItem.snList) {
                                ProductSN productSn = new ProductSN();
                                productSn.sn = s;
                                maintanceItem.productSNList.add(productSn);
                            }
                        } else maintanceItem.productSNList.add(new ProductSN());
                    }
                }
                // Freight type 20 shows the collect-fee block. tradeStatus "3" counts as paid and
                // sets the finish text; any other status shows unpaid, the refresh button and the
                // pay text.
                if (maintenanceDetail.freightType == 20) {
                    viewBinding.llCollect.setVisibility(View.VISIBLE);
                    // An empty realFee is shown as 0.
                    viewBinding.tvCollectMoney.setText("￥" + (TextUtils.isEmpty(maintenanceDetail.realFee) ? "0" : maintenanceDetail.realFee));
                    if ("3".equals(maintenanceDetail.tradeStatus)) {
                        viewBinding.btnRefresh.setVisibility(View.GONE);
                        viewBinding.btnSubmit.setText(TXT_SUBMIT);
                        viewBinding.tvCollectPayState.setText("已支付");
                        viewBinding.tvCollectPayState.setBackgroundResource(R.drawable.payed_state_shape);
                    } else {
                        //非已支付展示收款状态和刷新按钮
                        viewBinding.tvCollectPayState.setText("未支付");
                        viewBinding.tvCollectPayState.setBackgroundResource(R.drawable.pay_state_shape);
                        viewBinding.btnRefresh.setVisibility(View.VISIBLE);
                        viewBinding.btnSubmit.setText(TXT_PAY);
                    }
                } else {
                    viewBinding.llCollect.setVisibility(View.GONE);
                }
                //验收项
                if (maintenanceDetail.acceptItemList != null) {
                    ArrayList<TWDataInfo> acceptItems = new ArrayList<>();
                    for (TWDataInfo acceptItem : maintenanceDetail.acceptItemList) {
                        // planQty is read back through getInt2 so it is stored as an int before
                        // the keys are transformed.
                        acceptItem.put("planQty", acceptItem.getInt2("planQty"));
                        acceptItems.add(TwUtil.transformLowerCase(acceptItem));
                    }
                    maintenanceDetail.acceptItemList.clear();
                    maintenanceDetail.acceptItemList.addAll(acceptItems);
                }
                //增值服务处理
                if (maintenanceDetail.addedservices != null) {
                    ArrayList<TWDataInfo> addedservicesInfos = new ArrayList<>();
                    for (TWDataInfo addedservicesInfo : maintenanceDetail.addedservices) {
                        // Ids can arrive as numbers or text and are stored as strings without a
                        // fraction, so 12.0 becomes "12". The pop and submit then send them
                        // unchanged, and a failed conversion keeps the original value.
                        Object idObj = addedservicesInfo.get("id");
                        try {
                            if (idObj instanceof Double) {
                                addedservicesInfo.put("id", String.valueOf(((Double) idObj).intValue()));
                            } else if (idObj instanceof Float) {
                                addedservicesInfo.put("id", String.valueOf(((Float) idObj).intValue()));
                            } else {
                                addedservicesInfo.put("id", String.valueOf(idObj));
                            }
                        } catch (Exception ignored) {
                        }
                        // Each entry goes through TwUtil.transformLowerCase before use; later code
                        // reads these rows by lower-case keys such as chargeflag, totalamount and
                        // servicecount.
                        addedservicesInfos.add(TwUtil.transformLowerCase(addedservicesInfo));
                    }
                    maintenanceDetail.addedservices.clear();
                    maintenanceDetail.addedservices.addAll(addedservicesInfos);
                }
                //增值服务
                if (maintenanceDetail.addedservices != null && maintenanceDetail.addedservices.size() > 0) {
                    viewBinding.clIncrement.setVisibility(View.VISIBLE);
                    applyAdapter.setNewData(maintenanceDetail.addedservices);
                } else {
                    viewBinding.clIncrement.setVisibility(View.GONE);
                }
                //增值服务费
                if (maintenanceDetail.pay != null) {
                    viewBinding.clIncrementFee.setVisibility(View.VISIBLE);
                    int payStatus = maintenanceDetail.pay.getInt2("tradeStatus");
                    applyAdapter.payStatus = payStatus;
                    if (payStatus == 10) {
                        viewBinding.tvPayStatus.setText("待支付");
                        viewBinding.btnSubmit.setText(TXT_PAY);
                        viewBinding.ivRefresh.setVisibility(View.VISIBLE);
                        viewBinding.tvPayStatus.setBackgroundResource(R.drawable.pay_state_shape);
                    } else if (payStatus == 30) {
                        viewBinding.tvPayStatus.setText("已支付");
                        viewBinding.ivRefresh.setVisibility(View.GONE);
                        viewBinding.tvPayStatus.setBackgroundResource(R.drawable.payed_state_shape);
                        viewBinding.btnCancel.setVisibility(View.GONE);
                        viewBinding.btnSubmit.setText(TXT_SUBMIT);
                    }
                    String totalAmount = maintenanceDetail.pay.getString("totalAmount");
                    // totalMoney is replaced only when the server sends an amount, and new
                    // BigDecimal needs a plain numeric string here.
                    if (!TextUtils.isEmpty(totalAmount)) {
                        totalMoney = new BigDecimal(totalAmount);
                        viewBinding.tvTotalMoney.setText("￥" + totalAmount);
                    }
                } else {
                    viewBinding.clIncrementFee.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void initListener() {
        productAdapter.setOnCodeListener(new DetectionProductAdapter.OnRepairCodeListener() {
            @Override
            public void manualCode(String currentTxt) {
                // Manual entry opens a text pop prefilled with the current code, and the entered
                // text goes through setCode just like a scanned one.
                new XPopup.Builder(context).autoOpenSoftInput(true).autoFocusEditText(true).asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {
                    @Override
                    public void onClick(String text) {
                        ActMaintenanceRecord.this.setCode(text);
                    }

                    @Override
                    public void onClick2() {

                    }
                }, null, true, currentTxt)).show();
            }

            @Override
            public void scanCode() {
                // Scanning needs both storage and camera. Only when all are granted does
                // ScanActivity start; its result arrives under NEW_SCAN_CODE.
                XXPermissions.with(ActMaintenanceRecord.this)
                        // 存储权限
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        // 相机权限
                        .permission(Permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(ActMaintenanceRecord.this, ScanActivity.class);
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
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is saved first, because the SN check, setCode and the PHOTO
                // result find their item through the adapter's position.
                productAdapter.pos = position;
                MaintenanceItem item = productAdapter.getItem(position);
                if (view.getId() == R.id.ll_product_name) {
                    // Picking a model writes the first selected product code into this item.
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false)
                            .enableDrag(false)
                            .asCustom(new MaintenanceSinglePop(context, customerOrderNo, 4, productsCode -> {
                                productAdapter.setProductModel(productsCode.get(0), item);
                                return null;
                            })).show();

                } else {
                    // The photo list is built once per item and then reused, so changes made in
                    // UploadAct survive reopening. Editable pages build it from imgRemarkDtoList
                    // as photo slots with their required flag, remark and up to three examples;
                    // other states use the already uploaded cspUploadFileList and skip entries
                    // without a URL.
                    if (item.uploadList == null) {
                        item.uploadList = new ArrayList<>();
                        if (state == ActDetectionRecord.RecordState.EDITABLE) {
                            if (item.imgRemarkDtoList != null && item.imgRemarkDtoList.size() > 0)
                                for (UploadList uploadList : item.imgRemarkDtoList) {
                                    MediaBean mediaBean = new MediaBean();
                                    mediaBean.url = uploadList.url;
                                    mediaBean.isRequired = uploadList.isRequired;
                                    mediaBean.imgRemark = uploadList.imgRemark;
                                    mediaBean.rejectFlag = uploadList.rejectFlag;
                                    mediaBean.imgExampleList = new ArrayList<>();
                                    // An example is kept when either its image or its explanation
                                    // text is present.
                                    if (!TextUtils.isEmpty(uploadList.imageExample1) || !TextUtils.isEmpty(uploadList.imageExampleIllustrate1)) {
                                        mediaBean.imgExampleList.add(new ImgExample(uploadList.imageExample1, uploadList.imageExampleIllustrate1));
                                    }
                                    if (!TextUtils.isEmpty(uploadList.imageExample2) || !TextUtils.isEmpty(uploadList.imageExampleIllustrate2)) {
                                        mediaBean.imgExampleList.add(new ImgExample(uploadList.imageExample2, uploadList.imageExampleIllustrate2));
                                    }
                                    if (!TextUtils.isEmpty(uploadList.imageExample3) || !TextUtils.isEmpty(uploadList.imageExampleIllustrate3)) {
                                        mediaBean.imgExampleList.add(new ImgExample(uploadList.imageExample3, uploadList.imageExampleIllustrate3));
                                    }
                                    item.uploadList.add(mediaBean);
                                }
                        } else {
                            if (item.cspUploadFileList != null && item.cspUploadFileList.size() > 0) {
                                for (UploadList uploadList : item.cspUploadFileList) {
                                    MediaBean mediaBean = new MediaBean();
                                    if (!TextUtils.isEmpty(uploadList.url)) {
                                        mediaBean.haveImage = true;
                                        mediaBean.isUpload = true;
                                        mediaBean.imgId = uploadList.id;
                                        mediaBean.url = uploadList.url;
                                        mediaBean.imgRemark = uploadList.imgRemark;
                                        mediaBean.rejectFlag = uploadList.rejectFlag;
                                        item.uploadList.add(mediaBean);
                                    }
                                }
                            }
                        }
                    }

                    // UploadAct allows editing only when the page is EDITABLE; otherwise it shows
                    // the photos under a detail title.
                    Intent intent = new Intent(context, UploadAct.class);
                    intent.putParcelableArrayListExtra("remarkImg", item.uploadList);
                    intent.putExtra("waterMarkText", getWaterMarkText());
                    intent.putExtra("isReject", false);
                    intent.putExtra("title", state == ActDetectionRecord.RecordState.EDITABLE ? "" : "照片详情");
                    intent.putExtra("isEdit", state == ActDetectionRecord.RecordState.EDITABLE);
                    intent.putExtra("isHomeInstall", true);
                    intent.putExtra("reason", "");
                    intent.putExtra("parent_page", "PAGE_MAINTENANCE");
                    intent.putExtra("sourceSystem", sourceSystem);

                    // business_id and sub_business_id key the local photo cache per order and
                    // item. submit deletes the BIZ_MAINTAIN_ entries for this order after a
                    // successful save.
                    if (item != null) {
                        intent.putExtra("need_photo_cache", true);
                        intent.putExtra("business_id", "BIZ_MAINTAIN_" + orderNo);
                        intent.putExtra("sub_business_id", item.uniqueId());
                    }
                    startActivityForResult(intent, PHOTO);
                }
            }
        });
        viewBinding.layoutAuthenticationMethods.llMethod.setOnClickListener(v -> {
            // Signing depends on the loaded detail, so nothing happens until getDetail has
            // succeeded.
            if (!isInitDataSuccess) {
                ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                return;
            }
            // User scan opens a code page for the customer to scan. Engineer scan first asks for
            // camera and storage and then runs saveData, which checks the input and opens the
            // scanner for the customer's code.
            if (method == SelectMethodPop.Method.USER_SCAN) {
                ActXCXCode.startAct(this, workNo, orderNo, 150, worksubno, getWaterMarkText());
            } else if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                XXPermissions.with(context)
                        // 申请存储权限，需要注意 Android 11 分区存储适配
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        // 申请相机权限，因为要使用二维码识别，所以必须要动态申请相机权限
                        .permission(Permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    saveData();
                                } else {
                                    ToastUtils.showShort(R.string.pl_allow_permission);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        });
            }
        });
        setOnClickListener(viewBinding.btnCancel, viewBinding.btnSubmit, viewBinding.llDetectionRecord, viewBinding.llWarrantyType,
                viewBinding.layoutAuthenticationMethods.btnSendmsg, viewBinding.ivRefresh, viewBinding.tvIncrementCheck,
                viewBinding.tvCollectCheck, viewBinding.btnRefresh);
        KeyboardVisibilityEvent.INSTANCE.registerEventListener(ActMaintenanceRecord.this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                    // For water-shield orders, closing the keyboard is taken as the end of typing
                    // an SN. The SN in the current row of the current item goes to checkSnCode
                    // when the item has isCheck set and the SN is not empty. Any failure while
                    // looking up rows is only printed.
                    if (isWaterShield()) {
                        if (!isOpen) {
                            try {
                                MaintenanceItem item = productAdapter.getItem(productAdapter.getPos());
                                if (item != null) {
                                    if (item.isCheck) {
                                        MaintenanceProductSnCodeAdapter productPortAdapter = productAdapter.getMaintenanceProductSnCodeAdapter(productAdapter.getPos());
                                        if (productPortAdapter != null) {
                                            ProductSN productSN = productPortAdapter.getItem(productAdapter.getCurrentCodePos());
                                            if (productSN != null) {
                                                if (!TextUtils.isEmpty(productSN.sn))
                                                    checkSnCode(productSN.sn);
                                            }
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            }
        });
        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Yes opens the apply pop for this row. Its result is merged into the row, and for
                // charged rows on B2C orders the fee total is worked out again.
                if (view.getId() == R.id.ll_yes) {
                    if (maintenanceDetail == null) return;

                    // Water-shield orders get a pop fed from a bean of the row's fields, with
                    // missing doubles read as 0; other orders get the row itself.
                    if (isWaterShield()) {
                        TWDataInfo item = applyAdapter.getItem(position);
                        if (item == null) return;
                        applyPop = new IncrementServiceApplyPopAQUASHIELD(
                                context,
                                new IncrementServiceApplyBean(
                                        getWaterMarkText(),
                                        item.getDouble("servicecount", 0),
                                        item.getInt2("chargeflag"),
                                        item.getInt2("settlemode"),
                                        item.getDouble("unitprice", 0),
                                        item.getDouble("costrate", 0),
                                        item.getDouble("receivedunitprice", 0),
                                        item.getDouble("receivedrate", 0),
                                        item.getString("addedserviceunit"),
                                        item.getString("attachmentremark"),
                                        item.getString("remark"),
                                        -1,
                                        0,
                                        true,
                                        "BIZ_INCREMENT_MAINTAIN_" + orderNo,
                                        String.valueOf(item.getInt2("id"))
                                ),
                                bean -> {

                                    // The pop's result uses the row's lower-case keys, so putAll
                                    // overwrites the earlier count, amount, photos and remark.
                                    TWDataInfo info = new TWDataInfo();
                                    info.put("servicecount", bean.getServiceCount());
                                    info.put("totalamount", bean.getTotalMoney());
                                    info.put("uploadlist", bean.getUploadList());
                                    info.put("remark", bean.getRemark());
                                    applyAdapter.getItem(position).putAll(info);
                                    applyAdapter.notifyItemChanged(position);
                                    if (applyAdapter.getItem(position).getInt2("chargeflag") == 1 && "B2C".equals(maintenanceDetail.businessMode))
                                        calculation();
                                    return null;
                                }
                        );
                    } else {
                        applyPop = new IncrementServiceApplyPopMaintenance(
                                context,
                                getWaterMarkText(),
                                applyAdapter.getItem(position),
                                true,
                                "BIZ_INCREMENT_MAINTAIN_" + orderNo,
                                String.valueOf(applyAdapter.getItem(position).getInt2("id"))
                        );

                        ((IncrementServiceApplyPopMaintenance) applyPop).setPopBack(info -> {
                            applyAdapter.getItem(position).putAll(info);
                            applyAdapter.notifyItemChanged(position);
                            if (applyAdapter.getItem(position).getInt2("chargeflag") == 1 && "B2C".equals(maintenanceDetail.businessMode))
                                calculation();
                        });
                    }


                    //点击了增值服务申请,要清空free
                    if (applyAdapter.getItem(position).containsKey("no")) {
                        applyAdapter.getItem(position).remove("no");
                        applyAdapter.notifyItemChanged(position);
                    }
                    // Destroyed on dismiss, so each tap builds a fresh pop from the row's current
                    // values.
                    new XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(applyPop).show();

                } else if (view.getId() == R.id.ll_no) {
                    // No toggles the row's no mark and sets its amount to "0" either way. Tapping
                    // twice therefore leaves the row with amount 0 and no mark, which saveData
                    // treats as unanswered.
                    if (applyAdapter.getItem(position).containsKey("no"))
                        applyAdapter.getItem(position).remove("no");
                    else applyAdapter.getItem(position).put("no", true);

                    applyAdapter.getItem(position).put("totalamount", "0");
                    // The total is worked out again only for charged rows on B2C orders, as in the
                    // yes path.
                    if (applyAdapter.getItem(position).getInt2("chargeflag") == 1 && "B2C".equals(maintenanceDetail.businessMode))
                        calculation();
                    applyAdapter.notifyItemChanged(position);
                }


            }
        });
    }

    /**
     * Asks the server to check one SN, for water-shield orders only; other sources return at once.
     * On success the flags go into the SN row the user is on, the warranty type is filled from the
     * result, and warnings pop up for a mismatch (flag 0) or an out-of-warranty result (warranty
     * flag 2).
     */
    public void checkSnCode(String code) {
        if (!isWaterShield()) {
            return;
        }
        CheckSnCodeApi api = new CheckSnCodeApi();
        api.orderNo = orderNo;
        api.snCode = code;
        api.type = 1;
        api.url = HttpConfig.CHECK_SN_CODE;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<CheckSnCode>>(ActMaintenanceRecord.this) {
            @Override
            public void onSucceed(NewData<CheckSnCode> result) {
                super.onSucceed(result);
                if (result == null || result.getData() == null)
                    return;
                try {
                    // The result is written to the row at the adapter's current item and SN
                    // position, not looked up by code, so it lands on whichever row is current
                    // when the reply arrives.
                    MaintenanceProductSnCodeAdapter productPortAdapter = productAdapter.getMaintenanceProductSnCodeAdapter(productAdapter.getPos());
                    if (productPortAdapter != null) {
                        ProductSN productSN = productPortAdapter.getItem(productAdapter.getCurrentCodePos());
                        if (productSN != null) {
                            productSN.snCodeCheckFlag = result.getData().snCodeCheckFlag;
                            productSN.warrantyTypeFlag = result.getData().warrantyTypeFlag;
                            currentType = result.getData().warrantyTypeFlag;
                            //自动根据sn码补全保内保外
                            orderWarrantyType = currentType == 2 ? "保外" : "保内";
                            oldType = currentType;
                            viewBinding.tvWarrantyType.setText(orderWarrantyType);
                        }
                    }
                    if (isWaterShield()) {
                        // Stored on the detail so the warranty picker can refuse changes while
                        // this flag is negative on water-shield B2C orders.
                        maintenanceDetail.snCodeCheckFlag = result.getData().snCodeCheckFlag;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both warnings can show for the same result; they only inform, and nothing is
                // rolled back.
                if (result.getData().snCodeCheckFlag == 0) {
                    ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
                    confirmPopupView.setConfirmText("确认");
                    confirmPopupView.setCancelText("取消");
                    confirmPopupView.setHideCancel(true);
                    confirmPopupView.setContent("商品SN码校验不一致，请检查是否输入正确。否则服务完工时视为异常完工，并且需要中心审核结单\n");
                    new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                }
                            })
                            .asCustom(confirmPopupView)
                            .show();
                }
                if (result.getData().warrantyTypeFlag == 2) {
                    ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
                    confirmPopupView.setConfirmText("确认");
                    confirmPopupView.setCancelText("取消");
                    confirmPopupView.setHideCancel(true);
                    confirmPopupView.setContent("该单是保外订单，需要现场向用户收费，且需要中心审核才能接单\n");
                    new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                }
                            })
                            .asCustom(confirmPopupView)
                            .show();
                }

            }

            @Override
            public void onEnd(@NonNull Call call) {
                super.onEnd(call);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Only HttpException failures show a toast here. A SpecialException cause with
                // code 3001 stays silent, and other failure types are left to the base callback.
                if (e instanceof HttpException) {
                    if (e.getCause() != null) {
                        if (e.getCause() instanceof SpecialException) {
                            if (((SpecialException) e.getCause()).code == 3001) {
                                return;
                            }
                        }
                    }
                    ToastUtils.showShort(e.getMessage());
                }
            }
        });
    }

    private String getWaterMarkText() {
        // The watermark text is built from the customer and order numbers and is passed to every
        // photo page and pop that takes pictures.
        return TwUtil.getWaterMarkText(customerOrderNo, orderNo);
    }

    private void initView() {
        productAdapter = new DetectionProductAdapter();
        viewBinding.rvProduct.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvProduct.setAdapter(productAdapter);
        // Marks the shared adapter as used for maintenance rather than detection.
        productAdapter.isMaintenance = true;
        productAdapter.bindToRecyclerView(viewBinding.rvProduct);

        // Rows are the value-added services from the detail, as lower-case TWDataInfo maps.
        applyAdapter = new IncrementApplyMaintenanceAdapter();
        viewBinding.rvApply.setAdapter(applyAdapter);
    }

    /**
     * Takes a scanned or typed code. Empty input gives an error ring and a toast. In the adapter's
     * isNewBy case the code is first checked by VMScan and only written on a positive result (see
     * getVmScan); otherwise it is written into the current SN row and, for water-shield orders,
     * checked.
     */
    void setCode(String result) {
        if (TextUtils.isEmpty(result)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }
        //判断是否是新峰/隽元条码校验
        if (productAdapter.isNewBy()){
            getVmScan().checkNewBYSnCode(workNo,result);
        }else {
            playRing();
            productAdapter.setCodeForPos(result);
            checkSnCode(result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描出错或者取消扫描，也会返回
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Each branch below reads data, and cancelled results have already returned above.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
            // Only the first picked item is used, and only while a value-added pop is open; the
            // picture is watermarked before upload.
            case PictureConfig.REQUEST_CAMERA: {
                List<LocalMedia> mediaList = PictureSelector.obtainSelectorList(data);
                if (data == null || mediaList.size() <= 0)
                    return;
                LocalMedia media = mediaList.get(0);
                if (applyPop != null && applyPop.isShow()) {
                    File file = ImageUtil.setImageWatermark(media.getCompressPath(), "increment_img");
                    upLoadImage(file, file.getPath());
                }
            }
            break;
            case SCAN_SIGN:
                //用户扫码签收
                mCode = data.getStringExtra("code");
                if (TextUtils.isEmpty(mCode)) {
                    ToastUtils.showShort("扫描二维码错误");
                    return;
                }
                if (!TwUtil.isMatchesPhone(mCode)) {
                    ToastUtils.showShort(R.string.scan_phone_error);
                    return;
                }
                submit();
                break;
            // Marks the customer's signature as done; no request is sent here.
            case ActXCXCode.SIGN_STATUS:
                //用户签收完成
                viewBinding.layoutAuthenticationMethods.tvMethodHint.setText("用户完成签收");
                viewBinding.layoutAuthenticationMethods.ivSuccess.setVisibility(View.VISIBLE);
                break;
            // isManal means the user chose typing over scanning. The pop's second action starts
            // the scanner again under the same request code.
            case NEW_SCAN_CODE:
                //扫码
                if (data.getBooleanExtra("isManal", false))
                    new XPopup.Builder(context).autoOpenSoftInput(true).autoFocusEditText(true).asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {
                        @Override
                        public void onClick(String text) {
                            ActMaintenanceRecord.this.setCode(text);
                        }

                        @Override
                        public void onClick2() {
                            Intent intent = new Intent(context, ScanActivity.class);
                            startActivityForResult(intent, NEW_SCAN_CODE);
                        }
                    })).show();
                else setCode(data.getStringExtra("code"));
                break;
            case PHOTO:
                // Photos go to the item at the adapter's current position. Only positive
                // coordinates and a non-empty address replace the saved location, so a result
                // without them (lat and lng default to 0) keeps the previous one.
                ArrayList<MediaBean> photo = data.getParcelableArrayListExtra("photo");
                productAdapter.setProductPhoto(photo);
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                String address = data.getStringExtra("address");
                if (lat > 0) {
                    locationSaver.setLat(lat);
                }
                if (lng > 0) {
                    locationSaver.setLng(lng);
                }
                if (!TextUtils.isEmpty(address)) {
                    locationSaver.setAddress(address);
                }
                break;
        }
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        // Shows the loading dialog that didProcessFinish closes.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        // Builds the request for the given flag and stores the reply in params.Obj for
        // didProcessFinish. A TWException is returned rather than thrown, and null means success;
        // flags not listed do nothing.
        TWDataInfo info;
        try {
            switch (params.Flag) {
                case GET_REASON:
                    info = new TWDataInfo();
                    info.put("workSubNo", worksubno);
                    info.put("workType", worktype);
                    // Reason type 240 is asked for in the adapter's isJDUEMaintenance case, 300
                    // otherwise.
                    info.put("reasonType", productAdapter.isJDUEMaintenance() ? 240 : 300);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", info);
                    break;
                case CANCEL:
                    // The cancel pop's form data is reused as the request, with work type and
                    // sub-number added.
                    info = (TWDataInfo) params.Obj;
                    info.put("workType", worktype);
                    info.put("workSubNo", worksubno);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadInstallCancel", info);
                    break;
                case SEND_MSG:
                    info = new TWDataInfo();
                    // The phone is read from the field as shown, which may be a masked number when
                    // isShowVirtualPhone is set.
                    info.put("receiverMobile", viewBinding.layoutAuthenticationMethods.etPhone.getText().toString().trim());
                    info.put("orderNo", orderNo);
                    info.put("workSubNo", worksubno);
                    info.put("workType", worktype);
                    info.put("sendTextOperatorType", 30);//发送验证码类型:装货-10;卸货-20;签收配送-30;收款-40
                    info.put("showVirtualPhone", isShowVirtualPhone);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadSendCode", info);
                    break;
                case PAY:
                    info = new TWDataInfo();
                    // Payment request for this order number through the cashier service, labelled
                    // as a repair fee, with the device id from getUUID.
                    info.put("serviceName", "tradePayCashier");
                    info.put("outTradeNo", orderNo);
                    info.put("loginName", TWService.getInstance().getEngineerId());
                    info.put("cashierProductType", "SCAN_CODE");
                    info.put("productName", "维修费");//商品名称
                    info.put("productInfo", "维修费");//商品描述
                    info.put("imei", getUUID());//手机唯一标识号码imei
                    info.put("terminaType", "MOBILE");//客户端类型;PC/MOBILE;为空默认：PC
                    info.put("returnUrl", "123");//支付成功跳转地址;
                    params.Obj = getService().getNewData("", "doGetScanCode", info);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // On any error the dialog closes and the exception is shown. For SEND_MSG the button is
        // also unlocked and relabelled, since the countdown never started.
        dismissNewProjAlertDialog();
        if (err != null) {
            if (params.Flag == SEND_MSG) {
                isEnable = true;
                viewBinding.layoutAuthenticationMethods.btnSendmsg.setText(R.string.get_verification_code);
            }
            UiUtil.getInstance().showException(this, err);
            return;
        }
        TWDataInfo info = new TWDataInfo();
        switch (params.Flag) {
            case GET_REASON:
                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    // The reason list is cached, so later cancel taps skip the request.
                    cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) info.get("cspworksysreasondtolist");
                    showServiceCancelPop();
                }
                break;
            case CANCEL:
                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    ToastUtils.showShort(R.string.service_cancle1);
                    // A non-null reply means the cancel went through and the page is left.
                    back();
                }
                break;
            case SEND_MSG:
                info = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                // A successful send starts the 180-second lockout shown on the button.
                time = 180;
                time();
                break;
            case PAY:
                info = (TWDataInfo) params.Obj;
                // The payment link is cut out of the returned scancode text. It starts 15
                // characters after "location.href" (the 13 letters of that word plus 2) and stops
                // 10 characters before the end, so if "location.href" starts at index 40 the link
                // starts at index 55.
                int i = info.getString("scancode").indexOf("location.href");
                String url = info.getString("scancode").substring(i + 13 + 2, info.getString("scancode").length() - 10);
                LogUtils.e(url);
                // Only a non-empty link opens the browser page.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra("hasTitle", true);
                    intent.putExtra("title_web", "支付");
                    intent.putExtra("url_web", url);
                    startActivity(intent);
                }
                break;
        }

    }

    private void time() {
        // Counts time down to 0 on a worker thread, one step a second, posting each new value to
        // handler. The field is decremented before the sleep, so starting at 180 the first
        // message, about a second later, carries 179 and the last carries 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (time > 0) {
                    time--;
                    try {
                        Thread.sleep(1000);
                        Message m = new Message();
                        m.what = 1;
                        m.obj = time;
                        handler.sendMessage(m);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }


            }
        }).start();
    }

    private void showServiceCancelPop() {
        // The pop is at most 70% of the screen height and 90% of its width, and is destroyed on
        // dismiss.
        new XPopup.Builder(context).isDestroyOnDismiss(true)
                .enableDrag(false)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                .popupWidth((int) (XPopupUtils.getScreenWidth(context) * .9))
                .autoFocusEditText(false)
                .maxWidth(XPopupUtils.getScreenWidth(context))
                .asCustom(new ServiceCancleWindow(this, cspWorkSysReasonDtoList, getWaterMarkText(), new BaseActivity.PopSaoMaBack() {

                    @Override
                    public void onClick(TWDataInfo info) {
                        // Keeps the filled form and sends it as the CANCEL request. Success shows
                        // a toast and leaves the page through back().
                        cancelInfo = info;
                        ProcessParams params = new ProcessParams(CANCEL);
                        params.Obj = info;
                        TWDataThread.defaultDataThread().runProcess(ActMaintenanceRecord.this, params);
                    }
                })).show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_warranty_type:
                if (!isInitDataSuccess) {
                    ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                    return;
                }
                // The picker is offered except for iSWechatRepair orders and the adapter's isMeiBo
                // case. Water-shield B2C orders whose detail SN flag is negative get a warning
                // instead of the picker.
                if (!iSWechatRepair() && !productAdapter.isMeiBo()) {
                    if (is20240704Requirement() && (maintenanceDetail != null && (maintenanceDetail.snCodeCheckFlag < 0))) {
                        MaintenanceExt.showPopUpSnCheckWarn(this);
                        return;
                    }
                    new XPopup.Builder(context).enableDrag(false).asCustom(new WarrantyTypePop(context, new WarrantyTypePop.OnCallBack() {
                        @Override
                        public void setType(int type) {
                            // Type 1 is in warranty; any other value is out.
                            String warrantyTypeText = type == 1 ? "保内" : "保外";
                            // In EDITABLE state, a pick that differs from oldType needs confirming
                            // first. Water-shield B2C orders use the MaintenanceExt warning,
                            // others a dialog naming the issued type. Only the confirming action
                            // stores currentType and the label.
                            if (state == ActDetectionRecord.RecordState.EDITABLE && oldType != null && oldType != type) {
                                if (is20240704Requirement()) {
                                    MaintenanceExt.showPopUpWarrantyWrong(ActMaintenanceRecord.this, () -> {
                                        currentType = type;
                                        viewBinding.tvWarrantyType.setText(warrantyTypeText);
                                        return null;
                                    });
                                } else {
                                    ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
                                    confirmPopupView.setCancelText("确认");
                                    confirmPopupView.setConfirmText("取消");
                                    confirmPopupView.setCancelColor(Color.parseColor("#3FA5F3"));
                                    confirmPopupView.setConfirmColor(Color.parseColor("#666666"));
                                    confirmPopupView.setTitleContent("提示", "订单下发“" + (oldType == 1 ? "保内" : "保外") + "”标签。\n是否确认更改？", "");
                                    confirmPopupView.setListener(confirmPopupView::dismiss, () -> {
                                        currentType = type;
                                        viewBinding.tvWarrantyType.setText(warrantyTypeText);
                                        confirmPopupView.dismiss();
                                    });
                                    new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
                                                @Override
                                                public void onDismiss(BasePopupView popupView) {
                                                    super.onDismiss(popupView);
                                                }
                                            })
                                            .asCustom(confirmPopupView)
                                            .show();
                                }
                            } else if (state == ActDetectionRecord.RecordState.PART && oldType != null && oldType != type) {
                                if (is20240704Requirement()) {
                                    MaintenanceExt.showPopUpWarrantyWrong(ActMaintenanceRecord.this, () -> {
                                        currentType = type;
                                        viewBinding.tvWarrantyType.setText(warrantyTypeText);
                                        return null;
                                    });
                                } else {
                                    currentType = type;
                                    viewBinding.tvWarrantyType.setText(warrantyTypeText);
                                }
                            } else {
                                currentType = type;
                                viewBinding.tvWarrantyType.setText(warrantyTypeText);
                            }
                        }
                    })).show();
                }
                break;
            case R.id.btn_refresh:
                // Reloads the detail to pick up the collect-fee status; products being filled in
                // are kept.
                getDetail();
                break;
            case R.id.iv_refresh:
                if (!isInitDataSuccess) {
                    ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                    return;
                }
                // Asks only for the value-added payment status, not the whole detail.
                getPayStatus();
                break;
            case R.id.btn_cancel:
                if (!isInitDataSuccess) {
                    ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                    return;
                }
                // The reason list is fetched only once; after that the cached list opens the pop
                // directly.
                if (cspWorkSysReasonDtoList == null || cspWorkSysReasonDtoList.size() == 0) {
                    TWDataThread.defaultDataThread().runProcess(this, GET_REASON);
                } else {
                    showServiceCancelPop();
                }
                break;
            case R.id.btn_submit:
                {
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // Taps in quick succession are dropped so one tap cannot save or pay twice.
                    if (TwUtil.isFastClick()) return;
                    // Any text other than TXT_PAY means save. With TXT_PAY, freight type 20 orders
                    // pay the collect fee through PayPop and the PAY process; other orders pay the
                    // value-added fees through getAddedScanCode.
                    if (!viewBinding.btnSubmit.getText().equals(TXT_PAY)) {
                        saveData();
                    } else {
                        if (maintenanceDetail.freightType == 20) {
                            new XPopup.Builder(this).asCustom(new PayPop(this, maintenanceDetail.realFee, type -> {
                                //扫描支付
                                TWDataThread.defaultDataThread().runProcess(ActMaintenanceRecord.this, PAY);
                            })).show();
                        } else {
                            getAddedScanCode();
                        }
                    }

                }
                break;
            case R.id.btn_sendmsg:
                if (!isInitDataSuccess) {
                    ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                    return;
                }
                if (TwUtil.isFastClick()) return;
                // Blocks a second send while the countdown runs or a send is pending.
                if (!isEnable) return;
                String phone = viewBinding.layoutAuthenticationMethods.etPhone.getText().toString().trim();
                //旧逻辑证明了带*号是符合要求的，因此这里需要处理一下
                if (TwUtil.isMatchesPhone(phone) || isShowVirtualPhone) {
                    // Cleared before the request so a quick second tap cannot send again;
                    // didProcessFinish sets it back on failure.
                    isEnable = false;
                    ProcessParams params = new ProcessParams(SEND_MSG);
                    params.Data = phone;
                    TWDataThread.defaultDataThread().runProcess(this, params);
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            case R.id.tv_collect_check:
                // A null accept list is shown as empty.
                ArrayList<TWDataInfo> acceptItemList = maintenanceDetail.acceptItemList == null ? new ArrayList<>() : maintenanceDetail.acceptItemList;
                new XPopup.Builder(context).asCustom(new CollectInfoPop(context, acceptItemList, maintenanceDetail.realFee)).show();
                break;
            case R.id.tv_increment_check:
                // Built once and reused; its content is replaced on every tap below.
                if (chargePop == null) {
                    chargePop = (ChargingPileChargePop) new XPopup.Builder(context).asCustom(new ChargingPileChargePop(context));
                }
                // Only charged rows with a non-zero amount are listed. Settle mode 0 shows the
                // received unit price and rate; any other mode shows the unit price and cost rate.
                if (applyAdapter.getData().size() > 0) {
                    List<Support> payoutList = new ArrayList<>();
                    for (TWDataInfo dto : applyAdapter.getData()) {
                        double totalAmount = Double.parseDouble(dto.getString("totalamount", "0"));
                        if (dto.getInt2("chargeflag") == 1 && totalAmount != 0.0d) {
                            Support book = new Support();
                            book.unit = dto.getString("addedserviceunit");
                            book.addedServiceName = dto.getString("addedservicename");
                            book.receivedUnitPrice = dto.getInt2("settlemode") == 0 ? new BigDecimal(dto.getString("receivedunitprice", "0")) : new BigDecimal(dto.getString("unitprice", "0"));
                            book.receivedRate = dto.getInt2("settlemode") == 0 ? new BigDecimal(dto.getString("receivedrate", "0")) : new BigDecimal(dto.getString("costrate", "0"));
                            book.qty = dto.getString("servicecount", "0");
                            payoutList.add(book);
                        }
                    }
                    chargePop.setIncreaseInfo(payoutList, true);
                    // The total fee shown is totalMoney as text.
                    chargePop.setRealFee(totalMoney + "");
                    chargePop.show();
                }
                break;
            case R.id.ll_detection_record:
                Intent intent = new Intent(context, ActDetectionRecord.class);
                intent.putExtra("worksubno", worksubno);
                intent.putExtra("worktype", worktype);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("workNo", workNo);
                intent.putExtra("waybillNo", waybillNo);
                intent.putExtra("sourceSystem", sourceSystem);
                intent.putExtra("customerOrderNo", customerOrderNo);
                // The detection record opens one step more locked: EDITABLE becomes PART, and any
                // other state becomes NOT_EDITABLE.
                intent.putExtra("state", state == ActDetectionRecord.RecordState.EDITABLE ? ActDetectionRecord.RecordState.PART : ActDetectionRecord.RecordState.NOT_EDITABLE);
                startActivity(intent);
                break;
        }
    }

    /**
     * Called by the submit button and by the engineer-scan method after permissions. In EDITABLE
     * state it stops at the first failed check with a toast. If every check passes, engineer scan
     * opens the scanner and submit follows in onActivityResult; the other methods submit at once.
     */
    private void saveData() {
        // Only EDITABLE runs the full checks and the signature step. PART and NOT_EDITABLE work
        // out the SN flag and go to change(), which sends the warranty type and, for water-shield
        // orders, that flag.
        if (state == ActDetectionRecord.RecordState.EDITABLE) {
            // Engineer scan needs a real, readable phone number to match against the scanned one,
            // and it is refused while a payment is still due.
            if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                if (!(TwUtil.isMatchesPhone(mobileStr)) && !isShowVirtualPhone) {
                    ToastUtils.showShort("该单用户电话平台已加密，请切换至用户扫码签收，由用户扫描确认完单。");
                    return;
                }
                if (viewBinding.btnSubmit.getText().equals(TXT_PAY)) {
                    ToastUtils.showShort("请先支付，再进行扫描");
                    return;
                }
            } else if (method == SelectMethodPop.Method.CODE || method == SelectMethodPop.Method.WEB) {
                String text = viewBinding.layoutAuthenticationMethods.etYzm.getText().toString().trim();
                if (text.equals("")) {
                    ToastUtils.showShort(R.string.hint_yzm);
                    return;
                }
            }
            // For each item snList is rebuilt from the SN rows, so what is sent matches the
            // screen. Except for iSWechatRepair orders, every SN must be filled and unique across
            // all items. Each item needs at least one uploaded photo, and iSWechatRepair items
            // also need a result remark. For example, SN flags 1, 1 and 0 give snCodeCheckFlag 1 &
            // 1 & 0 = 0.
            if (!productAdapter.getData().isEmpty()) {
                Map<String,String> map = new ArrayMap<>();
                snCodeCheckFlag = 1;
                for (MaintenanceItem item : productAdapter.getData()) {
                    item.snList = new ArrayList<>();
                    if (item.productSNList != null && !item.productSNList.isEmpty() && !iSWechatRepair()) {
                        for (ProductSN productSN : item.productSNList) {
                            if (TextUtils.isEmpty(productSN.sn)) {
                                ToastUtils.showShort("SN码为空，请扫描录入条形码");
                                return;
                            }
                            if (!TextUtils.isEmpty(productSN.sn)) {
                                // The map spans all items, so the same SN on two different
                                // products is also refused.
                                if(map.containsKey(productSN.sn)){
                                    ToastUtils.showShort("SN码重复");
                                    return;
                                }
                                map.put(productSN.sn,productSN.sn);
                                item.snList.add(productSN.sn);
                                snCodeCheckFlag = snCodeCheckFlag & productSN.snCodeCheckFlag;
                            }
                        }
                    }
                    if (item.cspUploadFileList == null || item.cspUploadFileList.size() == 0) {
                        ToastUtils.showShort("请上传维修照片");
                        return;
                    }
                    if (iSWechatRepair()) {
                        if (TextUtils.isEmpty(item.remark)) {
                            ToastUtils.showShort("请输入维修结果");
                            return;
                        }
                    }
                }
            }
            // When value-added rows are shown, a starred row (starmarking 1) must have a non-zero
            // amount or a no mark, and at least one row overall must be answered. For example,
            // amounts 0, 0 and 25 with no stars pass, while three zeros without no marks fail.
            if (viewBinding.clIncrement.getVisibility() == View.VISIBLE) {
                boolean check = false;
                for (int i = 0; i < applyAdapter.getData().size(); i++) {
                    double v = Double.parseDouble(applyAdapter.getItem(i).getString("totalamount", "0"));
                    if (v != 0.0d || applyAdapter.getData().get(i).containsKey("no")) {
                        check = true;
                    } else {
                        if (applyAdapter.getItem(i).getInt2("starmarking") == 1) {
                            ToastUtils.showLong("请您进行带星增值服务费申请，若无需申请，请选择否！");
                            return;
                        }
                    }
                }
                if (!check) {
                    ToastUtils.showLong("请您进行增值服务费申请，若无需申请，请随意选择一项为否！");
                    return;
                }
            }
            // The scan result arrives under SCAN_SIGN, which checks the phone and then calls
            // submit.
            if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                Intent intent = new Intent(context, ScanActivity.class);
                intent.putExtra("scanPhone", true);
                startActivityForResult(intent, SCAN_SIGN);
            } else {
                submit();
            }
        } else {
            //修改逻辑
            // The SN flag is worked out as in the EDITABLE checks above.
            snCodeCheckFlag = 1;
            for (MaintenanceItem item : productAdapter.getData()) {
                // Unlike the EDITABLE path, empty SNs are skipped rather than refused, and snList
                // is left as loaded.
                if (item.productSNList != null && !iSWechatRepair()) {
                    for (ProductSN productSN : item.productSNList) {
                        if (!TextUtils.isEmpty(productSN.sn)) snCodeCheckFlag = snCodeCheckFlag & productSN.snCodeCheckFlag;
                    }
                }
            }
            change();
        }
    }

    /**
     * Sends only the warranty type, plus for water-shield orders the SN flag and any warranty type
     * from the SN check, for PART and NOT_EDITABLE pages. The page closes on success.
     */
    private void change() {
        MaintenanceApi api = new MaintenanceApi();
        api.url = HttpConfig.UPDATE_MAINTENANCE_RECORD;
        api.workNo = workNo;
        api.orderNo = orderNo;
        // currentType wins, then oldType, then the label text. With oldType 1 and no pick the
        // in-warranty text is sent; with both null the label is used.
        String warrantyType = currentType != null ? (currentType == 1 ? "保内" : "保外") : (oldType == null ? viewBinding.tvWarrantyType.getText().toString() : oldType == 1 ? "保内" : "保外");
        if (iSWechatRepair()) {
            // iSWechatRepair orders always send the out-of-warranty text.
            warrantyType = "保外";
        }
        // An empty type stops the request, except in the adapter's isJDUEMaintenance case.
        if (TextUtils.isEmpty(warrantyType) && !productAdapter.isJDUEMaintenance()) {
            ToastUtils.showShort("请先选择保内保外");
            return;
        }
        if (isWaterShield()) {
            api.snCodeCheckFlag = snCodeCheckFlag;
        }
        api.warrantyType = warrantyType;
        if (!TextUtils.isEmpty(orderWarrantyType)) {
            api.orderWarrantyType = orderWarrantyType;
        }
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Object>>(this) {
            @Override
            public void onSucceed(NewData<Object> result) {
                super.onSucceed(result);
                if (result != null) {
                    ToastUtils.showShort("提交成功");
                    finish();
                }
            }
        });
    }

    /**
     * Sends the full record: items with their rebuilt SN lists, warranty type, signing method and
     * proof, answered value-added services and the photo location.
     */
    private void submit() {
        MaintenanceApi api = new MaintenanceApi();
        api.url = HttpConfig.MAINTENANCE_RECORD;
        api.workNo = workNo;
        api.orderNo = orderNo;
        api.maintainItemList = productAdapter.getData();
        api.serviceOrderNo = maintenanceDetail.serviceOrderNo;
        if (isWaterShield()) {
            api.snCodeCheckFlag = snCodeCheckFlag;
        }
        // The same order as in change: currentType, then oldType, then the label text.
        String warrantyType = currentType != null ? (currentType == 1 ? "保内" : "保外") : (oldType == null ? viewBinding.tvWarrantyType.getText().toString() : oldType == 1 ? "保内" : "保外");
        if (iSWechatRepair()) {
            warrantyType = "保外";
        }
        if (TextUtils.isEmpty(warrantyType) && !productAdapter.isJDUEMaintenance()) {
            ToastUtils.showShort("请先选择保内保外");
            return;
        }
        api.warrantyType = warrantyType;
        // The mobile depends on the method: the phone field for code and user scan, the scanned
        // mCode for engineer scan, and none for web.
        if (method == SelectMethodPop.Method.CODE || method == SelectMethodPop.Method.USER_SCAN) {
            api.mobile = viewBinding.layoutAuthenticationMethods.etPhone.getText().toString();
        } else if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
            api.mobile = mCode;
        }
        // The method's index is sent as the sign type. The code field is sent whatever the method,
        // even when empty.
        api.signType = method.getIndex();
        api.mobileCode = viewBinding.layoutAuthenticationMethods.etYzm.getText().toString();
        if (!TextUtils.isEmpty(orderWarrantyType)) {
            api.orderWarrantyType = orderWarrantyType;
        }
        // Only rows with a non-zero amount are sent, so rows marked no and unanswered rows are
        // left out. Upload entries go through checkAllValueNonNull before being added.
        if (viewBinding.clIncrement.getVisibility() == View.VISIBLE) {
            api.addedservices = new ArrayList<>();
            for (int i = 0; i < applyAdapter.getData().size(); i++) {
                MaintenanceApi.AddedService service = new MaintenanceApi.AddedService();
                double v = Double.parseDouble(applyAdapter.getData().get(i).getString("totalamount", "0"));
                //总金额等于0意味着没发起申请
                if (v != 0.0) {
                    TWDataInfo twDataInfo = applyAdapter.getData().get(i);
                    service.orderNo = orderNo;
                    service.id = twDataInfo.getString("id", "");
                    service.serviceCount = String.valueOf(twDataInfo.get("servicecount"));
                    service.chargeFlag = twDataInfo.getInt2("chargeflag");
                    List<TWDataInfo> imgList = (List<TWDataInfo>) twDataInfo.get("uploadlist");
                    service.uploadList = new ArrayList<>();
                    if (imgList != null) {
                        for (TWDataInfo uploadList : imgList) {
                            TwUtil.checkAllValueNonNull(uploadList);
                            service.uploadList.add(uploadList);
                        }
                    }
                    service.addedServiceCode = twDataInfo.getString("addedservicecode", "");
                    service.remark = twDataInfo.getString("remark", "");
                    api.addedservices.add(service);
                }
            }
        }
        api.imageLat = locationSaver.getLat();
        api.imageLng = locationSaver.getLng();
        api.imageDetailAddress = locationSaver.getAddress();
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Object>>(this) {
            @Override
            public void onSucceed(NewData<Object> result) {
                super.onSucceed(result);
                if (result != null) {
                    //删除缓存文件
                    getVmPhotoCache().getDeleteLive().removeObservers(ActMaintenanceRecord.this);
                    getVmPhotoCache().getDeleteLive().observe(ActMaintenanceRecord.this, result1 -> {
                        ToastUtils.showShort("提交成功");
                        Router.INSTANCE.gotoServiceResultPage(ActMaintenanceRecord.this, orderNo, workNo, worktype, worksubno);
                        finish();
                    });
                    // These keys match the business ids given to UploadAct and to the value-added
                    // pops, so both photo caches for this order are cleared.
                    getVmPhotoCache().deleteBiz("BIZ_MAINTAIN_" + orderNo, "BIZ_INCREMENT_MAINTAIN_" + orderNo);
                }
            }
        });
    }


    private boolean isWaterShield() {
        // Water-shield orders are those whose sourceSystem is AQUASHIELD; they alone get the SN
        // checks and the SN flag in requests.
        return "AQUASHIELD".equals(sourceSystem);
    }

    //触摸时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only water-shield pages hide the keyboard on a touch while an EditText has focus. Hiding
        // it this way can fire the keyboard listener in initListener, which checks the SN being
        // typed. The touch is still passed on as usual.
        if (isWaterShield()) {

            //获取当前界面的焦点
            View view = this.getCurrentFocus();
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 累加收费类型增值服务的总金额，并刷新增值服务费及提交按钮的状态
     */
    private void calculation() {
        // The sum restarts from zero and adds the totalamount of every charged row. For example,
        // charged rows of 30.50 and 20 plus an uncharged 10 give 50.50, which shows the fee block
        // as unpaid and sets TXT_PAY; a zero total hides the block and sets TXT_SUBMIT.
        totalMoney = BigDecimal.ZERO;
        for (TWDataInfo data : applyAdapter.getData()) {
            if (data.getInt2("chargeflag") == 1) {
                totalMoney = totalMoney.add(new BigDecimal(data.getString("totalamount", "0")));
            }
        }
        if (totalMoney.doubleValue() != 0) {
            viewBinding.clIncrementFee.setVisibility(View.VISIBLE);
            viewBinding.tvPayStatus.setText("未支付");
            viewBinding.tvTotalMoney.setText("￥" + totalMoney);
            viewBinding.btnSubmit.setText(TXT_PAY);
        } else {
            viewBinding.clIncrementFee.setVisibility(View.GONE);
            viewBinding.btnSubmit.setText(TXT_SUBMIT);
        }
    }

    private void upLoadImage(File file, String path) {
        UpFileApi api = new UpFileApi();
        // A photo file deleted since it was taken stops the upload with a toast.
        if (!file.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        } else {
            api.setFile(file);
        }
        // The upload carries the service's current token.
        api.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this).api(api).request(new HttpCallback<UpLoadBean>(this) {
            @Override
            public void onSucceed(UpLoadBean result) {
                super.onSucceed(result);
                String msg = result.getMsg();
            }
        });
    }

    /**
     * 支付完成后回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(Pay event) {
        // A finished payment anywhere in the app reloads the value-added pay status here.
        getPayStatus();
    }

    /**
     * Asks for a payment code for the charged value-added rows with a non-zero amount, totalling
     * totalMoney. The link in the reply is cut out as in the PAY branch of didProcessFinish and
     * opened in BrowserActivity.
     */
    private void getAddedScanCode() {
        AddedScanMaintenanceApi api = new AddedScanMaintenanceApi();
        api.url = HttpConfig.GET_ADDED_SCAN_CODE;
        // The session id is the same device id the PAY process sends as imei.
        api.sessionId = getUUID();
        api.totalAmount = totalMoney.doubleValue();
        List<MaintenanceApi.AddedService> addedservices = new ArrayList<>();
        for (TWDataInfo dto : applyAdapter.getData()) {
            double v = Double.parseDouble(dto.getString("totalamount", "0"));
            // Same row filter as the increment check view: charged rows with a non-zero amount.
            if (dto.getInt2("chargeflag") == 1 && v != 0.0d) {
                MaintenanceApi.AddedService service = new MaintenanceApi.AddedService();
                service.orderNo = orderNo;
                service.serviceCount = dto.getString("servicecount", "0");
                service.addedServiceCode = dto.getString("addedservicecode");
                List<TWDataInfo> list = (List<TWDataInfo>) dto.get("uploadlist");
                service.uploadList = new ArrayList<>();
                if (list != null) {
                    for (TWDataInfo uploadList : list) {
                        TwUtil.checkAllValueNonNull(uploadList);
                        service.uploadList.add(uploadList);
                    }
                }
                service.chargeFlag = dto.getInt2("chargeflag");
                service.addedServiceCode = dto.getString("addedservicecode");
                addedservices.add(service);
            }
        }
        api.addedservices = addedservices;

        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<PayCode>>(this) {
            @Override
            public void onSucceed(NewData<PayCode> result) {
                super.onSucceed(result);
                // No browser opens without a scan code in the reply.
                if (result.getData() != null && !TextUtils.isEmpty(result.getData().scanCode)) {
                    int i = result.getData().scanCode.indexOf("location.href");
                    String url = result.getData().scanCode.substring(i + 13 + 2, result.getData().scanCode.length() - 10);
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, BrowserActivity.class);
                        intent.putExtra("hasTitle", true);
                        intent.putExtra("title_web", "支付");
                        intent.putExtra("url_web", url);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Reads the value-added payment status, with a null status counted as 0. Statuses 0 and 10
     * keep TXT_PAY; 30 marks paid, hides refresh and cancel and sets TXT_SUBMIT. The adapter is
     * redrawn with the new status.
     */
    private void getPayStatus() {
        ChargingPileDetailApi api = new ChargingPileDetailApi();
        api.orderNo = orderNo;
        api.url = HttpConfig.CHARGING_PILE_PAY_STATUS;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Pay>>(this) {
            @Override
            public void onSucceed(NewData<Pay> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    Pay pay = result.getData();
                    int payStatus = pay.tradeStatus == null ? 0 : pay.tradeStatus;
                    applyAdapter.payStatus = payStatus;
                    applyAdapter.notifyDataSetChanged();
                    if (payStatus == 0) {
                        viewBinding.tvPayStatus.setText("未支付");
                        viewBinding.btnSubmit.setText(TXT_PAY);
                        viewBinding.tvPayStatus.setBackgroundResource(R.drawable.pay_state_shape);
                    } else if (payStatus == 10) {
                        viewBinding.tvPayStatus.setText("待支付");
                        viewBinding.btnSubmit.setText(TXT_PAY);
                        viewBinding.tvPayStatus.setBackgroundResource(R.drawable.pay_state_shape);
                    } else if (payStatus == 30) {
                        viewBinding.tvPayStatus.setText("已支付");
                        viewBinding.ivRefresh.setVisibility(View.GONE);
                        viewBinding.tvPayStatus.setBackgroundResource(R.drawable.payed_state_shape);
                        viewBinding.btnCancel.setVisibility(View.GONE);
                        viewBinding.btnSubmit.setText(TXT_SUBMIT);
                    }
                }
            }
        });
    }

    private VMPhotoCache getVmPhotoCache() {
        // Created on first use and given the intent once; later calls reuse the same instance.
        if (vmPhotoCache == null) {
            vmPhotoCache = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMPhotoCache.class);
            vmPhotoCache.init(getIntent());
        }
        return vmPhotoCache;
    }

    private boolean is20240704Requirement() {
        // True only for water-shield orders in B2C mode; it gates the SN warning in the warranty
        // picker and the MaintenanceExt change warnings.
        return isWaterShield() && isB2C();
    }

    private boolean isB2C() {
        // False until the detail has loaded.
        return maintenanceDetail != null && "B2C".equals(maintenanceDetail.businessMode);
    }

    private boolean isDeliveryInstall() {
        try {
            return TransExtKt.getWorkType(Integer.parseInt(worktype)) == WorkTypeEnum.DISTRIBUTION_AND_INSTALL;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否是微信维修订单
     */
    public boolean iSWechatRepair() {
        // Orders whose sourceSystem is XCX; they always send the out-of-warranty type and skip the
        // SN checks.
        return "XCX".equals(sourceSystem);
    }

    private VMScan getVmScan() {
        // Created on first use by setCode, with observers attached only here, so later calls reuse
        // them. Load states 1 and 2 show and hide the loading dialog, and an expiry error shows a
        // toast and logs the user out.
        if (vmScan == null) {
            vmScan = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMScan.class);
            vmScan.init(getIntent());
            vmScan.getErrorLive().observe(this, customError -> {
                CommExtKt.toastError(this, customError.getMessage());
            });
            vmScan.getLoadActionLiveData().observe(this, loadState -> {
                switch (loadState) {
                    case 1:
                        showNewProjAlertDialog();
                        break;
                    case 2:
                        dismissNewProjAlertDialog();
                        break;
                }
            });

            vmScan.getExpireLiveData().observe(this, errPair -> {
                CommExtKt.toastError(this, errPair.getSecond());
                AccountUtil.Companion.getInstance().logout(this, true);
            });
            vmScan.getCheckNewBtSnCodeResult().observe(this,result->{
                // Only a positive check writes the code into the current SN row; anything else,
                // including a null result, plays the error ring and shows an error.
                if (result!=null&&result.getResult()){
                    playRing();
                    productAdapter.setCodeForPos(result.getSnCode());
                }else {
                    playErrRing();
                    ToastUtil.showError("条码录入有误，请检查条码否正确");
                }
            });


        }
        return vmScan;
    }
}
