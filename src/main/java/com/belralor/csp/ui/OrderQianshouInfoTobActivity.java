/*
 * Runs the sign-off screen for a single work order: onCreate binds views and listeners, then
 * initData queues the INIT_DATA request. The reply to that request decides which item list,
 * verification, payment, photo and value-added sections are shown. Every server call goes through
 * the IDataProcess pair: doProcessing builds a TWDataInfo payload for a flag on the TWDataThread
 * and stores the reply in process.Obj, and didProcessFinish applies that reply to the views for
 * the same flag. Fields filled by INIT_DATA, such as signInGrayRang, mList, sendCodeFlag and
 * method, are later read by saveData and by the QIANSHOU payload, so the submit path works only
 * after a successful load. Results from the scanner, the photo upload page, the picture chooser
 * and the Flutter quantity editor return through onActivityResult, keyed by request code.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.IncrementApplyAdapter;
import com.belralor.csp.adapter.ProductAttachInfo;
import com.belralor.csp.adapter.ShangPinTobAdapter;
import com.belralor.csp.adapter.SignProductAdapter;
import com.belralor.csp.adapter.SubWaybillAdapter;
import com.belralor.csp.bean.Commodity;
import com.belralor.csp.bean.ImgExample;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.SubWaybill;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.LatLngApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.CustomLatLng;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.http.model.Reason;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.ImageUtil;
import com.belralor.csp.util.LocationsUtils;
import com.belralor.csp.util.Router;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.IncrementServiceApplyPop;
import com.belralor.csp.view.InputPopupView;
import com.belralor.csp.view.JuShouPopWindow;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.PayPop;
import com.belralor.csp.view.PaymentInfoPop;
import com.belralor.csp.view.SelectMethodPop;
import com.belralor.csp.view.SignedQuantityToBPop;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.DisplayUtil;
import com.as.adt.util.TWException;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderQianshouInfoTobActivity extends OrderQianshouInfoBaseActivity implements IDataProcess {
    /**
     * Process flags handed to TWDataThread.runProcess. doProcessing and didProcessFinish switch on
     * the same value, so each request is paired with its result handling by this number. SAOMA is
     * also reused as the request code for ScanActivity, so it shares the onActivityResult switch
     * with SCAN_SIGN, codeHaiXinSelectReason, 120119, 10000, 1999 and the PictureConfig codes.
     * Because these are constant case labels, a clash there would not compile.
     */
    final int INIT_DATA = 2000;
    final int SEND_MSG = 2001;
    final int JUSHOU = 2002;
    final int QIANSHOU = 2003;
    final int GET_YUANYIN = 2004;
    final int SAOMA = 2005;
    final int CHONGZHI = 2006;
    final int GET_OTHER_LIST = 2007;
    final int GET_PAY_STATE = 2008;

    /**
     * Request code for the ScanActivity that saveData launches in ENGINEER_SCAN mode. The scanned
     * "code" must pass TwUtil.isMatchesPhone before QIANSHOU is queued with it as the mobile
     * number.
     */
    final int SCAN_SIGN = 1000; //向扫码页面传递的值

    private EditText et_meno,etYzm;
    private LinearLayout ly_yzm;
    private RadioButton rb_tongdian_no, rb_tongdian_yes;
    private RadioGroup rg_tongdian;
    LinearLayout ly_tongdian, ly_qudao, ly_meno;
    TextView tv_qudao;
    /**
     * peisong_stat follows rg_peisong: 2 for yes, 1 for no. tongdian_stat starts at 0 and is
     * overwritten from machineflag by INIT_DATA, where 0 becomes 1; rg_tongdian then toggles it to
     * 2 or 1, and it is sent as machineFlag. sendCodeFlag 2 shows the verification-code views.
     * valueAddedFlag 2 shows the value-added picker and makes a choice mandatory in saveData.
     */
    int peisong_stat = 2, tongdian_stat = 0, sendCodeFlag = 2, valueAddedFlag;
    String valueAddedServices;
    /**
     * Seconds left before another code may be requested. It is set to 180 after a successful
     * SEND_MSG, counted down once a second by the time1 thread, and zeroed in onDestroy so that
     * loop ends.
     */
    public int Stime = 0;
    /**
     * Cleared when a code request is queued, so further btn_sendmsg taps are ignored. It is set
     * again when SEND_MSG fails or when the countdown message reaches 0.
     */
    boolean isEnable = true;
    ShangPinTobAdapter Sadapter;
    SignProductAdapter productAdapter;
    IncrementApplyAdapter applyAdapter;
    RecyclerView rv_sp, rvApply;
    LinearLayout ly_peisong, llAppreciation;
    private RadioButton rbPeisongYes, rbPeisongNo;
    private RadioGroup rgPeisong;
    private List<TWDataInfo> mList;
    private SubWaybillAdapter subWaybillAdapter;
    /**
     * Tracks whether rvSubWaybills currently has WRAP_CONTENT height; each rl_expand tap flips it.
     */
    private boolean isExpand;
    private TextView tvCheck, tvPayState;
    /**
     * Lets only the first GET_OTHER_LIST reply pre-select the entry whose code is "0"; later
     * replies keep the user's pick.
     */
    private boolean isFirst = true;
    private boolean isNewSign = true;
    private TextView tvPkg, tvRefuse, tvActual, tvHomeSign, tvCollectMoney;
    /**
     * Reasons loaded by GET_YUANYIN. btn_jushou queries them only while this is null or empty, and
     * otherwise opens the popup from this cached list.
     */
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;

    private TextView tv_stat, tvAppreciation, tvEdit, tvHint, tvCall, tvWaybillNo, tvAddress, tvXinLongPhone, tvMessage;
    private EditText etPhone;
    LinearLayout llIncrement, llWaybill, llAddress, llXinLongPhone, llXinLong, llMessage;
    Button btn_jushou;
    Button btnSendmsg, btn_qianshou;
    ImageView im_saoma, ivEdit, ivExpand, ivRefresh;
    TextView tvUsername, tv_yuyuebeizhu, tvExpand;
    private RelativeLayout rlEdit, rlExpand;
    private RecyclerView rvSubWaybills;
    String worksubno;
    String worktype;
    String workNo;
    private String customerOrderNo;
    int serviceType;
    /**
     * Phone number read from the SCAN_SIGN result; it is sent as "mobile" only in ENGINEER_SCAN
     * mode.
     */
    private String mCode;
    /**
     * When present with workstate 20, successful JUSHOU and QIANSHOU results go to handleOldNew
     * instead of the result page and back().
     */
    TWDataInfo oldNewRelateHead;

    private PayPop paypop;
    /**
     * Loaded from msgcodecheck. In CODE mode saveData requires a typed code only when this equals
     * 2.
     */
    private double msgCodeCheck;
    /**
     * Collection amount string from INIT_DATA, defaulting to "0". PayPop and PaymentInfoPop
     * receive it together with acceptItemList, which is set only when collectionflag is "Y".
     */
    private String realFee;
    ArrayList<TWDataInfo> acceptItemList;
    private String waterMarkText;
    /**
     * mlist and popList are index-aligned: popList is built from the names in mlist order, so a
     * position chosen in the bottom list indexes mlist to get the matching code.
     */
    private ArrayList<TWDataInfo> mlist;
    private String[] popList;
    private TextView tvUpload;
    /**
     * Media entries shown on and returned from UploadAct (request 120119). An ll_upload tap seeds
     * it from imgRemarkDtoList while it is still empty.
     */
    private ArrayList<MediaBean> imgList = new ArrayList<>();
    private ImageView ivSuccess;
    private boolean isShowVirtualPhone;

    private LinearLayout llAuthentication;
    private LinearLayout llCollect;

    private LinearLayout llChargeTechnology;

    private TextView tvMethodHint;
    /**
     * Receiver mobile as loaded by INIT_DATA. tv_edit changes etPhone but not this field, so the
     * ENGINEER_SCAN check in saveData judges the loaded number.
     */
    String mobileStr;

    private String productCategoryCode;
    /**
     * arriveDistance, the receiver coordinates and the latest location drive the SQ000006 distance
     * check on ll_upload. Receiver coordinates fall back to getLatLng when INIT_DATA yields 0.
     */
    private int arriveDistance;
    private double receiverLat, receiverLng;
    private BDLocation location;
    /**
     * Sign method, USER_SCAN until the CommonUtil.initMethod callback replaces it. saveData, the
     * QIANSHOU "mobile" and signType fields, and the ll_method click all branch on it.
     */
    SelectMethodPop.Method method = SelectMethodPop.Method.USER_SCAN;

    /**
     * Submission guard: btn_qianshou returns at once while this is 1. It becomes 1 when a sign
     * confirmation is accepted, except from showConfirmSignPop in ENGINEER_SCAN mode. It returns
     * to 0 on each saveData validation failure, on cancel, and on a failed QIANSHOU.
     */
    int is_save;
    String itemId;
    /**
     * Loaded from tordertypeflag. The value 2 hides the scan icon, and the value is passed to
     * Sadapter and put into the row data before the quantity editor opens.
     */
    int torderTypeFlag;
    /**
     * 1 selects the Product-based productAdapter for rv_sp and sends its quantities as
     * cspWorkItemList. Any other value uses sub-waybills or Sadapter rows.
     */
    private int signInGrayRang;
    /**
     * Count of returned media entries with a non-empty url. saveData rejects a submit with 0 while
     * llUpload is visible.
     */
    private int size;
    /**
     * Sum of planqty over the items, used as applyPop.maxCount. Each += narrows the double sum
     * back to int, so planqty 1.5 then 2.5 gives (int)(0+1.5)=1, then (int)(1+2.5)=3.
     */
    private int total;
    private int applyPos;
    IncrementServiceApplyPop applyPop;
    JuShouPopWindow juShouPWindow;
    TWDataInfo CancleInfo;
    BasePopupView basePopupView;
    /**
     * Photo slot index sent by JuShouPopWindow with is_camera 1. CheckImage stores the uploaded
     * result under exceptionImg plus this index plus 1, so slot 0 becomes exceptionImg1.
     */
    int img_position;
    /**
     * Sub-waybill numbers to sign. It starts with those having engineerpickflag 1 and is later
     * replaced by the 1999 result. It is sent as subWayBillNoList and compared with tvActual for
     * partial signing.
     */
    private ArrayList<String> selectData;
    private ArrayList<TWDataInfo> imgRemarkDtoList;
    private Product currentItem;
    private Reason currentRejectReason;
    private Reason currentShortageReason;
    /**
     * True from the moment a refusal is confirmed in the popup until JUSHOU finishes either way.
     * CheckImage forwards an upload into CancleData only while it is set.
     */
    private boolean isRefused = false;
    /**
     * Set only when INIT_DATA returns a non-empty cspworkinfodtolist. While it is false,
     * ll_method, btn_jushou and btn_qianshou show a toast and stop.
     */
    private boolean isInitDataSuccess = false;
    // 请求码：签收数量修改页面
    private final int codeHaiXinSelectReason = 5;
    /**
     * Row of productAdapter last tapped, used with currentItem to write edited counts back; -1
     * until the first tap.
     */
    private int currentItemPosition = -1;
    /**
     * Per-row reason holder for Sadapter, keyed by row position. An empty Product is created on
     * the first tv_edit tap of a row and filled with the reasons returned by the Flutter page. The
     * QIANSHOU payload reads it back by index.
     */
    private final HashMap<Integer, Product> haixinProductMap = new HashMap<>();
    /**
     * Sadapter row last tapped; the codeHaiXinSelectReason result writes counts and reasons to
     * this row.
     */
    private int currentItemPositionSadapter = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it precedes
        // setContentView. Views are bound before listeners are attached, and initData runs last so
        // its reply finds every view ready.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_qianshou_info_tob_view);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        setTitle(R.string.qianshou);
        showTitleBar(true);
        // Watermark text passed in by the caller and given to JuShouPopWindow. Other photo paths
        // use getWaterMarkText, which builds its text from order numbers.
        waterMarkText = getIntent().getStringExtra("waterMarkText");

        llAppreciation = findViewById(R.id.llAppreciation);
        tvAppreciation = findViewById(R.id.tvAppreciation);
        im_saoma = findViewById(R.id.im_saoma);
        tv_yuyuebeizhu = findViewById(R.id.tv_yuyuebeizhu);

        tvUsername = findViewById(R.id.tv_username);
        etPhone = findViewById(R.id.et_phone);
        tvEdit = findViewById(R.id.tv_edit);
        tv_stat = findViewById(R.id.tv_stat);
        tv_qudao = findViewById(R.id.tv_qudao);
        btnSendmsg = findViewById(R.id.btn_sendmsg);
        etYzm = findViewById(R.id.et_yzm);
        et_meno = findViewById(R.id.et_meno);
        rg_tongdian = findViewById(R.id.rg_tongdian);
        rb_tongdian_yes = findViewById(R.id.rb_tongdian_yes);
        rb_tongdian_no = findViewById(R.id.rb_tongdian_no);
        rgPeisong = findViewById(R.id.rg_peisong);
        rbPeisongYes = findViewById(R.id.rb_peisong_yes);
        rbPeisongNo = findViewById(R.id.rb_peisong_no);
        btn_jushou = findViewById(R.id.btn_jushou);
        // btn_jushou and ly_peisong start hidden; their listeners are still attached in
        // initListener.
        btn_jushou.setVisibility(View.GONE);
        btn_qianshou = findViewById(R.id.btn_qianshou);
        ly_tongdian = findViewById(R.id.ly_tongdian);
        ly_meno = findViewById(R.id.ly_meno);
        ly_qudao = findViewById(R.id.ly_qudao);
        ly_yzm = findViewById(R.id.ly_yzm);
        ly_peisong = findViewById(R.id.ly_peisong);
        ly_peisong.setVisibility(View.GONE);
        rv_sp = findViewById(R.id.rv_sp);
        rv_sp.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters exist from the start, but only one is attached to rv_sp, once INIT_DATA
        // reports signInGrayRang.
        Sadapter = new ShangPinTobAdapter();
        productAdapter = new SignProductAdapter();
        // Records the tapped Product and row first, since the Flutter result later writes back
        // through currentItem and currentItemPosition. For tv_edit when productAdapter.isTob is
        // set, an "HXYSP" source opens the Flutter changeGoodsCount page with counts and any saved
        // reasons; the answer arrives under codeHaiXinSelectReason. Other sources edit a clone in
        // SignedQuantityToBPop.
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Product item = productAdapter.getItem(position);
                currentItem = item;
                currentItemPosition = position;
                if (view.getId() == R.id.tv_edit) {
                    // 如果是toB 则走签收数量修改弹框
                    if (productAdapter.isTob) {

                        if ("HXYSP".equals(getSourceSystem())) {
                            if (item != null) {
                                currentRejectReason = item.rejectionRes;
                                currentShortageReason = item.shortageRes;
                                Map<String, Object> param = new HashMap<>();
                                param.put("userInfo", TwUtil.getUserInfo(OrderQianshouInfoTobActivity.this).toMap());
                                param.put("productName", item.itemName);
                                param.put("workSubNo", worksubno);
                                param.put("workType", worktype);
                                param.put("needSignCount", item.planQty);
                                param.put("realSignCount", item.goodSignQty);
                                param.put("rejectSignCount", item.goodRejectQty);
                                if (currentRejectReason != null) {
                                    // Reasons are turned into plain maps by a Gson
                                    // serialize-and-parse round trip before being handed to the
                                    // Flutter page. Null reasons are left out of the parameters.
                                    param.put("rejectionRes", GsonUtils.fromJson(GsonUtils.toJson(currentRejectReason), new TypeToken<Map<String, Object>>() {
                                    }.getType()));
                                }
                                if (currentShortageReason != null) {
                                    param.put("shortageRes", GsonUtils.fromJson(GsonUtils.toJson(currentShortageReason), new TypeToken<Map<String, Object>>() {
                                    }.getType()));
                                }

                                RouteExtKt.jump2FlutterPage("changeGoodsCount", codeHaiXinSelectReason, param);
                            }
                        } else {
                            try {
                                // The popup gets item.clone() rather than the row's object, and
                                // the row changes only when the callback passes the edited bean to
                                // setData. A CloneNotSupportedException is rethrown unchecked.
                                Product newItem = (Product) item.clone();
                                new XPopup.Builder(OrderQianshouInfoTobActivity.this)
                                        .autoOpenSoftInput(false)
                                        .autoFocusEditText(false)
                                        .asCustom(new SignedQuantityToBPop(OrderQianshouInfoTobActivity.this, newItem, productAdapter.sourceSystem, productAdapter.workType, bean -> {
                                            productAdapter.setData(position, bean); // 签收数量编辑后需重新布置数据
                                        }))
                                        .show();
                            } catch (CloneNotSupportedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        });
        rvApply = findViewById(R.id.rv_apply);
        llIncrement = findViewById(R.id.ll_increment);
        applyAdapter = new IncrementApplyAdapter();
        // ll_yes opens IncrementServiceApplyPop for the row, with the row id and a photo business
        // id of "BIZ_INCREMENT_SIGN_2B_" plus the order number. The popup's data is merged into
        // the row with putAll. The "no" key marks an explicit refusal: ll_yes removes it, while
        // ll_no toggles it and resets totalamount to "0".
        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                applyPos = position;
                if (view.getId() == R.id.ll_yes) {
                    applyPop = new IncrementServiceApplyPop(context, getWaterMarkText(), applyAdapter.getItem(position), true, "BIZ_INCREMENT_SIGN_2B_" + getOrderNo(), String.valueOf(applyAdapter.getItem(applyPos).getInt("id")));
                    // Limits the service count in the popup to the planqty total summed by
                    // INIT_DATA.
                    applyPop.maxCount = total;
                    applyPop.setPopBack(new IncrementServiceApplyPop.ApplyPopBack() {
                        @Override
                        public void onClick(TWDataInfo dataInfo) {
                            applyAdapter.getItem(applyPos).putAll(dataInfo);
                            applyAdapter.notifyItemChanged(position);
                        }
                    });
                    // Choosing yes clears an earlier no before the popup opens, so the row is no
                    // longer counted as refused.
                    if (applyAdapter.getItem(position).containsKey("no")) {
                        applyAdapter.getItem(position).remove("no");
                        applyAdapter.notifyItemChanged(position);
                    }
                    new XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(applyPop).show();
                }
                if (view.getId() == R.id.ll_no) {
                    if (applyAdapter.getItem(position).containsKey("no")) {
                        applyAdapter.getItem(position).remove("no");
                    } else {
                        applyAdapter.getItem(position).put("no", true);
                    }
                    // A refused or re-toggled row carries totalamount "0", which the QIANSHOU
                    // payload skips, so no amount is sent for it.
                    applyAdapter.getItem(position).put("totalamount", "0");
                    applyAdapter.notifyItemChanged(position);
                }


            }
        });
        rvApply.setAdapter(applyAdapter);
        tvHint = findViewById(R.id.tv_hint);
        tvCall = findViewById(R.id.tv_call);
        llWaybill = findViewById(R.id.ll_waybill);
        tvWaybillNo = findViewById(R.id.tv_waybill_no);
        llAddress = findViewById(R.id.ll_address);
        llXinLongPhone = findViewById(R.id.ll_xin_long_phone);
        tvAddress = findViewById(R.id.tv_address);
        tvXinLongPhone = findViewById(R.id.tv_xin_long_phone);
        llXinLong = findViewById(R.id.ll_xin_long);
        rvSubWaybills = findViewById(R.id.rv_sub_waybills);
        rvSubWaybills.setLayoutManager(new LinearLayoutManager(context));
        subWaybillAdapter = new SubWaybillAdapter(new ArrayList<>());
        rvSubWaybills.setAdapter(subWaybillAdapter);
        rvSubWaybills.setNestedScrollingEnabled(false);
        rlExpand = findViewById(R.id.rl_expand);
        tvExpand = findViewById(R.id.tv_expand);
        ivExpand = findViewById(R.id.iv_expand);
        tvPkg = findViewById(R.id.tv_pkg);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvActual = findViewById(R.id.tv_actual);
        tvHomeSign = findViewById(R.id.tv_home_sign);
        ivEdit = findViewById(R.id.iv_edit);
        rlEdit = findViewById(R.id.rl_edit);
        llChargeTechnology = findViewById(R.id.ll_charge_technology);
        llAuthentication = findViewById(R.id.ll_authentication);
        llMessage = findViewById(R.id.ll_message);
        tvMessage = findViewById(R.id.tv_message);

        // Binds the sign-method picker inside llAuthentication; the callback keeps method in step
        // with the user's choice.
        CommonUtil.initMethod(this, llAuthentication, false, true, newMethod -> {
            method = newMethod;
        });

        tvMethodHint = findViewById(R.id.tv_method_hint);
        ivSuccess = findViewById(R.id.iv_success);
        // USER_SCAN opens ActXCXCode. ENGINEER_SCAN needs storage and camera permissions before
        // the confirm dialog. Other methods do nothing here.
        findViewById(R.id.ll_method).setOnClickListener(view -> {
            Tracker.onClick(view);
            if (!isInitDataSuccess) {
                ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                return;
            }
            if (method == SelectMethodPop.Method.USER_SCAN) {
                ActXCXCode.startAct(this, workNo, getOrderNo(), 10, worksubno, getWaterMarkText());
            } else if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE).permission(Permission.CAMERA).description(new PermissionDescription()).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            showConfirmSignPop();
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
        tvCheck = findViewById(R.id.tv_check);
        tvPayState = findViewById(R.id.tv_pay_state);
        tvCollectMoney = findViewById(R.id.tv_collect_money);
        llCollect = findViewById(R.id.ll_collect);
        ivRefresh = findViewById(R.id.iv_refresh);
        tvUpload = findViewById(R.id.tv_upload);
        super.initView();
    }

    /**
     * 显示拒收弹窗
     */
    private void showRefusedPop() {
        // Title stays null unless the work type is exchange. With is_camera 1, the popup callback
        // records a photo slot and opens the camera. Otherwise it copies the chosen refusal data
        // into CancleInfo and starts JUSHOU.
        String title = null;
        if (isExchangeWorkType()) {
            title = "换货失败原因";
        }
        juShouPWindow = (JuShouPopWindow) new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new JuShouPopWindow(this,
                        title,
                        waterMarkText, new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo bean) {
                        if (bean.getInt("is_camera") == 1) {
                            img_position = bean.getInt("img_position");
                            Carmera();
                        } else {
                            isRefused = true;
                            juShouPWindow.dismiss();
                            CancleInfo = new TWDataInfo();
                            CancleInfo.putAll(bean);
                            CancleData();
                        }
                    }
                })

        );
        // Reasons are set before show so the popup lists the cached or just-loaded
        // cspWorkSysReasonDtoList.
        juShouPWindow.SetData(cspWorkSysReasonDtoList);
        juShouPWindow.show();
    }

    /**
     * 显示确认签收弹窗
     */
    private void showConfirmSignPop() {
        // Confirm runs saveData. Outside ENGINEER_SCAN, is_save is set to 1 first so a second tap
        // on btn_qianshou is ignored while the request runs. Cancel resets is_save to 0.
        new XPopup.Builder(this)
                .asConfirm(getResources().getString(R.string.tips),
                        getResources().getString(R.string.user_qianshou_tips), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (method != SelectMethodPop.Method.ENGINEER_SCAN) {
                                    is_save = 1;
                                }
                                saveData();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                is_save = 0;
                            }
                        }
                ).show();
    }

    /**
     * One shared onclick listener serves all these views and dispatches by id; llUpload comes from
     * the base class.
     */
    private void initListener() {
        im_saoma.setOnClickListener(onclick);
        btnSendmsg.setOnClickListener(onclick);
        btn_jushou.setOnClickListener(onclick);
        btn_qianshou.setOnClickListener(onclick);
        tvAppreciation.setOnClickListener(onclick);
        tvEdit.setOnClickListener(onclick);
        tvCall.setOnClickListener(onclick);
        tvHomeSign.setOnClickListener(onclick);
        rlEdit.setOnClickListener(onclick);
        rlExpand.setOnClickListener(onclick);
        tvCheck.setOnClickListener(onclick);
        ivRefresh.setOnClickListener(onclick);
        llUpload.setOnClickListener(onclick);

        // Yes sets tongdian_stat to 2 and shows the memo row, which saveData then requires when
        // serviceType is 1. No sets 1 and hides it.
        rg_tongdian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                Tracker.onCheckedChanged(radioGroup, id);
                if (id == R.id.rb_tongdian_yes) {
                    tongdian_stat = 2;
                    ly_meno.setVisibility(View.VISIBLE);
                } else if (id == R.id.rb_tongdian_no) {
                    tongdian_stat = 1;
                    ly_meno.setVisibility(View.GONE);
                }
            }
        });
        rgPeisong.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                Tracker.onCheckedChanged(radioGroup, id);
                if (id == R.id.rb_peisong_yes) {
                    peisong_stat = 2;
                } else if (id == R.id.rb_peisong_no) {
                    peisong_stat = 1;
                }
            }
        });
        Sadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                currentItemPositionSadapter = position;
                TWDataInfo dataInfo = Sadapter.getItem(position);
                int i = view.getId();
                if (i == R.id.tv_cz) {
                    new XPopup.Builder(OrderQianshouInfoTobActivity.this).asConfirm("", getResources().getString(R.string.chongzhi_tips), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            itemId = dataInfo.getString("itemid");
                            TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoTobActivity.this, CHONGZHI);
                        }
                    }).show();
                } else if (i == R.id.tv_edit) {
                    dataInfo.put("torderTypeFlag", torderTypeFlag);
                    dataInfo.put("sourceSystem", getSourceSystem());

                    if (!haixinProductMap.containsKey(position)) {
                        haixinProductMap.put(position, new Product());
                    }
                    Product product = haixinProductMap.get(position);
                    if (product != null) {
                        currentRejectReason = product.rejectionRes;
                        currentShortageReason = product.shortageRes;
                    }
                    Map<String, Object> param = new HashMap<>();
                    param.put("userInfo", TwUtil.getUserInfo(OrderQianshouInfoTobActivity.this).toMap());
                    param.put("productName", dataInfo.getString("itemname")); // 商品名称
                    param.put("workSubNo", worksubno); // 工单号
                    param.put("workType", worktype); // 工单类型
                    // Counts stored as strings are parsed and rounded to one decimal: "3.46"
                    // becomes 3.5, and an empty or unparsable value becomes 0.
                    param.put("needSignCount", toDouble(dataInfo.getString("planqty"))); // 工单数量
                    param.put("realSignCount", toDouble(dataInfo.getString("finishqty"))); // 签收数量
                    param.put("rejectSignCount", toDouble(dataInfo.getString("finalrejectqty"))); // 拒收数量
                    param.put("shortageCount", toDouble(dataInfo.getString("finalstockoutcount"))); // 缺货数量
                    if (currentRejectReason != null) {
                        param.put("rejectionRes", GsonUtils.fromJson(GsonUtils.toJson(currentRejectReason), new TypeToken<Map<String, Object>>() {
                        }.getType())); // 拒收原因， 可null
                    }
                    if (currentShortageReason != null) {
                        param.put("shortageRes", GsonUtils.fromJson(GsonUtils.toJson(currentShortageReason), new TypeToken<Map<String, Object>>() {
                        }.getType())); // 缺货原因，可null
                    }

                    RouteExtKt.jump2FlutterPage("changeGoodsCount", codeHaiXinSelectReason, param);
                }

            }
        });
    }

    void Carmera() {
        TwUtil.selectMethod(context, 1, getWaterMarkText(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    LocalMedia media = result.get(0);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    protected void initData() {
        // Intent extras go through nvlString. worksubno and worktype must be set before INIT_DATA
        // is queued, because doProcessing reads them on the data thread.
        worksubno = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
        customerOrderNo = TWUtil.nvlString(getIntent().getStringExtra("customerOrderNo"));

        // The request runs asynchronously, so the lines below run before its reply arrives and
        // cannot depend on loaded fields.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA); //初始化数据加载

        TwUtil.getChargeTechnology(this, workNo, llChargeTechnology);
        is_save = 0;

        // worktype must be a numeric string here, since Integer.parseInt throws on anything else.
        tv_stat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));
        tv_stat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
        tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));
        // Only worktype "10" shows the channel row. "20", "30" and "40" hide it, and any other
        // value leaves the layout's own visibility.
        if (worktype.equals("10")) {
            ly_qudao.setVisibility(View.VISIBLE);
        } else if (worktype.equals("20")) {
            ly_qudao.setVisibility(View.GONE);
        } else if (worktype.equals("30")) {
            ly_qudao.setVisibility(View.GONE);
        } else if (worktype.equals("40")) {
            ly_qudao.setVisibility(View.GONE);
        }
        super.initData();
    }


    @Override
    protected String getWaterMarkText() {
        // The original order number is set by INIT_DATA, so calls made before that reply use
        // whatever the base class holds at that time.
        return TwUtil.getWaterMarkText(customerOrderNo, getOriginalOrderNo());
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast, resetting is_save to
     * 0 each time so btn_qianshou works again. When every check passes, ENGINEER_SCAN starts the
     * phone scanner first and QIANSHOU follows in onActivityResult. Every other method queues
     * QIANSHOU directly.
     */
    void saveData() {
        if (serviceType == 1 && tongdian_stat == 2 && et_meno.getText().toString().trim().equals("")) {
            is_save = 0;
            ToastUtils.showShort(R.string.tongdianyanji_meno1);
            return;
        }
        // In ENGINEER_SCAN the loaded mobile must be a phone number unless the virtual phone is
        // shown. A button still reading the pay text means collection is unpaid, so scanning is
        // refused.
        if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
            if (!TwUtil.isMatchesPhone(mobileStr) && !isShowVirtualPhone) {
                is_save = 0;
                ToastUtils.showShort("该单用户电话平台已加密，请切换至用户扫码签收，由用户扫描确认完单。");
                return;
            }
            if (btn_qianshou.getText().equals("确认支付")) {
                is_save = 0;
                ToastUtils.showShort("请先支付，再进行扫描");
                return;
            }
        } else {
            // Only CODE mode with msgCodeCheck 2 requires a typed verification code.
            if (method == SelectMethodPop.Method.CODE) {
                if (msgCodeCheck == 2) {
                    if (etYzm.getText().toString().trim().equals("")) {
                        is_save = 0;
                        ToastUtils.showShort(R.string.hint_yzm);
                        return;
                    }
                }
            }
        }
        TWDataInfo dataInfo = new TWDataInfo();
        // When the upload row is visible, at least one returned media entry must have a url.
        if (size == 0 && llUpload.getVisibility() == View.VISIBLE) {
            ToastUtils.showShort("至少上传一张图片");
            is_save = 0;
            return;
        }

        // Every product attachment needs a non-empty image list, and each required image needs a
        // url. The toast numbers products from 1, so the third row reports product 3.
        if (rvGoods.getVisibility() == View.VISIBLE) {
            if (getSignAttachAdapter() != null) {
                for (int i = 0; i < getSignAttachAdapter().getData().size(); i++) {
                    ProductAttachInfo productAttachInfo = getSignAttachAdapter().getItem(i);
                    if (productAttachInfo.getImageList() == null || productAttachInfo.getImageList().size() == 0) {
                        is_save = 0;
                        ToastUtils.showShort("请上传商品" + (i + 1) + "的图片");
                        return;
                    }
                    for (MediaBean mediaBean : productAttachInfo.getImageList()) {
                        if (mediaBean.isRequired == 1 && TextUtils.isEmpty(mediaBean.url)) {
                            is_save = 0;
                            ToastUtils.showShort("请上传商品" + (i + 1) + "的图片");
                            return;
                        }
                    }
                }
            }
        }
        if (valueAddedFlag == 2 && TextUtils.isEmpty(tvAppreciation.getText().toString())) {
            ToastUtils.showShort(R.string.zh_txt01_toa);
            is_save = 0;
            return;
        }
        // A row counts as answered when its totalamount is not "0" or it carries the "no" key. The
        // first unanswered row with starmarking 1 fails at once; otherwise at least one answered
        // row is needed. Rows [{totalamount "0"}, {"no"}] pass, while [{totalamount "0",
        // starmarking 1}] fails.
        if (llIncrement.getVisibility() == View.VISIBLE) {
            boolean isHave = false;
            for (int i = 0; i < applyAdapter.getData().size(); i++) {
                if (!applyAdapter.getItem(i).getString("totalamount", "0").equals("0") || applyAdapter.getData().get(i).containsKey("no")) {
                    isHave = true;
                    continue;
                }
                if (applyAdapter.getItem(i).getInt("starmarking") == 1) {
                    is_save = 0;
                    ToastUtils.showLong("请您进行带星增值服务费申请，若无需申请，请选择否！");
                    return;
                }
            }

            if (!isHave) {
                is_save = 0;
                ToastUtils.showLong("请您进行增值服务费申请，若无需申请，请随意选择一项为否！");
                return;
            }
        }
        // 高端机需选择是否同意开箱
        if (findViewById(R.id.ll_open_box).getVisibility() == View.VISIBLE) {
            // -1 is RadioGroup's value when no button is checked, so the open-box choice must be
            // made before signing.
            if (((RadioGroup) findViewById(R.id.rg_open_box)).getCheckedRadioButtonId() == -1) {
                ToastUtils.showShort("请选择是否同意开箱");
                is_save = 0;
                return;
            }
        }

        if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
            Intent intent = new Intent(context, ScanActivity.class);
            intent.putExtra("scanPhone", true);
            startActivityForResult(intent, SCAN_SIGN);
        } else {
            TWDataThread.defaultDataThread().runProcess(this, QIANSHOU);
        }
    }

    @Override
    public void didProcessBegin(ProcessParams process) {
        // Shows the progress dialog for every flag; didProcessFinish dismisses it before handling
        // the result.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams process, TWException err) {
        // On error, SEND_MSG re-enables the code button, SAOMA plays the error sound and other
        // flags reset is_save; these fall through to a short toast of the message. JUSHOU clears
        // isRefused and QIANSHOU resets is_save, then both show an error toast and return.
        dismissNewProjAlertDialog();
        if (err != null) {
            switch (process.Flag) {
                case SEND_MSG:
                    isEnable = true;
                    btnSendmsg.setText(R.string.get_verification_code);
                    break;
                case JUSHOU:
                    isRefused = false;
                    ToastUtil.showError(err.getMessage());
                    return;
                case QIANSHOU:
                    is_save = 0;
                    ToastUtil.showError(err.getMessage());
                    return;
                case SAOMA:
                    playErrRing();
                    break;
                default:
                    is_save = 0;
                    break;
            }
            ToastUtils.showShort(err.getMessage());
            return;
        }
        TWDataInfo dataInfo = new TWDataInfo();

        final int flag = process.Flag;
        switch (flag) {
            // Only the first element of cspworkinfodtolist is read. An empty or missing list
            // leaves isInitDataSuccess false, which blocks signing and refusing.
            case INIT_DATA:
                dataInfo = (TWDataInfo) process.Obj;
                if (dataInfo != null) {
                    ArrayList<TWDataInfo> cspWorkInfoDtoList = (ArrayList<TWDataInfo>) dataInfo.get("cspworkinfodtolist");
                    if (cspWorkInfoDtoList != null && cspWorkInfoDtoList.size() > 0) {
                        isInitDataSuccess = true;
                        torderTypeFlag = cspWorkInfoDtoList.get(0).getInt("tordertypeflag");
                        mobileStr = cspWorkInfoDtoList.get(0).getString("receivermobile");
                        tvUsername.setText(cspWorkInfoDtoList.get(0).getString("receivername"));
                        etPhone.setText(cspWorkInfoDtoList.get(0).getString("receivermobile"));
                        tv_qudao.setText(cspWorkInfoDtoList.get(0).getString("projectclassify"));
                        tv_yuyuebeizhu.setText(cspWorkInfoDtoList.get(0).getString("networkappointmentremark"));
                        oldNewRelateHead = (TWDataInfo) cspWorkInfoDtoList.get(0).get("oldnewrelatehead");
                        setOrderNo(cspWorkInfoDtoList.get(0).getString("orderno"));
                        // Reply keys are looked up in lower case, so camelCase names are
                        // lowercased before lookup.
                        setOriginalOrderNo(cspWorkInfoDtoList.get(0).getString("originalOrderNo".toLowerCase()));
                        setWaybillNo(cspWorkInfoDtoList.get(0).getString("waybillno"));
                        workNo = cspWorkInfoDtoList.get(0).getString("workno");
                        serviceType = cspWorkInfoDtoList.get(0).getInt("servicetype");
                        sendCodeFlag = cspWorkInfoDtoList.get(0).getInt("sendcodeflag");
                        msgCodeCheck = cspWorkInfoDtoList.get(0).getInt("msgcodecheck");
                        tongdian_stat = cspWorkInfoDtoList.get(0).getInt("machineflag");

                        setSourceSystem(cspWorkInfoDtoList.get(0).getString("sourcesystem"));
                        signInGrayRang = cspWorkInfoDtoList.get(0).getInt("signingrayrang");

                        tvMessage.setText(cspWorkInfoDtoList.get(0).getString("buyerremark"));
                        if (tongdian_stat == 0) {
                            tongdian_stat = 1;
                        }

                        // The showvirtualphone value must be a Boolean for this cast; without the
                        // key, isShowVirtualPhone stays false.
                        if (cspWorkInfoDtoList.get(0).containsKey("showvirtualphone")) {
                            isShowVirtualPhone = (boolean) cspWorkInfoDtoList.get(0).get("showvirtualphone");
                        }
                        // A non-matching number with no virtual phone disables requesting and
                        // entering a code, and shows the hint. tv_edit can restore them with a
                        // valid number.
                        if (!TwUtil.isMatchesPhone(mobileStr) && !isShowVirtualPhone) {
                            tvHint.setVisibility(View.VISIBLE);
                            btnSendmsg.setAlpha(0.2f);
                            btnSendmsg.setEnabled(false);
                            etYzm.setEnabled(false);
                            etYzm.setHint("");
                        }

                        valueAddedFlag = cspWorkInfoDtoList.get(0).getInt("valueaddedflag");
                        if (valueAddedFlag == 2) {
                            llAppreciation.setVisibility(View.VISIBLE);
                            if (mList != null && !mList.isEmpty()) {
                                tvAppreciation.setText("无增值服务");
                                valueAddedServices = "0";
                            }
                        } else {
                            llAppreciation.setVisibility(View.GONE);
                        }

                        ArrayList<TWDataInfo> cspworkitemdtolist = (ArrayList<TWDataInfo>) cspWorkInfoDtoList.get(0).get("cspworkitemdtolist");
                        // Collection orders show the amount and pay state. Paid (collectionpayflag
                        // 1 or more) gives the normal sign text. Unpaid sets the pay text, which
                        // makes btn_qianshou open PayPop and makes saveData refuse ENGINEER_SCAN.
                        if (cspWorkInfoDtoList.get(0).getString("collectionflag").equals("Y")) {
                            llCollect.setVisibility(View.VISIBLE);
                            realFee = cspWorkInfoDtoList.get(0).getString("collectionamount", "0");
                            tvCollectMoney.setText("￥" + cspWorkInfoDtoList.get(0).getString("collectionamount", "0"));
                            acceptItemList = cspworkitemdtolist;
                            if (cspWorkInfoDtoList.get(0).getInt("collectionpayflag") >= 1) {
                                ivRefresh.setVisibility(View.GONE);
                                btn_qianshou.setText(getString(R.string.user_qianshou));
                                tvPayState.setText("已支付");
                                tvPayState.setBackgroundResource(R.drawable.payed_state_shape);
                            } else {
                                tvPayState.setText("未支付");
                                tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                                ivRefresh.setVisibility(View.VISIBLE);
                                btn_qianshou.setText("确认支付");
                            }
                        } else {
                            llCollect.setVisibility(View.GONE);
                        }

                        // signInGrayRang 1 builds Product rows whose goodSignQty starts equal to
                        // planqty, so the full quantity is signed unless edited. itemid defaults
                        // to "0" and must parse as a long.
                        if (signInGrayRang == 1) {
                            productAdapter.isTob = true;
                            rv_sp.setAdapter(productAdapter);
                            if (cspworkitemdtolist != null && cspworkitemdtolist.size() > 0) {
                                List<Product> list = new ArrayList<>();
                                for (int i = 0; i < cspworkitemdtolist.size(); i++) {
                                    Product product = new Product();
                                    product.itemName = cspworkitemdtolist.get(i).getString("itemname");
                                    product.planQty = cspworkitemdtolist.get(i).getDouble("planqty");
                                    product.itemCode = cspworkitemdtolist.get(i).getString("itemcode");
                                    product.goodSignQty = cspworkitemdtolist.get(i).getDouble("planqty");
                                    product.itemId = Long.parseLong(cspworkitemdtolist.get(i).getString("itemid", "0"));
                                    list.add(product);
                                }
                                productAdapter.setNewData(list);
                            }
                        } else {
                            // Other orders use sub-waybill mode when packagedetaildtolist has
                            // entries, hiding rv_sp. Without packages they fall back to Sadapter
                            // rows.
                            List<TWDataInfo> packageDetailDtolist = (List<TWDataInfo>) cspWorkInfoDtoList.get(0).get("packagedetaildtolist");
                            mList = packageDetailDtolist;
                            if (packageDetailDtolist != null && !packageDetailDtolist.isEmpty()) {
                                llAddress.setVisibility(View.VISIBLE);
                                llXinLongPhone.setVisibility(View.VISIBLE);
                                llWaybill.setVisibility(View.VISIBLE);
                                llXinLong.setVisibility(View.VISIBLE);
                                rv_sp.setVisibility(View.GONE);
                                subWaybillAdapter.sourceSystem = getSourceSystem();
                                subWaybillAdapter.isNewXingLong = true;
                                tvAddress.setText(cspWorkInfoDtoList.get(0).getString("receiverdetailaddr"));
                                tvXinLongPhone.setText(cspWorkInfoDtoList.get(0).getString("receivermobile"));
                                tvWaybillNo.setText(cspWorkInfoDtoList.get(0).getString("waybillno"));
                                // Counts are shown as double text such as "3.0". tvActual is later
                                // parsed back with Double.parseDouble by the 1999 result and by
                                // the partial-sign check.
                                tvPkg.setText(cspWorkInfoDtoList.get(0).getDouble("totalpkgqty") + "");
                                tvActual.setText(cspWorkInfoDtoList.get(0).getDouble("engineerpickqty") + "");
                                tvHomeSign.setText(cspWorkInfoDtoList.get(0).getDouble("engineerpickqty") + "");
                                if (mList != null && mList.size() > 0) {
                                    List<SubWaybill> list = new ArrayList<>();
                                    selectData = new ArrayList<>();
                                    rlExpand.setVisibility(View.VISIBLE);
                                    // Each package becomes a SubWaybill with its items as
                                    // children. Packages with engineerpickflag 1 start selected
                                    // and seed selectData.
                                    for (int i = 0; i < mList.size(); i++) {
                                        TWDataInfo twDataInfo = mList.get(i);
                                        SubWaybill subWaybill = new SubWaybill();
                                        subWaybill.subWaybillNo = twDataInfo.getString("subwaybillno");
                                        subWaybill.isScan = twDataInfo.getInt("scanflag") == 1;
                                        subWaybill.siteSignFlag = twDataInfo.getInt("engineerpickflag") == 1;
                                        subWaybill.selectFlag = twDataInfo.getInt("engineerpickflag") == 1;
                                        if (subWaybill.selectFlag) {
                                            selectData.add(subWaybill.subWaybillNo);
                                        }
                                        List<TWDataInfo> packageItems = (List<TWDataInfo>) twDataInfo.get("packageitems");
                                        if (packageItems != null && packageItems.size() > 0) {
                                            for (int j = 0; j < packageItems.size(); j++) {
                                                TWDataInfo twDataInfo1 = packageItems.get(j);
                                                Commodity commodity = new Commodity();
                                                commodity.itemName = twDataInfo1.getString("itemname");
                                                commodity.itemCode = twDataInfo1.getString("itemcode");
                                                commodity.totalQty = twDataInfo1.getString("totalqty");
                                                subWaybill.addSubItem(commodity);
                                            }
                                        }
                                        list.add(subWaybill);
                                    }
                                    // The collapsed height fits one or two waybill rows at 40dp,
                                    // plus the first waybill's children at 30dp each. Three
                                    // packages with two items in the first give 2×40 + 2×30 =
                                    // 140dp, converted to pixels. rl_expand uses the same formula
                                    // when collapsing.
                                    SubWaybill first = list.get(0);
                                    int subHeight = 0;
                                    if (first.getSubItems() != null && first.getSubItems().size() > 0) {
                                        subHeight = first.getSubItems().size() * DisplayUtil.dip2px(context, 30);
                                    }
                                    rvSubWaybills.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (mList.size() >= 2 ? 2 : 1) * DisplayUtil.dip2px(context, 40) + subHeight));
                                    if (mList.size() >= 2) {
                                        rlExpand.setVisibility(View.VISIBLE);
                                    } else {
                                        rlExpand.setVisibility(View.GONE);
                                    }
                                    subWaybillAdapter.setNewData(list);
                                } else {
                                    rlExpand.setVisibility(View.GONE);
                                }
                            } else {
                                // For a "JMLFOOD" source, each item's finishqty is prefilled from
                                // planqty before the rows are shown.
                                if (!TextUtils.isEmpty(getSourceSystem()) && getSourceSystem().equals("JMLFOOD")) {
                                    if (cspworkitemdtolist != null && cspworkitemdtolist.size() > 0) {
                                        for (int i = 0; i < cspworkitemdtolist.size(); i++) {
                                            cspworkitemdtolist.get(i).put("finishqty", cspworkitemdtolist.get(i).getString("planqty"));
                                        }
                                    }
                                }
                                rv_sp.setAdapter(Sadapter);
                                Sadapter.setTorderTypeFlag(torderTypeFlag);
                                Sadapter.setNewData(cspworkitemdtolist);
                                llAddress.setVisibility(View.GONE);
                                llXinLongPhone.setVisibility(View.GONE);
                                llWaybill.setVisibility(View.GONE);
                                llXinLong.setVisibility(View.GONE);
                            }
                        }

                        // showOrHideRvGoods receives the per-product sign items, or null when
                        // there are none, together with four flags read with getInt2.
                        ArrayList<TWDataInfo> baseSubstanceList = (ArrayList<TWDataInfo>) cspWorkInfoDtoList.get(0).get("signItemDtoList".toLowerCase());
                        if (baseSubstanceList != null && baseSubstanceList.size() > 0)
                            showOrHideRvGoods(true, baseSubstanceList, cspWorkInfoDtoList.get(0).getInt2("subsidyBuType".toLowerCase()), cspWorkInfoDtoList.get(0).getInt2("showOpenBoxFlag".toLowerCase()), cspWorkInfoDtoList.get(0).getInt2("watermarkFlag".toLowerCase()), cspWorkInfoDtoList.get(0).getInt2("nonPositionFlag".toLowerCase()));
                        else
                            showOrHideRvGoods(false, null, cspWorkInfoDtoList.get(0).getInt2("subsidyBuType".toLowerCase()), cspWorkInfoDtoList.get(0).getInt2("showOpenBoxFlag".toLowerCase()), cspWorkInfoDtoList.get(0).getInt2("watermarkFlag".toLowerCase()), cspWorkInfoDtoList.get(0).getInt2("nonPositionFlag".toLowerCase()));

                        // sendCodeFlag 2 shows the method picker, send-code button and code field.
                        // etPhone stays disabled in both cases, so only tv_edit can change the
                        // number.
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

                        if (torderTypeFlag == 2) {
                            im_saoma.setVisibility(View.GONE);
                        } else {
                            im_saoma.setVisibility(View.VISIBLE);
                        }

                        // The memo row is shown only for serviceType 1, with the radio set from
                        // tongdian_stat (2 checks yes).
                        if (serviceType == 1) {
                            ly_tongdian.setVisibility(View.VISIBLE);
                            if (tongdian_stat == 2) {
                                rb_tongdian_yes.setChecked(true);
                                rb_tongdian_no.setChecked(false);
                                ly_meno.setVisibility(View.VISIBLE);
                            } else {
                                rb_tongdian_yes.setChecked(false);
                                rb_tongdian_no.setChecked(true);
                                ly_meno.setVisibility(View.GONE);
                            }
                        } else {
                            ly_tongdian.setVisibility(View.GONE);
                        }
                        imgRemarkDtoList = (ArrayList<TWDataInfo>) cspWorkInfoDtoList.get(0).get("imgremarkdtolist");

                        // 增值服务费，可有多项
                        List<TWDataInfo> addedServices = (ArrayList<TWDataInfo>) cspWorkInfoDtoList.get(0).get("addedservices");
                        if (addedServices != null && addedServices.size() > 0) {
                            llIncrement.setVisibility(View.VISIBLE);
                            applyAdapter.setNewData(addedServices);
                        } else {
                            llIncrement.setVisibility(View.GONE);
                        }

                        // Sums planqty over the same item list for applyPop.maxCount; see the
                        // total field for the int narrowing.
                        List<TWDataInfo> items = (ArrayList<TWDataInfo>) cspWorkInfoDtoList.get(0).get("cspworkitemdtolist");
                        if (items != null && items.size() > 0) {
                            for (int i = 0; i < items.size(); i++) {
                                total += items.get(i).getDouble("planqty");
                            }
                        }
                        productCategoryCode = cspWorkInfoDtoList.get(0).getString("productcategorycode");
                        // Missing coordinates default to "0". For "SQ000006", either coordinate at
                        // 0 triggers getLatLng, and repeated location updates keep location fresh
                        // for the ll_upload distance check.
                        receiverLng = Double.parseDouble(cspWorkInfoDtoList.get(0).getString("receiverlng", "0"));
                        receiverLat = Double.parseDouble(cspWorkInfoDtoList.get(0).getString("receiverlat", "0"));
                        arriveDistance = cspWorkInfoDtoList.get(0).getInt("arrivedistance");
                        if (productCategoryCode.equals("SQ000006")){
                            if (receiverLat == 0 || receiverLng == 0) {
                                getLatLng();
                            }
                            LocationsUtils.locationRepeatedly(context, 1000, new LocationsUtils.ReceiveLocListener() {
                                @Override
                                public void onReceive(BDLocation bdLocation) {
                                    location = bdLocation;
                                }
                            });
                        }

                        // 是否换货
                        if (cspWorkInfoDtoList.get(0).containsKey("exchangegoodsflag")) {
                            setExchangeGoodsFlag(cspWorkInfoDtoList.get(0).getInt2("exchangegoodsflag"));
                        }

                        if (isExchangeWorkType()) {
                            // 是换货工单，就固定按钮文言为 换货成功 吧
                            btn_qianshou.setText("换货成功");
                        }

                        productAdapter.sourceSystem = getSourceSystem();
                        // A worktype that fails to parse leaves productAdapter.workType unchanged.
                        try {
                            productAdapter.workType = Integer.parseInt(worktype);
                        } catch (Exception ignored) {
                        }
                        // highEndMachinesFlag 1 shows a notice that cannot be dragged away or
                        // dismissed by tapping outside. It also shows the open-box row, which
                        // saveData then requires and QIANSHOU sends as customerAgreeOpen.
                        if (cspWorkInfoDtoList.get(0).getInt2("highEndMachinesFlag".toLowerCase()) == 1) {
                            new XPopup.Builder(this).isDestroyOnDismiss(true).enableDrag(false).dismissOnTouchOutside(false).maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7)).popupWidth((int) (XPopupUtils.getScreenWidth(context) * 0.9)).autoFocusEditText(false).maxWidth(XPopupUtils.getScreenWidth(context)).asCustom(new AlertPopupView(this, getString(R.string.remind), "此商品为高端机，按要求需拍摄签收照", "我已知晓", null)).show();

                            findViewById(R.id.ll_open_box).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.ll_open_box).setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case SEND_MSG:
                dataInfo = (TWDataInfo) process.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                // Starts a 180-second countdown on the send button; time1 posts each remaining
                // second to handler.
                Stime = 180;
                time1();
                break;
            case JUSHOU:
                dataInfo = (TWDataInfo) process.Obj;
                // A successful refusal clears isRefused, then either hands off to handleOldNew or
                // leaves the page.
                isRefused = false;
                if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) { // 处理成功，并且是新工单，提示客户拒收
                    handleOldNew("用户拒收");
                } else {
                    ToastUtils.showShort(R.string.caozuo_success);
                    back();
                }
                break;
            case QIANSHOU:
                // Old observers are removed first so repeated submits do not stack handlers. The
                // result is handled only once getDeleteLive emits, after deleteBiz below is asked
                // to clear both business ids used for sign and value-added photos.
                getVmPhotoCache().getDeleteLive().removeObservers(this);
                getVmPhotoCache().getDeleteLive().observe(this, dataInfo1 -> {
                    TWDataInfo resultInfo = (TWDataInfo) process.Obj;
                    if (resultInfo != null) {
                        int sfSignToInstall = resultInfo.getInt("sfsigntoinstall");
                        // sfsigntoinstall 1 shows the server message in a dialog and leaves the
                        // page only on confirm. Otherwise a toast is shown and the page moves on
                        // at once.
                        if (sfSignToInstall == 1) {
                            ToastUtils.showShort(R.string.caozuo_success);

                            String message = resultInfo.getString("sfsigntoinstallmsg");

                            basePopupView = new XPopup.Builder(OrderQianshouInfoTobActivity.this)
                                    .asConfirm(getResources().getString(R.string.tips),
                                            message, "", getResources().getText(R.string.queren), new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                                                        basePopupView.dismiss();
                                                        handleOldNew("用户签收成功");
                                                    } else {
                                                        if (getOrderNo() != null) {
                                                            Router.INSTANCE.gotoServiceResultPage(OrderQianshouInfoTobActivity.this, getOrderNo(), workNo, worktype, worksubno);
                                                        }
                                                        back();
                                                    }
                                                }
                                            }, null, true
                                    );
                            basePopupView.show();
                        } else {
                            if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                                handleOldNew("用户签收成功");
                            } else {
                                String message = "签收成功";
                                // In sub-waybill mode the toast adds the number of selected
                                // packages, so 3 selected gives "签收成功3件".
                                if (mList != null && !mList.isEmpty() && selectData != null && selectData.size() != 0) {
                                    message = "签收成功" + selectData.size() + "件";
                                }
                                ToastUtils.showShort(message);
                                if (getOrderNo() != null) {
                                    Router.INSTANCE.gotoServiceResultPage(OrderQianshouInfoTobActivity.this, getOrderNo(), workNo, worktype, worksubno);

                                }
                                back();
                            }
                        }
                    }
                });

                getVmPhotoCache().deleteBiz("BIZ_SIGN_2B_" + getOrderNo(), "BIZ_INCREMENT_SIGN_2B_" + getOrderNo());
                break;
            case GET_YUANYIN:
                dataInfo = (TWDataInfo) process.Obj;
                if (dataInfo != null) {
                    cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) dataInfo.get("cspworksysreasondtolist");
                    showRefusedPop();
                }
                break;
            case SAOMA:
                dataInfo = (TWDataInfo) process.Obj;
                playRing();
                if (dataInfo == null)
                    break;
                // Each returned item updates every Sadapter row whose itemid or itemcode matches,
                // copying finishqty and planqty; the list is then redrawn once.
                ArrayList<TWDataInfo> children = (ArrayList<TWDataInfo>) dataInfo.get("itemdtolist");
                ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) Sadapter.getData();
                if (children == null || list == null)
                    break;
                for (TWDataInfo parent : list) {
                    for (TWDataInfo child : children) {
                        if (parent.getString("itemid").equals(child.getString("itemid")) || parent.getString("itemcode").equals(child.getString("itemcode"))) {
                            parent.put("finishqty", child.getString("finishqty"));
                            parent.put("planqty", child.getString("planqty"));
                        }
                    }
                }
                Sadapter.notifyDataSetChanged();
                break;
            case CHONGZHI:
                dataInfo = (TWDataInfo) process.Obj;
                if (dataInfo != null) {
                    list = (ArrayList<TWDataInfo>) Sadapter.getData();
                    // Only rows with the same itemid get the reset finishqty.
                    for (TWDataInfo info : list) {
                        if (info.getString("itemid").equals(dataInfo.getString("itemid"))) {
                            info.put("finishqty", dataInfo.getString("finishqty"));
                        }
                    }
                    Sadapter.notifyDataSetChanged();
                }
                break;
            case GET_OTHER_LIST:
                dataInfo = (TWDataInfo) process.Obj;
                if (dataInfo != null) {
                    // Builds popList from the names, pre-selects code "0" on the first reply, then
                    // shows the list. A null or empty reply shows nothing.
                    mlist = (ArrayList<TWDataInfo>) dataInfo.get("data");
                    if (mlist == null || mlist.isEmpty()) {
                        break;
                    }
                    StringBuffer sb = new StringBuffer();
                    for (TWDataInfo twDataInfo : mlist) {
                        sb.append(twDataInfo.getString("name"));
                        sb.append(",");
                    }
                    popList = sb.toString().split(",");
                    if (isFirst) {
                        for (TWDataInfo info : mlist) {
                            if (info.getString("code").equals("0")) {
                                tvAppreciation.setText(info.getString("name"));
                                valueAddedServices = "0";
                                isFirst = false;
                                break;
                            }
                        }
                    }
                    new XPopup.Builder(this).asBottomList(getString(R.string.zh_txt01_toa), popList, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            valueAddedServices = mlist.get(position).getString("code");
                            tvAppreciation.setText(text);
                        }
                    }).show();
                }
                break;
            case GET_PAY_STATE:
                dataInfo = (TWDataInfo) process.Obj;
                if (dataInfo != null) {
                    // status 1 means paid, which switches the button to sign text and hides
                    // refresh. Any other status keeps the pay text.
                    if (dataInfo.getInt("status") == 1) {
                        ivRefresh.setVisibility(View.GONE);
                        btn_qianshou.setText(getString(R.string.user_qianshou));
                        tvPayState.setText("已支付");
                        tvPayState.setBackgroundResource(R.drawable.payed_state_shape);
                    } else {
                        tvPayState.setText("未支付");
                        tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                        ivRefresh.setVisibility(View.VISIBLE);
                        btn_qianshou.setText("确认支付");
                    }
                }
                break;
        }
    }

    /**
     * 获取经纬度
     */
    private void getLatLng(){
        // Requested asynchronously. Until a non-null reply arrives, receiverLat and receiverLng
        // keep the values INIT_DATA set.
        LatLngApi api = new LatLngApi();
        api.orderNo = getOrderNo();
        api.url = HttpConfig.GET_LAT_LNG;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<CustomLatLng>>(this) {
                    @Override
                    public void onSucceed(NewData<CustomLatLng> result) {
                        super.onSucceed(result);
                        if (result.getData()!=null){
                            receiverLat = result.getData().receiverLat;
                            receiverLng = result.getData().receiverLng;
                        }
                    }
                });
    }

    private void handleOldNew(String title) {
        // Hands a result linked to an old/new order pair to TwUtil.commonHandleOldNew with the
        // original order number and the relation head.
        TwUtil.commonHandleOldNew(this, title, getOriginalOrderNo(), oldNewRelateHead);
    }

    @Override
    public TWException doProcessing(ProcessParams process) {
        // Runs on the data thread between didProcessBegin and didProcessFinish. Each flag fills
        // process.Obj with the server reply, and a caught TWException is returned so
        // didProcessFinish receives it as err.
        try {
            switch (process.Flag) {
                case INIT_DATA:  // 初始化数据
                    TWDataInfo initData = new TWDataInfo();
                    initData.put("workSubNo", worksubno);
                    initData.put("workType", worktype);
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadsInfo", initData);
                    break;
                case SEND_MSG:
                    TWDataInfo sendMsgData = new TWDataInfo();
                    sendMsgData.put("receiverMobile", etPhone.getText().toString().trim());
                    sendMsgData.put("orderNo", getOrderNo());
                    sendMsgData.put("workSubNo", worksubno);
                    sendMsgData.put("workType", worktype);
                    sendMsgData.put("sendTextOperatorType", 10);
                    sendMsgData.put("showVirtualPhone", isShowVirtualPhone);
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadSendCode", sendMsgData);
                    break;
                case JUSHOU:
                    // Expects process.Obj to already hold the refusal data placed by CancleData;
                    // work ids are added to that same object.
                    TWDataInfo juShouData = (TWDataInfo) process.Obj;
                    juShouData.put("workSubNo", worksubno);
                    juShouData.put("workType", worktype);
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadRefuse", juShouData);
                    break;
                case QIANSHOU:

                    TWDataInfo qianShouData = new TWDataInfo();
                    // Media without haveImage are skipped. The chooser model maps to "img",
                    // "audio" or "video", and any other model sends an empty type.
                    if (llUpload.getVisibility() == View.VISIBLE) {
                        List<TWDataInfo> uploadList = new ArrayList<>();
                        for (MediaBean bean : imgList) {
                            if (bean.haveImage) {
                                TWDataInfo info = new TWDataInfo();
                                info.put("url", bean.url);
                                info.put("imgRemark", bean.imgRemark);
                                String type = "";
                                switch (bean.getChooseModel()) {
                                    case SelectMimeType.TYPE_IMAGE:
                                        type = "img";
                                        break;
                                    case SelectMimeType.TYPE_AUDIO:
                                        type = "audio";
                                        break;
                                    case SelectMimeType.TYPE_VIDEO:
                                        type = "video";
                                        break;
                                }
                                info.put("type", type);
                                uploadList.add(info);
                            }
                        }
                        qianShouData.put("uploadList", uploadList);
                    }
                    if (rvGoods.getVisibility() == View.VISIBLE && getSignAttachAdapter() != null) {
                        List<TWDataInfo> signItemDtoList = new ArrayList<>();
                        for (int i = 0; i < getSignAttachAdapter().getData().size(); i++) {
                            TWDataInfo signItemDto = new TWDataInfo();
                            ProductAttachInfo item = getSignAttachAdapter().getItem(i);
                            signItemDto.put("itemName", item.getItemName());
                            signItemDto.put("itemId", item.getItemId());
                            signItemDto.put("itemCode", item.getItemCode());
                            signItemDto.put("itemLineNo", item.getItemLineNo());
                            if (item.getShowOpenBoxFlag() != null && item.getShowOpenBoxFlag() == 1) {
                                signItemDto.put("openBox", item.getOpenBox());
                            }

                            List<TWDataInfo> fileDtos = new ArrayList<>();
                            for (MediaBean mediaBean : item.getImageList()) {
                                if (mediaBean.haveImage) {
                                    TWDataInfo imgInfo = new TWDataInfo();
                                    imgInfo.put("url", mediaBean.url);
                                    imgInfo.put("imgRemark", mediaBean.imgRemark);
                                    // checkResult is sent only when notDoOcrIdentifyThisTime is
                                    // positive: 1 sends 1, and any other positive value, such as
                                    // 2, sends 0.
                                    if (mediaBean.notDoOcrIdentifyThisTime > 0) {
                                        imgInfo.put("checkResult", mediaBean.notDoOcrIdentifyThisTime == 1 ? 1 : 0);
                                    }

                                    // aiFlag 1 adds the AI fields. With newAiFlag 1, aiResult is
                                    // derived from notDoOcrIdentifyThisTime the same way as
                                    // checkResult; otherwise the stored aiResult is sent.
                                    if (mediaBean.aiFlag == 1) {
                                        imgInfo.put("aiOperationType", mediaBean.aiOperationType);
                                        if (mediaBean.newAiFlag == 1) {
                                            imgInfo.put("aiResult", mediaBean.notDoOcrIdentifyThisTime == 1 ? 1 : 0);
                                        } else {
                                            imgInfo.put("aiResult", mediaBean.aiResult);
                                        }
                                    }

                                    String type = "";
                                    switch (mediaBean.getChooseModel()) {
                                        case SelectMimeType.TYPE_IMAGE:
                                            type = "img";
                                            break;
                                        case SelectMimeType.TYPE_AUDIO:
                                            type = "audio";
                                            break;
                                        case SelectMimeType.TYPE_VIDEO:
                                            type = "video";
                                            break;
                                    }
                                    imgInfo.put("type", type);
                                    if (mediaBean.bizCode != null) {
                                        imgInfo.put("bizCode", mediaBean.bizCode);
                                    }
                                    fileDtos.add(imgInfo);
                                }
                            }
                            signItemDto.put("cspUploadFiles", fileDtos);
                            signItemDtoList.add(signItemDto);
                        }
                        qianShouData.put("signItemDtoList", signItemDtoList);
                    }
                    // The typed code, virtual-phone flag and memo are sent whatever the method.
                    qianShouData.put("mobileCode", etYzm.getText().toString().trim());
                    qianShouData.put("showVirtualPhone", isShowVirtualPhone);
                    qianShouData.put("machineRemark", et_meno.getText().toString().trim());

                    // mobile comes from etPhone for CODE and USER_SCAN, and from the scanned mCode
                    // for ENGINEER_SCAN; other methods send none.
                    if (method == SelectMethodPop.Method.CODE || method == SelectMethodPop.Method.USER_SCAN) {
                        qianShouData.put("mobile", etPhone.getText().toString().trim());
                    } else if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                        qianShouData.put("mobile", mCode);
                    }

                    qianShouData.put("signType", method.getIndex());

                    // Product mode sends every row's sign and reject quantities; reasons go
                    // through a Gson round trip into maps.
                    if (signInGrayRang == 1) {
                        List<TWDataInfo> cspWorkItemList = new ArrayList<>();
                        for (Product product : productAdapter.getData()) {
                            TWDataInfo dataInfo = new TWDataInfo();
                            dataInfo.put("goodRejectQty", product.goodRejectQty);
                            dataInfo.put("packingDmgRejectQty", product.packingDmgRejectQty);
                            dataInfo.put("machineDmgRejectQty", product.machineDmgRejectQty);
                            dataInfo.put("fittingShortRejectQty", product.fittingShortRejectQty);

                            dataInfo.put("goodSignQty", product.goodSignQty);
                            dataInfo.put("packingDmgSignQty", product.packingDmgSignQty);
                            dataInfo.put("machineDmgSignQty", product.machineDmgSignQty);
                            dataInfo.put("fittingShortSignQty", product.fittingShortSignQty);

                            dataInfo.put("finalStockoutCount", product.shortQty);
                            dataInfo.put("itemCode", product.itemCode);
                            dataInfo.put("planQty", product.planQty);
                            dataInfo.put("itemId", product.itemId);

                            dataInfo.put("rejectionRes", GsonUtils.fromJson(GsonUtils.toJson(product.rejectionRes), new TypeToken<Map<String, Object>>() {
                            }.getType()));
                            dataInfo.put("shortageRes", GsonUtils.fromJson(GsonUtils.toJson(product.shortageRes), new TypeToken<Map<String, Object>>() {
                            }.getType()));
                            cspWorkItemList.add(dataInfo);
                        }
                        qianShouData.put("cspWorkItemList", cspWorkItemList);
                    } else {
                        // Sub-waybill mode sends only the selected waybill numbers. Otherwise each
                        // Sadapter row is sent with reasons looked up in haixinProductMap by its
                        // index.
                        boolean flag = mList != null && !mList.isEmpty();
                        if (flag) {
                            qianShouData.put("subWayBillNoList", selectData);
                        } else {
                            ArrayList<TWDataInfo> itemList = (ArrayList<TWDataInfo>) Sadapter.getData();
                            List<TWDataInfo> cspWorkItemList = new ArrayList<>();
                            for (TWDataInfo item : itemList) {
                                Product product = haixinProductMap.get(itemList.indexOf(item)); // 签收处理的数据
                                TWDataInfo dataInfo = new TWDataInfo();
                                dataInfo.put("itemName", item.getString("itemname"));
                                dataInfo.put("itemCode", item.getString("itemcode"));
                                dataInfo.put("itemId", item.getString("itemid"));
                                dataInfo.put("planQty", item.getString("planqty"));
                                dataInfo.put("finishQty", item.getString("finishqty"));
                                dataInfo.put("finalRejectQty", item.getString("finalrejectqty"));
                                dataInfo.put("finalStockoutCount", item.getString("finalstockoutcount"));
                                if (product != null) {
                                    if (product.rejectionRes != null) {
                                        dataInfo.put("rejectionRes", GsonUtils.fromJson(GsonUtils.toJson(product.rejectionRes), new TypeToken<Map<String, Object>>() {
                                        }.getType()));
                                    }
                                    if (product.shortageRes != null) {
                                        dataInfo.put("shortageRes", GsonUtils.fromJson(GsonUtils.toJson(product.shortageRes), new TypeToken<Map<String, Object>>() {
                                        }.getType()));
                                    }
                                }
                                cspWorkItemList.add(dataInfo);
                            }
                            qianShouData.put("cspWorkItemList", cspWorkItemList);
                        }
                    }


                    qianShouData.put("machineFlag", tongdian_stat);
                    qianShouData.put("workType", worktype);
                    qianShouData.put("workSubNo", worksubno);

                    qianShouData.put("orderNo", getOrderNo());

                    if (valueAddedFlag == 2) {
                        qianShouData.put("valueAddedServices", valueAddedServices);
                    }

                    if (llIncrement.getVisibility() == View.VISIBLE) {
                        TWDataInfo info;
                        List<TWDataInfo> addedservices = new ArrayList<>();
                        for (int i = 0; i < applyAdapter.getData().size(); i++) {
                            info = new TWDataInfo();
                            // Rows with totalamount "0", including those marked no, are left out
                            // of addedservices.
                            if (applyAdapter.getData().get(i).getString("totalamount", "0").equals("0")) {
                                continue;
                            }
                            info.put("id", applyAdapter.getData().get(i).get("id"));
                            info.put("serviceCount", applyAdapter.getData().get(i).get("servicecount"));
                            info.put("totalAmount", applyAdapter.getData().get(i).get("totalamount"));
                            info.put("siteAmount", applyAdapter.getData().get(i).get("siteamount"));
                            info.put("engineerAmount", applyAdapter.getData().get(i).get("engineeramount"));
                            info.put("chargeFlag", applyAdapter.getData().get(i).get("chargeflag"));
                            info.put("uploadList", applyAdapter.getData().get(i).get("uploadList"));
                            addedservices.add(info);
                        }
                        qianShouData.put("addedservices", addedservices);
                    }

                    // 有高端机配件需要客户同意开箱
                    if (findViewById(R.id.ll_open_box).getVisibility() == View.VISIBLE) {
                        qianShouData.put("customerAgreeOpen", (((RadioGroup) findViewById(R.id.rg_open_box)).getCheckedRadioButtonId() == R.id.rb_open_box_yes) ? 1 : 2); //customerAgreeOpen 1:同意, 2:不同意
                    }

                    // The location saver merges its stored fields into the payload; lat, lng and
                    // address are set from the 120119 upload result.
                    getLocationSaver().addParam(qianShouData);

                    TWDataInfo _temp = new TWDataInfo();
                    _temp.put("params", qianShouData);
                    // The payload is wrapped under "params" and posted to the receive path with
                    // getWDData, while most flags here use getNewData.
                    process.Obj = getService().getWDData("cps/appPost/doCspWorkHeadReceive", _temp);
                    break;
                case GET_YUANYIN:
                    TWDataInfo yuanYinData = new TWDataInfo();
                    yuanYinData.put("workSubNo", worksubno);
                    yuanYinData.put("workType", worktype);
                    yuanYinData.put("reasonType", 20);
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", yuanYinData);
                    break;
                case SAOMA:
                    TWDataInfo saomaData = new TWDataInfo();
                    saomaData.put("waybillNo", getWaybillNo());
                    saomaData.put("workNo", workNo);
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "scanAddCustScanQty", saomaData);
                    break;
                case CHONGZHI:
                    TWDataInfo chongZhiData = new TWDataInfo();
                    chongZhiData.put("itemId", itemId);
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "cleanCustScanQty", chongZhiData);
                    break;
                case GET_OTHER_LIST:
                    TWDataInfo data = new TWDataInfo();
                    process.Obj = getService().getWDData("cps/site/doValueAddedServicesList", data);
                    break;
                case GET_PAY_STATE:
                    data = new TWDataInfo();
                    data.put("orderNo", getOrderNo());
                    process.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doOtpCollectionState", data);
                    break;
            }

        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void CancleData() {
        // The refusal data rides in process.Obj so that JUSHOU in doProcessing can add work ids to
        // it.
        ProcessParams process = new ProcessParams(JUSHOU);
        process.Obj = CancleInfo;
        TWDataThread.defaultDataThread().runProcess(this, process);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case SCAN_SIGN: //用户扫描收货人手机号签收
                // An empty or non-phone scan stops with a toast; a valid phone is kept in mCode
                // and QIANSHOU is queued.
                mCode = data.getStringExtra("code");
                if (TextUtils.isEmpty(mCode)) {
                    ToastUtils.showShort("扫描二维码错误");
                    return;
                }
                if (!TwUtil.isMatchesPhone(mCode)) {
                    ToastUtils.showShort(R.string.scan_phone_error);
                    return;
                } else {
                    TWDataThread.defaultDataThread().runProcess(this, QIANSHOU);
                }
                break;
            case codeHaiXinSelectReason:
                // Only RESULT_OK is applied. Sadapter is updated when it has rows, otherwise
                // productAdapter; count values must be Doubles for these casts.
                if (resultCode != RESULT_OK) {
                    break;
                }
                Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("ActivityResult");
                if (map == null || map.keySet().isEmpty()) {
                    return;
                }
                double needSignCount = (double) map.get("needSignCount");
                double realSignCount = (double) map.get("realSignCount");
                double rejectSignCount = (double) map.get("rejectSignCount");
                double shortageCount = (double) map.get("shortageCount");
                Map<String, Object> rejectReason = (Map<String, Object>) map.get("rejectionRes"); // 拒收
                Map<String, Object> shortageRes = (Map<String, Object>) map.get("shortageRes"); // 缺货


                if (Sadapter != null && !Sadapter.getData().isEmpty()) {
                    Product product = haixinProductMap.get(currentItemPositionSadapter);
                    if (product != null) {
                        // Reasons are converted back to Reason objects, and their names are joined
                        // as "A;B;" into myReasonStr for the row display.
                        product.rejectionRes = GsonUtils.fromJson(GsonUtils.toJson(rejectReason), Reason.class);
                        product.shortageRes = GsonUtils.fromJson(GsonUtils.toJson(shortageRes), Reason.class);
                        String myReasonStr = "";
                        if (product.rejectionRes != null) {
                            myReasonStr += product.rejectionRes.itemReasonName + ";";
                        }
                        if (product.shortageRes != null) {
                            myReasonStr += product.shortageRes.itemReasonName + ";";
                        }
                        TWDataInfo dataInfo = Sadapter.getData().get(currentItemPositionSadapter);
                        dataInfo.put("myReasonStr", myReasonStr);
                    }

                    TWDataInfo item = Sadapter.getData().get(currentItemPositionSadapter);
                    item.put("finishqty", realSignCount + "");
                    item.put("finalrejectqty", rejectSignCount + "");
                    item.put("finalstockoutcount", shortageCount + "");
                    Sadapter.notifyItemChanged(currentItemPositionSadapter);
                } else if (productAdapter != null && !productAdapter.getData().isEmpty()) {
                    currentItem.goodSignQty = realSignCount;
                    // Rejected and short counts are folded together: 1 rejected plus 2 short gives
                    // goodRejectQty 3.
                    currentItem.goodRejectQty = rejectSignCount + shortageCount;

                    currentItem.rejectionRes = GsonUtils.fromJson(GsonUtils.toJson(rejectReason), Reason.class);
                    currentItem.shortageRes = GsonUtils.fromJson(GsonUtils.toJson(shortageRes), Reason.class);
                    productAdapter.setData(currentItemPosition, currentItem); // 签收数量编辑后需重新布置数据
                }
                break;
            case 120119:  //拍照上传
                ArrayList<MediaBean> uploadList = data.getParcelableArrayListExtra("photo");
                // Replaces the list with the returned media and counts entries that have a url, so
                // four entries with three urls show 3.
                imgList.clear();
                imgList.addAll(uploadList);
                size = 0;
                for (MediaBean bean : imgList) {
                    if (!TextUtils.isEmpty(bean.url)) {
                        size++;
                    }
                }
                tvUpload.setText("已上传 " + size + " 张图片");

                //签收/拒收时，需要把地址与经纬度传给后台进行存储
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                String address = data.getStringExtra("address");
                // Only positive coordinates and a non-empty address overwrite the saved location,
                // so the 0 defaults are ignored.
                if (lat > 0) {
                    getLocationSaver().setLat(lat);
                }
                if (lng > 0) {
                    getLocationSaver().setLng(lng);
                }
                if (!TextUtils.isEmpty(address)) {
                    getLocationSaver().setAddress(address);
                }
                break;
            case 10000: //用户扫码完成签收
                // Marks the user-scan sign as done in the method row.
                tvMethodHint.setText("用户完成签收");
                ivSuccess.setVisibility(View.VISIBLE);
                break;
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                //      图片选择结果回调
                List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
                if (data != null && images.size() > 0) {
                    LocalMedia media = images.get(0);
                    if (!media.isCompressed()) {
                        ToastUtils.showShort(R.string.up_load_img_error);
                        return;
                    }
                    String path = media.getCompressPath();
                    if (path != null && applyPop != null && applyPop.isShow()) {
                        LogUtils.e(path);
                        upLoadImage(ImageUtil.setImageWatermark(path, "increment_img"));
                    }
                }
                break;
            case SAOMA:
                // isManal opens manual entry, whose second option reopens the scanner; otherwise
                // the scanned code becomes the waybill number. An empty number plays the error
                // sound instead of queuing SAOMA.
                if (data.getBooleanExtra("isManal", false)) {
                    new XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true).asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
                        @Override
                        public void onClick(String no) {
                            setWaybillNo(no);
                            if (getWaybillNo() != null && !getWaybillNo().equals("")) {
                                TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoTobActivity.this, SAOMA);
                            } else {
                                playErrRing();
                                ToastUtils.showShort(R.string.no_data);
                            }
                        }


                        @Override
                        public void onClick2() {
                            Intent intent = new Intent(OrderQianshouInfoTobActivity.this, ScanActivity.class);
                            startActivityForResult(intent, SAOMA);
                        }
                    })).show();
                } else {
                    String result = data.getStringExtra("code");
                    setWaybillNo(result);
                    if (getWaybillNo() == null || getWaybillNo().equals("")) {
                        playErrRing();
                        ToastUtils.showShort(R.string.no_data);
                    } else {
                        TWDataThread.defaultDataThread().runProcess(this, SAOMA);
                    }
                }
                break;
            case 1999://自选包裹
                // Refused count is actual minus selected, so tvActual "5.0" with 3 selected shows
                // "2.0". With nothing selected, a pay text on the button is switched back to sign
                // text. Waybill rows (itemType 0) then follow the selectMap keys.
                selectData = data.getStringArrayListExtra("selectWayBill");

                Map<String, Object> selectMap = (HashMap<String, Object>) data.getSerializableExtra("selectMap");
                if (selectData != null) {
                    tvHomeSign.setText("" + (selectData.size()));
                    tvRefuse.setText("" + (Double.parseDouble(tvActual.getText().toString()) - selectData.size()));
                    if (selectData.size() == 0) {
                        if (btn_qianshou.getText().equals("确认支付")) {
                            btn_qianshou.setText(getString(R.string.user_qianshou));
                        }
                    }
                    for (int i = 0; i < subWaybillAdapter.getData().size(); i++) {
                        if (subWaybillAdapter.getItem(i).getItemType() == 0) {
                            SubWaybill subWaybill = subWaybillAdapter.getItem(i);
                            if (selectMap.containsKey(subWaybill.subWaybillNo)) {
                                subWaybill.selectFlag = true;
                            } else {
                                subWaybill.selectFlag = false;
                            }
                            subWaybillAdapter.notifyItemChanged(i);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Stops with a toast if the file is gone; otherwise uploads it with the service token through
     * EasyHttp.
     */
    void upLoadImage(File file) {
        UpFileApi upFileApi = new UpFileApi();
        if (!file.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        upFileApi.setFile(file);
        upFileApi.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this).api(upFileApi).request(new HttpCallback<UpLoadBean>(this) {
            @Override
            public void onSucceed(UpLoadBean result) {
                super.onSucceed(result);
                String msg = result.getMsg();
            }
        });
    }


    void CheckImage(String img) {
        // Paths containing "http" are skipped. After an upload, while a refusal is pending, the
        // returned message is stored under the slot's exceptionImg key and JUSHOU is queued again.
        // A failure resets is_save and closes the progress dialog.
        if (img.contains("http")) {
            return;
        }
        UpFileApi upFileApi = new UpFileApi();
        File file = new File(img);
        if (!file.exists()) {
            is_save = 0;
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        upFileApi.setFile(file);
        upFileApi.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this).api(upFileApi).request(new HttpCallback<UpLoadBean>(this) {

            @Override
            public void onSucceed(UpLoadBean result) {
                super.onSucceed(result);
                String msg = result.getMsg();
                String projName = TWService.getInstance().getConfig().getActionUrl();
                if (isRefused) {
                    CancleInfo.put("exceptionImg" + (img_position + 1), msg);
                    CancleData();
                }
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
    protected void onDestroy() {
        // Zeroing Stime ends the countdown loop after its current sleep, and pending handler
        // messages are dropped.
        Stime = 0;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void time1() {
        // Each pass decrements before sleeping a second and posting. Starting from 180, the first
        // message shows 179 and the 180th shows 0, which restores the button.
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {
                while (Stime > 0) {
                    Stime--;
                    try {
                        Thread.sleep(1000);

                        Message msg = new Message();
                        msg.what = 1;       //消息(一个整型值)
                        msg.obj = Stime;
                        handler.sendMessage(msg);// 每隔1秒发送一个msg给handler
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        t1.start();
    }

    /**
     * Created during field initialization, so it uses the main looper and updates btnSendmsg on
     * the UI thread. A 0 value restores the label and isEnable.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.im_saoma:
                    // Scanning needs storage and camera permissions; a partial grant only shows a
                    // toast.
                    XXPermissions.with(OrderQianshouInfoTobActivity.this).permission(Permission.MANAGE_EXTERNAL_STORAGE).permission(Permission.CAMERA).description(new PermissionDescription()).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(OrderQianshouInfoTobActivity.this, ScanActivity.class);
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

                    break;
                case R.id.btn_jushou:
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // Loads refusal reasons on first use, then reuses the cached list.
                    if (cspWorkSysReasonDtoList == null || cspWorkSysReasonDtoList.size() == 0) {
                        TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoTobActivity.this, GET_YUANYIN);
                    } else {
                        showRefusedPop();
                    }
                    break;
                case R.id.iv_refresh:
                    TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoTobActivity.this, GET_PAY_STATE);
                    break;
                case R.id.btn_qianshou:
                    // Ignored until data loads or while is_save is 1. Sign text or an exchange
                    // order goes to confirmation. Any other text means collection is unpaid, so
                    // PayPop opens and its callback queries GET_PAY_STATE.
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    if (is_save == 1)
                        return;
                    if (btn_qianshou.getText().equals(getString(R.string.user_qianshou)) || isExchangeWorkType()) { // 用户签收，或者换货工单

                        boolean isHaveRequiredPhoto = mList != null && !mList.isEmpty();
                        // 部分签收时先弹出确认提示框
                        if (isHaveRequiredPhoto && selectData != null && selectData.size() < Double.parseDouble(tvActual.getText().toString())) {
                            ConfirmPopupView view = new ConfirmPopupView(context);
                            view.setConfirmText("不再签收");
                            view.setCancelText("取消");
                            view.setContent("签收后不可以再次签收该工单，是否确认部分签收" + selectData.size() + "件？");
                            view.setListener(() -> {
                                is_save = 1;
                                saveData();
                                view.dismiss();
                            }, () -> {
                                is_save = 0;
                                view.dismiss();
                            });
                            new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                        }
                                    })
                                    .asCustom(view)
                                    .show();
                        } else {
                            showConfirmSignPop();
                        }
                    } else {
                        paypop = (PayPop) new XPopup.Builder(OrderQianshouInfoTobActivity.this)
                                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.8))
                                .asCustom(new PayPop(OrderQianshouInfoTobActivity.this, realFee, new PayPop.PopPayCallBack() {
                                    @Override
                                    public void onClick(int payType) {
                                        TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoTobActivity.this, GET_PAY_STATE);
                                    }
                                }));
                        paypop.setAcceptItemList(acceptItemList);
                        paypop.setOrderNo(getOrderNo());
                        paypop.show();
                    }
                    break;
                case R.id.tv_call:
                    TwUtil.CallPhone(context, etPhone.getText().toString().trim());
                    break;
                case R.id.tv_check:
                    PaymentInfoPop paymentInfoPop = (PaymentInfoPop) new XPopup.Builder(context).asCustom(new PaymentInfoPop(context, acceptItemList, realFee));
                    paymentInfoPop.show();
                    break;
                case R.id.rl_expand:
                    // Expanding uses WRAP_CONTENT; collapsing recomputes the fixed height from
                    // item 0, as INIT_DATA did.
                    if (!isExpand) {
                        rvSubWaybills.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        isExpand = true;
                        tvExpand.setText("收起更多");
                        ivExpand.setImageResource(R.mipmap.icon_site_up_collapse);
                    } else {
                        SubWaybill subWaybill = subWaybillAdapter.getItem(0);
                        int subHeight = 0;
                        if (subWaybill.getSubItems() != null && subWaybill.getSubItems().size() > 0) {
                            subHeight = subWaybill.getSubItems().size() * DisplayUtil.dip2px(context, 30);
                        }
                        rvSubWaybills.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (mList.size() >= 2 ? 2 : 1) * DisplayUtil.dip2px(context, 40) + subHeight));
                        tvExpand.setText("展开更多");
                        isExpand = false;
                        ivExpand.setImageResource(R.mipmap.icon_site_collapse);
                    }
                    break;
                case R.id.rl_edit:
                case R.id.tv_home_sign:
                    // Works only in sub-waybill mode: rows with siteSignFlag are passed to
                    // ActSubWaybillSelect with the order, waybill and actual count.
                    boolean flag = mList != null && !mList.isEmpty();
                    if (flag) {
                        List<SubWaybill> data = subWaybillAdapter.getData();
                        ArrayList<SubWaybill> selectList = new ArrayList<>();
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getItemType() == 0) {
                                    SubWaybill subWaybill = data.get(i);
                                    if (subWaybill.siteSignFlag) {
                                        selectList.add(subWaybill);
                                    }
                                }
                            }
                        }
                        ActSubWaybillSelect.startAct(OrderQianshouInfoTobActivity.this, "签收详情", getOrderNo(), tvWaybillNo.getText().toString(), true, tvActual.getText().toString(), selectList);
                        return;
                    }
                    break;
                case R.id.btn_sendmsg:
                    // Fast repeats and taps during the countdown are ignored, and numbers
                    // containing "*" or "-" are rejected. Otherwise a valid phone, or
                    // virtual-phone mode, queues SEND_MSG.
                    if (TwUtil.isFastClick()) {
                        return;
                    }
                    if (!isEnable) {
                        return;
                    }

                    String sendMsgMobile = etPhone.getText().toString().trim();
                    if (sendMsgMobile.contains("*") || sendMsgMobile.contains("-")) {
                        ToastUtils.showShort("收货手机号为虚拟号（包含*或-），请重新修改手机号后重试");
                        return;
                    }
                    if (TwUtil.isMatchesPhone(sendMsgMobile) || isShowVirtualPhone) {
                        isEnable = false;
                        ProcessParams process = new ProcessParams(SEND_MSG);
                        process.Data = sendMsgMobile;
                        TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoTobActivity.this, process);
                    } else {
                        ToastUtils.showShort("请输入正确的手机号");
                    }
                    break;
                case R.id.ll_upload:
                    // For "SQ000006" the distance to the receiver is checked against
                    // arriveDistance, or a missing location is reported. Both are only warnings;
                    // the upload page still opens.
                    if (productCategoryCode != null && productCategoryCode.equals("SQ000006")) {
                        if (location != null){
                            double distance = DistanceUtil.getDistance(new LatLng(receiverLat,receiverLng), new LatLng(location.getLatitude(),location.getLongitude()));
                            if (distance > arriveDistance){
                                ToastUtils.showLong( "温馨提示：您不在服务地址电子围栏范围内，请尽快前往服务地址用户家里进行拍照操作。");
                            }
                        }else {
                            ToastUtils.showLong("温馨提示：请开启定位权限进行拍照操作。");
                        }

                    }
                    // imgList is seeded only when empty, so a list returned earlier keeps its
                    // photos. Each template adds up to three examples, each kept when either its
                    // image or its caption is non-empty.
                    if (imgList.size() == 0 && imgRemarkDtoList != null && imgRemarkDtoList.size() > 0) {
                        for (int i = 0; i < imgRemarkDtoList.size(); i++) {
                            TWDataInfo info = imgRemarkDtoList.get(i);
                            MediaBean mediaBean = new MediaBean();
                            mediaBean.url = info.getString("url");
                            mediaBean.imgRemark = info.getString("imgremark");
                            mediaBean.isRequired = info.getInt("isrequired");
                            mediaBean.imgExampleList = new ArrayList<>();
                            if (!TextUtils.isEmpty(info.getString("imageexample1")) || !TextUtils.isEmpty(info.getString("imageexampleillustrate1"))) {
                                mediaBean.imgExampleList.add(new ImgExample(info.getString("imageexample1"), info.getString("imageexampleillustrate1")));
                            }
                            if (!TextUtils.isEmpty(info.getString("imageexample2")) || !TextUtils.isEmpty(info.getString("imageexampleillustrate2"))) {
                                mediaBean.imgExampleList.add(new ImgExample(info.getString("imageexample2"), info.getString("imageexampleillustrate2")));
                            }
                            if (!TextUtils.isEmpty(info.getString("imageexample3")) || !TextUtils.isEmpty(info.getString("imageexampleillustrate3"))) {
                                mediaBean.imgExampleList.add(new ImgExample(info.getString("imageexample3"), info.getString("imageexampleillustrate3")));
                            }
                            imgList.add(mediaBean);
                        }
                    }
                    // 调用拍照上传
                    Intent intent = new Intent(context, UploadAct.class);
                    intent.putParcelableArrayListExtra("remarkImg", imgList);
                    intent.putExtra("waterMarkText", getWaterMarkText());
                    intent.putExtra("isReject", false);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("isHomeInstall", true);
                    intent.putExtra("reason", "");
                    intent.putExtra("need_photo_cache", true);
                    // Same business id that QIANSHOU later clears with deleteBiz.
                    intent.putExtra("business_id", "BIZ_SIGN_2B_" + getOrderNo());
                    if (productCategoryCode != null && productCategoryCode.equals("SQ000006")) {
                        intent.putExtra("receiverLat", receiverLat);
                        intent.putExtra("receiverLng", receiverLng);
                    }
                    intent.putExtra("sourceSystem", getSourceSystem());
                    startActivityForResult(intent, 120119);
                    break;
                case R.id.tvAppreciation:
                    // The list is fetched on first use through GET_OTHER_LIST, then reused; a pick
                    // stores the code at the same index in mlist.
                    if (popList == null || popList.length == 0) {
                        TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoTobActivity.this, GET_OTHER_LIST);
                    } else {
                        new XPopup.Builder(OrderQianshouInfoTobActivity.this)
                                .asBottomList(getString(R.string.zh_txt01_toa), popList,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                valueAddedServices = mlist.get(position).getString("code");
                                                tvAppreciation.setText(text);
                                            }
                                        })
                                .show();
                    }

                    break;
                case R.id.tv_edit:
                    // The dialog does not auto-dismiss. Only a valid phone number closes it,
                    // updates etPhone and re-enables code entry, sending and calling.
                    InputPopupView popupView = new InputPopupView(context);
                    popupView.setCancelText("取消");
                    popupView.setConfirmText("确定");
                    popupView.setTitleContent("请输入手机号", "请输入手机号");
                    popupView.setInputType(InputType.TYPE_CLASS_PHONE);
                    popupView.setConfirmColor(Color.parseColor("#3FA5F3"));
                    popupView.setCancelColor(Color.parseColor("#666666"));
                    popupView.setListener(new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String text) {
                            if (TwUtil.isMatchesPhone(text)) {
                                etPhone.setText(text);
                                tvHint.setVisibility(View.GONE);
                                btnSendmsg.setAlpha(1);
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
                default:
                    break;
            }

        }
    };

    /**
     * Rounds to one decimal with "#.#" and US symbols, so the separator is a dot whatever the
     * device locale. Parse failures, including null, return 0.
     */
    double toDouble(String value) {
        try {
            double temp = Double.parseDouble(value);
            return Double.parseDouble(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(temp));
        } catch (Exception e) {
            return 0.00F;
        }
    }
}
