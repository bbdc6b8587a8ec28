/*
 * Drives the screen where an engineer records a customer's receipt or refusal of a work order,
 * including payment collection, photo evidence, added-service fees and batch handling. initData
 * reads the intent extras and starts the INIT_DATA request; each server call is started by passing
 * a flag to TWDataThread.runProcess, doProcessing builds and sends the request for that flag and
 * stores the reply in params.Obj, and didProcessFinish reads that reply for the same flag and
 * updates the views. Signing goes through saveData, which validates the form and then either opens
 * ScanActivity (SCAN_SIGN) or runs QIANSHOU, while refusal goes through GET_YUANYIN,
 * showRefusedPop and CancleData before JUSHOU. The is_save field blocks a second sign submission
 * while one is pending, and the sign, refuse and method buttons stay inert until INIT_DATA has
 * succeeded.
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.BatchAdapter;
import com.belralor.csp.adapter.IncrementApplyAdapter;
import com.belralor.csp.adapter.PhotoUploadAdapter;
import com.belralor.csp.adapter.ProductAttachInfo;
import com.belralor.csp.adapter.SignProductAdapter;
import com.belralor.csp.bean.ImgExample;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.BatchApi;
import com.belralor.csp.http.api.LatLngApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.Batch;
import com.belralor.csp.http.model.CustomLatLng;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.ui.compose.OpenBoxConfirmView;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.ImageUtil;
import com.belralor.csp.util.LocationsUtils;
import com.belralor.csp.util.MediaPlayerUtil;
import com.belralor.csp.util.Router;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.IncrementServiceApplyPop;
import com.belralor.csp.view.InputPopupView;
import com.belralor.csp.view.JuShouPopWindow;
import com.belralor.csp.view.PayPop;
import com.belralor.csp.view.PaymentInfoPop;
import com.belralor.csp.view.SelectMethodPop;
import com.belralor.csp.view.SignedQuantityPop;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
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
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class OrderQianshouInfoActivity extends OrderQianshouInfoBaseActivity implements IDataProcess {
    /**
     * Request flags handed to TWDataThread.runProcess; doProcessing and didProcessFinish both
     * switch on them, so each value must stay distinct or two requests would share one branch.
     */
    final int INIT_DATA = 2000;
    final int SEND_MSG = 2001;
    final int JUSHOU = 2002;
    final int QIANSHOU = 2003;
    final int GET_YUANYIN = 2004; //原因码
    final int GET_PAY_CODE = 2005;//未支付，再次获取最新支付状态
    final int GET_PAY_STATE = 2006; //刷新支付按钮显示状态
    final int CSS_INSTALL = 2007;//css安装

    /**
     * Request code for the phone-scanning ScanActivity; onActivityResult matches it to read the
     * scanned number and then runs QIANSHOU.
     */
    final int SCAN_SIGN = 1000;

    private TextView tvUsername, tv_stat, tv_qudao;
    private EditText etPhone;
    private RadioGroup rgAnzhuang;
    private RadioGroup rg_tongdian;
    private RadioGroup rgPeisong;
    private RadioButton rbAnzhuangNo;
    private RadioButton rbAnzhuangYes;
    private RadioButton rb_tongdian_no;
    private RadioButton rb_tongdian_yes;
    private RadioButton rbPeisongNo;
    private RadioButton rbPeisongYes;
    private Button btnSendmsg;
    private Button btn_jushou;
    private Button btn_qianshou;
    private EditText etYzm;
    private EditText et_meno;
    private TextView tv_yuyuebeizhu;
    JuShouPopWindow juShouPWindow;
    /**
     * Sent as isInstail with the sign request: 2 when the installed radio is checked, 1 when the
     * not-installed one is; initData presets it from worktype.
     */
    int anzhuang_stat = 2;
    /**
     * Submission guard: 1 while a sign attempt is in progress, and the sign button click returns
     * at once while it is 1; every validation failure, every failed QIANSHOU and the dismissal of
     * the quantity popup set it back to 0.
     */
    int is_save;
    int peisong_stat = 2;
    /**
     * Sent as machineFlag; INIT_DATA copies machineflag into it and turns a 0 into 1, so after
     * loading it is 2 (test run, memo required) or 1.
     */
    int tongdian_stat = 0;
    private LinearLayout ly_yzm;
    private LinearLayout ly_tongdian;
    private LinearLayout ly_qudao;
    private LinearLayout ly_meno;
    private LinearLayout ly_peisong;

    String worksubno, worktype;
    TWDataInfo CancleInfo;
    TWDataInfo oldNewRelateHead;
    private String workNo;
    /**
     * Both default to 2 and are overwritten by INIT_DATA: sendCodeFlag 2 shows the verification
     * code views, and msgCodeCheck 2 makes the code mandatory when the CODE method is chosen.
     */
    int sendCodeFlag = 2;
    int msgCodeCheck = 2;
    int serviceType;
    int mideaPayType;
    BatchAdapter batchAdapter;
    IncrementApplyAdapter applyAdapter;
    private ImageView ivSuccess;
    private TextView tvPayState, tvCollectMoney, tvCheck;
    private LinearLayout llCollect;
    private RecyclerView rvProduct;
    private SignProductAdapter productAdapter;
    private OpenBoxConfirmView openBoxConfirmView;

    private String customerOrderNo;
    ImageView ivRefresh;

    LinearLayout llBatch;
    LinearLayout llSelectYes, llYes, llNo;
    RecyclerView rvBatch;
    LinearLayout llIncrement;
    RecyclerView rvApply;

    ImageView ivYes, ivNo;
    private LinearLayout llAuthentication;
    TextView tvEdit;
    private TextView tvUpload;
    private TextView tvCall;
    private LinearLayout llChargeTechnology;
    private LinearLayout llMessage;
    private TextView tvMessage;

    /**
     * Gates the send-code button: cleared when SEND_MSG starts and set again only when SEND_MSG
     * fails or the countdown reaches 0.
     */
    boolean isEnable = true;
    /**
     * True once a non-empty batch list has loaded through ll_yes; it picks the batch labels after
     * a payment refresh and, with llBatch visible, adds the selected batch entries to both the
     * sign and the refusal request.
     */
    boolean isBatch = false;
    /**
     * Collection amount as text, defaulting to "0", shown by PayPop and PaymentInfoPop.
     */
    private String realFee;
    private ConfirmPopupView installConfirmPop;
    private PayPop paypop;
    private String waterMarkText;
    private TextView tvHint;
    ArrayList<TWDataInfo> acceptItemList;
    private TextView tvMethodHint;
    /**
     * Chosen signing method, USER_SCAN until the CommonUtil.initMethod callback changes it; it
     * decides whether saveData scans, which mobile value is sent, and the signType field.
     */
    SelectMethodPop.Method method = SelectMethodPop.Method.USER_SCAN;
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    /**
     * True while a refusal with images is being assembled; CheckImage only continues CancleData on
     * upload success while this is set, and JUSHOU completion clears it either way.
     */
    private boolean isRefused = false;
    private BDLocation location;
    private String productCategoryCode, aesOrderNo;
    private double receiverLng, receiverLat;
    /**
     * Allowed distance between the device location and the receiver coordinates, compared with
     * DistanceUtil.getDistance when the upload row is clicked.
     */
    private int arriveDistance;
    String mobileStr;
    private boolean isInitDataSuccess = false; // 初始化数据是否成功的标识
    /**
     * When 1, per-product quantities are edited in SignedQuantityPop before signing or refusing,
     * rvProduct is shown, and cspWorkItemList is added to both requests.
     */
    private int signInGrayRang;
    /**
     * Sum of planqty over the work items; the compound assignment truncates each partial sum to
     * int, so plans of 1.5 and 1.5 give (int)1.5 = 1, then (int)2.5 = 2. It caps the count in the
     * added-service popup.
     */
    private int total;
    private String contractCustomerName;
    /**
     * Phone number read from the scanned code; sent as mobile only when signing by ENGINEER_SCAN.
     */
    private String mCode;
    /**
     * When not empty it replaces the default confirm text and forces the confirm popup even in the
     * quantity-popup flow.
     */
    private String showOldNewMsg;
    private boolean isShowVirtualPhone; // 是否展示虚拟号码标识符:false:不展示虚拟号码 true：展示虚拟号码
    private ArrayList<MediaBean> imgList = new ArrayList<>(); // 签收上传的图片
    /**
     * Photo requirements from INIT_DATA; turned into imgList entries on the first upload click
     * only.
     */
    private ArrayList<TWDataInfo> imgRemarkDtoList;
    /**
     * Kept so the confirm callback can dismiss this popup before handing over to handleOldNew.
     */
    BasePopupView basePopupView;
    /**
     * Adapter position of the added-service row last clicked; the apply popup's callback merges
     * its result into that row.
     */
    int applyPos;
    IncrementServiceApplyPop applyPop;
    /**
     * Zero-based slot of the refusal image being handled; CheckImage stores its uploaded id under
     * exceptionImg(img_position + 1).
     */
    int img_position;
    /**
     * Number of imgList entries with a non-empty url after UploadAct returns; saveData refuses to
     * sign while it is 0 and the upload row is visible.
     */
    private int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_qianshou_info_view);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        setTitle(R.string.qianshou);
        showTitleBar(true);
        waterMarkText = getIntent().getStringExtra("waterMarkText");
        tv_yuyuebeizhu = findViewById(R.id.tv_yuyuebeizhu);
        tvUsername = findViewById(R.id.tv_username);
        etPhone = findViewById(R.id.et_phone);
        tvEdit = findViewById(R.id.tv_edit);
        tv_stat = findViewById(R.id.tv_stat);
        tv_qudao = findViewById(R.id.tv_qudao);
        btnSendmsg = findViewById(R.id.btn_sendmsg);

        etYzm = findViewById(R.id.et_yzm);
        et_meno = findViewById(R.id.et_meno);
        rgAnzhuang = findViewById(R.id.rg_anzhuang);
        rbAnzhuangYes = findViewById(R.id.rb_anzhuang_yes);
        rbAnzhuangNo = findViewById(R.id.rb_anzhuang_no);
        rg_tongdian = findViewById(R.id.rg_tongdian);
        rb_tongdian_yes = findViewById(R.id.rb_tongdian_yes);
        rb_tongdian_no = findViewById(R.id.rb_tongdian_no);
        rgPeisong = findViewById(R.id.rg_peisong);
        rbPeisongYes = findViewById(R.id.rb_peisong_yes);
        rbPeisongNo = findViewById(R.id.rb_peisong_no);
        btn_jushou = findViewById(R.id.btn_jushou);
        btn_qianshou = findViewById(R.id.btn_qianshou);
        ly_tongdian = findViewById(R.id.ly_tongdian);
        ly_meno = findViewById(R.id.ly_meno);
        ly_qudao = findViewById(R.id.ly_qudao);
        ly_yzm = findViewById(R.id.ly_yzm);
        ly_peisong = findViewById(R.id.ly_peisong);
        // The delivery-complete section starts hidden and nothing below shows it again.
        ly_peisong.setVisibility(View.GONE);
        tvCheck = findViewById(R.id.tv_check);
        tvPayState = findViewById(R.id.tv_pay_state);
        tvCollectMoney = findViewById(R.id.tv_collect_money);
        llCollect = findViewById(R.id.ll_collect);

        ivRefresh = findViewById(R.id.iv_refresh);
        llBatch = findViewById(R.id.ll_batch);
        llSelectYes = findViewById(R.id.ll_select_yes);
        rvBatch = findViewById(R.id.rv_batch);
        llYes = findViewById(R.id.ll_yes);
        ivYes = findViewById(R.id.iv_yes);
        llNo = findViewById(R.id.ll_no);
        ivNo = findViewById(R.id.iv_no);
        rvBatch.setLayoutManager(new LinearLayoutManager(context));
        rvBatch.setAdapter(batchAdapter = new BatchAdapter());

        rvApply = findViewById(R.id.rv_apply);
        llIncrement = findViewById(R.id.ll_increment);
        applyAdapter = new IncrementApplyAdapter();
        // Each added-service row has yes and no choices; a row counts as answered once its
        // totalamount is not "0" or it carries the "no" key, which saveData checks.
        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                applyPos = position;
                if (view.getId() == R.id.ll_yes) {
                    // The business id "BIZ_INCREMENT_SIGN_2C_" plus the order number matches the
                    // one passed to deleteBiz after a successful sign, so photos cached by this
                    // popup are cleared then.
                    applyPop = new IncrementServiceApplyPop(context, getWaterMarkText(), applyAdapter.getItem(position), true, "BIZ_INCREMENT_SIGN_2C_" + getOrderNo(), String.valueOf(applyAdapter.getItem(applyPos).getInt("id")));
                    applyPop.maxCount = total;
                    applyPop.setPopBack(new IncrementServiceApplyPop.ApplyPopBack() {
                        @Override
                        public void onClick(TWDataInfo info) {
                            applyAdapter.getItem(applyPos).putAll(info);
                            applyAdapter.notifyItemChanged(position);

                        }
                    });
                    // Choosing yes drops an earlier no mark, so the row is judged only by the
                    // amount the popup returns.
                    if (applyAdapter.getItem(position).containsKey("no")) {
                        applyAdapter.getItem(position).remove("no");
                        applyAdapter.notifyItemChanged(position);
                    }
                    new XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(applyPop).show();
                }
                if (view.getId() == R.id.ll_no) {


                    // No toggles: a second click removes the mark, and since totalamount was reset
                    // to "0" the row goes back to unanswered.
                    if (applyAdapter.getItem(position).containsKey("no")) {
                        applyAdapter.getItem(position).remove("no");
                    } else {
                        applyAdapter.getItem(position).put("no", true);
                    }

                    applyAdapter.getItem(position).put("totalamount", "0");
                    applyAdapter.notifyItemChanged(position);
                }
            }
        });
        rvApply.setAdapter(applyAdapter);
        rvProduct = findViewById(R.id.rv_product);
        rvProduct.setLayoutManager(new LinearLayoutManager(context));
        rvProduct.setAdapter(productAdapter = new SignProductAdapter());

        // 开箱确认
        openBoxConfirmView = findViewById(R.id.open_box_confirm_view);
        // Open-box photo grid with four columns and 8dp spacing, filled with three empty slots
        // numbered 1 to 3 so at most three photos are taken.
        RecyclerView rv_open_box_images = findViewById(R.id.rv_open_box_images);
        rv_open_box_images.setLayoutManager(new GridLayoutManager(context, 4));
        rv_open_box_images.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        PhotoUploadAdapter photoUploadAdapter = new PhotoUploadAdapter(this);
        photoUploadAdapter.setSelectMax(3);
        photoUploadAdapter.setEdit(true);
        List<MediaBean> photoList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MediaBean photo = new MediaBean();
            photo.imgId = (i + 1);
            photo.haveImage = false;
            photo.isUpload = false;
            photoList.add(photo);
        }
        photoUploadAdapter.setNewData(photoList);
        rv_open_box_images.setAdapter(photoUploadAdapter);
        openBoxConfirmView.setPhotoAdapter(photoUploadAdapter);
        // 观察开箱结果的变化（如开箱结果变化，刷新图片布局）
        openBoxConfirmView.setOnOpenBoxResultChanged(integer -> {
            if (integer != null && integer != 2) {
                rv_open_box_images.setVisibility(View.VISIBLE);
            } else {
                // 默认不同意开箱不展示布局
                rv_open_box_images.setVisibility(View.GONE);
            }
            return null;
        });
        // 默认不同意开箱不展示布局
        rv_open_box_images.setVisibility(View.GONE);

        tvHint = findViewById(R.id.tv_hint);
        tvCall = findViewById(R.id.tv_call);
        llChargeTechnology = findViewById(R.id.ll_charge_technology);
        llAuthentication = findViewById(R.id.ll_authentication);
        llMessage = findViewById(R.id.ll_message);
        tvMessage = findViewById(R.id.tv_message);
        CommonUtil.initMethod(this, llAuthentication, false, true, new CommonUtil.OnSelectMethodCallBack() {
            @Override
            public void call(SelectMethodPop.Method newMethod) {
                method = newMethod;
            }
        });
        tvMethodHint = findViewById(R.id.tv_method_hint);
        ivSuccess = findViewById(R.id.iv_success);
        findViewById(R.id.ll_method).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked until INIT_DATA has succeeded, because the order numbers passed on are
                // only set then.
                Tracker.onClick(v);
                if (!isInitDataSuccess) {
                    ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                    return;
                }
                if (method == SelectMethodPop.Method.USER_SCAN) {// 用户扫码签收
                    ActXCXCode.startAct(OrderQianshouInfoActivity.this, workNo, getOrderNo(), 10, worksubno, getWaterMarkText());
                } else if (method == SelectMethodPop.Method.ENGINEER_SCAN) { // 工程师扫码签收
                    // Engineer scanning needs both the storage-management and camera permissions;
                    // a partial grant is treated like a denial and the confirm popup is not shown.
                    XXPermissions.with(context).permission("android.permission.MANAGE_EXTERNAL_STORAGE").permission("android.permission.CAMERA").description(new PermissionDescription()).request(new OnPermissionCallback() {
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
            }
        });
        tvUpload = findViewById(R.id.tv_upload);
        super.initView();
    }

    /**
     * Shows the refusal reason popup at up to 70% of the screen height; the title is set only for
     * exchange work types. The callback either opens the camera for one image slot or, when
     * is_camera is not 1, copies the entered reasons into CancleInfo and starts CancleData.
     */
    private void showRefusedPop() {
        String title = null;
        if (isExchangeWorkType()) {
            title = "换货失败原因";
        }
        juShouPWindow = (JuShouPopWindow) new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
            }
        }).isDestroyOnDismiss(true).enableDrag(false).maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7)).autoFocusEditText(false).asCustom(new JuShouPopWindow(this, title, waterMarkText, new BaseActivity.PopSaoMaBack() {
            @Override
            public void onClick(TWDataInfo info) {
                int isCamera = info.getInt("is_camera");
                if (isCamera == 1) {
                    img_position = info.getInt("img_position");
                    Carmera();
                } else {
                    isRefused = true;
                    CancleInfo = new TWDataInfo();
                    CancleInfo.putAll(info);
                    CancleData();
                }
            }
        }));
        // The reason list must already hold GET_YUANYIN's reply; the callers check this list and
        // run GET_YUANYIN first when it is empty.
        juShouPWindow.SetData(cspWorkSysReasonDtoList);
        juShouPWindow.setSystem(getSourceSystem());
        juShouPWindow.show();
    }

    /**
     * Confirms before signing; confirm marks is_save as 1 for every method except ENGINEER_SCAN
     * and then runs saveData, and cancel clears is_save.
     */
    private void showConfirmSignPop() {
        String message = "";
        if (!TextUtils.isEmpty(showOldNewMsg)) {
            message = showOldNewMsg;
        } else {
            message = getResources().getString(R.string.user_qianshou_tips);
        }
        new XPopup.Builder(this).asConfirm(getResources().getString(R.string.tips), message, new OnConfirmListener() {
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
        }).show();
    }

    private void initListener() {
        // All these views share the single onclick listener, which dispatches on the view id.
        btnSendmsg.setOnClickListener(onclick);
        btn_jushou.setOnClickListener(onclick);
        btn_qianshou.setOnClickListener(onclick);
        tvCheck.setOnClickListener(onclick);
        ivRefresh.setOnClickListener(onclick);
        llYes.setOnClickListener(onclick);
        llNo.setOnClickListener(onclick);
        tvEdit.setOnClickListener(onclick);
        tvCall.setOnClickListener(onclick);
        llUpload.setOnClickListener(onclick);
        rgAnzhuang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Tracker.onCheckedChanged(group, checkedId);
                if (checkedId == R.id.rb_anzhuang_yes) {
                    anzhuang_stat = 2;//已安装
                } else if (checkedId == R.id.rb_anzhuang_no) {
                    anzhuang_stat = 1;//未安装
                }
            }
        });
        rg_tongdian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Tracker.onCheckedChanged(group, checkedId);
                // Choosing the test run also shows the memo field, which saveData then requires
                // when serviceType is 1.
                if (checkedId == R.id.rb_tongdian_yes) {
                    tongdian_stat = 2;//通电试机
                    ly_meno.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_tongdian_no) {
                    tongdian_stat = 1;
                    ly_meno.setVisibility(View.GONE);
                }
            }
        });
        rgPeisong.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Tracker.onCheckedChanged(group, checkedId);
                if (checkedId == R.id.rb_peisong_yes) {
                    peisong_stat = 2;//已配齐
                } else if (checkedId == R.id.rb_peisong_no) {
                    peisong_stat = 1;
                }
            }
        });
    }

    /**
     * Opens the picker for a single photo or video with the current watermark text.
     */
    void Carmera() {
        TwUtil.selectMethod(context, 1, getWaterMarkText(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    LocalMedia localMedia = result.get(0);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initData() {
        worksubno = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        setWaybillNo(TWUtil.nvlString(getIntent().getStringExtra("waybillNo")));
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
        TWDataThread.defaultDataThread().runProcess(this, this.INIT_DATA);
        TwUtil.getChargeTechnology(this, workNo, llChargeTechnology);
        is_save = 0;
        tv_stat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));
        tv_stat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
        tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));
        // Worktype 10 and 40 preset not installed (1) and 20 and 30 preset installed (2); only 10
        // shows the channel row and locks both radios. Any other value keeps anzhuang_stat at its
        // default of 2.
        if (worktype.equals("10")) {
            anzhuang_stat = 1;
            rbAnzhuangYes.setChecked(false);
            rbAnzhuangNo.setChecked(true);
            ly_qudao.setVisibility(View.VISIBLE);
            rbAnzhuangYes.setEnabled(false);
            rbAnzhuangNo.setEnabled(false);
        } else if (worktype.equals("20")) {
            anzhuang_stat = 2;
            rbAnzhuangYes.setChecked(true);
            rbAnzhuangNo.setChecked(false);
            ly_qudao.setVisibility(View.GONE);
        } else if (worktype.equals("30")) {
            anzhuang_stat = 2;
            rbAnzhuangYes.setChecked(true);
            rbAnzhuangNo.setChecked(false);
            ly_qudao.setVisibility(View.GONE);
        } else if (worktype.equals("40")) {
            anzhuang_stat = 1;
            rbAnzhuangYes.setChecked(false);
            rbAnzhuangNo.setChecked(true);
            ly_qudao.setVisibility(View.GONE);
        }
        super.initData();
    }

    @Override
    protected String getWaterMarkText() {
        return TwUtil.getWaterMarkText(customerOrderNo, getOriginalOrderNo());
    }

    /**
     * Seconds left on the send-code countdown; SEND_MSG success sets 180.
     */
    public int Stime = 0;

    @Override
    protected void onDestroy() {
        Stime = 0;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Counts Stime down on a worker thread once per second and posts each value to the handler;
     * starting at 180, the first message carries 179 after about a second and the last carries 0
     * after about 180 seconds.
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

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; on the tick carrying 0 the label goes back to the request
            // text and the button is usable again.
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
     * Checks the form in a fixed order and stops at the first failure with a toast and is_save
     * reset to 0: test-run memo, method-specific rules, sign photos, per-product photos, added
     * services, open-box confirmation, the high-end open-box choice. It then submits through the
     * quantity popup or directly.
     */
    void saveData() {
        if (serviceType == 1) {
            if (tongdian_stat == 2) {
                if (et_meno.getText().toString().trim().equals("")) {
                    is_save = 0;
                    ToastUtils.showShort(R.string.tongdianyanji_meno1);
                    return;
                }
            }
        }
        if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
            // Engineer scanning needs a number that matches the phone pattern unless virtual
            // numbers are shown.
            if (!TwUtil.isMatchesPhone(mobileStr) && !isShowVirtualPhone) {
                is_save = 0;
                ToastUtils.showShort("该单用户电话平台已加密，请切换至用户扫码签收，由用户扫描确认完单。");
                return;
            }
            // The button text doubles as payment state: while it still reads the unpaid label the
            // collection is outstanding.
            if (btn_qianshou.getText().equals("确认支付")) {
                is_save = 0;
                ToastUtils.showShort("请先支付，再进行扫描");
                return;
            }
        } else if (method == SelectMethodPop.Method.CODE) {
            // With the CODE method the code is mandatory only when msgCodeCheck is 2.
            if (msgCodeCheck == 2) {
                if (etYzm.getText().toString().trim().equals("")) {
                    is_save = 0;
                    ToastUtils.showShort(R.string.hint_yzm);
                    return;
                }
            }
        }

        if (size == 0 && llUpload.getVisibility() == View.VISIBLE) {
            ToastUtils.showShort("至少上传一张图片");
            is_save = 0;
            return;
        }

        // Every product card needs at least one image, and each image marked isRequired == 1 needs
        // an uploaded url; the toast numbers products from 1, so the third card reports product 3.
        if (rvGoods.getVisibility() == View.VISIBLE && getSignAttachAdapter() != null) {
            for (int i = 0; i < getSignAttachAdapter().getData().size(); i++) {
                ProductAttachInfo productAttachInfo = getSignAttachAdapter().getItem(i);
                if (productAttachInfo.getImageList() == null || productAttachInfo.getImageList().size() == 0) {
                    is_save = 0;
                    ToastUtils.showShort("请上传商品" + (i + 1) + "的图片");
                    return;
                } else {
                    for (MediaBean bean : productAttachInfo.getImageList()) {
                        if (bean.isRequired == 1 && TextUtils.isEmpty(bean.url)) {
                            is_save = 0;
                            ToastUtils.showShort("请上传商品" + (i + 1) + "的图片");
                            return;
                        }
                    }
                }
            }
        }

        // A row is unanswered when totalamount is "0" and it has no "no" key. An unanswered row
        // with starmarking 1 stops the sign; otherwise at least one row must be answered. Example:
        // two untouched rows without stars fail the second check, while marking either one no
        // passes.
        if (llIncrement.getVisibility() == View.VISIBLE) {
            boolean is = false;
            for (int i = 0; i < applyAdapter.getData().size(); i++) {
                if (applyAdapter.getItem(i).getString("totalamount", "0").equals("0") && !applyAdapter.getData().get(i).containsKey("no")) {
                    if (applyAdapter.getItem(i).getInt("starmarking") == 1) {
                        is_save = 0;
                        ToastUtils.showLong("请您进行带星增值服务费申请，若无需申请，请选择否！");
                        return;
                    }
                } else {
                    is = true;
                }
            }
            if (!is) {
                is_save = 0;
                ToastUtils.showLong("请您进行增值服务费申请，若无需申请，请随意选择一项为否！");
                return;
            }
        }

        if (openBoxConfirmView != null) {
            // validate decides whether the general open-box block is complete; a false result only
            // resets is_save.
            if (!openBoxConfirmView.validate()) {
                is_save = 0;
                return;
            }
        }

        // ll_open_box is visible only for high-end machines (set in INIT_DATA), and then one of
        // its radios must be checked.
        if (findViewById(R.id.ll_open_box).getVisibility() == View.VISIBLE) {
            if (((RadioGroup) findViewById(R.id.rg_open_box)).getCheckedRadioButtonId() == -1) {
                ToastUtils.showShort("请选择是否同意开箱");
                is_save = 0;
                return;
            }
        }

        // In quantity mode the SignedQuantityPop opens in sign mode (true) with the product list;
        // dismissing it for any reason resets is_save, and its confirm continues with scanning or
        // QIANSHOU. A non-numeric worktype is passed as 0.
        if (signInGrayRang == 1) {
            int type = 0;
            try {
                type = Integer.parseInt(worktype);
            } catch (Exception e) {
            }
            new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    is_save = 0;
                }
            }).autoOpenSoftInput(false).autoFocusEditText(false).asCustom(new SignedQuantityPop(context, productAdapter.getData(), true, getSourceSystem(), type, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                        // The scanner is asked for a phone code; the result comes back under
                        // SCAN_SIGN.
                        Intent intent = new Intent(context, ScanActivity.class);
                        intent.putExtra("scanPhone", true);
                        startActivityForResult(intent, SCAN_SIGN);
                    } else {
                        TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoActivity.this, QIANSHOU);
                    }
                }
            })).show();
        } else {
            if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                Intent intent = new Intent(context, ScanActivity.class);
                intent.putExtra("scanPhone", true);
                startActivityForResult(intent, SCAN_SIGN);
            } else {
                TWDataThread.defaultDataThread().runProcess(this, QIANSHOU);
            }
        }
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        if (err != null) {
            switch (params.Flag) {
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
                    if (err.Code == 1002) {
                        //请求应用信息
                        getStartVM().checkAppUpdate((aBoolean, integer) -> {

                            if (aBoolean) {
                                getStartVM().uploadAPK(null);
                            }
                            return Unit.INSTANCE;
                        }, integer -> {
                            ToastUtil.showError("升级链接获取失败，请重新启动APP进行升级");
                            return Unit.INSTANCE;
                        });
                    }
                    ToastUtil.showError(err.getMessage());
                    return;
                default:
                    is_save = 0;
                    break;
            }
            ToastUtils.showShort(err.getMessage());
            return;
        }
        TWDataInfo info = new TWDataInfo();
        switch (params.Flag) {
            // Only the first entry of cspworkinfodtolist is used, and isInitDataSuccess is set
            // only when that list is not empty. Keys are read in lower case, so
            // "originalOrderNo".toLowerCase() reads "originalorderno".
            case INIT_DATA:
                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) info.get("cspworkinfodtolist");
                    if (list != null && list.size() > 0) {
                        isInitDataSuccess = true;
                        mobileStr = list.get(0).getString("receivermobile");
                        tvUsername.setText(list.get(0).getString("receivername"));
                        setBusinessMode(list.get(0).getString("businessmode"));
                        etPhone.setText(list.get(0).getString("receivermobile"));
                        tv_qudao.setText(list.get(0).getString("projectclassify"));//渠道
                        setOrderNo(list.get(0).getString("orderno"));
                        setOriginalOrderNo(list.get(0).getString("originalOrderNo".toLowerCase()));
                        aesOrderNo = list.get(0).getString("aesorderno");
                        serviceType = list.get(0).getInt("servicetype");
                        sendCodeFlag = list.get(0).getInt("sendcodeflag");
                        msgCodeCheck = list.get(0).getInt("msgcodecheck");

                        tongdian_stat = list.get(0).getInt("machineflag");
                        oldNewRelateHead = (TWDataInfo) list.get(0).get("oldnewrelatehead");
                        tv_yuyuebeizhu.setText(list.get(0).getString("networkappointmentremark"));

                        setSourceSystem(list.get(0).getString("sourcesystem"));
                        contractCustomerName = list.get(0).getString("contractcustomername");
                        customerOrderNo = list.get(0).getString("customerorderno");
                        signInGrayRang = list.get(0).getInt("signingrayrang");
                        tvMessage.setText(list.get(0).getString("buyerremark"));//工单买家备注
                        showOldNewMsg = list.get(0).getString("showoldnewmsg");
                        if (list.get(0).containsKey("showvirtualphone")) {
                            // When present, showvirtualphone must hold a Boolean, since it is cast
                            // directly.
                            isShowVirtualPhone = (boolean) list.get(0).get("showvirtualphone");
                        }
                        // When this flag is "Y" the batch choice appears with no preselected,
                        // matching isBatch false.
                        if (list.get(0).getString("tmallypflag").equals("Y")) {
                            llBatch.setVisibility(View.VISIBLE);
                            isBatch = false;
                            ivYes.setImageResource(R.drawable.icon_choose_nor);
                            ivNo.setImageResource(R.drawable.btn_yes);
                        } else {
                            llBatch.setVisibility(View.GONE);
                        }
                        if (tongdian_stat == 0) {
                            tongdian_stat = 1;
                        }
                        // Without a usable number the code controls are disabled; entering a valid
                        // number through tv_edit turns them back on.
                        if (!TwUtil.isMatchesPhone(mobileStr) && !isShowVirtualPhone) {
                            tvHint.setVisibility(View.VISIBLE);
                            btnSendmsg.setAlpha(0.2f);
                            btnSendmsg.setEnabled(false);
                            etYzm.setEnabled(false);
                            etYzm.setHint("");
                        }
                        // Both branches lock the phone field; only the verification section's
                        // visibility differs.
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
                        // The test-run section appears only for serviceType 1, with its radios and
                        // memo matching the loaded machineflag.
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
                        imgRemarkDtoList = (ArrayList<TWDataInfo>) list.get(0).get("imgremarkdtolist");

                        // Added-service rows come from addedservices; with none, the section stays
                        // hidden and saveData and QIANSHOU skip it.
                        List<TWDataInfo> infos = (ArrayList<TWDataInfo>) list.get(0).get("addedservices");
                        if (infos != null && infos.size() > 0) {
                            llIncrement.setVisibility(View.VISIBLE);
                            applyAdapter.setNewData(infos);
                        } else {
                            llIncrement.setVisibility(View.GONE);
                        }
                        // Every item adds its planqty to total, but Product rows are built only in
                        // quantity mode, with good sign and good reject quantities both starting
                        // at the plan quantity; itemid is parsed as a long and defaults to "0".
                        ArrayList<TWDataInfo> cspWorkItemDtoList = (ArrayList<TWDataInfo>) list.get(0).get("cspworkitemdtolist");
                        if (cspWorkItemDtoList != null && cspWorkItemDtoList.size() > 0) {
                            List<Product> products = new ArrayList<>();
                            for (int i = 0; i < cspWorkItemDtoList.size(); i++) {
                                total += cspWorkItemDtoList.get(i).getDouble("planqty");
                                if (signInGrayRang == 1) {
                                    Product product = new Product();
                                    product.itemName = cspWorkItemDtoList.get(i).getString("itemname");
                                    product.planQty = cspWorkItemDtoList.get(i).getDouble("planqty");
                                    product.itemCode = cspWorkItemDtoList.get(i).getString("itemcode");
                                    product.goodSignQty = cspWorkItemDtoList.get(i).getDouble("planqty");
                                    product.itemId = Long.parseLong(cspWorkItemDtoList.get(i).getString("itemid", "0"));
                                    product.goodRejectQty = cspWorkItemDtoList.get(i).getDouble("planqty");
                                    products.add(product);
                                }
                            }
                            if (signInGrayRang == 1) {
                                rvProduct.setVisibility(View.VISIBLE);
                                productAdapter.setNewData(products);
                            } else {
                                rvProduct.setVisibility(View.GONE);
                            }
                        }
                        // Per-product photo cards are built from signitemdtolist by
                        // showOrHideRvGoods, which also receives the subsidy, open-box, watermark
                        // and position flags.
                        ArrayList<TWDataInfo> signImgList = (ArrayList<TWDataInfo>) list.get(0).get("signItemDtoList".toLowerCase());
                        if (signImgList != null && signImgList.size() > 0) {
                            showOrHideRvGoods(true, signImgList, list.get(0).getInt2("subsidyBuType".toLowerCase()), list.get(0).getInt2("showOpenBoxFlag".toLowerCase()), list.get(0).getInt2("watermarkFlag".toLowerCase()), list.get(0).getInt2("nonPositionFlag".toLowerCase()));
                        } else {
                            showOrHideRvGoods(false, null, list.get(0).getInt2("subsidyBuType".toLowerCase()), list.get(0).getInt2("showOpenBoxFlag".toLowerCase()), list.get(0).getInt2("watermarkFlag".toLowerCase()), list.get(0).getInt2("nonPositionFlag".toLowerCase()));
                        }
                        // 通用开箱确认框
                        int openBoxShow = list.get(0).getInt2("normalOpenBoxFlag".toLowerCase());
                        if (openBoxConfirmView != null) openBoxConfirmView.setData(openBoxShow);
                        findViewById(R.id.ll_open_box_confirm).setVisibility(openBoxShow == 1 ? View.VISIBLE : View.GONE);
                        // With collection on, a collectionpayflag of 1 or more counts as paid and
                        // hides the refresh and refuse buttons; otherwise the sign button shows
                        // the unpaid label, which the click handler routes to PayPop.
                        String collectionflag = list.get(0).getString("collectionflag");
                        if (collectionflag.equals("Y")) {
                            llCollect.setVisibility(View.VISIBLE);
                            realFee = list.get(0).getString("collectionamount", "0");
                            tvCollectMoney.setText("￥" + list.get(0).getString("collectionamount", "0"));
                            acceptItemList = cspWorkItemDtoList;
                            if (list.get(0).getInt("collectionpayflag") >= 1) {
                                ivRefresh.setVisibility(View.GONE);
                                btn_qianshou.setText(getString(R.string.user_qianshou));
                                tvPayState.setText("已支付");
                                tvPayState.setBackgroundResource(R.drawable.payed_state_shape);
                                btn_jushou.setVisibility(View.INVISIBLE);
                            } else {
                                tvPayState.setText("未支付");
                                tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                                ivRefresh.setVisibility(View.VISIBLE);
                                btn_qianshou.setText("确认支付");
                                btn_jushou.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llCollect.setVisibility(View.GONE);
                        }
                        productCategoryCode = list.get(0).getString("productcategorycode");
                        receiverLng = Double.parseDouble(list.get(0).getString("receiverlng", "0"));
                        receiverLat = Double.parseDouble(list.get(0).getString("receiverlat", "0"));
                        arriveDistance = list.get(0).getInt("arrivedistance");
                        // Only for this category: missing receiver coordinates (either still 0)
                        // are fetched with getLatLng, and the device location is tracked
                        // repeatedly for the distance check on the upload row.
                        if (productCategoryCode != null && productCategoryCode.equals("SQ000006")) {
                            // 收货地址坐标缺失时从接口获取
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
                        // Exchange orders relabel both buttons, and the sign click treats an
                        // exchange as a sign whatever the label.
                        if (list.get(0).containsKey("exchangegoodsflag")) {
                            setExchangeGoodsFlag(list.get(0).getInt2("exchangegoodsflag"));
                        }

                        if (isExchangeWorkType()) {
                            btn_jushou.setVisibility(View.VISIBLE);
                            btn_jushou.setText("换货失败");
                            btn_qianshou.setText("换货成功");
                        }
                        productAdapter.sourceSystem = getSourceSystem();
                        try {
                            productAdapter.workType = Integer.parseInt(worktype);
                        } catch (Exception e) {
                        }

                        // 高端机
                        int highEndMachinesFlag = list.get(0).getInt2("highEndMachinesFlag".toLowerCase());
                        if (highEndMachinesFlag == 1) {
                            new XPopup.Builder(this)
                                    .isDestroyOnDismiss(true)
                                    .enableDrag(false)
                                    .dismissOnTouchOutside(false)
                                    .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                                    .popupWidth((int) (XPopupUtils.getScreenWidth(context) * .9))
                                    .autoFocusEditText(false)
                                    .maxWidth(XPopupUtils.getScreenWidth(context))
                                    .asCustom(new AlertPopupView(this, getString(R.string.remind), "此商品为高端机，按要求需拍摄签收照", "我已知晓", null))
                                    .show();
                            findViewById(R.id.ll_open_box).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.ll_open_box).setVisibility(View.GONE);
                        }
                    }

                }
                break;
            // A sent code starts the 180-second countdown; isEnable stays false until it ends.
            case SEND_MSG:
                TWDataInfo data = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                Stime = 180;
                time1();
                break;
            // A refusal tied to a related old/new order in workstate 20 is handed to handleOldNew;
            // otherwise the screen closes.
            case JUSHOU:
                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    isRefused = false;
                    if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                        handleOldNew("用户拒收");
                    } else {
                        ToastUtils.showShort(R.string.caozuo_success);
                        back();
                    }
                }
                break;
            // Navigation waits until the photo cache has deleted both business ids; old observers
            // are removed so repeated results do not stack callbacks, and the observer is attached
            // before deleteBiz starts.
            case QIANSHOU:
                getVmPhotoCache().getDeleteLive().removeObservers(this);
                getVmPhotoCache().getDeleteLive().observe(this, aBoolean -> {
                    TWDataInfo resultInfo = (TWDataInfo) params.Obj;
                    if (resultInfo != null) {
                        if (resultInfo.getInt("voiceflag") == 1) {
                            MediaPlayerUtil.getMediaPlayer().playSound("invite_comments.mp3");
                        }
                        // Checked in order: same-engineer install prompt, sign-to-install confirm,
                        // the AnZhuangDangAnActivity handoff for worktype 30 when installed, then
                        // the related order or the result page.
                        if (resultInfo.getInt("sameengineerflag") == 1) {
                            ToastUtils.showShort(R.string.caozuo_success);
                            showInstallHintPop();
                        } else if (resultInfo.getInt("sfsigntoinstall") == 1) {
                            ToastUtils.showShort(R.string.caozuo_success);
                            // This confirm cannot be dismissed by back or an outside touch, so the
                            // engineer must press confirm to leave.
                            basePopupView = new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm(getResources().getString(R.string.tips), resultInfo.getString("sfsigntoinstallmsg"), "", getResources().getText(R.string.queren), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                                        basePopupView.dismiss();
                                        handleOldNew("用户签收成功");
                                    } else {
                                        if (getOrderNo() != null)
                                            Router.INSTANCE.gotoServiceResultPage(OrderQianshouInfoActivity.this, getOrderNo(), workNo, worktype, worksubno);
                                        back();
                                    }
                                }
                            }, null, true);
                            basePopupView.show();
                        } else if (worktype.equals("30") && anzhuang_stat == 2) {
                            ToastUtils.showShort(R.string.caozuo_success);
                            Intent intent = new Intent(this, AnZhuangDangAnActivity.class);
                            intent.putExtra("worksubno", worksubno);
                            intent.putExtra("worktype", worktype);
                            intent.putExtra("orderNo", getOrderNo());
                            intent.putExtra("originalOrderNo", getOriginalOrderNo());
                            intent.putExtra("workNo", workNo);
                            intent.putExtra("sourceSystem", getSourceSystem());
                            intent.putExtra("businessMode", getBusinessMode());
                            intent.putExtra("userMobile", mobileStr);
                            intent.putExtra("showVirtualPhone", isShowVirtualPhone);
                            intent.putExtra("customerOrderNo", customerOrderNo);
                            startActivity(intent);
                            finish();
                        } else {
                            if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                                handleOldNew("用户签收成功");
                            } else {
                                if (getOrderNo() != null)
                                    Router.INSTANCE.gotoServiceResultPage(this, getOrderNo(), workNo, worktype, worksubno);
                                back();
                            }
                        }
                    }
                });
                getVmPhotoCache().deleteBiz("BIZ_SIGN_2C_" + getOrderNo(), "BIZ_INCREMENT_SIGN_2C_" + getOrderNo());
                break;
            case GET_YUANYIN:
                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    // The reasons are stored so a later refusal opens the popup without asking the
                    // server again.
                    cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) info.get("cspworksysreasondtolist");
                    showRefusedPop();
                }
                break;
            case GET_PAY_CODE:

                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    // Status 1 means paid: the batch flag chooses the sign label and the refuse
                    // button is hidden; any other status restores the unpaid label so the next
                    // click opens PayPop again.
                    if (info.getInt("status") == 1) {
                        ivRefresh.setVisibility(View.GONE);
                        if (!isBatch) btn_qianshou.setText(getString(R.string.user_qianshou));
                        else btn_qianshou.setText("批量签收");
                        tvPayState.setText("已支付");
                        tvPayState.setBackgroundResource(R.drawable.payed_state_shape);
                        btn_jushou.setVisibility(View.INVISIBLE);
                    } else {
                        tvPayState.setText("未支付");
                        tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                        ivRefresh.setVisibility(View.VISIBLE);
                        btn_qianshou.setText("确认支付");
                    }
                }
                break;
            case GET_PAY_STATE:
                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    if (info.getInt("status") == 1) {
                        ivRefresh.setVisibility(View.GONE);
                        if (!isBatch) btn_qianshou.setText(getString(R.string.user_qianshou));
                        else btn_qianshou.setText("批量签收");
                        tvPayState.setText("已支付");
                        tvPayState.setBackgroundResource(R.drawable.payed_state_shape);
                        btn_jushou.setVisibility(View.INVISIBLE);
                    } else {
                        tvPayState.setText("未支付");
                        tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                        ivRefresh.setVisibility(View.VISIBLE);
                        btn_qianshou.setText("确认支付");
                    }
                }
                break;
            case CSS_INSTALL:
                info = (TWDataInfo) params.Obj;
                if (info != null) {
                    // After the install arrival request succeeds the app moves on with the
                    // encrypted order number and the install popup is closed.
                    TwUtil.turnCss(context, aesOrderNo);
                    closeAndBack();
                }

                break;
        }
    }

    /**
     * Goes back only while the install popup is showing; from anywhere else it does nothing.
     */
    private void closeAndBack() {
        if (installConfirmPop != null && installConfirmPop.isShow()) {
            installConfirmPop.dismiss();
            back();
        }
    }

    /**
     * Fetches receiver coordinates asynchronously and overwrites them only when data is returned;
     * until then the distance check uses the zeros.
     */
    private void getLatLng() {
        LatLngApi api = new LatLngApi();
        api.orderNo = getOrderNo();
        api.url = HttpConfig.GET_LAT_LNG;
        PostRequest postRequest = EasyHttp.post(this);
        postRequest.api(api);
        postRequest.request(new HttpCallback<NewData<CustomLatLng>>(this) {
            @Override
            public void onSucceed(NewData<CustomLatLng> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    receiverLat = result.getData().receiverLat;
                    receiverLng = result.getData().receiverLng;
                }
            }
        });
    }

    private void handleOldNew(String operation) {
        TwUtil.commonHandleOldNew(this, operation, getOriginalOrderNo(), oldNewRelateHead);
    }

    /**
     * autoDismiss(false) keeps this popup showing after a button press, which closeAndBack relies
     * on. The confirm listener opens the install screen directly, the first cancel listener
     * reports arrival with CSS_INSTALL first, and the second opens the result page.
     */
    private void showInstallHintPop() {

        installConfirmPop = new ConfirmPopupView(context);
        installConfirmPop.setCancelText("继续安装");
        installConfirmPop.setConfirmText("安装改约");
        installConfirmPop.setTitleContent("提示", "是否继续安装", "");
        installConfirmPop.setConfirmColor(Color.parseColor("#666666"));
        installConfirmPop.setCancelColor(Color.parseColor("#3FA5F3"));
        installConfirmPop.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                TwUtil.turnCss(context, aesOrderNo);
                closeAndBack();

            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoActivity.this, CSS_INSTALL);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                if (getOrderNo() != null)
                    Router.INSTANCE.gotoServiceResultPage(OrderQianshouInfoActivity.this, getOrderNo(), workNo, worktype, worksubno);
                back();
            }
        });
        new XPopup.Builder(context).autoDismiss(false).asCustom(installConfirmPop).show();
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {
                // Refusal needs loaded data; in quantity mode the popup opens in refusal mode
                // (false) before the reasons are shown, and the reasons are fetched only when none
                // are cached.
                case R.id.btn_jushou://拒收
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    if (signInGrayRang == 1) {
                        int type = 0;
                        try {
                            type = Integer.parseInt(worktype);
                        } catch (Exception e) {
                        }
                        new XPopup.Builder(context)
                                .autoOpenSoftInput(false)
                                .autoFocusEditText(false)
                                .asCustom(new SignedQuantityPop(context, productAdapter.getData(), false, getSourceSystem(), type, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Tracker.onClick(view);
                                        if (cspWorkSysReasonDtoList != null && cspWorkSysReasonDtoList.size() != 0) {
                                            showRefusedPop();
                                        } else {
                                            TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoActivity.this, GET_YUANYIN);
                                        }
                                    }
                                }))
                                .show();
                    } else {
                        if (cspWorkSysReasonDtoList != null && cspWorkSysReasonDtoList.size() != 0) {
                            showRefusedPop();
                        } else {
                            TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoActivity.this, GET_YUANYIN);
                        }
                    }

                    break;
                case R.id.btn_qianshou://签收
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // The label decides the action: the sign labels or an exchange order lead to
                    // signing, anything else means payment is still due.
                    if (btn_qianshou.getText().equals(getString(R.string.user_qianshou)) || btn_qianshou.getText().equals("批量签收") || isExchangeWorkType()) {

                        if (is_save == 1) {
                            return;
                        } else {
                            // In quantity mode the confirm popup is skipped unless showOldNewMsg
                            // needs showing, because SignedQuantityPop asks for confirmation
                            // itself.
                            if (signInGrayRang == 1) {
                                if (!TextUtils.isEmpty(showOldNewMsg)) {
                                    showConfirmSignPop();
                                } else {
                                    is_save = 1;
                                    saveData();
                                }
                                return;
                            } else {
                                showConfirmSignPop();
                            }
                        }

                    } else {

                        // The payment popup takes up to 80% of the screen height; its callback
                        // refreshes the payment state with GET_PAY_STATE.
                        paypop = (PayPop) new XPopup.Builder(OrderQianshouInfoActivity.this)
                                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.8)).asCustom(
                                        new PayPop(OrderQianshouInfoActivity.this, realFee, new PayPop.PopPayCallBack() {
                                            @Override
                                            public void onClick(int id) {

                                                TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoActivity.this, GET_PAY_STATE);
                                            }
                                        }));
                        paypop.setAcceptItemList(acceptItemList);
                        paypop.setOrderNo(getOrderNo());
                        paypop.show();
                    }
                    break;
                case R.id.btn_sendmsg:
                    // Fast repeat taps and taps during the countdown are ignored; a number failing
                    // the phone pattern is sent only when virtual numbers are shown.
                    if (TwUtil.isFastClick()) {
                        return;
                    }
                    if (!isEnable) {
                        return;
                    }
                    String phone = etPhone.getText().toString().trim();
                    boolean mch = TwUtil.isMatchesPhone(phone);
                    if (mch || isShowVirtualPhone) {
                        isEnable = false;
                        ProcessParams params = new ProcessParams(SEND_MSG);
                        params.Data = phone;
                        TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoActivity.this, params);
                    } else {
                        ToastUtils.showShort("请输入正确的手机号");
                    }
                    break;
                case R.id.iv_refresh:
                    TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoActivity.this, GET_PAY_STATE);
                    break;
                // Batch mode starts only when the server returns at least one related order; an
                // unpaid label is kept so payment still comes first.
                case R.id.ll_yes:
                    BatchApi batchApi = new BatchApi();
                    batchApi.orderNo = getOrderNo();
                    batchApi.customerOrderNo = customerOrderNo;
                    batchApi.url = HttpConfig.GET_BATCH;
                    PostRequest postRequest = EasyHttp.post(OrderQianshouInfoActivity.this);
                    postRequest.api(batchApi);
                    postRequest.request(new HttpCallback<NewData<List<Batch>>>(OrderQianshouInfoActivity.this) {
                        @Override
                        public void onSucceed(NewData<List<Batch>> result) {
                            super.onSucceed(result);
                            if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                                ivYes.setImageResource(R.drawable.btn_yes);
                                ivNo.setImageResource(R.drawable.icon_choose_nor);
                                llSelectYes.setVisibility(View.VISIBLE);
                                rvBatch.setVisibility(View.VISIBLE);
                                isBatch = true;
                                if (!btn_qianshou.getText().toString().equals("确认支付")) btn_qianshou.setText("批量签收");
                                btn_jushou.setText("批量拒收");
                                batchAdapter.setNewData(result.getData());
                            } else {
                                ToastUtils.showShort("未有相关订单");
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
                    break;
                // Going back to single mode hides the batch list; batchAdapter.selectMap stays as
                // it was, but isBatch false keeps it out of requests.
                case R.id.ll_no:

                    ivYes.setImageResource(R.drawable.icon_choose_nor);
                    ivNo.setImageResource(R.drawable.btn_yes);
                    llSelectYes.setVisibility(View.GONE);
                    rvBatch.setVisibility(View.GONE);
                    isBatch = false;
                    if (!btn_qianshou.getText().toString().equals("确认支付")) btn_qianshou.setText("用户签收");
                    btn_jushou.setText("用户拒收");
                    break;
                case R.id.ll_upload:
                    // The fence check only warns and never stops the upload screen from opening.
                    if (productCategoryCode != null && productCategoryCode.equals("SQ000006")) {
                        if (location != null) {
                            double distance = DistanceUtil.getDistance(new LatLng(receiverLat, receiverLng), new LatLng(location.getLatitude(), location.getLongitude()));
                            if (distance > arriveDistance) {
                                ToastUtils.showLong("温馨提示：您不在服务地址电子围栏范围内，请尽快前往服务地址用户家里进行拍照操作。");
                            }
                        } else {
                            ToastUtils.showLong("温馨提示：请开启定位权限进行拍照操作。");
                        }
                    }
                    // 首次进入上传页时按图片要求生成待拍列表
                    if (imgList.size() == 0 && imgRemarkDtoList != null && imgRemarkDtoList.size() > 0) {
                        for (int i = 0; i < imgRemarkDtoList.size(); i++) {
                            TWDataInfo remark = imgRemarkDtoList.get(i);
                            MediaBean bean = new MediaBean();
                            bean.url = remark.getString("url");
                            bean.imgRemark = remark.getString("imgremark");
                            bean.isRequired = remark.getInt("isrequired");
                            bean.imgExampleList = new ArrayList<>();
                            if (!TextUtils.isEmpty(remark.getString("imageexample1")) || !TextUtils.isEmpty(remark.getString("imageexampleillustrate1"))) {
                                bean.imgExampleList.add(new ImgExample(remark.getString("imageexample1"), remark.getString("imageexampleillustrate1")));
                            }
                            if (!TextUtils.isEmpty(remark.getString("imageexample2")) || !TextUtils.isEmpty(remark.getString("imageexampleillustrate2"))) {
                                bean.imgExampleList.add(new ImgExample(remark.getString("imageexample2"), remark.getString("imageexampleillustrate2")));
                            }
                            if (!TextUtils.isEmpty(remark.getString("imageexample3")) || !TextUtils.isEmpty(remark.getString("imageexampleillustrate3"))) {
                                bean.imgExampleList.add(new ImgExample(remark.getString("imageexample3"), remark.getString("imageexampleillustrate3")));
                            }
                            imgList.add(bean);
                        }
                    }
                    Intent intent = new Intent(context, UploadAct.class);
                    intent.putParcelableArrayListExtra("remarkImg", imgList);
                    intent.putExtra("waterMarkText", getWaterMarkText());
                    intent.putExtra("isReject", false);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("isHomeInstall", true);
                    intent.putExtra("reason", "");
                    intent.putExtra("need_photo_cache", true);
                    // This business id is the one deleted from the photo cache after a successful
                    // sign.
                    intent.putExtra("business_id", "BIZ_SIGN_2C_" + getOrderNo());
                    if (productCategoryCode != null && productCategoryCode.equals("SQ000006")) {
                        intent.putExtra("receiverLat", receiverLat);
                        intent.putExtra("receiverLng", receiverLng);
                    }
                    intent.putExtra("sourceSystem", getSourceSystem());
                    startActivityForResult(intent, 120119);
                    break;
                case R.id.tv_edit:
                    InputPopupView inputPopupView = new InputPopupView(context);
                    inputPopupView.setCancelText("取消");
                    inputPopupView.setConfirmText("确定");
                    inputPopupView.setTitleContent("请输入手机号", "请输入手机号");
                    inputPopupView.setInputType(InputType.TYPE_CLASS_PHONE);
                    inputPopupView.setConfirmColor(Color.parseColor("#3FA5F3"));
                    inputPopupView.setCancelColor(Color.parseColor("#666666"));
                    // The popup is not auto-dismissed, so an invalid number keeps it open; a valid
                    // one replaces the phone and re-enables code sending and calling.
                    inputPopupView.setListener(new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String text) {
                            if (!TwUtil.isMatchesPhone(text)) {
                                ToastUtils.showShort("请输入正确的手机号");
                            } else {
                                etPhone.setText(text);
                                tvHint.setVisibility(View.GONE);
                                btnSendmsg.setAlpha(1f);
                                btnSendmsg.setEnabled(true);
                                etYzm.setEnabled(true);
                                tvCall.setVisibility(View.VISIBLE);
                                inputPopupView.dismiss();
                            }
                        }
                    });
                    new XPopup.Builder(context).autoDismiss(false).asCustom(inputPopupView).show();
                    break;
                case R.id.tv_call:
                    TwUtil.CallPhone(context, etPhone.getText().toString().trim());
                    break;
                case R.id.tv_check:
                    new XPopup.Builder(context).asCustom(new PaymentInfoPop(context, acceptItemList, realFee)).show();
                    break;
            }
        }

    };

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            TWDataInfo reqData = null;
            TWDataInfo info = new TWDataInfo();
            switch (params.Flag) {
                case INIT_DATA:
                    reqData = new TWDataInfo();
                    reqData.put("workSubNo", this.worksubno);
                    reqData.put("workType", this.worktype);

                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadsInfo", reqData);
                    break;
                case SEND_MSG:
                    reqData = new TWDataInfo();
                    reqData.put("receiverMobile", etPhone.getText().toString().trim());
                    reqData.put("orderNo", this.getOrderNo());
                    reqData.put("workSubNo", this.worksubno);
                    reqData.put("workType", this.worktype);
                    reqData.put("showVirtualPhone", this.isShowVirtualPhone);
                    reqData.put("sendTextOperatorType", 10);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadSendCode", reqData);
                    break;
                case JUSHOU:
                    reqData = new TWDataInfo();
                    // The refusal fields collected from the popup, held in CancleInfo, become the
                    // request body, and the order identifiers are added to them.
                    reqData = (TWDataInfo) params.Obj;
                    reqData.put("workSubNo", this.worksubno);
                    reqData.put("workType", this.worktype);
                    reqData.put("orderNo", getOrderNo());
                    if (signInGrayRang == 1) {
                        List<TWDataInfo> infos = new ArrayList<>();
                        for (Product product : productAdapter.getData()) {
                            TWDataInfo info1 = new TWDataInfo();
                            info1.put("goodRejectQty", product.goodRejectQty);
                            info1.put("packingDmgRejectQty", product.packingDmgRejectQty);
                            info1.put("machineDmgRejectQty", product.machineDmgRejectQty);
                            info1.put("fittingShortRejectQty", product.fittingShortRejectQty);
                            info1.put("performRejectQty", product.performRejectQty);
                            info1.put("itemCode", product.itemCode);
                            info1.put("planQty", product.planQty);
                            info1.put("itemId", product.itemId);
                            infos.add(info1);
                        }
                        reqData.put("cspWorkItemList", infos);
                    }
                    if (llBatch.getVisibility() == View.VISIBLE && isBatch) {
                        if (batchAdapter.selectMap != null && batchAdapter.selectMap.size() > 0) {
                            List<TWDataInfo> infos = new ArrayList<>();
                            for (Batch batch : batchAdapter.selectMap.values()) {
                                TWDataInfo info1 = new TWDataInfo();
                                info1.put("orderNo", batch.orderNo);
                                info1.put("logisticsStatus", batch.logisticsStatus);
                                info1.put("workNo", batch.workNo);
                                info1.put("workType", batch.workType);
                                // Batch entries of workType 10 or 40 are sent as not installed (1)
                                // and the rest as installed (2), the same split initData uses for
                                // single orders.
                                info1.put("isInstail", batch.workType == 10 || batch.workType == 40 ? 1 : 2);
                                infos.add(info1);
                            }
                            reqData.put("batchList", infos);
                        }
                    }
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadRefuse", reqData);
                    break;
                case QIANSHOU:
                    // Only slots holding an image are sent; choose model 1, 2 and 3 map to img,
                    // video and audio, anything else to an empty type.
                    if (llUpload.getVisibility() == View.VISIBLE) {
                        List<TWDataInfo> uploadInfos = new ArrayList<>();
                        for (MediaBean bean : imgList) {
                            if (bean.haveImage) {
                                TWDataInfo infoUpload = new TWDataInfo();
                                infoUpload.put("url", bean.url);
                                infoUpload.put("imgRemark", bean.imgRemark);
                                infoUpload.put("type", bean.getChooseModel() == 1 ? "img" : (bean.getChooseModel() == 2 ? "video" : (bean.getChooseModel() == 3 ? "audio" : "")));
                                uploadInfos.add(infoUpload);
                            }
                        }
                        info.put("uploadList", uploadInfos);
                    }
                    // 拼接具体类型的图片信息
                    if (rvGoods.getVisibility() == View.VISIBLE) {
                        if (getSignAttachAdapter() != null) {
                            List<TWDataInfo> signItemDtoList = new ArrayList<>();
                            for (int i = 0; i < getSignAttachAdapter().getData().size(); i++) {
                                TWDataInfo no = new TWDataInfo();
                                ProductAttachInfo productAttachInfo = getSignAttachAdapter().getItem(i);
                                no.put("itemName", productAttachInfo.getItemName());
                                no.put("itemId", productAttachInfo.getItemId());
                                no.put("itemCode", productAttachInfo.getItemCode());
                                no.put("itemLineNo", productAttachInfo.getItemLineNo());
                                // The open-box choice is sent only for products whose flag is 1.
                                if (productAttachInfo.getShowOpenBoxFlag() != null && productAttachInfo.getShowOpenBoxFlag() == 1) {
                                    no.put("openBox", productAttachInfo.getOpenBox());
                                }
                                List<TWDataInfo> files = new ArrayList<>();
                                for (MediaBean img : productAttachInfo.getImageList()) {
                                    if (img.haveImage) {
                                        TWDataInfo fileData = new TWDataInfo();
                                        fileData.put("url", img.url);
                                        fileData.put("imgRemark", img.imgRemark);
                                        // Any positive value sends checkResult, and only 1 counts
                                        // as pass, so a value of 2 is sent as 0.
                                        if (img.notDoOcrIdentifyThisTime > 0) {
                                            fileData.put("checkResult", img.notDoOcrIdentifyThisTime == 1 ? 1 : 0); // 1:通过，0:不通过
                                        }
                                        if (img.aiFlag == 1) {
                                            fileData.put("aiOperationType", img.aiOperationType);
                                            // With the newer flag, aiResult follows the same pass
                                            // rule as checkResult; otherwise the stored aiResult
                                            // is sent.
                                            if (img.newAiFlag == 1) {
                                                fileData.put("aiResult", img.notDoOcrIdentifyThisTime == 1 ? 1 : 0);
                                            } else {
                                                fileData.put("aiResult", img.aiResult);
                                            }
                                        }
                                        fileData.put("type", img.getChooseModel() == 1 ? "img" : (img.getChooseModel() == 2 ? "video" : (img.getChooseModel() == 3 ? "audio" : "")));
                                        if (img.bizCode != null) fileData.put("bizCode", img.bizCode);
                                        files.add(fileData);
                                    }
                                }
                                no.put("cspUploadFiles", files);
                                signItemDtoList.add(no);
                            }
                            info.put("signItemDtoList", signItemDtoList);
                        }
                    }

                    info.put("mobileCode", etYzm.getText().toString().trim());
                    // CODE and USER_SCAN send the phone field, ENGINEER_SCAN sends the scanned
                    // number, and any other method sends no mobile.
                    if (method == SelectMethodPop.Method.CODE || method == SelectMethodPop.Method.USER_SCAN) {
                        info.put("mobile", etPhone.getText().toString().trim());
                    } else if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                        info.put("mobile", mCode);
                    }
                    info.put("showVirtualPhone", isShowVirtualPhone);
                    info.put("machineRemark", et_meno.getText().toString().trim());
                    info.put("machineFlag", tongdian_stat);
                    info.put("workType", this.worktype);
                    info.put("workSubNo", this.worksubno);
                    info.put("isInstail", anzhuang_stat);
                    info.put("orderNo", this.getOrderNo());
                    info.put("signType", method.getIndex());
                    if (signInGrayRang == 1) {
                        List<TWDataInfo> infos = new ArrayList<>();
                        for (Product product : productAdapter.getData()) {
                            TWDataInfo info1 = new TWDataInfo();
                            info1.put("goodSignQty", product.goodSignQty);
                            info1.put("packingDmgSignQty", product.packingDmgSignQty);
                            info1.put("machineDmgSignQty", product.machineDmgSignQty);
                            info1.put("fittingShortSignQty", product.fittingShortSignQty);
                            info1.put("itemCode", product.itemCode);
                            info1.put("planQty", product.planQty);
                            info1.put("itemId", product.itemId);
                            infos.add(info1);
                        }
                        info.put("cspWorkItemList", infos);
                    }
                    if (llIncrement.getVisibility() == View.VISIBLE) {
                        List<TWDataInfo> infos = new ArrayList<>();
                        for (int i = 0; i < applyAdapter.getData().size(); i++) {
                            TWDataInfo info2 = new TWDataInfo();
                            // Rows with totalamount "0", including those marked no, are left out
                            // of addedservices.
                            if (!applyAdapter.getData().get(i).getString("totalamount", "0").equals("0")) {
                                info2.put("id", applyAdapter.getData().get(i).get("id"));
                                info2.put("serviceCount", applyAdapter.getData().get(i).get("servicecount"));
                                info2.put("totalAmount", applyAdapter.getData().get(i).get("totalamount"));
                                info2.put("siteAmount", applyAdapter.getData().get(i).get("siteamount"));
                                info2.put("engineerAmount", applyAdapter.getData().get(i).get("engineeramount"));
                                info2.put("chargeFlag", applyAdapter.getData().get(i).get("chargeflag"));
                                info2.put("uploadList", applyAdapter.getData().get(i).get("uploadList"));
                                infos.add(info2);
                            }
                        }
                        info.put("addedservices", infos);
                    }
                    if (llBatch.getVisibility() == View.VISIBLE && isBatch) {
                        if (batchAdapter.selectMap != null && batchAdapter.selectMap.size() > 0) {
                            List<TWDataInfo> infos = new ArrayList<>();
                            for (Batch batch : batchAdapter.selectMap.values()) {
                                TWDataInfo info1 = new TWDataInfo();
                                info1.put("orderNo", batch.orderNo);
                                info1.put("logisticsStatus", batch.logisticsStatus);
                                info1.put("workNo", batch.workNo);
                                info1.put("workType", batch.workType);
                                info1.put("isInstail", batch.workType == 10 || batch.workType == 40 ? 1 : 2);
                                infos.add(info1);
                            }
                            info.put("batchList", infos);
                        }
                    }

                    // 高端机开箱确认结果
                    if (findViewById(R.id.ll_open_box).getVisibility() == View.VISIBLE) {
                        // Yes is sent as 1; any other state, including no choice, as 2.
                        info.put("customerAgreeOpen", ((RadioGroup) findViewById(R.id.rg_open_box)).getCheckedRadioButtonId() == R.id.rb_open_box_yes ? 1 : 2);
                    }
                    // 通用开箱确认结果组装
                    if (openBoxConfirmView != null && openBoxConfirmView.getVisibility() == View.VISIBLE) {
                        Integer res = openBoxConfirmView.getOpenBoxResult();
                        // Open-box result 1 is sent as 1 and any other non-null result as 0; image
                        // urls go only when at least one slot has one.
                        if (res != null)
                            info.put("normalOpenBoxValue", res == 1 ? 1 : 0); // 1:同意开箱，0：不同意开箱
                        List<MediaBean> openBoxImgs = openBoxConfirmView.getImageList();
                        if (!openBoxImgs.isEmpty()) {
                            ArrayList<String> list = new ArrayList<String>();
                            for (MediaBean item : openBoxImgs) {
                                if (!TextUtils.isEmpty(item.url)) {
                                    list.add(item.url);
                                }
                            }
                            if (!list.isEmpty()) {
                                info.put("normalOpenBoxImgs", list);
                            }
                        }
                    }

                    // Location values saved from UploadAct are added to the fields, which are
                    // wrapped under params together with the app type and version.
                    getLocationSaver().addParam(info);
                    reqData = new TWDataInfo();
                    reqData.put("params", info);
                    reqData.put("appType", "Android");
                    reqData.put("appVersion", TWService.getInstance().getConfig().appVersionNew);
                    params.Obj = getService().getWDData("cps/appPost/doCspWorkHeadReceive", reqData);
                    break;
                case GET_YUANYIN:
                    reqData = new TWDataInfo();
                    reqData.put("workSubNo", worksubno);
                    reqData.put("workType", worktype);
                    // The reason type and source depend on the source system.
                    if ("HXYSP".equals(getSourceSystem())) {
                        reqData.put("reasonType", 370);
                        reqData.put("source", 10);
                    } else {
                        reqData.put("reasonType", 20);
                    }
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", reqData);
                    break;
                case GET_PAY_CODE:
                    reqData = new TWDataInfo();
                    reqData.put("orderNo", getOrderNo());
                    // Requests a payment for the order with receiveType 1; didProcessFinish treats
                    // its reply like a state refresh.
                    reqData.put("mideaPayType", mideaPayType);
                    reqData.put("receiveType", 1);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doPaymentRequest", reqData);
                    break;
                case GET_PAY_STATE:
                    reqData = new TWDataInfo();
                    reqData.put("orderNo", getOrderNo());
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doOtpCollectionState", reqData);
                    break;
                case CSS_INSTALL:
                    reqData = new TWDataInfo();
                    reqData.put("orderNo", getOrderNo());
                    params.Obj = getService().getWDData("cps/appPost/doCspWorkHeadReceiveArrive", reqData);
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
     * Uploads the refusal images one at a time: the first slot with a local path (exceptionImgs)
     * but no uploaded id (exceptionImg) goes to CheckImage, whose success stores the id and calls
     * back here. Slots already done lose their local path key, and once none is pending JUSHOU is
     * sent without the images list.
     */
    void CancleData() {
        ArrayList<TWDataInfo> lists = (ArrayList<TWDataInfo>) CancleInfo.get("images");

        if (lists != null) {
            for (int i = 0; i < lists.size(); i++) {
                if (!CancleInfo.getString("exceptionImgs" + (i + 1)).equals("")) {
                    if (CancleInfo.getString("exceptionImg" + (i + 1)).equals("")) {
                        img_position = i;
                        CheckImage(CancleInfo.getString("exceptionImgs" + (i + 1)));
                        return;
                    }
                }
                CancleInfo.remove("exceptionImgs" + (i + 1));
            }
        }
        CancleInfo.remove("images");
        ProcessParams params = new ProcessParams(JUSHOU);
        params.Obj = CancleInfo;
        TWDataThread.defaultDataThread().runProcess(this, params);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 10000:
                tvMethodHint.setText("用户完成签收");
                ivSuccess.setVisibility(View.VISIBLE);
                break;
            case SCAN_SIGN:
                // The scanned code must be a phone number before the sign request starts.
                mCode = data.getStringExtra("code");
                if (TextUtils.isEmpty(mCode)) {
                    ToastUtils.showShort("扫描二维码错误");
                } else if (!TwUtil.isMatchesPhone(mCode)) {
                    ToastUtils.showShort(R.string.scan_phone_error);
                } else {
                    TWDataThread.defaultDataThread().runProcess(OrderQianshouInfoActivity.this, QIANSHOU);
                }
                break;
            case PictureConfig.REQUEST_CAMERA:
            case PictureConfig.CHOOSE_REQUEST:
                // Only a compressed picture is accepted, and it is watermarked and uploaded only
                // while the added-service popup is showing.
                List<LocalMedia> sList = PictureSelector.obtainSelectorList(data);
                if (data != null && sList.size() > 0) {
                    LocalMedia localMedia = sList.get(0);
                    boolean isCompressed = localMedia.isCompressed();
                    if (!isCompressed) {
                        ToastUtils.showShort(R.string.up_load_img_error);
                        return;
                    }
                    //压缩后路径
                    String originPatch = localMedia.getCompressPath();
                    if (originPatch != null) {
                        if (applyPop != null && applyPop.isShow()) {
                            LogUtils.e(originPatch);
                            File file = ImageUtil.setImageWatermark(originPatch, "increment_img");
                            upLoadImage(file, file.getPath());
                        }
                    }
                }
                break;
            // UploadAct returns the full slot list, which replaces imgList; size counts slots with
            // a url, so two filled slots out of four show 2.
            case 120119:
                ArrayList<MediaBean> medias = data.getParcelableArrayListExtra("photo");
                imgList.clear();
                imgList.addAll(medias);
                size = 0;
                for (MediaBean bean : imgList) {
                    if (!TextUtils.isEmpty(bean.url)) {
                        size += 1;
                    }
                }
                tvUpload.setText("已上传 " + size + " 张图片");
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                String address = data.getStringExtra("address");
                // Zero, the default when an extra is missing, counts as absent; so does any
                // negative value, so only positive coordinates are saved.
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
        }

    }

    /**
     * Uploads a local file with the session token; a missing file shows a toast and nothing is
     * sent.
     */
    void upLoadImage(File file, String path) {
        UpFileApi upFileApi = new UpFileApi();
        if (!file.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        upFileApi.setFile(file);
        upFileApi.setToken(TWService.getInstance().getToken());
        PostRequest postRequest = EasyHttp.post(this);
        postRequest.api(upFileApi);
        postRequest.request(new HttpCallback<UpLoadBean>(this) {
            @Override
            public void onSucceed(UpLoadBean result) {
                super.onSucceed(result);
                String text = result.getMsg();
            }
        });
    }

    /**
     * Only paths without "http" are uploaded. On success during a refusal the returned id fills
     * the slot and CancleData moves on; on failure is_save is reset, the error shows with a "(0)"
     * suffix and the loading dialog is closed.
     */
    void CheckImage(String imge) {
        if (!imge.contains("http")) {
            UpFileApi upFileApi = new UpFileApi();
            File file = new File(imge);
            if (!file.exists()) {
                is_save = 0;
                ToastUtils.showShort("图片已被删除，请重新拍照上传");
                return;
            }
            upFileApi.setFile(file);
            upFileApi.setToken(TWService.getInstance().getToken());
            PostRequest postRequest = EasyHttp.post(this);
            postRequest.api(upFileApi);
            postRequest.request(new HttpCallback<UpLoadBean>(this) {
                @Override
                public void onSucceed(UpLoadBean result) {
                    super.onSucceed(result);
                    String text = result.getMsg();
                    LogUtils.d(TWService.getInstance().getConfig().getActionUrl() + "downloadfile.do?docid=" + text);
                    if (isRefused) {
                        CancleInfo.put("exceptionImg" + (img_position + 1), text);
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
    }
}
