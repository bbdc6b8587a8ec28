/*
 * Runs the install-record screen for one work sub-order. INIT_DATA goes through TWDataThread to
 * load the products, SN rows, added services, payment state and verification settings, and its
 * result fills the product, image and added-service adapters. The engineer then edits SN codes,
 * photos, product models and added-service answers and picks a sign method. saveData checks all of
 * this, builds finalInfo and, after a confirm dialog (plus a phone scan for engineer scanning),
 * submits it as QIANSHOU. Payment codes come from EasyHttp or the PAY process, and pay status is
 * re-queried on demand or on a Pay event. The fields is_save, method, isInitDataSuccess and the
 * submit button's text link these paths, so a change to one path must keep them consistent.
 */
package com.belralor.csp.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.AnZhuangDangAnImageAdapter;
import com.belralor.csp.adapter.IncrementApplyAdapter;
import com.belralor.csp.adapter.InstallProductAdapter;
import com.belralor.csp.adapter.InstallProductSnCodeAdapter;
import com.belralor.csp.bean.DynamicType;
import com.belralor.csp.bean.ImgExample;
import com.belralor.csp.bean.IncrementServiceApplyBean;
import com.belralor.csp.bean.IncrementServiceSelectBean;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.flutter.pigeons.InstallProcessBridge;
import com.belralor.csp.flutter.plugin.ChannelManager;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.AddedScanApi;
import com.belralor.csp.http.api.ChargingPileDetailApi;
import com.belralor.csp.http.api.CheckSnCodeApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.CheckSnCode;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Pay;
import com.belralor.csp.http.model.PayCode;
import com.belralor.csp.http.model.Support;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.ActivityLauncherCallback;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.ImageUtil;
import com.belralor.csp.util.LocationSaver;
import com.belralor.csp.util.MediaPlayerUtil;
import com.belralor.csp.util.MoneyInputFilter;
import com.belralor.csp.util.Router;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ChargingPileChargePop;
import com.belralor.csp.view.CollectInfoPop;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.IncrementServiceApplyPop;
import com.belralor.csp.view.IncrementServiceApplyPopAQUASHIELD;
import com.belralor.csp.view.InputPopupView;
import com.belralor.csp.view.MaintenanceSinglePop;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.PayPop;
import com.belralor.csp.view.SelectMethodPop;
import com.belralor.csp.view.ServiceCancleWindow;
import com.belralor.csp.vm.VMPhotoCache;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the IDataProcess for its own background requests: TWDataThread calls didProcessBegin,
 * then doProcessing with a ProcessParams whose Flag picks the request, then didProcessFinish with
 * the same object. ActivitySnCodeCallback lets the product adapter ask for SN checks through
 * checkSnCode. ActivityLauncherCallback hands out activityLauncher.
 */
public class AnZhuangDangAnActivity extends BaseActivity implements IDataProcess, ActivitySnCodeCallback, ActivityLauncherCallback {

    /**
     * These values are process flags for TWDataThread, dispatched in doProcessing and
     * didProcessFinish. NEW_SCAN_CODE, PHOTO and SCAN_SIGN are activity request codes instead. The
     * request codes must stay distinct from 10000, CHOOSE_REQUEST (188) and REQUEST_CAMERA (909) handled in
     * onActivityResult.
     */
    final int INIT_DATA = 2000;
    public final int SAOMA = 2002;
    public final int NEW_SCAN_CODE = 10001;
    final int QIANSHOU = 2003;
    final int CANCLE = 2004;
    final int GET_YUANYIN = 2005;
    /**
     * PAY and SEND_MSG are process flags like INIT_DATA despite their five-digit values. SEND_MSG
     * is the one flag whose failure path in didProcessFinish re-enables the send-code button.
     */
    final int PAY = 20006;
    final int SEND_MSG = 20001;
    /**
     * Request code for UploadAct. Its result replaces the photo list of the product row at
     * photoPos.
     */
    public static final int PHOTO = 120119;
    /**
     * Request code for the engineer's scan of the user's phone number, which comes between the
     * confirm dialog and the QIANSHOU submit.
     */
    final int SCAN_SIGN = 1000;

    private RecyclerView rv_anzhuan;
    RecyclerView rvApply;
    private Button btn_cancle, btnSumber, btnRefresh, btnSendmsg;
    /**
     * SN-required flag copied from sncodeflag in INIT_DATA. A value of 1 makes saveData reject
     * empty SN rows of any product whose installqty is not "0".
     */
    public int isNeed;
    EditText et_price;
    LinearLayout ly_shoufei_yes, ly_shoufei_no, llCollect, llCommon, llUpload, llIncrement, llIncrementFee;
    /**
     * 1 while the "no charge" option is chosen and 2 while "charge" is chosen. saveData sends it
     * as chargeFlag together with et_price's text.
     */
    int chargeflag = 1;
    ImageView im_yes, im_no;
    TextView tvCollectMoney, tvCheck, tvPayState, tvPayStatus, tvTotalMoney, tvIncrementCheck, tvEdit, tvStat;
    private TextView tvUsername, tvUpload;
    private BigDecimal totalMoney;
    LinearLayout ly_price;
    InstallProductAdapter productAdapter;
    /**
     * Re-entry guard for the submit button: while it is 1, taps on 安装完成 do nothing. Each
     * validation failure, each process error and the closing of the confirm dialog set it back to
     * 0.
     */
    int is_save;
    /**
     * Sum of planqty over acceptitemlist, added up in INIT_DATA. It is passed to both
     * added-service popups as the maximum service count.
     */
    private int total;
    IncrementApplyAdapter applyAdapter;
    BottomPopupView applyPop;
    /**
     * Row of the added-service list last tapped. Both popup callbacks write their results into
     * this row.
     */
    int applyPos;
    /**
     * Product row whose photos are being edited in UploadAct. The PHOTO result is stored back into
     * this row.
     */
    int photoPos;
    private RecyclerView rv_img;
    /**
     * Image-grid slot last tapped. The photo picker and CheckImage callbacks write into this slot.
     */
    int adapter_position;
    AnZhuangDangAnImageAdapter IMGadapter;
    String installno, worksubno, worktype, sourceSystem;
    private String orderNo, customerOrderNo, waybillNo;
    private String originalOrderNo;
    private EditText etPhone;
    ImageView ivRefresh;
    private LinearLayout ly_yzm,llChargeTechnology;
    private ServiceCancleWindow serviceCancleWindow;
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    private String mobileStr;
    private TWDataInfo cancelInfo;
    /**
     * Both values come from INIT_DATA. msgCodeCheck 2 makes the CODE method require an entered
     * code, and sendCodeFlag 2 shows the verification block.
     */
    private int msgCodeCheck, sendCodeFlag;
    /**
     * False while a send-code request or its countdown runs, so btn_sendmsg ignores taps until
     * handler or a SEND_MSG failure sets it back to true.
     */
    private boolean isEnable = true;
    private EditText etYzm;
    /**
     * Seconds left on the resend countdown. It is set to 180 after a code is sent and decremented
     * by time1's thread.
     */
    private int Stime;
    private TextView tvHint, tvCall;
    private String businessMode;
    private ChargingPileChargePop chargePop;
    private TextView tvMethodHint;
    /**
     * Install payload built by saveData. It is kept so that the SCAN_SIGN result can submit it
     * after the phone scan.
     */
    private TWDataInfo finalInfo;
    int img_position;
    private ImageView ivSuccess;
    private String workNo;
    /**
     * Amount to collect from the customer, read from realfee in INIT_DATA and shown by PayPop and
     * CollectInfoPop.
     */
    private String realFee;
    private ArrayList<TWDataInfo> imgRemarkDtoList;
    private boolean isShowVirtualPhone;
    /**
     * Passed to the Flutter install-progress view on each successful INIT_DATA and set to false
     * once Flutter replies.
     */
    private boolean firstCheck = true;//是否第一次进行检测
    private int voiceFlag;
    private VMPhotoCache vmPhotoCache;
    private LinearLayout llAuthentication;
    /**
     * Set from freighttype in INIT_DATA. A value of 20 routes the confirm-payment tap through
     * PayPop and the PAY process.
     */
    private int freightType;
    ArrayList<TWDataInfo> acceptItemList;
    private String productCategoryCode;
    /**
     * Old/new relation read in INIT_DATA. When its workstate is 20, a successful finish or cancel
     * goes through handleOldNew instead of the usual exit.
     */
    TWDataInfo oldNewRelateHead;
    /**
     * Returned by getLauncher so that collaborators can start activities through this screen.
     */
    private GetSAFLauncher activityLauncher = new GetSAFLauncher(this);
    public interface MultiClickListener {
        void onClick(View v, int position);
    }


    /**
     * Shared click handler for the bottom buttons and the payment, charge and verification
     * controls. Most branches refuse to run until INIT_DATA has succeeded, because they rely on
     * fields that INIT_DATA fills.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.btn_cancle:
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // Cancel reasons are fetched only once. After GET_YUANYIN stores them, later
                    // taps open the popup without a request.
                    if (null != cspWorkSysReasonDtoList && cspWorkSysReasonDtoList.size() != 0) {
                        showServiceCancelPop();
                    } else {//获取取消原因
                        TWDataThread.defaultDataThread().runProcess(AnZhuangDangAnActivity.this, GET_YUANYIN);
                    }
                    break;
                case R.id.btn_sumber:
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // The button's text doubles as state. calculation, getPayStatus and INIT_DATA
                    // switch it between 安装完成 (install complete) and 确认支付 (confirm payment), and
                    // saveData checks it again.
                    if (btnSumber.getText().equals("安装完成")) {
                        if (is_save == 1) return;
                        // ENGINEER_SCAN leaves is_save at 0, so this guard does not block repeated
                        // taps for that method.
                        if (method != SelectMethodPop.Method.ENGINEER_SCAN) {
                            is_save = 1;
                        }
                        saveData();
                    } else {//点击确认支付
                        // Orders with freight type 20 pay through PayPop and the PAY process.
                        // Other orders pay their added services through getAddedScanCode, which
                        // needs totalMoney already set by calculation or by INIT_DATA.
                        if (freightType == 20) {//寄件客户付费
                            new XPopup.Builder(AnZhuangDangAnActivity.this).asCustom(new PayPop(AnZhuangDangAnActivity.this, realFee, new PayPop.PopPayCallBack() {
                                @Override
                                public void onClick(int type) {
                                    TWDataThread.defaultDataThread().runProcess(AnZhuangDangAnActivity.this, PAY);
                                }
                            })).show();
                        } else {
                            getAddedScanCode();
                        }
                    }
                    break;
                case R.id.iv_refresh:
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    getPayStatus();
                    break;
                // This only switches the flag and the price field's visibility. saveData sends
                // both chargeflag and et_price's text in either case.
                case R.id.ly_shoufei_yes:
                    chargeflag = 2;
                    im_yes.setImageResource(R.drawable.icon_choose_act);
                    im_no.setImageResource(R.drawable.icon_choose_nor);
                    ly_price.setVisibility(View.VISIBLE);
                    break;
                case R.id.ly_shoufei_no:
                    chargeflag = 1;
                    im_yes.setImageResource(R.drawable.icon_choose_nor);
                    im_no.setImageResource(R.drawable.icon_choose_act);
                    ly_price.setVisibility(View.GONE);
                    break;
                case R.id.btn_refresh: //初始化信息
                    TWDataThread.defaultDataThread().runProcess(AnZhuangDangAnActivity.this, INIT_DATA);
                    break;
                case R.id.tv_check: //查看已收费用
                    new XPopup.Builder(context).asCustom(new CollectInfoPop(context, acceptItemList, realFee)).show();
                    break;
                case R.id.tv_increment_check: //查看选中的增值服务项
                    // The charge popup is built on first use and reused afterwards, with fresh
                    // data set before each show.
                    if (chargePop == null) {
                        chargePop = (ChargingPileChargePop) new XPopup.Builder(context).asCustom(new ChargingPileChargePop(context));
                    }
                    if(applyAdapter.getData().size()>0){
                        List<Support> stringList = new ArrayList<>();
                        for (TWDataInfo doctor : applyAdapter.getData()) {
                            // Only charged rows with a non-"0" amount are listed. settlemode 0
                            // shows the received price and rate, and any other mode shows
                            // unitprice and costrate; for example, settlemode 1 with unitprice
                            // "20" shows 20.
                            if (doctor.getInt("chargeflag") == 1 && !doctor.getString("totalamount", "0").equals("0")) {
                                Support s = new Support();
                                s.unit = doctor.getString("addedserviceunit");
                                s.addedServiceName = doctor.getString("addedservicename");
                                s.receivedUnitPrice = doctor.getInt("settlemode") == 0 ? new BigDecimal(doctor.getString("receivedunitprice", "0")) : new BigDecimal(doctor.getString("unitprice", "0"));
                                s.receivedRate = doctor.getInt("settlemode") == 0 ? new BigDecimal(doctor.getString("receivedrate", "0")) : new BigDecimal(doctor.getString("costrate", "0"));
                                s.qty = doctor.getString("servicecount", "0");
                                stringList.add(s);
                            }
                        }
                        chargePop.setIncreaseInfo(stringList, true);
                        chargePop.setRealFee(totalMoney + "");
                        chargePop.show();
                    }
                    break;
                case R.id.btn_sendmsg:
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // Tap throttling comes first; isEnable then blocks sending while a countdown
                    // is running.
                    if (TwUtil.isFastClick()) return;
                    if (!isEnable) return;
                    String phone = etPhone.getText().toString().trim();
                    // Plain numbers must match the phone pattern. When the virtual phone is shown,
                    // the field's text is sent without this check.
                    if (!TwUtil.isMatchesPhone(phone) && !isShowVirtualPhone) {//电话为明文才能输入，否则不做处理
                        ToastUtils.showShort("请输入正确的手机号");
                        return;
                    }
                    // Sending stays locked until the countdown reaches 0 or the SEND_MSG process
                    // fails.
                    isEnable = false;
                    //发送验证码
                    ProcessParams mms = new ProcessParams(SEND_MSG);
                    mms.Data = phone;
                    TWDataThread.defaultDataThread().runProcess(AnZhuangDangAnActivity.this, mms);
                    break;
                case R.id.tv_edit:
                    InputPopupView popupView = new InputPopupView(context);
                    popupView.setCancelText("取消");
                    popupView.setConfirmText("确定");
                    popupView.setTitleContent("请输入手机号", "请输入手机号");
                    popupView.setInputType(InputType.TYPE_CLASS_PHONE);
                    popupView.setConfirmColor(Color.parseColor("#3FA5F3"));
                    popupView.setCancelColor(Color.parseColor("#666666"));
                    // The popup uses autoDismiss(false), so an invalid number keeps it open. A
                    // valid number also re-enables the code controls that initData disabled for
                    // non-plain numbers.
                    popupView.setListener(new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String text) {
                            if (TwUtil.isMatchesPhone(text)) {
                                etPhone.setText(text);
                                tvHint.setVisibility(View.GONE);
                                btnSendmsg.setAlpha(1.0f);
                                btnSendmsg.setEnabled(true);
                                etYzm.setEnabled(true);
                                tvCall.setVisibility(View.VISIBLE);
                                popupView.dismiss();
                            } else {
                                ToastUtils.showShort("请输入正确的手机号");
                            }
                        }
                    });
                    new XPopup.Builder(context).autoDismiss(false).asCustom(popupView).show();
                    break;
                case R.id.tv_call:
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // Dials whatever number the phone field currently holds, which may have been
                    // replaced through tv_edit.
                    TwUtil.CallPhone(context, etPhone.getText().toString().trim());
                    break;
            }
        }
    };


    /**
     * initView must run before initListener, which attaches handlers to its views. initData comes
     * last because it reads the intent and starts INIT_DATA, whose result fills the adapters built
     * in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉实施标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anzhuangdangan_view);
        initView();
        initListener();
        initData();
        // The sign method starts as USER_SCAN and is replaced whenever the user picks another one
        // in the selection block. C-WEB orders pass true to initMethod.
        CommonUtil.initMethod(this, llAuthentication, "C-WEB".equals(sourceSystem), false, new CommonUtil.OnSelectMethodCallBack() {
            @Override
            public void call(@NonNull SelectMethodPop.Method method) {
                AnZhuangDangAnActivity.this.method = method;
            }
        });

        // Registered here and unregistered in onDestroy so that onPayEvent receives Pay events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        // For AQUASHIELD orders, closing the keyboard starts checkSnCode for the SN row being
        // edited, provided its product row is checked and the row holds a code. dispatchTouchEvent
        // hides the keyboard on touches for these orders, so tapping elsewhere also starts the
        // check.
        KeyboardVisibilityEvent.INSTANCE.registerEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if ("AQUASHIELD".equals(sourceSystem)) {
                    if (!isOpen) {
                        try {
                            TWDataInfo parent = productAdapter.getItem(productAdapter.getPos());
                            if (null != parent) {
                                if ((boolean) parent.get("isCheck")) {
                                    InstallProductSnCodeAdapter adapter = productAdapter.getInstallProductSnCodeAdapter(productAdapter.getPos());
                                    if (null != adapter) {
                                        TWDataInfo next = adapter.getItem(productAdapter.getCurrentPos());
                                        if (!TextUtils.isEmpty(next.getString("itemsn"))) {
                                            checkSnCode(next.getString("itemsn"));
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failed lookup, such as a missing current position, is only
                            // printed, so no check is sent.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any Pay event re-queries the pay status on the main thread, which is needed because the
     * callback updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(Pay event) {
        getPayStatus();
    }

    private void initView() {
        rv_anzhuan = findViewById(R.id.rv_anzhuan);
        btn_cancle = findViewById(R.id.btn_cancle);
        btnSumber = findViewById(R.id.btn_sumber);
        btnRefresh = findViewById(R.id.btn_refresh);
        ly_shoufei_yes = findViewById(R.id.ly_shoufei_yes);
        ly_shoufei_no = findViewById(R.id.ly_shoufei_no);
        llCollect = findViewById(R.id.ll_collect);
        im_yes = findViewById(R.id.im_yes);
        im_no = findViewById(R.id.im_no);
        rv_img = findViewById(R.id.rv_img);
        tvPayState = findViewById(R.id.tv_pay_state);
        tvCheck = findViewById(R.id.tv_check);
        tvCollectMoney = findViewById(R.id.tv_collect_money);
        ly_price = findViewById(R.id.ly_price);
        et_price = findViewById(R.id.et_price);
        tvUpload = findViewById(R.id.tv_upload);
        llCommon = findViewById(R.id.ll_common);
        llUpload = findViewById(R.id.ll_upload);
        // Restricts the on-site charge field to money-style input.
        et_price.setFilters(new InputFilter[]{new MoneyInputFilter()});
        rv_anzhuan.setLayoutManager(new LinearLayoutManager(this));

        productAdapter = new InstallProductAdapter();
        productAdapter.snCodeCallback = this;
        rv_anzhuan.setAdapter(productAdapter);
        productAdapter.bindToRecyclerView(rv_anzhuan);//与Recycler绑定在一起，绑定了这一步才能添加动画


        IMGadapter = new AnZhuangDangAnImageAdapter(R.layout.image_items3);
        // Four-column photo grid with 8dp spacing; nested scrolling is turned off below so that
        // the page scrolls as one.
        rv_img.setLayoutManager(new FullyGridLayoutManager(this, 4));
        rv_img.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        rv_img.setAdapter(IMGadapter);
        IMGadapter.setEdit(true);
        rv_anzhuan.setNestedScrollingEnabled(false);
        rv_img.setNestedScrollingEnabled(false);// 禁止滑动
        is_save = 0;

        rvApply = findViewById(R.id.rv_apply);
        llIncrement = findViewById(R.id.ll_increment);
        llIncrementFee = findViewById(R.id.ll_increment_fee);
        tvTotalMoney = findViewById(R.id.tv_total_money);
        tvPayStatus = findViewById(R.id.tv_pay_status);
        tvIncrementCheck = findViewById(R.id.tv_increment_check);
        ivRefresh = findViewById(R.id.iv_refresh);
        applyAdapter = new IncrementApplyAdapter();
        // Handles the yes/no answer for each added service. "Yes" opens an edit popup whose result
        // is merged into the row; "no" toggles a no marker and sets the amount to "0". Totals are
        // re-summed only for charged rows and only when businessMode is B2C.
        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                applyPos = position;
                if (view.getId() == R.id.ll_yes) {
                    // AQUASHIELD rows open the AQUASHIELD popup, fed a bean built from the row's
                    // fields and total. Its photo-cache key uses the BIZ_INCREMENT_MAINTAIN_
                    // prefix.
                    if (isWaterShield()) {
                        TWDataInfo item = applyAdapter.getItem(position);
                        if (item == null) return;
                        applyPop = new IncrementServiceApplyPopAQUASHIELD(context, new IncrementServiceApplyBean(getWaterMarkText(), item.getDouble("servicecount", 0),
                                item.getInt2("chargeflag"), item.getInt2("settlemode"),
                                item.getDouble("unitprice", 0), item.getDouble("costrate", 0),
                                item.getDouble("receivedunitprice", 0), item.getDouble("receivedrate", 0),
                                item.getString("addedserviceunit"), item.getString("attachmentremark"),
                                item.getString("remark"), total, item.getInt2("cainiaoflag"),true,"BIZ_INCREMENT_MAINTAIN_"+orderNo,String.valueOf(item.getInt2("id"))),
                                new Function1<IncrementServiceSelectBean, Unit>() {
                                    @Override
                                    public Unit invoke(IncrementServiceSelectBean doctorSelectBean) {
                                        // The popup's values go into a new map that is merged into
                                        // the row, so the row keeps its other keys such as id and
                                        // chargeflag.
                                        TWDataInfo update = new TWDataInfo();
                                        update.put("servicecount", doctorSelectBean.getServiceCount());
                                        update.put("totalamount", doctorSelectBean.getTotalMoney());
                                        update.put("uploadList", doctorSelectBean.getUploadList());
                                        update.put("remark", doctorSelectBean.getRemark());
                                        applyAdapter.getItem(applyPos).putAll(update);
                                        applyAdapter.notifyItemChanged(position);
                                        if (applyAdapter.getItem(applyPos).getInt("chargeflag") == 1 && businessMode.equals("B2C")) {//B2C模式才计算金额
                                            calculation();
                                        }
                                        return null;
                                    }
                                });
                    } else {
                        // Other sources pass the row itself and cap the count at total. The popup
                        // returns a TWDataInfo that is merged the same way.
                        applyPop = new IncrementServiceApplyPop(context,getWaterMarkText(),applyAdapter.getItem(position),true,"BIZ_INCREMENT_INSTALL_"+orderNo,String.valueOf(applyAdapter.getItem(applyPos).getInt("id")));
                        ((IncrementServiceApplyPop) applyPop).maxCount = total;
                        ((IncrementServiceApplyPop) applyPop).setPopBack(new IncrementServiceApplyPop.ApplyPopBack() {
                            @Override
                            public void onClick(TWDataInfo data) {
                                applyAdapter.getItem(applyPos).putAll(data);
                                applyAdapter.notifyItemChanged(position);
                                if (applyAdapter.getItem(applyPos).getInt("chargeflag") == 1 && businessMode.equals("B2C")) {//B2C模式才计算金额
                                    calculation();
                                }
                            }
                        });
                    }
                    // Choosing yes clears any earlier no marker before the popup opens.
                    if (applyAdapter.getItem(position).containsKey("no")) {
                        applyAdapter.getItem(position).remove("no");
                        applyAdapter.notifyItemChanged(position);
                    }
                    new XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(applyPop).show();
                }
                if (view.getId() == R.id.ll_no) {
                    // Tapping no twice removes the marker again, while totalamount stays at "0"
                    // either way.
                    if (applyAdapter.getItem(position).containsKey("no")) {
                        applyAdapter.getItem(position).remove("no");
                    } else {
                        applyAdapter.getItem(position).put("no", true);
                    }
                    applyAdapter.getItem(position).put("totalamount", "0");
                    // applyPos was set to position at the start of this handler, so this checks
                    // the tapped row.
                    if (applyAdapter.getItem(applyPos).getInt("chargeflag") == 1 && businessMode.equals("B2C")) {//B2C模式才计算金额
                        calculation();
                    }
                    applyAdapter.notifyItemChanged(position);
                }
            }
        });
        rvApply.setAdapter(applyAdapter);


        tvUsername = findViewById(R.id.tv_username);
        etPhone = findViewById(R.id.et_phone);
        tvEdit = findViewById(R.id.tv_edit);
        btnSendmsg = findViewById(R.id.btn_sendmsg);
        etYzm = findViewById(R.id.et_yzm);
        ly_yzm = findViewById(R.id.ly_yzm);
        tvStat = findViewById(R.id.tv_stat);
        tvHint = findViewById(R.id.tv_hint);
        tvCall = findViewById(R.id.tv_call);
        llChargeTechnology = findViewById(R.id.ll_charge_technology);
        llAuthentication = findViewById(R.id.ll_authentication);
        tvMethodHint = findViewById(R.id.tv_method_hint);
        ivSuccess = findViewById(R.id.iv_success);
        // USER_SCAN hands signing over to ActXCXCode, whose SIGN_STATUS result marks the user as
        // signed. ENGINEER_SCAN first needs storage and camera permission, then runs saveData,
        // which ends in the phone scan.
        findViewById(R.id.ll_method).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (method == SelectMethodPop.Method.USER_SCAN) {//用户扫码
                    ActXCXCode.startAct(AnZhuangDangAnActivity.this, workNo, orderNo, 20, worksubno, getWaterMarkText());//调用扫码
                } else if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                    XXPermissions.with(context)
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            .permission(Manifest.permission.CAMERA)
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // saveData runs only when every requested permission was
                                    // granted.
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
            }
        });
    }


    /**
     * Rebuilds totalMoney from zero by summing totalamount over the charged rows, then switches
     * the fee block and the submit text. Example: charged rows of "50" and "30.5" plus an
     * uncharged "99" give 80.5, which shows "￥80.5" and 确认支付; a total of zero hides the block and
     * restores 安装完成.
     */
    private void calculation() {
        totalMoney = BigDecimal.ZERO;
        for (TWDataInfo doctor : applyAdapter.getData()) {
            if (doctor.getInt("chargeflag") == 1) {
                totalMoney = totalMoney.add(new BigDecimal(doctor.getString("totalamount", "0")));
            }
        }
        if (totalMoney.doubleValue() != 0) {
            llIncrementFee.setVisibility(View.VISIBLE);
            tvPayStatus.setText("未支付");
            tvTotalMoney.setText("￥" + totalMoney.toString());
            btnSumber.setText("确认支付");
        } else {
            llIncrementFee.setVisibility(View.GONE);
            btnSumber.setText("安装完成");
        }
    }

    /**
     * llUpload shares the click handler, but onclick has no branch for its id.
     */
    private void initListener() {
        btn_cancle.setOnClickListener(onclick);
        btnSumber.setOnClickListener(onclick);
        ly_shoufei_yes.setOnClickListener(onclick);
        ly_shoufei_no.setOnClickListener(onclick);
        btnRefresh.setOnClickListener(onclick);
        tvCheck.setOnClickListener(onclick);
        llUpload.setOnClickListener(onclick);
        tvIncrementCheck.setOnClickListener(onclick);
        ivRefresh.setOnClickListener(onclick);
        btnSendmsg.setOnClickListener(onclick);
        tvEdit.setOnClickListener(onclick);
        tvCall.setOnClickListener(onclick);
        // The adapter's scan request opens ScanActivity once permissions are granted.
        // onActivityResult handles the code under NEW_SCAN_CODE and writes it through
        // setCodeForPos.
        productAdapter.setOnCodeListener(new InstallProductAdapter.OnCodeListener() {
            @Override
            public void scanCode() {
                XXPermissions.with(AnZhuangDangAnActivity.this)
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(AnZhuangDangAnActivity.this, ScanActivity.class);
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
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                TWDataInfo item = productAdapter.getItem(position);
                if (view.getId() == R.id.ll_product_name) {//选择产品型号
                    // Model picker of type 4 for this order. Only the first chosen product is
                    // applied to the tapped row.
                    new XPopup.Builder(context).autoFocusEditText(false).autoOpenSoftInput(false).enableDrag(false).asCustom(new MaintenanceSinglePop(context, customerOrderNo, 4, products -> {
                        productAdapter.setProductModel(products.get(0), item);
                        return null;
                    })).show();
                } else {
                    photoPos = position;
                    if (view.getId() == R.id.ll_upload) {
                        // A photo list already returned by UploadAct is reused. Otherwise the
                        // slots are rebuilt from the row's imgremarkdtolist template.
                        ArrayList<MediaBean> photo = (ArrayList<MediaBean>) item.get("photo");
                        if (photo == null || photo.size() == 0) {
                            photo = new ArrayList<>();
                            ArrayList<TWDataInfo> imgremarkdtolist = (ArrayList<TWDataInfo>) item.get("imgremarkdtolist");
                            if (imgremarkdtolist != null && imgremarkdtolist.size() > 0) {
                                for (int i = 0; i < imgremarkdtolist.size(); i++) {
                                    MediaBean md = new MediaBean();
                                    TWDataInfo data = imgremarkdtolist.get(i);
                                    md.url = data.getString("url");
                                    try {
                                        // Server keys are looked up in lower case. If an AI field
                                        // is missing, the exception is ignored and the MediaBean
                                        // keeps its defaults.
                                        md.aiFlag = data.getInt("aiFlag".toLowerCase());
                                        md.aiOperationType = data.getInt("aiOperationType".toLowerCase());
                                    } catch (Exception e) {

                                    }
                                    md.imgRemark = data.getString("imgremark");// 照片点旁边的文字
                                    md.isRequired = data.getInt("isrequired");
                                    md.imgExampleList = new ArrayList<>();
                                    // Up to three example entries are added, each kept when either
                                    // its image or its text is non-empty.
                                    if (!TextUtils.isEmpty(data.getString("imageexample1")) || !TextUtils.isEmpty(data.getString("imageexampleillustrate1")))
                                        md.imgExampleList.add(new ImgExample(data.getString("imageexample1"), data.getString("imageexampleillustrate1")));
                                    if (!TextUtils.isEmpty(data.getString("imageexample2")) || !TextUtils.isEmpty(data.getString("imageexampleillustrate2")))
                                        md.imgExampleList.add(new ImgExample(data.getString("imageexample2"), data.getString("imageexampleillustrate2")));
                                    if (!TextUtils.isEmpty(data.getString("imageexample3")) || !TextUtils.isEmpty(data.getString("imageexampleillustrate3")))
                                        md.imgExampleList.add(new ImgExample(data.getString("imageexample3"), data.getString("imageexampleillustrate3")));

                                    photo.add(md);
                                }
                            }
                        }

                        Intent intent = new Intent(context, UploadAct.class);
                        intent.putParcelableArrayListExtra("remarkImg", photo);
                        intent.putExtra("waterMarkText", getWaterMarkText());
                        intent.putExtra("isReject", false);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("isHomeInstall", true);
                        intent.putExtra("reason", "");
                        intent.putExtra("parent_page", "PAGE_INSTALL");
                        intent.putExtra("sourceSystem", sourceSystem);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("itemCode", item.getString("itemCode".toLowerCase()));
                        if (item!=null){
                            // The photo cache is keyed by BIZ_INSTALL_ plus orderNo and the row's
                            // itemid, and QIANSHOU deletes this business after a successful
                            // finish.
                            intent.putExtra("need_photo_cache",true);
                            intent.putExtra("business_id","BIZ_INSTALL_"+orderNo);
                            intent.putExtra("sub_business_id", item.getString("itemid"));
                        }
                        startActivityForResult(intent, PHOTO);
                    }
                }
            }
        });
        // Tapping a filled slot previews it. Tapping an empty slot takes one photo through
        // TwUtil.selectMethod and stores its compressed path in that slot; iv_del removes the
        // slot's data.
        IMGadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                adapter_position = position;
                TWDataInfo m = IMGadapter.getItem(position);
                if (view.getId() == R.id.iv_vimage) {
                    String filePath = m.getString("images");
                    if (!filePath.equals("")) {
                        new XPopup.Builder(AnZhuangDangAnActivity.this).asImageViewer((ImageView) view, filePath, new SmartGlideImageLoader()).show();
                    } else {//没拍过直接拍照
                        TwUtil.selectMethod(context, 1, getWaterMarkText(), new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result != null && result.size() > 0) {
                                    LocalMedia localMedia = result.get(0);
                                    String photoPath = localMedia.getCompressPath();
                                    IMGadapter.setImageId(adapter_position, photoPath);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                } else if (view.getId() == R.id.iv_del) {
                    IMGadapter.delData(position);
                }
            }
        });
    }

    /**
     * Intent extras are read through nvlString before use. worktype must be an integer string,
     * because parseInt uses it for the type badge.
     */
    private void initData() {
        worksubno = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
        orderNo = TWUtil.nvlString(getIntent().getStringExtra("orderNo"));
        originalOrderNo = TWUtil.nvlString(getIntent().getStringExtra("originalOrderNo"));
        customerOrderNo = TWUtil.nvlString(getIntent().getStringExtra("customerOrderNo"));
        mobileStr = TWUtil.nvlString(getIntent().getStringExtra("userMobile"));
        sourceSystem = TWUtil.nvlString(getIntent().getStringExtra("sourceSystem"));
        waybillNo = TWUtil.nvlString(getIntent().getStringExtra("waybillNo"));
        businessMode = TWUtil.nvlString(getIntent().getStringExtra("businessMode"));
        isShowVirtualPhone = getIntent().getBooleanExtra("showVirtualPhone", false);
        int typeflag = getIntent().getIntExtra("typeflag", 0);
        tvStat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));
        tvStat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
        tvStat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));
        //隐私号码保护，电话为空的情况也要屏蔽验证码发送
        etPhone.setText(mobileStr);
        // A number that fails the phone pattern, when no virtual phone is shown, disables sending
        // and code entry until tv_edit supplies a valid number.
        if (!TwUtil.isMatchesPhone(mobileStr) && !isShowVirtualPhone) {//电话为明文才能输入，否则不做处理
            tvHint.setVisibility(View.VISIBLE);
            btnSendmsg.setAlpha(0.2f);
            btnSendmsg.setEnabled(false);
            etYzm.setEnabled(false);
            etYzm.setHint("");
        }
        if (typeflag == 2 || typeflag == 3) {//此类型不能取消
            btn_cancle.setVisibility(View.GONE);
        }
        // Starts the screen's data load. Its result reaches didProcessFinish, which fills the
        // adapters and sets isInitDataSuccess.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        productAdapter.sourceSystem = sourceSystem;
        // TMALLUE orders use the dismantle-old (拆旧) title and badge in place of the install title.
        if (isTmallUE()) {//拆旧
            setTitle("拆旧档案");
            tvStat.setText("拆旧");
        } else {
            setTitle(R.string.anzhuangdangan);
        }
        showTitleBar(true);
    }
    /**
     * desc:获取增值服务支付码
     */
    private void getAddedScanCode() {
        // Posts the current totalMoney with one entry per charged row whose amount is not "0". On
        // success it opens the extracted pay page in BrowserActivity.
        AddedScanApi api = new AddedScanApi();
        api.url = HttpConfig.GET_ADDED_SCAN_CODE;
        api.sessionId = getUUID();
        api.totalAmount = totalMoney.doubleValue();
        List<AddedScanApi.AddedService> addedservices = new ArrayList<>();
        for (TWDataInfo doctor : applyAdapter.getData()) {
            if (doctor.getInt("chargeflag") == 1 && !doctor.getString("totalamount", "0").equals("0")) {
                AddedScanApi.AddedService ses = new AddedScanApi.AddedService();
                ses.orderNo = orderNo;
                // The count prefers a camelCase serviceCount when it is present and not "0", and
                // otherwise uses the lowercase servicecount written by the popups.
                ses.serviceCount = doctor.getString("serviceCount", "0").equals("0") ? doctor.getString("servicecount", "0") : doctor.getString("serviceCount", "0");
                ses.addedServiceCode = doctor.getString("addedservicecode");
                addedservices.add(ses);
            }
        }
        api.addedservices = addedservices;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<PayCode>>(this) {
            @Override
            public void onSucceed(NewData<PayCode> result) {
                super.onSucceed(result);
                if (result.getData() != null && !TextUtils.isEmpty(result.getData().scanCode)) {
                    int start = result.getData().scanCode.indexOf("location.href");
                    // Takes the text that starts two characters after the 13-character
                    // "location.href" and drops the last 10 characters. Example: with the marker
                    // at index 20 of a 100-character string, this is substring(35, 90). Without
                    // the marker, indexOf gives -1 and the slice starts at 14.
                    String url = result.getData().scanCode.substring(start + 13 + 2, result.getData().scanCode.length() - 10);//2单引号 10分号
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
     desc   : 获取支付状态
     */
    private void getPayStatus() {
        // Queries the pay state for orderNo. A null tradeStatus counts as 0. Statuses other than
        // 0, 10 and 30 update only the adapter's payStatus and leave the labels as they were.
        ChargingPileDetailApi api = new ChargingPileDetailApi();
        api.orderNo = orderNo;
        api.url = HttpConfig.CHARGING_PILE_PAY_STATUS;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<Pay>>(this) {
            @Override
            public void onSucceed(NewData<Pay> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    Pay data = result.getData();
                    int status = data.tradeStatus == null ? 0 : data.tradeStatus;
                    applyAdapter.payStatus = status;
                    applyAdapter.notifyDataSetChanged();
                    if (status == 0) {//未支付
                        tvPayStatus.setText("未支付");
                        btnSumber.setText("确认支付");
                        tvPayStatus.setBackgroundResource(R.drawable.pay_state_shape);
                    } else if (status == 10) {//待支付
                        tvPayStatus.setText("待支付");
                        btnSumber.setText("确认支付");
                        tvPayStatus.setBackgroundResource(R.drawable.pay_state_shape);
                    } else if (status == 30) {//已支付
                        tvPayStatus.setText("已支付");
                        // Once paid, the refresh icon and the cancel button are hidden and the
                        // button returns to 安装完成, so the next tap goes to saveData.
                        ivRefresh.setVisibility(View.GONE);
                        tvPayStatus.setBackgroundResource(R.drawable.payed_state_shape);
                        btn_cancle.setVisibility(View.GONE);
                        btnSumber.setText("安装完成");
                    }
                }
            }
        });
    }


    private void showServiceCancelPop() {
        // The popup is at most 70% of the screen height and 90% wide. The chosen reason becomes
        // the CANCLE payload, and doProcessing adds workType and workSubNo to it.
        serviceCancleWindow = (ServiceCancleWindow) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                .popupWidth((int) (XPopupUtils.getScreenWidth(context) * .9))
                .autoFocusEditText(false)
                .maxWidth(XPopupUtils.getScreenWidth(context))
                .asCustom(new ServiceCancleWindow(this, cspWorkSysReasonDtoList, getWaterMarkText(), new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo m) {
                        cancelInfo = m;
                        ProcessParams p = new ProcessParams(CANCLE);
                        p.Obj = m;
                        TWDataThread.defaultDataThread().runProcess(AnZhuangDangAnActivity.this, p);
                    }
                }));
        serviceCancleWindow.show();
    }

    /**
     * 获取水印内容
     */
    private String getWaterMarkText() {
        // Uses originalOrderNo when it is set, and orderNo otherwise.
        return TwUtil.getWaterMarkText(customerOrderNo,!TextUtils.isEmpty(originalOrderNo)?originalOrderNo:orderNo);
    }

    /**
     * Created on first use and initialised once with this screen's intent.
     */
    private VMPhotoCache getVmPhotoCache() {
        if (vmPhotoCache == null) {
            vmPhotoCache = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMPhotoCache.class);
            vmPhotoCache.init(getIntent());
        }
        return vmPhotoCache;
    }
    /**
     * Current sign method. It starts as USER_SCAN and is changed by the initMethod callback in
     * onCreate.
     */
    SelectMethodPop.Method method = SelectMethodPop.Method.USER_SCAN;

    /**
     * Holds the latitude, longitude and address returned with PHOTO results, and adds them to the
     * QIANSHOU parameters.
     */
    private LocationSaver locationSaver = new LocationSaver();
    /**
     * Checks run in order: the sign method, then each product, then the whole order and the added
     * services. The install payload is built along the way. Each failed check shows a toast,
     * resets is_save to 0 and returns without sending. On success it asks for confirmation, then
     * either scans the user's phone (ENGINEER_SCAN) or submits QIANSHOU.
     */
    void saveData() {
        if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
            //隐私号码保护，验证码也不需要验证
            if (TwUtil.isMatchesPhone(mobileStr) || isShowVirtualPhone) {
                // Under engineer scanning, payment must be done first while the button still reads
                // 确认支付.
                if (btnSumber.getText().equals("确认支付")) {
                    is_save = 0;
                    ToastUtils.showShort("请先支付，再进行扫描");
                    return;
                }
            } else {
                is_save = 0;
                ToastUtils.showShort("该单用户电话平台已加密，请切换至用户扫码签收，由用户扫描确认完单。");
                return;
            }
        } else if (method == SelectMethodPop.Method.CODE) {
            // CODE needs an entered code only when msgCodeCheck is 2, while WEB always needs one.
            if (msgCodeCheck == 2 && etYzm.getText().toString().trim().equals("")) {
                is_save = 0;
                ToastUtils.showShort(R.string.hint_yzm);
                return;
            }
        } else if (method == SelectMethodPop.Method.WEB && etYzm.getText().toString().trim().equals("")) {
            is_save = 0;
            ToastUtils.showShort(R.string.hint_yzm);
            return;
        }
        TWDataInfo data = new TWDataInfo();
        ArrayList<TWDataInfo> cspWorkInstallDtoList = new ArrayList<>();
        ArrayList<TWDataInfo> cspWorkInstallItemDtoList = new ArrayList<>();

        // SN codes are collected across all products, so the same code on two different products
        // also counts as a duplicate.
        ArrayMap<String, String> map = new ArrayMap<>();
        // Starts at 1 and is ANDed with the snCodeCheckFlag of each entered SN on AQUASHIELD
        // orders; flags 1, 0 and 1 give 0. requestSubList becomes 1 once any product has a
        // non-zero installqty.
        int snCodeCheckFlag = 1;
        int requestSubList = 0;
        for (int i = 0; i < productAdapter.getData().size(); i++) {
            TWDataInfo m = productAdapter.getItem(i);
            TWDataInfo mm = new TWDataInfo();
            mm.put("installNo", m.getString("installno"));
            mm.put("ItemCode", m.getString("itemcode"));
            mm.put("ItemName", m.getString("itemname"));
            mm.put("remark", m.getString("remark"));
            //判断必填型号
            String outeritemcode = m.getString("outeritemcode");
            String outeritemname = m.getString("outeritemname");

            // Products for which the adapter shows a category must have both a model code and a
            // model name.
            if (productAdapter.isShowCateGory(m)) {
                if (TextUtils.isEmpty(outeritemcode) || TextUtils.isEmpty(outeritemname)) {
                    is_save = 0;
                    ToastUtils.showShort("请选择产品型号");
                    return;
                }
            }
            mm.put("outerItemCode", outeritemcode);
            mm.put("outerItemName", outeritemname);
            ArrayList<TWDataInfo> sns = (ArrayList<TWDataInfo>) m.get("sns");
            List<String> itemSnList = new ArrayList<>();
            if (sns != null && sns.size() > 0) {
                for (int j = 0; j < sns.size(); j++) {
                    // An empty SN row blocks saving only when SN entry is required and the
                    // product's installqty is not "0".
                    if (isNeed == 1 && TextUtils.isEmpty(sns.get(j).getString("itemsn")) && !m.getString("installqty", "0").equals("0")) {
                        ToastUtils.showShort("SN码为空，请扫描录入条形码");
                        //必填必须校验
                        is_save = 0;
                        return;
                    }
                    if (!TextUtils.isEmpty(sns.get(j).getString("itemsn"))) {
                        if (map.containsKey(sns.get(j).getString("itemsn"))) {
                            ToastUtils.showShort("SN码重复");
                            is_save = 0;
                            return;
                        } else {
                            map.put(sns.get(j).getString("itemsn"), sns.get(j).getString("itemsn"));
                        }
                        if ("AQUASHIELD".equals(sourceSystem)) {
                            snCodeCheckFlag &= sns.get(j).getInt("snCodeCheckFlag");
                        }
                        itemSnList.add(sns.get(j).getString("itemsn"));
                    }
                }
                mm.put("itemSnList", itemSnList);
            }
            // Uses BigDecimal comparison, so "0.00" also counts as zero.
            if (new BigDecimal(m.getString("installqty", "0")).compareTo(BigDecimal.ZERO) != 0) {
                requestSubList = 1;
            }
            ArrayList<MediaBean> photo = (ArrayList<MediaBean>) m.get("photo");
            // Every product row needs a photo list; the product number in the toast is 1-based.
            if (null == photo || photo.size() == 0) {
                //必填必须校验
                ToastUtils.showShort("商品" + (i + 1) + " 请上传安装照片");
                is_save = 0;
                return;
            }
            List<TWDataInfo> cspUploadFiles = new ArrayList<>();
            for (MediaBean p : photo) {
                // Only slots that hold an image are sent. chooseModel 1, 2 and 3 map to img, video
                // and audio, and any other value sends an empty type.
                if (p.haveImage) {
                    TWDataInfo tw = new TWDataInfo();
                    tw.put("url", p.url);
                    tw.put("imgRemark", p.imgRemark);
                    //AI识别信息
                    try {
                        if (p.aiFlag == 1) {
                            tw.put("aiResult", p.aiResult);
                        }
                    } catch (Exception e) {
                    }
                    int chooseModel = p.getChooseModel();
                    String type = "";
                    if (chooseModel == 1) {
                        type = "img";
                    } else if (chooseModel == 2) {
                        type = "video";
                    } else if (chooseModel == 3) {
                        type = "audio";
                    }
                    tw.put("type", type);
                    cspUploadFiles.add(tw);
                }
            }
            mm.put("cspUploadFiles", cspUploadFiles);
            mm.put("installQty", m.getString("installqty", "0"));
            if (m.containsKey("tminstallform")) {//菜鸟接口需要的单独的表单参数
                List<TWDataInfo> tminstallform = (List<TWDataInfo>) m.get("tminstallform");
                for (TWDataInfo info : tminstallform) {
                    // A required radio field needs at least one selected value. The list is stored
                    // back under selectValues whichever key it came from. A required scan field
                    // needs a non-empty value.
                    if (info.get("type").equals(DynamicType.RADIO.getType())) {//校验单选按钮
                        List<TWDataInfo> selectvalue = (List<TWDataInfo>) info.get("selectvalues");
                        if (selectvalue == null) {//服务单的字段值不一样
                            selectvalue = (List<TWDataInfo>) info.get("selectValues");
                        }
                        if (selectvalue != null) {
                            boolean hasSelect = false;
                            for (int k = 0; k < selectvalue.size(); k++) {
                                if (selectvalue.get(k).getBoolean("selected", false)) {
                                    hasSelect = true;
                                    break;
                                }
                            }
                            if (!hasSelect && info.getBoolean("required", false)) {
                                is_save = 0;
                                ToastUtils.showShort("请选择" + info.getString("name"));
                                return;
                            }
                            info.put("selectValues", selectvalue);
                        }
                        info.remove("selectvalues");
                    } else if (info.get("type").equals(DynamicType.SCAN.getType())) {//校验扫码
                        if (TextUtils.isEmpty(info.getString("value")) && info.getBoolean("required", false)) {
                            is_save = 0;
                            ToastUtils.showShort("请输入" + info.getString("name"));
                            return;
                        }
                    }
                }
                mm.put("tmInstallForm", tminstallform);
            }
            cspWorkInstallItemDtoList.add(mm);
        }
        data.put("installNo", installno);
        // The charge amount is sent as typed, together with chargeflag, whether or not the price
        // field is visible.
        data.put("chargeAmount", et_price.getText().toString().trim());
        data.put("chargeFlag", chargeflag);
        data.put("itemInstallRecordFlag", true);
        if ("AQUASHIELD".equals(sourceSystem)) {
            data.put("snCodeCheckFlag", snCodeCheckFlag);
        }
        data.put("cspWorkInstallItemDtoList", cspWorkInstallItemDtoList);
        cspWorkInstallDtoList.add(data);


        //取列表中的总行号不为空，判断如果没有那么不允许保存
        if (requestSubList == 0) {
            is_save = 0;
            ToastUtils.showShort("至少需要安装一个商品");
            return;
        }
        if (cspWorkInstallDtoList.size() == 0) {
            is_save = 0;
            ToastUtils.showShort(R.string.sp_mingxi_err);
        } else {//判断是否要选择增值服务
            // Every added service must be answered with a non-"0" amount or the no marker. A
            // starred row left open stops the save at that row even if earlier rows were answered,
            // and if no row was answered the save also stops.
            if (llIncrement.getVisibility() == View.VISIBLE) {
                boolean isChange = false;
                for (int j = 0; j < applyAdapter.getData().size(); j++) {
                    if (!applyAdapter.getItem(j).getString("totalamount", "0").equals("0") || applyAdapter.getData().get(j).containsKey("no")) {
                        isChange = true;
                    } else if (applyAdapter.getItem(j).getInt("starmarking") == 1) {
                        is_save = 0;
                        ToastUtils.showLong("请您进行带星增值服务费申请，若无需申请，请选择否！");
                        return;
                    }
                }
                if (!isChange) {
                    is_save = 0;
                    ToastUtils.showLong("请您进行增值服务费申请，若无需申请，请随意选择一项为否！");
                    return;
                }
            }
            finalInfo = new TWDataInfo();
            finalInfo.put("cspWorkInstallDtoList", cspWorkInstallDtoList);
            // Closing the confirm dialog resets is_save whether or not the user confirmed, so the
            // guard only covers the time up to this dialog.
            new XPopup.Builder(AnZhuangDangAnActivity.this)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            is_save = 0;
                        }
                    })
                    .asConfirm(getResources().getString(R.string.tips),
                            getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Engineer scanning first scans the user's phone under
                                    // SCAN_SIGN; the other methods submit finalInfo at once.
                                    if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                                        Intent intent = new Intent(context, ScanActivity.class);
                                        intent.putExtra("scanPhone", true);
                                        startActivityForResult(intent, SCAN_SIGN);
                                    } else {
                                        ProcessParams p = new ProcessParams(QIANSHOU);
                                        p.Obj = finalInfo;
                                        TWDataThread.defaultDataThread().runProcess(AnZhuangDangAnActivity.this, p);
                                    }
                                }
                            }).show();

        }
    }

    @Override
    public void didProcessBegin(ProcessParams process) {
        // Shows the progress dialog that didProcessFinish closes.
        showNewProjAlertDialog();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void didProcessFinish(ProcessParams process, TWException execption) {
        dismissNewProjAlertDialog();
        if (execption != null) {
            if (process.Flag != SEND_MSG) {
                //单号不存在，再次获取服务单号，退出服务单详情
                if (execption.Code == 307 && sourceSystem.equals("JDUE")) {//无档案信息时要退出服务单详情
                    UiUtil.getInstance().showException(AnZhuangDangAnActivity.this, execption);
                    finish();
                } else {
                    is_save = 0;
                    UiUtil.getInstance().showException(AnZhuangDangAnActivity.this, execption);
                }
            } else {
                // A failed SEND_MSG restores the send button and its label so that the user can
                // retry.
                isEnable = true;
                btnSendmsg.setText(R.string.get_verification_code);
                UiUtil.getInstance().showException(AnZhuangDangAnActivity.this, execption);
            }
            return;
        }
        switch (process.Flag) {
            case INIT_DATA:
                TWDataInfo idata = (TWDataInfo) process.Obj;
                if (idata != null) {
                    ArrayList<TWDataInfo> cspworkinstalldtolist = (ArrayList<TWDataInfo>) idata.get("cspworkinstalldtolist");
                    if (cspworkinstalldtolist != null) {
                        // Only the first install record is used. isInitDataSuccess is set only
                        // when that record exists, which unlocks the guarded buttons.
                        TWDataInfo m = cspworkinstalldtolist.get(0);
                        if (m != null) {
                            isInitDataSuccess = true;
                            isNeed = m.getInt("sncodeflag");
                            voiceFlag = m.getInt("voiceflag");
                            productCategoryCode = m.getString("productcategorycode");
                            llChargeTechnology.setVisibility(View.GONE);
                            ArrayList<TWDataInfo> cspWorkInstallItemDtoList = (ArrayList<TWDataInfo>) m.get("cspworkinstallitemdtolist");
                            productAdapter.isNeed = isNeed;
                            rv_anzhuan.setAdapter(productAdapter);
                            productAdapter.setNewData(cspWorkInstallItemDtoList);
                            tvUsername.setText(m.getString("receivername"));
                            businessMode = m.getString("businessmode");
                            sendCodeFlag = m.getInt("sendcodeflag");
                            msgCodeCheck = m.getInt("msgcodecheck");
                            // The phone field is locked in both branches; sendCodeFlag 2 only
                            // decides whether the verification controls show.
                            if (sendCodeFlag == 2) {
                                llAuthentication.setVisibility(View.VISIBLE);
                                btnSendmsg.setVisibility(View.VISIBLE);
                                ly_yzm.setVisibility(View.VISIBLE);
                                etPhone.setEnabled(false);
                            } else {
                                llAuthentication.setVisibility(View.GONE);
                                btnSendmsg.setVisibility(View.GONE);
                                ly_yzm.setVisibility(View.GONE);
                                etPhone.setEnabled(false);
                            }
                            oldNewRelateHead = (TWDataInfo) m.get("oldnewrelatehead");

                            installno = m.getString("installno");
                            //增值服务
                            ArrayList<TWDataInfo> addedservices = (ArrayList<TWDataInfo>) cspworkinstalldtolist.get(0).get("addedservices");
                            // The added-service block shows only when services exist, and saveData
                            // and QIANSHOU check the answers only while it is visible.
                            if (addedservices != null && addedservices.size() > 0) {
                                llIncrement.setVisibility(View.VISIBLE);
                                applyAdapter.setNewData(addedservices);
                            } else {
                                llIncrement.setVisibility(View.GONE);
                            }
                            //总行数
                            ArrayList<TWDataInfo> acceptItemList = (ArrayList<TWDataInfo>) cspworkinstalldtolist.get(0).get("acceptitemlist");
                            if (acceptItemList != null && acceptItemList.size() > 0) {
                                for (int j = 0; j < acceptItemList.size(); j++) {
                                    // Each planqty is added to total, which caps the counts in the
                                    // added-service popups.
                                    total = total + acceptItemList.get(j).getInt("planqty");
                                }
                            }
                            //待收款
                            realFee = m.getString("realfee", "0");
                            freightType = m.getInt("freighttype");
                            // Freight type 20 shows the collect block. A tradestatus of "3" is
                            // shown as paid with 安装完成; any other value needs payment first.
                            if (m.getInt("freighttype") == 20) {
                                llCollect.setVisibility(View.VISIBLE);
                                tvCollectMoney.setText("￥" + m.getString("realfee", "0"));
                                this.acceptItemList = (ArrayList<TWDataInfo>) m.get("acceptitemlist");
                                if (m.getString("tradestatus").equals("3")) {
                                    btnRefresh.setVisibility(View.GONE);
                                    btnSumber.setText("安装完成");
                                    tvPayState.setText("已支付");
                                    tvPayState.setBackgroundResource(R.drawable.payed_state_shape);
                                } else {
                                    tvPayState.setText("未支付");
                                    tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                                    btnRefresh.setVisibility(View.VISIBLE);
                                    btnSumber.setText("确认支付");
                                }
                            } else {
                                llCollect.setVisibility(View.GONE);
                            }

                            //充电桩支付信息
                            TWDataInfo info = (TWDataInfo) m.get("pay");
                            // Pay info for added services: 10 shows as awaiting payment and 30 as
                            // paid. The server's total goes into totalMoney, which
                            // getAddedScanCode sends.
                            if (info != null) {
                                llIncrementFee.setVisibility(View.VISIBLE);
                                applyAdapter.payStatus = info.getInt("tradestatus");
                                if (info.getInt("tradestatus") == 10) {
                                    tvPayStatus.setText("待支付");
                                    btnSumber.setText("确认支付");
                                    ivRefresh.setVisibility(View.VISIBLE);
                                    tvPayStatus.setBackgroundResource(R.drawable.pay_state_shape);
                                } else if (info.getInt("tradestatus") == 30) {
                                    tvPayStatus.setText("已支付");
                                    ivRefresh.setVisibility(View.GONE);
                                    tvPayStatus.setBackgroundResource(R.drawable.payed_state_shape);
                                    btn_cancle.setVisibility(View.GONE);
                                    btnSumber.setText("安装完成");
                                }
                                totalMoney = new BigDecimal(info.getString("totalamount"));
                                tvTotalMoney.setText("￥" + info.getString("totalamount"));
                            }
                            //顶部提示
                            String tophint = m.getString("tophint");
                            TextView tvTopHint = findViewById(R.id.tv_top_hint);
                            if (!TextUtils.isEmpty(tophint)) {
                                // The top hint's color defaults to opaque red when the server
                                // sends none.
                                String color = m.getString("tophintcolor", "#FFFF0000");
                                tvTopHint.setVisibility(View.VISIBLE);
                                tvTopHint.setText(tophint);
                                tvTopHint.setTextColor(Color.parseColor(color));
                            } else {
                                tvTopHint.setVisibility(View.GONE);
                            }
                            ChannelManager.INSTANCE.getPigeonPlugin().getInstallProgressFlutterApi().show(orderNo, firstCheck, new InstallProcessBridge.InstallProcessFlutterApi.Reply<Long>() {
                                @Override
                                public void reply(@Nullable Long reply) {
                                    firstCheck = false;
                                }
                            });
                        }

                    }
                }
                break;
            case PAY: //支付
                TWDataInfo data = (TWDataInfo) process.Obj;
                // Same slicing as in getAddedScanCode: the text after "location.href" plus two
                // characters, minus the last 10.
                int start = data.getString("scancode").indexOf("location.href");
                String url = data.getString("scancode").substring(start + 13 + 2, data.getString("scancode").length() - 10);//2单引号 10分号
                LogUtils.e(url);
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra("hasTitle", true);
                    intent.putExtra("title_web", "支付");
                    intent.putExtra("url_web", url);
                    startActivity(intent);
                }
                break;
            case QIANSHOU: //签收
                data = (TWDataInfo) process.Obj;
                // Observers from an earlier completion are removed before observing again. The
                // install and increment-install photo caches are then deleted, and the sound,
                // toast and page exit wait for the deletion callback.
                getVmPhotoCache().getDeleteLive().removeObservers(this);
                getVmPhotoCache().getDeleteLive().observe(this, deleted -> {
                    if (voiceFlag == 1) {
                        MediaPlayerUtil.getMediaPlayer().playSound("invite_comments.mp3");
                    }
                    //这里回调之后才跳页面
                    if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                        handleOldNew("安装完成成功");
                    } else {
                        ToastUtils.showShort(R.string.anzhuangwancheng);
                        Router.INSTANCE.gotoServiceResultPage(AnZhuangDangAnActivity.this, orderNo, workNo, worktype, worksubno);
                        back();
                    }
                });
                getVmPhotoCache().deleteBiz("BIZ_INSTALL_"+orderNo,"BIZ_INCREMENT_INSTALL_"+orderNo);
                break;
            case CANCLE: //取消
                data = (TWDataInfo) process.Obj;
                if (data != null) {
                    // A cancel with a related old/new order in workstate 20 goes through
                    // handleOldNew; otherwise the screen shows a toast and goes back.
                    if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                        handleOldNew(StringUtils.getString(R.string.service_cancle1));
                    } else {
                        ToastUtils.showShort(R.string.service_cancle1);
                        back();
                    }
                }
                break;
            case GET_YUANYIN:
                TWDataInfo myData = ((TWDataInfo) process.Obj);
                if (myData != null) {
                    // Caches the reasons so that later cancel taps skip the request.
                    cspWorkSysReasonDtoList = ((ArrayList<TWDataInfo>) myData.get("cspworksysreasondtolist"));
                    showServiceCancelPop();
                }
                break;
            case SEND_MSG:
                data = (TWDataInfo) process.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                // A successful send starts a 180-second resend countdown.
                Stime = 60 * 3;
                time1();
                break;
        }
    }

    /**
     * A background thread counts Stime down once per second and posts each value to handler. It
     * decrements before sleeping, so the first message shows 179 after about one second and the
     * last shows 0 after about 180.
     */
    private void time1() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (Stime > 0) {
                    Stime--;
                    try {
                        Thread.sleep(1000);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = Stime;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private void handleOldNew(String string) {
        // Passes originalOrderNo when set, otherwise orderNo, with the relation head from
        // INIT_DATA.
        TwUtil.commonHandleOldNew(this, string,!TextUtils.isEmpty(originalOrderNo)?originalOrderNo:orderNo, oldNewRelateHead);
    }

    /**
     * Shows the remaining seconds on the send button. At "0" it restores the label and sets
     * isEnable, which lets btn_sendmsg send again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                btnSendmsg.setText(msg.obj.toString() + getString(R.string.re_next_s));
                if (msg.obj.toString().equals("0")) {
                    btnSendmsg.setText(R.string.get_verification_code);
                    isEnable = true;
                }
            }

        }
    };

    /**
     * Builds the request for each Flag and stores the server reply in process.Obj for
     * didProcessFinish. A TWException is returned instead of thrown so that didProcessFinish
     * receives it as the error.
     */
    @Override
    public TWException doProcessing(ProcessParams process) {
        try {
            TWDataInfo idata;
            switch (process.Flag) {
                case INIT_DATA:
                    idata = new TWDataInfo();
                    idata.put("workSubNo", worksubno);
                    // Loads the install record for this work sub-order.
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadInstallInfo", idata);
                    break;
                case PAY:
                    idata = new TWDataInfo();
                    idata.put("serviceName", "tradePayCashier");
                    idata.put("outTradeNo", orderNo);
                    idata.put("loginName", TWService.getInstance().getEngineerId());
                    idata.put("cashierProductType", "SCAN_CODE");
                    idata.put("productName", "安装费");
                    idata.put("productInfo", "安装费");
                    idata.put("imei", getUUID());
                    idata.put("terminaType", "MOBILE");
                    idata.put("returnUrl", "123");
                    // Requests a scan-to-pay code for orderNo with fixed product and terminal
                    // fields. The reply's scancode is sliced in didProcessFinish.
                    process.Obj = getService().getNewData("", "doGetScanCode", idata);
                    break;
                case SEND_MSG:
                    idata = new TWDataInfo();
                    idata.put("receiverMobile", etPhone.getText().toString().trim());
                    idata.put("orderNo", orderNo);
                    idata.put("workSubNo", worksubno);
                    idata.put("workType", worktype);
                    idata.put("sendTextOperatorType", 20);
                    idata.put("showVirtualPhone", isShowVirtualPhone);
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadSendCode", idata);
                    break;
                case QIANSHOU:
                    // Starts from finalInfo and adds the order fields and the entered code. The
                    // phone comes from the phone field for CODE and USER_SCAN, from the scanned
                    // mCode for ENGINEER_SCAN, and is left out for other methods.
                    idata = (TWDataInfo) process.Obj;
                    idata.put("workType", worktype);
                    idata.put("orderNo", orderNo);
                    idata.put("workNo", workNo);
                    idata.put("mobileCode", etYzm.getText().toString().trim());
                    idata.put("showVirtualPhone", isShowVirtualPhone);
                    if (method == SelectMethodPop.Method.CODE || method == SelectMethodPop.Method.USER_SCAN) {
                        idata.put("mobile", etPhone.getText().toString().trim());
                    } else if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                        idata.put("mobile", mCode);

                    }
                    idata.put("signType", method.getIndex());
                    if (llIncrement.getVisibility() == View.VISIBLE) {
                        List<TWDataInfo> addedServices = new ArrayList<>();
                        for (int j = 0; j < applyAdapter.getData().size(); j++) {
                            TWDataInfo dataInfo = new TWDataInfo();
                            // Only rows with a non-"0" amount are sent, so rows answered no
                            // (amount "0") are left out.
                            if (!applyAdapter.getData().get(j).getString("totalamount", "0").equals("0")) {//选了是并且填了数量才传给后台
                                dataInfo.put("id", applyAdapter.getData().get(j).get("id"));
                                dataInfo.put("serviceCount", applyAdapter.getData().get(j).get("servicecount"));
                                dataInfo.put("chargeFlag", applyAdapter.getData().get(j).get("chargeflag"));
                                dataInfo.put("uploadList", applyAdapter.getData().get(j).get("uploadList"));
                                dataInfo.put("remark", applyAdapter.getData().get(j).get("remark"));
                                addedServices.add(dataInfo);
                            }
                        }
                        idata.put("addedservices", addedServices);
                    }

                    //增加定位点打点
                    locationSaver.addParam(idata);

                    // The finish call expects its fields wrapped under params.
                    TWDataInfo data = new TWDataInfo();
                    data.put("params", idata);
                    process.Obj = getService().getWDData("cps/appPost/doCspWorkHeadInstallFinish", data);
                    break;
                case CANCLE:
                    // The payload is the reason object chosen in the cancel popup.
                    idata = (TWDataInfo) process.Obj;
                    idata.put("workType", worktype);
                    idata.put("workSubNo", worksubno);
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadInstallCancel", idata);
                    break;
                case GET_YUANYIN:
                    idata = new TWDataInfo();
                    idata.put("workSubNo", worksubno);
                    idata.put("workType", worktype);
                    // The reason type depends on the source: 55 for XiaoMi, 240 for JDUE and 50
                    // for any other source.
                    if (sourceSystem != null && sourceSystem.equals("XiaoMi")) {
                        idata.put("reasonType", 55);
                    } else if (sourceSystem != null && sourceSystem.equals("JDUE")) {
                        idata.put("reasonType", 240);
                    } else {
                        idata.put("reasonType", 50);
                    }
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", idata);
                    break;
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Phone number read by the SCAN_SIGN scan and sent as mobile for ENGINEER_SCAN.
     */
    private String mCode;

    /**
     * An empty code plays the error ring and shows a toast. Otherwise the ring plays and the
     * adapter writes the code into its current SN position.
     */
    void setCode(String code) {
        if (TextUtils.isEmpty(code)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }
        playRing();
        productAdapter.setCodeForPos(code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TWDataInfo dataInfo = new TWDataInfo();
        if (resultCode == RESULT_CANCELED) {//取消扫码动作按钮
            return;
        }
        switch (requestCode) {
            case NEW_SCAN_CODE:
                // For manual entry, the popup passes the typed code to setCode, and its second
                // action reopens the scanner.
                boolean isManal = data.getBooleanExtra("isManal", false);
                if (isManal) {
                    ManalPopView popupView = new ManalPopView(this, new ManalPopView.ManalInterFace() {
                        @Override
                        public void onClick(String key) {
                            setCode(key);
                        }

                        @Override
                        public void onClick2() {
                            Intent intent = new Intent(AnZhuangDangAnActivity.this, ScanActivity.class);
                            startActivityForResult(intent, NEW_SCAN_CODE);
                        }
                    });
                    new XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true).asCustom(popupView).show();
                } else
                    setCode(data.getStringExtra("code"));

                break;
            case ActXCXCode.SIGN_STATUS://用户签收
                tvMethodHint.setText("用户完成签收");
                ivSuccess.setVisibility(View.VISIBLE);
                break;
            case SCAN_SIGN://
                // The scanned code must be non-empty and must match the phone pattern before
                // finalInfo is submitted.
                mCode = data.getStringExtra("code");
                if (TextUtils.isEmpty(mCode)) {
                    ToastUtils.showShort("扫描二维码错误");
                    return;
                }
                if (!TwUtil.isMatchesPhone(mCode)) {
                    ToastUtils.showShort(R.string.scan_phone_error);
                    return;
                }
                ProcessParams p = new ProcessParams(QIANSHOU);
                p.Obj = finalInfo;
                TWDataThread.defaultDataThread().runProcess(AnZhuangDangAnActivity.this, p);
                break;
            case PHOTO:
                // Stores the edited list on the product row and counts the slots with a URL into
                // size; for example, 3 of 5 slots with URLs give 3. Positive coordinates and a
                // non-empty address update locationSaver.
                ArrayList<MediaBean> photo = data.getParcelableArrayListExtra("photo");
                TWDataInfo item = productAdapter.getItem(photoPos);
                if (item != null) {
                    item.put("photo", photo);
                    int size = 0;
                    for (MediaBean a : photo) {
                        if (!TextUtils.isEmpty(a.url)) {
                            size++;
                        }
                    }
                    item.put("size", size);
                    productAdapter.notifyItemChanged(photoPos);
                }
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                String address = data.getStringExtra("address");
                if (lat > 0) locationSaver.setLat(lat);
                if (lng > 0) locationSaver.setLng(lng);
                if (!TextUtils.isEmpty(address)) locationSaver.setAddress(address);
                break;
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> mediaList = PictureSelector.obtainSelectorList(data);// 图片选择结果回调
                if (data != null && mediaList.size() > 0) {
                    LocalMedia localMedia = mediaList.get(0);
                    String filePath = localMedia.getCompressPath();
                    // A picked image is watermarked and uploaded only while the added-service
                    // popup is showing.
                    if (applyPop != null && applyPop.isShow()) {
                        File file = ImageUtil.setImageWatermark(localMedia.getCompressPath(), "increment_img");
                        upLoadImage(file, file.getPath());
                    }
                }
                break;
        }
    }

    /**
     * Returns early when the file no longer exists; otherwise posts it with the session token.
     */
    void upLoadImage(File file, String path) {
        UpFileApi api = new UpFileApi();
        if (!file.exists()){
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        api.setFile(file);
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
     * Uploads a grid image and stores the returned text under img plus the 1-based slot number
     * (slot 0 gives img1), then runs saveData again. A failure resets is_save and closes the
     * progress dialog.
     */
    void CheckImage(String imge) {
        UpFileApi api = new UpFileApi();
        File file = new File(imge);
        if (!file.exists()){
            is_save = 0;
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        api.setFile(file);
        api.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this).api(api).request(new HttpCallback<UpLoadBean>(this) {
            @Override
            public void onSucceed(UpLoadBean result) {
                super.onSucceed(result);
                String msg = result.getMsg();
                TWDataInfo m = IMGadapter.getItem(adapter_position);
                m.put("img" + (adapter_position + 1), msg);
                IMGadapter.notifyItemChanged(adapter_position);
                saveData();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                is_save = 0;
                ToastUtils.showShort(e.getMessage() + "(0)");
                dismissNewProjAlertDialog();
            }
        });
    }


    @Override
    public void checkSnCode(String snCode){
        if ("AQUASHIELD".equals(sourceSystem)){
            CheckSnCodeApi api = new CheckSnCodeApi();
            api.orderNo=orderNo;
            api.snCode=snCode;
            api.url=HttpConfig.CHECK_SN_CODE;
            EasyHttp.post(this).api(api).request(new HttpCallback<NewData<CheckSnCode>>(this) {
                @Override
                public void onSucceed(NewData<CheckSnCode> result) {
                    super.onSucceed(result);
                    if (result!=null && result.getData()!=null){
                        try {
                            InstallProductSnCodeAdapter snCodeAdapter = productAdapter.getInstallProductSnCodeAdapter(productAdapter.getPos());
                            if (null != snCodeAdapter){
                                TWDataInfo next = snCodeAdapter.getItem(productAdapter.getCurrentPos());
                                if (null != next){
                                    next.put("snCodeCheckFlag",result.getData().snCodeCheckFlag);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (result.getData().snCodeCheckFlag==0){
                            ConfirmPopupView popupView = new ConfirmPopupView(context);
                            popupView.setConfirmText("确认");
                            popupView.setCancelText("取消");
                            popupView.setHideCancel(true);
                            popupView.setContent("商品SN码校验不一致，请检查是否输入正确。否则服务完工时视为异常完工\n");
                            new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                }
                            }).asCustom(popupView).show();
                        }
                    }
                }

                @Override
                public void onEnd(Call call) {
                    super.onEnd(call);
                }

                @Override
                public void onFail(Exception e) {
                    // A SpecialException with code 3001 inside the HttpException is ignored
                    // without a toast. Other HttpExceptions show their message, and other failures
                    // show nothing.
                    super.onFail(e);
                    if (e instanceof HttpException){
                        //替换设备不走掉接口，自动设置改流程的签名是1
                        if (e.getCause() instanceof SpecialException){
                            if (((SpecialException) e.getCause()).code==3001){
                                return;
                            }
                        }
                        ToastUtils.showShort(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ("AQUASHIELD".equals(sourceSystem)){
            View focusView = getCurrentFocus();
            if(focusView instanceof EditText){
                EditText editText = (EditText) focusView;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set only by a successful INIT_DATA; it gates the cancel, submit, refresh, send-code and call
     * actions.
     */
    private boolean isInitDataSuccess = false;

    private boolean isWaterShield() {
        return "AQUASHIELD".equals(sourceSystem);
    }

    @Override
    public GetSAFLauncher getLauncher() {
        return activityLauncher;
    }

    private boolean isTmallUE(){
        return "TMALLUE".equals(sourceSystem);
    }

}
