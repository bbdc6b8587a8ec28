/*
 * Runs a door-to-door pickup screen: it loads the pickup details for a work order, lets the user
 * attach photos to each product, verify a serial code, apply for added services and request an SMS
 * code, then submits either a successful pickup or a failure with a reason. The blocking server
 * calls go through TWDataThread. Each request carries one of the int flags; doProcessing builds
 * and sends the request for that flag, and didProcessFinish handles the result by the same flag.
 * Serial checks, reason lists and file uploads use EasyHttp callbacks instead. After a successful
 * submit or a failure, the photo-cache entries keyed by orderNo are deleted, and the page closes
 * only once the cache's delete LiveData fires.
 */
package com.belralor.csp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.IncrementApplyAdapter;
import com.belralor.csp.adapter.PickUpProductAdapter;
import com.belralor.csp.bean.ImgExample;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.StringItem;
import com.belralor.csp.flutter.pigeons.ReversePickupBridge;
import com.belralor.csp.flutter.plugin.ChannelManager;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.SnCheckReasonApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.RespSnCheckReasonItem;
import com.belralor.csp.http.model.RespSnCheckResult;
import com.belralor.csp.http.model.SnCheckItemApi;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.ImageUtil;
import com.belralor.csp.util.LocationSaver;
import com.belralor.csp.util.Router;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.CommonSinglePop;
import com.belralor.csp.view.IncrementServiceApplyPop;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.QuJianPopWindow;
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
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.functions.Function1;

public class OrderShangMenActivity extends BaseActivity implements IDataProcess {
    /**
     * Flag values carried in ProcessParams.Flag, so doProcessing and didProcessFinish pick the
     * same branch for one request; UPDATE_TEXTVIEW is used only as a Handler message code for the
     * countdown.
     */
    final int INIT_DATA = 2000;
    final int SEND_MSG = 2001;
    final int CANCLE = 2002;
    final int QIANSHOU = 2003;
    final int GET_YUANYIN = 2004;
    final int UPDATE_TEXTVIEW = 2005;

    /**
     * Request code for ScanActivity. The product row's scan button, both manual-entry popups' scan
     * buttons and the scan result handler all reuse it, so every scan result arrives in the same
     * onActivityResult branch.
     */
    private final int NEW_SCAN_CODE = 998;
    /**
     * Becomes true only when INIT_DATA returns a non-empty pickup list; both the success and
     * failure buttons refuse to act while it is false.
     */
    private boolean isInitDataSuccess = false;

    private Button btnSendmsg;
    private EditText etYzm;
    private RecyclerView rvOrder;
    private Button btn_qujian_err;
    private Button btn_qujian_ok;
    TextView tvPartExchange;
    private LinearLayout llCode, llRemarks;
    LinearLayout llIncrement;
    private LinearLayout llChargeTechnology;
    RecyclerView rvApply;

    /**
     * Created on first use by getVmPhotoCache; read it through that method, never directly.
     */
    private VMPhotoCache vmPhotoCache;

    /**
     * The unwrapped params object last sent by QIANSHOU, kept so the audit feedback page receives
     * the same payload that was submitted.
     */
    private TWDataInfo qianshouParams;

    /**
     * orderNo is not read from the intent; it comes from the INIT_DATA response and stays null
     * until that succeeds, so cache business ids and the watermark depend on INIT_DATA finishing
     * first.
     */
    String mobileStr, orderNo, worksubno, worktype;
    private String customerOrderNo, originalOrderNo;

    private String systemSource;
    private String waybillNo;

    /**
     * Sum of planqty over all pickup items, added to on each INIT_DATA result; it becomes the
     * maxCount of the added-service popup.
     */
    int total;
    PickUpProductAdapter productAdapter;
    IncrementApplyAdapter applyAdapter;
    IncrementServiceApplyPop applyPop;
    /**
     * Row of the added service whose popup is open; the popup's callback merges its result back
     * into that row.
     */
    int applyPos;
    /**
     * Product row last tapped; the photo result with request code 120119 is stored on this row.
     */
    private int photoPos;
    private String workNo;
    /**
     * Filled from the first pickup record of INIT_DATA; tv_phone's text is also what the SMS
     * request sends.
     */
    private TextView tv_name, tv_yuyuebeizhu;
    private TextView tv_phone;
    private TextView tv_stat;
    /**
     * Held so the popup's own callback can dismiss it before the failure is submitted.
     */
    QuJianPopWindow quJianPopWindow;

    /**
     * True when no countdown runs. The SMS button is ignored while it is false. startTimer clears
     * it; stopTimer and a failed SEND_MSG set it again.
     */
    boolean is_finish;
    /**
     * Remaining countdown in milliseconds; 0 means the next tick starts a new countdown from
     * learnminutes.
     */
    private static long count = 0;
    /**
     * Countdown length in milliseconds, set to 60000 in initData.
     */
    long learnminutes;
    /**
     * Index of the failure-photo slot the failure popup asked the camera for; CheckImage stores
     * the uploaded url under exceptionImg plus this index plus one.
     */
    int img_position;
    /**
     * Payload for the CANCLE request, copied from the failure popup's result; doProcessing adds
     * workType, workSubNo and isTakeFail to it before sending.
     */
    TWDataInfo CancleInfo;
    /**
     * Taken from the first pickup record. When its workstate is 20, both success and failure
     * finish through handleOldNew instead of a toast and back().
     */
    TWDataInfo oldNewRelateHead;

    /**
     * Watermark text passed in by the caller. The failure popup uses it directly, while photos and
     * added services use getWaterMarkText(), which is built from order numbers.
     */
    private String waterMarkText;
    // 描述：取件失败原因列表
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;

    // 描述：保存操作防重复使用
    int is_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must run before any content is set, which is why it comes
        // before super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_shangmen_info_view);

        // initView must come first because initListener attaches to the views and adapters it
        // creates; initData runs last because it writes to tv_stat and the panels and starts
        // INIT_DATA.
        initView();

        initListener();

        initData();

    }

    private void initView() {
        setTitle(R.string.shangmenqujian);
        showTitleBar(true);

        // Read here rather than in initData because initView already needs it for the screen
        // set-up below.
        waterMarkText = getIntent().getStringExtra("waterMarkText");

        tv_yuyuebeizhu = findViewById(R.id.tv_yuyuebeizhu);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_stat = findViewById(R.id.tv_stat);

        btnSendmsg = findViewById(R.id.btn_sendmsg);
        etYzm = findViewById(R.id.et_yzm);
        rvOrder = findViewById(R.id.rv_order);

        btn_qujian_err = findViewById(R.id.btn_qujian_err);
        btn_qujian_ok = findViewById(R.id.btn_qujian_ok);

        tvPartExchange = findViewById(R.id.tv_part_exchange);
        llCode = findViewById(R.id.ll_code);
        llRemarks = findViewById(R.id.ll_remarks);

        // Product rows are the raw TWDataInfo records from INIT_DATA; photos, serial codes and
        // check state are later written into these same maps and read back by SaveData and
        // QIANSHOU.
        productAdapter = new PickUpProductAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvOrder.setLayoutManager(manager);
        rvOrder.setAdapter(productAdapter);
        rvOrder.setNestedScrollingEnabled(false);  //禁止recycleview 滚动

        rvApply = findViewById(R.id.rv_apply);
        llIncrement = findViewById(R.id.ll_increment);
        applyAdapter = new IncrementApplyAdapter();
        // Each added-service row has a yes area that opens the application popup and a no area
        // that toggles a "no" mark on the row.
        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                applyPos = position;
                if (view.getId() == R.id.ll_yes) {
                    // A new popup is built per tap with the row's data, the watermark, the cache
                    // business id BIZ_INCREMENT_DOOR2DOOR_ plus orderNo, and the row's id as the
                    // sub id; the same business id is deleted after a successful submit.
                    applyPop = new IncrementServiceApplyPop(context, getWaterMarkText(), applyAdapter.getItem(position),
                            true, "BIZ_INCREMENT_DOOR2DOOR_" + orderNo, String.valueOf(applyAdapter.getItem(applyPos).getInt("id")));
                    // Caps what the popup accepts at the total planned quantity of all products.
                    applyPop.maxCount = total;
                    applyPop.setPopBack(new IncrementServiceApplyPop.ApplyPopBack() {
                        @Override
                        public void onClick(TWDataInfo info) {
                            // The popup result is merged into the existing row map, so values such
                            // as totalamount and uploadList that SaveData and QIANSHOU read come
                            // from here.
                            applyAdapter.getItem(applyPos).putAll(info);
                            applyAdapter.notifyItemChanged(position);
                        }
                    });
                    // Choosing yes removes any earlier no mark, so a row is never both declined
                    // and applied.
                    if (applyAdapter.getItem(position).containsKey("no")) {
                        applyAdapter.getItem(position).remove("no");
                        applyAdapter.notifyItemChanged(position);
                    }
                    new XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(applyPop).show();
                }
                if (view.getId() == R.id.ll_no) {
                    // Tapping no twice removes the mark again. Either way totalamount is reset to
                    // "0", so SaveData sees the row as handled only while the mark is present; a
                    // second tap leaves it unhandled with amount "0".
                    if (applyAdapter.getItem(position).containsKey("no")) {
                        applyAdapter.getItem(position).remove("no");
                    } else {
                        applyAdapter.getItem(position).put("no", true);
                    }
                    applyAdapter.getItem(position).put("totalamount","0");
                    applyAdapter.notifyItemChanged(position);
                }
            }
        });
        rvApply.setAdapter(applyAdapter);

        //充电线技术回显
        llChargeTechnology = findViewById(R.id.ll_charge_technology);

    }

    /**
     * Prefers originalOrderNo and falls back to orderNo when it is null or empty. With
     * originalOrderNo "" and orderNo "A1", the order number passed is "A1".
     */
    private String getWaterMarkText() {
        return TwUtil.getWaterMarkText(customerOrderNo, TextUtils.isEmpty(originalOrderNo) ? orderNo : originalOrderNo);
    }

    /**
     * Shared click handler for the SMS, failure and success buttons, wired up in initListener.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Tracker.onClick(view);
            switch (view.getId()) {
                case R.id.btn_sendmsg:
                    // 防止连点
                    if (TwUtil.isFastClick()) {
                        return;
                    }

                    // While a countdown is running is_finish is false, so the button does nothing
                    // until stopTimer or a failed send sets it back.
                    if (!is_finish) {
                        return;
                    }
                    // The number comes from the phone text that INIT_DATA displayed and is stored
                    // in mobileStr, which the SEND_MSG branch of doProcessing reads.
                    mobileStr = tv_phone.getText().toString().trim();
                    ProcessParams params = new ProcessParams(SEND_MSG);
                    params.Data = mobileStr;
                    TWDataThread.defaultDataThread().runProcess(OrderShangMenActivity.this, params);
                    break;
                case R.id.btn_qujian_err:
                    // Failure reporting needs orderNo and the work fields from INIT_DATA, so it is
                    // blocked until that has succeeded.
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // The first tap fetches the reasons through GET_YUANYIN, whose result opens
                    // the popup; later taps reuse the cached list without asking the server again.
                    if (cspWorkSysReasonDtoList == null || cspWorkSysReasonDtoList.size() == 0) {
                        TWDataThread.defaultDataThread().runProcess(OrderShangMenActivity.this, GET_YUANYIN);
                    } else {
                        showFailPop();
                    }
                    break;
                case R.id.btn_qujian_ok:
                    // Same guard as the failure button: the submit reads product rows that only
                    // INIT_DATA provides.
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // 防止连点
                    if (is_save == 1)
                        return;
                    // Asks for confirmation first; is_save becomes 1 only when the user confirms,
                    // which blocks repeat taps until a validation or server failure resets it to
                    // 0.
                    XPopup.Builder builder = new XPopup.Builder(OrderShangMenActivity.this);
                    ConfirmPopupView confirmPopupView = builder
                            .asConfirm(getResources().getString(R.string.tips),
                                    getResources().getString(R.string.sumber_tips),
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            is_save = 1;
                                            SaveData();
                                        }
                                    },
                                    new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            is_save = 0;
                                        }
                                    });
                    confirmPopupView.show();
                    break;
            }
        }
    };

    /**
     * Builds the failure-reason popup at up to 70% of the screen height. Its callback either asks
     * for a photo (is_camera == 1, keeping the slot index) or dismisses the popup, copies the
     * result into a fresh CancleInfo and submits CANCLE.
     */
    private void showFailPop() {
        quJianPopWindow = (QuJianPopWindow) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                .autoFocusEditText(false)
                .asCustom(new QuJianPopWindow(this, waterMarkText, new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo info) {
                        if (info.getInt("is_camera") == 1) {
                            img_position = info.getInt("img_position");
                            Carmera();
                        } else {
                            quJianPopWindow.dismiss();
                            CancleInfo = new TWDataInfo();
                            CancleInfo.putAll(info);
                            CancleData();
                        }
                    }
                }, true, "BIZ_FAIL_DOOR2DOOR_" + orderNo, null));
        // The reason list is set after construction, so GET_YUANYIN must have filled
        // cspWorkSysReasonDtoList before this runs.
        quJianPopWindow.SetData(cspWorkSysReasonDtoList);
        quJianPopWindow.show();
    }

    private void initListener() {
        btnSendmsg.setOnClickListener(onclick);

        btn_qujian_err.setOnClickListener(onclick);

        btn_qujian_ok.setOnClickListener(onclick);

        // Both photoPos and the adapter's pos are set to the tapped row before any branch runs, so
        // the photo result and serial-code handling that follow refer to this row.
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                photoPos = position;
                productAdapter.setPos(position);
                TWDataInfo recordDataInfo = productAdapter.getItem(position);
                if (view.getId() == R.id.ll_upload) {

                    // On the first upload for a row no photo list exists yet. Empty slots are
                    // built from imgremarkdtolist, each with url, remark, required flag and up to
                    // three examples; an example is added when either its image or its
                    // illustration text is non-empty. Example: only imageexample2 set gives a slot
                    // with one example.
                    ArrayList<MediaBean> mediaList = (ArrayList<MediaBean>) recordDataInfo.get("photo");
                    if (mediaList == null || mediaList.size() == 0) {
                        mediaList = new ArrayList<>();
                        ArrayList<TWDataInfo> imgremarkdtolist = (ArrayList<TWDataInfo>) recordDataInfo.get("imgremarkdtolist");
                        if (imgremarkdtolist != null && imgremarkdtolist.size() > 0) {
                            for (int a = 0; a < imgremarkdtolist.size(); a++) {
                                TWDataInfo remarkData = imgremarkdtolist.get(a);

                                MediaBean bean = new MediaBean();
                                bean.url = remarkData.getString("url");
                                bean.imgRemark = remarkData.getString("imgremark");
                                bean.isRequired = remarkData.getInt("isrequired");
                                bean.imgExampleList = new ArrayList<>();
                                if (!TextUtils.isEmpty(remarkData.getString("imageexample1")) || !TextUtils.isEmpty(remarkData.getString("imageexampleillustrate1"))) {
                                    bean.imgExampleList.add(new ImgExample(remarkData.getString("imageexample1"), remarkData.getString("imageexampleillustrate1")));
                                }
                                if (!TextUtils.isEmpty(remarkData.getString("imageexample2")) || !TextUtils.isEmpty(remarkData.getString("imageexampleillustrate2"))) {
                                    bean.imgExampleList.add(new ImgExample(remarkData.getString("imageexample2"), remarkData.getString("imageexampleillustrate2")));
                                }
                                if (!TextUtils.isEmpty(remarkData.getString("imageexample3")) || !TextUtils.isEmpty(remarkData.getString("imageexampleillustrate3"))) {
                                    bean.imgExampleList.add(new ImgExample(remarkData.getString("imageexample3"), remarkData.getString("imageexampleillustrate3")));
                                }

                                mediaList.add(bean);
                            }
                        }
                    }
                    // Opens the upload screen with request code 120119; its result is stored on
                    // the photoPos row in onActivityResult.
                    Intent intent = new Intent(context, UploadAct.class);

                    intent.putParcelableArrayListExtra("remarkImg", mediaList);
                    intent.putExtra("waterMarkText", getWaterMarkText());
                    intent.putExtra("isReject", false);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("isHomeInstall", true); //上门取件、安装
                    intent.putExtra("reason", "");//入参 【取件、安装失败原因】
                    if (recordDataInfo != null) {
                        // The cache keys are BIZ_DOOR2DOOR_ plus orderNo with the item id as the
                        // sub id; the successful submit deletes the same business id.
                        intent.putExtra("need_photo_cache", true);
                        intent.putExtra("business_id", "BIZ_DOOR2DOOR_" + orderNo);
                        intent.putExtra("sub_business_id", recordDataInfo.getString("itemid"));
                    }
                    intent.putExtra("sourceSystem", systemSource);
                    startActivityForResult(intent, 120119);
                } else if (view.getId() == R.id.tv_scan) {
                    // The scanner opens only when all requested permissions are granted; a partial
                    // grant just shows a toast.
                    XXPermissions.with(OrderShangMenActivity.this)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .permission(Permission.CAMERA)
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        Intent intent = new Intent(OrderShangMenActivity.this, ScanActivity.class);
                                        startActivityForResult(intent, NEW_SCAN_CODE);
                                    } else
                                        ToastUtils.showShort("请允许相机权限");
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtils.showShort(R.string.pl_allow_permission);
                                }
                            });
                } else if (view.getId() == R.id.cl_reason) {
                    getReasonListAndPopup(list -> {
                        popupReason(list);
                        return null;
                    });
                }
            }
        });
        // The adapter calls back when the serial field is tapped: typed input goes through
        // setSnCode, and the scan option opens ScanActivity with the shared scan request code.
        productAdapter.setSnCodeListener(() -> {
            new XPopup.Builder(context).autoOpenSoftInput(true) // 如果要默认弹出键盘
                    .autoFocusEditText(true) // 如果不想要自动聚焦（指输入框自动focus，弹出键盘），传false，默认为true
                    .asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {//需要实现的接口方法
                        @Override
                        public void onClick(String value) {//手动录入的点击方法
                            setSnCode(value);

                        }

                        @Override
                        public void onClick2() {//扫码的点击
                            Intent intent = new Intent(context, ScanActivity.class);
                            startActivityForResult(intent, NEW_SCAN_CODE);
                        }
                    })).show();
        });
    }

    /**
     * Requests storage and camera permissions and, only when all are granted, opens the media
     * picker for a single item stamped with getWaterMarkText().
     */
    void Carmera() {
        XXPermissions.with(OrderShangMenActivity.this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            TwUtil.selectMethod(context, 1, getWaterMarkText(), new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result != null && result.size() > 0) {
                                        LocalMedia savePath = result.get(0);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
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

    /**
     * The intent extras read here must be set before INIT_DATA starts, because the INIT_DATA
     * branch of doProcessing sends worksubno, worktype and workNo.
     */
    private void initData() {
        worksubno = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
        customerOrderNo = TWUtil.nvlString(getIntent().getStringExtra("customerOrderNo"));
        waybillNo = TWUtil.nvlString(getIntent().getStringExtra("waybillNo"));
        systemSource = TWUtil.nvlString(getIntent().getStringExtra("sourceSystem"));

        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);

        TwUtil.getChargeTechnology(this, workNo, llChargeTechnology);

        // Resets the submit guard and marks no countdown as running.
        is_save = 0;
        is_finish = true;
        // One minute in milliseconds, the length of the SMS countdown.
        learnminutes = 1 * 60 * 1000;
        // worktype must be a numeric string: Integer.parseInt throws NumberFormatException for an
        // empty or non-numeric value here and again below.
        tv_stat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), false));
        tv_stat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
        tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));

        // 闲鱼上门换零件特殊处理
        if (systemSource.equals("XIANYU") && Integer.parseInt(worktype) == 45) { // 上门换零件
            // In this branch the remarks block and the failure button are hidden, so only a
            // successful pickup can be submitted; GET_YUANYIN checks the same condition to choose
            // the reason type.
            tvPartExchange.setVisibility(View.VISIBLE);

            llRemarks.setVisibility(View.GONE);
            btn_qujian_err.setVisibility(View.GONE);
        } else {
            llRemarks.setVisibility(View.VISIBLE);
            btn_qujian_err.setVisibility(View.VISIBLE);

            tvPartExchange.setVisibility(View.GONE);
        }
    }

    /**
     * Checks every product, then the added services, before starting QIANSHOU. Each failed check
     * resets is_save to 0 and returns with a toast naming the problem, so the user can tap submit
     * again.
     */
    void SaveData() {
        // 判断图片
        ArrayList<TWDataInfo> productList = (ArrayList<TWDataInfo>) productAdapter.getData();
        for (int a = 0; a < productList.size(); a++) {
            TWDataInfo data = productList.get(a);
            ArrayList<MediaBean> uploadList = (ArrayList<MediaBean>) data.get("photo");
            // Products are numbered from 1 in the toast: a missing photo on the second row shows
            // "商品2".
            if (uploadList == null || uploadList.size() == 0) {
                is_save = 0;
                ToastUtils.showShort("商品" + (a + 1) + " 请上传照片");
                return;
            }
            // For rows that require a scan: after a successful check a serial must still be
            // present. Otherwise at least three failed checks are needed and then both a reason
            // code and a reason value. Example: sn_count 2 blocks the submit; sn_count 3 with a
            // chosen reason passes.
            if (data.getInt2("takescanflag") == 1) {
                if (data.getBoolean("sn_check_success", false)) {
                    if (TextUtils.isEmpty(data.getString("sn"))) {
                        is_save = 0;
                        ToastUtils.showShort("请填写机身条码后再操作取件成功");
                        return;
                    }
                } else {
                    int failCount = data.getInt2("sn_count");
                    String code = data.getString("sn_reason_code");
                    String name = data.getString("sn_reason_value");
                    if (failCount < 3) {
                        is_save = 0;
                        ToastUtils.showShort("请校验机身条码成功后再操作取件成功");
                        return;
                    }
                    if (TextUtils.isEmpty(code) || TextUtils.isEmpty(name)) {
                        is_save = 0;
                        ToastUtils.showShort("无条码取件请先选择原因,请再次输入机身条码或扫描");
                        return;
                    }
                }
            }
        }
        // 判断增值服务申请
        if (llIncrement.getVisibility() == View.VISIBLE) {
            boolean isApply = false;
            for (int i = 0; i < applyAdapter.getData().size(); i++) {
                if(applyAdapter.getItem(i).getString("totalamount", "0").equals("0") && !applyAdapter.getData().get(i).containsKey("no")){
                    //增值项未申请
                    if (applyAdapter.getItem(i).getInt("starmarking") == 1) {
                        //增值项必填
                        is_save = 0;
                        ToastUtils.showLong("请您进行带星增值服务费申请，若无需申请，请选择否！");
                        return;
                    }
                } else {
                    //至少填写一项
                    isApply = true;
                }
            }
            if (!isApply) {
                is_save = 0;
                ToastUtils.showLong("请您进行增值服务费申请，若无需申请，请随意选择一项为否！");
                return;
            }
        }
        // All checks passed; is_save stays 1 until QIANSHOU finishes.
        TWDataThread.defaultDataThread().runProcess(this, QIANSHOU);
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // Paired with the dismiss at the start of didProcessFinish, so the dialog is shown for
        // each queued request.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException e) {
        dismissNewProjAlertDialog();
        // On error, a failed SMS send re-enables the code button and restores its label; any other
        // failure resets is_save so submit or cancel can be retried.
        if (e != null) {
            if (processParams.Flag != SEND_MSG)
                is_save = 0;
            else {
                is_finish = true;
                btnSendmsg.setText(R.string.get_verification_code);
            }
            UiUtil.getInstance().showException(OrderShangMenActivity.this, e);
            return;
        }
        TWDataInfo result = new TWDataInfo();
        switch (processParams.Flag) {
            // Only the first record of cspworktakedtolist is used. The keys are read in lower
            // case, which is why the camel-case names are passed through toLowerCase().
            case INIT_DATA:
                result = (TWDataInfo) processParams.Obj;
                if (result != null) {
                    ArrayList<TWDataInfo> cspworktakedtolist = (ArrayList<TWDataInfo>) result.get("cspworktakedtolist");
                    if (cspworktakedtolist != null && cspworktakedtolist.size() > 0) {
                        isInitDataSuccess = true;
                        orderNo = cspworktakedtolist.get(0).getString("orderno");
                        originalOrderNo = cspworktakedtolist.get(0).getString("originalOrderNo".toLowerCase());
                        mobileStr = cspworktakedtolist.get(0).getString("receivermobile");

                        tv_name.setText(cspworktakedtolist.get(0).getString("receivername"));
                        tv_phone.setText(cspworktakedtolist.get(0).getString("receivermobile"));
                        tv_yuyuebeizhu.setText(cspworktakedtolist.get(0).getString("networkappointmentremark"));
                        oldNewRelateHead = (TWDataInfo) cspworktakedtolist.get(0).get("oldnewrelatehead");
                        ArrayList<TWDataInfo> imgremarkdtolist = (ArrayList<TWDataInfo>) cspworktakedtolist.get(0).get("imgremarkdtolist");

                        ArrayList<TWDataInfo> cspworktakeitemdtolist = (ArrayList<TWDataInfo>) cspworktakedtolist.get(0).get("cspworktakeitemdtolist");
                        // These row maps are the same objects later edited with photos and serial
                        // data.
                        productAdapter.setNewData(cspworktakeitemdtolist);

                        if (cspworktakeitemdtolist != null && cspworktakeitemdtolist.size() > 0) {
                            for (int a = 0; a < cspworktakeitemdtolist.size(); a++) {
                                // Adds each item's planqty to total. With items of 1 and 2 the
                                // popup max becomes 3, and a repeated INIT_DATA result would add
                                // again.
                                total += cspworktakeitemdtolist.get(a).getInt("planqty");
                            }
                        }

                        // The added-service panel is shown only when services exist; SaveData and
                        // QIANSHOU use its visibility to decide whether to check and send
                        // applications.
                        ArrayList<TWDataInfo> addedServices = (ArrayList<TWDataInfo>) cspworktakedtolist.get(0).get("addedservices");
                        if (addedServices != null && addedServices.size() > 0) {
                            llIncrement.setVisibility(View.VISIBLE);
                            applyAdapter.setNewData(addedServices);
                        } else {
                            llIncrement.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case SEND_MSG:
                result = (TWDataInfo) processParams.Obj;
                // Starts the one-minute countdown; is_finish becomes false so the button ignores
                // taps meanwhile.
                startTimer();
                break;
            case CANCLE:
                result = (TWDataInfo) processParams.Obj;
                if (result != null) {
                    // Any earlier observer is removed first so only one reaction runs. The page
                    // leaves only after deleteBiz reports through this LiveData, so the failure
                    // cache is cleared before back().
                    getVmPhotoCache().getDeleteLive().removeObservers(this);
                    getVmPhotoCache().getDeleteLive().observe(this, it -> {
                        if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                            handleOldNew("上门取件失败");
                        } else {
                            ToastUtils.showShort(R.string.caozuo_success);
                            back();
                        }
                    });
                    getVmPhotoCache().deleteBiz("BIZ_FAIL_DOOR2DOOR_" + orderNo);
                }

                break;
            case GET_YUANYIN:
                result = (TWDataInfo) processParams.Obj;
                if (result != null) {
                    // Caches the reasons so later failure taps skip the request, then opens the
                    // popup.
                    cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) result.get("cspworksysreasondtolist");
                    showFailPop();
                }
                break;

            case QIANSHOU:
                result = (TWDataInfo) processParams.Obj;
                // pickUpAuditFlag 1 sends the user to the feedback page with the submitted params;
                // the cache is cleared and the page leaves only when that page replies true, and a
                // false reply resets is_save for another attempt.
                int pickUpAuditFlag = result.getInt("pickUpAuditFlag".toLowerCase());
                if (pickUpAuditFlag == 1) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Object> userInfo = TwUtil.getUserInfo(OrderShangMenActivity.this).toMap();
                            ChannelManager.INSTANCE.getPigeonPlugin().getReversePickupApi().jumpToOrderPickFeedbackPage(userInfo, qianshouParams, orderNo, customerOrderNo, new ReversePickupBridge.ReversePickupFlutterApi.Reply<Boolean>() {
                                @Override
                                public void reply(Boolean success) {
                                    if (success) {
                                        getVmPhotoCache().getDeleteLive().removeObservers(OrderShangMenActivity.this);
                                        getVmPhotoCache().getDeleteLive().observe(OrderShangMenActivity.this, it -> {
                                            if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                                                handleOldNew("用户取件成功");
                                            } else {
                                                ToastUtils.showShort(R.string.caozuo_success);
                                                if (orderNo != null) {
                                                    Router.INSTANCE.gotoServiceResultPage(OrderShangMenActivity.this, orderNo, workNo, worktype, worksubno);
                                                }
                                                back();
                                            }
                                        });
                                        // Clears both the product-photo cache and the
                                        // added-service cache of this order; the observer set
                                        // above then routes to the result page or handleOldNew.
                                        getVmPhotoCache().deleteBiz("BIZ_DOOR2DOOR_" + orderNo,
                                                "BIZ_INCREMENT_DOOR2DOOR_" + orderNo);
                                    } else {
                                        is_save = 0;
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // No audit needed: same finish as a true reply, clearing both caches, then
                    // handleOldNew for workstate 20 or the result page and back().
                    getVmPhotoCache().getDeleteLive().removeObservers(this);
                    getVmPhotoCache().getDeleteLive().observe(this, it -> {
                        if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                            handleOldNew("用户取件成功");
                        } else {
                            ToastUtils.showShort(R.string.caozuo_success);
                            if (orderNo != null) {
                                Router.INSTANCE.gotoServiceResultPage(OrderShangMenActivity.this, orderNo, workNo, worktype, worksubno);
                            }
                            back();
                        }
                    });
                    getVmPhotoCache().deleteBiz("BIZ_DOOR2DOOR_" + orderNo,
                            "BIZ_INCREMENT_DOOR2DOOR_" + orderNo);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Uses originalOrderNo when present, else orderNo, the same choice as getWaterMarkText.
     */
    private void handleOldNew(String title) {
        TwUtil.commonHandleOldNew(this, title,
                TextUtils.isEmpty(originalOrderNo) ? orderNo : originalOrderNo, oldNewRelateHead);
    }

    /**
     * Builds and sends the request for each flag and puts the response in processParams.Obj. A
     * TWException is returned, not thrown, and null means success; didProcessFinish receives both.
     */
    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            switch (processParams.Flag) {
                case INIT_DATA:
                    TWDataInfo requestInfo = new TWDataInfo();
                    requestInfo.put("workSubNo", worksubno);
                    requestInfo.put("workType", worktype);
                    requestInfo.put("workNo", workNo);
                    processParams.Obj = getService().getWDData("cps/appPost/getWorkTakeInfo", requestInfo);
                    break;
                case SEND_MSG:
                    TWDataInfo smcInfo = new TWDataInfo();
                    smcInfo.put("receiverMobile", mobileStr);
                    smcInfo.put("orderNo", orderNo);
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadSendCode", smcInfo);
                    break;
                case CANCLE:
                    // For CANCLE, Obj arrives holding CancleInfo from CancleData and is replaced
                    // by the response.
                    TWDataInfo canchuInfo = (TWDataInfo) processParams.Obj;
                    canchuInfo.put("workType", worktype);
                    canchuInfo.put("workSubNo", worksubno);
                    canchuInfo.put("isTakeFail", 2);
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkSysReasonComit", canchuInfo);
                    break;
                case QIANSHOU:
                    TWDataInfo obj = new TWDataInfo();
                    ArrayList<TWDataInfo> productList = (ArrayList<TWDataInfo>) productAdapter.getData();
                    ArrayList<TWDataInfo> imgList = new ArrayList<>();
                    for (int a = 0; a < productList.size(); a++) {
                        // Each product row becomes one item payload with item code and name,
                        // takeNo, workNo, optional serial data and its uploaded files.
                        TWDataInfo record = productList.get(a);

                        TWDataInfo data = new TWDataInfo();
                        data.put("itemCode", record.getString("itemcode"));
                        data.put("itemName", record.getString("itemname"));
                        data.put("takeNo", record.getString("takeno"));
                        data.put("workNo", workNo);
                        // 校验通过时-传机身条码
                        String sn = record.getString("sn");
                        // The serial is sent only after a successful check, and the no-serial
                        // reason only without one, so an item never carries both; a row with
                        // neither sends only its files.
                        if (!TextUtils.isEmpty(sn) && record.getBoolean("sn_check_success", false)) {
                            ArrayList<String> snList = new ArrayList<>();
                            snList.add(sn);
                            data.put("itemSnList", snList);
                        }
                        // 输入错误3次-不传机身条码，传原因code以及name
                        String code = record.getString("sn_reason_code");
                        String name = record.getString("sn_reason_value");
                        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name) && !record.getBoolean("sn_check_success", false)) {
                            data.put("withoutSnReasonCode", code);
                            data.put("withoutSnReason", name);
                        }
                        ArrayList<MediaBean> uploadList = (ArrayList<MediaBean>) record.get("photo");
                        List<TWDataInfo> datas = new ArrayList<>();
                        // SaveData has already required a non-empty photo list for every row.
                        // Slots without an image are skipped, and choose models 1, 2 and 3 map to
                        // img, video and audio, any other model to an empty type.
                        for (MediaBean bean : uploadList) {
                            if (!bean.haveImage)
                                continue;
                            TWDataInfo data1 = new TWDataInfo();
                            data1.put("url", bean.url);
                            data1.put("imgRemark", bean.imgRemark);
                            String type = "";
                            switch (bean.getChooseModel()) {
                                case 1:
                                    // 图片
                                    type = "img";
                                    break;
                                case 2:
                                    // 视频
                                    type = "video";
                                    break;

                                case 3:
                                    // 录音
                                    type = "audio";
                                    break;
                            }
                            data1.put("type", type);
                            datas.add(data1);
                        }
                        data.put("cspUploadFiles", datas);
                        imgList.add(data);
                    }
                    obj.put("cspWorkTakeItemDtoList", imgList);
                    obj.put("workType", worktype);
                    obj.put("workSubNo", worksubno);
                    // Only rows with a non-"0" totalamount are sent; rows marked no are left out.
                    if (llIncrement.getVisibility() == View.VISIBLE) {
                        List<TWDataInfo> addList = new ArrayList<>();
                        for (int i = 0; i < applyAdapter.getData().size(); i++) {
                            TWDataInfo addedServices = new TWDataInfo();
                            if (!applyAdapter.getData().get(i).getString("totalamount", "0").equals("0")) {
                                addedServices.put("id", applyAdapter.getData().get(i).get("id"));
                                addedServices.put("serviceCount", applyAdapter.getData().get(i).get("servicecount"));
                                addedServices.put("totalAmount", applyAdapter.getData().get(i).get("totalamount"));
                                addedServices.put("siteAmount", applyAdapter.getData().get(i).get("siteamount"));
                                addedServices.put("engineerAmount", applyAdapter.getData().get(i).get("engineeramount"));
                                addedServices.put("chargeFlag", applyAdapter.getData().get(i).get("chargeflag"));
                                addedServices.put("uploadList", applyAdapter.getData().get(i).get("uploadList"));
                                addList.add(addedServices);
                            }
                        }
                        obj.put("addedservices", addList);
                    }
                    // The location saver holds the latitude, longitude and address that
                    // onActivityResult stored from the upload screen's result.
                    locationSaver.addParam(obj);
                    // 有的接口有个参数，如果有传参数这层
                    TWDataInfo info = new TWDataInfo();
                    info.put("params", obj);
                    // The unwrapped object is kept, not the params wrapper, because the audit
                    // feedback page receives qianshouParams.
                    qianshouParams = obj;
                    processParams.Obj = getService().getWDData("cps/appPost/doCspWorkHeadPickUp", info);
                    break;
                case GET_YUANYIN:
                    TWDataInfo yuanyinInfo = new TWDataInfo();
                    yuanyinInfo.put("workSubNo", worksubno);
                    yuanyinInfo.put("workType", worktype);
                    // Reason type 35 is used under the same systemSource and worktype condition
                    // that hides the remarks in initData, otherwise 30.
                    yuanyinInfo.put("reasonType", systemSource.equals("XIANYU") && Integer.parseInt(worktype) == 45 ? 35 : 30);
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", yuanyinInfo);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning on cancel means the branches below can read data extras on every other result.
        if (resultCode == RESULT_CANCELED) {
            // 结果为取消
            return;
        }
        // Only the first selected media is used, and only its compressed path; the watermarked
        // file is uploaded only while the added-service popup is showing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            //图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (data != null && selectList.size() > 0) {
                // 例如 LocalMedia 里面返回五种path
                // 本地质量压缩、裁剪、水印地址调用如下
                LocalMedia media = selectList.get(0);
                if (media.isCompressed()) {
                    // 如果是 isCompressed = true
                    // 可以通过媒体类文件的 getCompressPath() 方法获取到另外一个目录文件
                    String imgUrl = media.getCompressPath();
                    if (imgUrl != null) {
                        if (applyPop != null && applyPop.isShow()) {
                            // 增值申请附件
                            File file = ImageUtil.setImageWatermark(imgUrl, "increment_img");
                            upLoadImage(file, file.getPath());
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.up_load_img_error);
                }
            }
        } else if (requestCode == NEW_SCAN_CODE) {
            // The scanner can ask for manual entry: input focus in the product list is cleared
            // first, then the same popup as the serial field opens.
            if (data.getBooleanExtra("isManal", false)) {
                productAdapter.clearAllEditFocus(rvOrder);
                new XPopup.Builder(context).autoOpenSoftInput(true) // 如果要默认弹出键盘
                        .autoFocusEditText(true) // 如果不想要自动聚焦（指输入框自动focus，弹出键盘），传false，默认为true
                        .asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {//需要实现的接口方法
                            @Override
                            public void onClick(String value) {//手动录入的点击方法
                                setSnCode(value);

                            }

                            @Override
                            public void onClick2() {//扫码的点击
                                Intent intent = new Intent(context, ScanActivity.class);
                                startActivityForResult(intent, NEW_SCAN_CODE);
                            }
                        })).show();
            } else {
                // A scanned code goes through setSnCode, which also verifies it.
                String sn = data.getStringExtra("code");
                setSnCode(sn);
            }

        } else if (requestCode == 120119) {
            // The upload screen's list replaces the photo slots of the photoPos row, and "size"
            // counts slots with a non-empty url. Example: three slots with two urls give size 2.
            ArrayList<MediaBean> media = data.getParcelableArrayListExtra("photo");
            TWDataInfo info = productAdapter.getItem(photoPos);
            if (info != null) {
                info.put("photo", media);
                int sizeInt = 0;
                for (MediaBean bean : media) {
                    if (!TextUtils.isEmpty(bean.url))
                        sizeInt++;
                }
                info.put("size", sizeInt);
                productAdapter.notifyItemChanged(photoPos);
            }

            // Missing extras default to 0 or null; a saved location is updated only by a positive
            // coordinate or a non-empty address.
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            String address = data.getStringExtra("address");
            if (lat > 0)
                locationSaver.setLat(lat);
            if (lng > 0)
                locationSaver.setLng(lng);
            if (!TextUtils.isEmpty(address))
                locationSaver.setAddress(address);
        }
    }

    /**
     * Uploads a local file with the service token; a file that no longer exists is reported and
     * not sent.
     */
    void upLoadImage(File image, String imgUrl) {
        UpFileApi upFileApi = new UpFileApi();
        if (!image.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        upFileApi.setFile(image);
        upFileApi.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this)
                .api(upFileApi)
                .request(new HttpCallback<UpLoadBean>(this) {
                    @Override
                    public void onSucceed(UpLoadBean result) {
                        super.onSucceed(result);
                        result.getMsg();
                    }
                });
    }

    /**
     * Only paths without "http" are uploaded. On success, when no submit is in progress, the url
     * is stored in CancleInfo under exceptionImg plus slot index plus one and CANCLE is sent.
     * Example: img_position 0 gives exceptionImg1.
     */
    void CheckImage(String path) {
        if (!path.contains("http")) {
            UpFileApi upFileApi = new UpFileApi();
            File file = new File(path);
            if (!file.exists()) {
                is_save = 0;
                ToastUtils.showShort("图片已被删除，请重新拍照上传");
                return;
            }
            upFileApi.setFile(file);
            upFileApi.setToken(TWService.getInstance().getToken());
            EasyHttp.post(this)
                    .api(upFileApi)
                    .request(new HttpCallback<UpLoadBean>(this) {
                        @Override
                        public void onSucceed(UpLoadBean result) {
                            super.onSucceed(result);
                            String url = result.getMsg();
                            LogUtils.d(TWService.getInstance().getConfig().getActionUrl() + "downloadfile.do?docid=" + url);
                            if (is_save != 1) {
                                CancleInfo.put("exceptionImg" + (img_position + 1), url);
                                CancleData();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // An upload failure resets is_save and closes the progress dialog
                            // itself, since no data-thread request finished.
                            is_save = 0;
                            ToastUtils.showShort(e.getMessage());
                            dismissNewProjAlertDialog();
                        }
                    });
        }
    }

    /**
     * Sends CancleInfo through the data thread; the CANCLE branch of doProcessing adds the work
     * fields before the request goes out.
     */
    void CancleData() {
        ProcessParams params = new ProcessParams(CANCLE);
        params.Obj = CancleInfo;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the timer thread does not keep posting to a closed page.
        stopTimer();
    }

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    // 描述：验证码计时
    private void startTimer() {
        // Marks a countdown as running; the task below skips its ticks once is_finish is true
        // again.
        is_finish = false;
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    if (is_finish) {
                        return;
                    }
                    // The first tick, one second after start, loads the full minute; each later
                    // tick subtracts 1000. From 0 the ticks show 60, 59, and so on until 0, after
                    // which the handler stops the timer.
                    if (count == 0) {
                        count = learnminutes;
                    } else {
                        count -= 1000;
                    }
                    Message message = new Message();
                    message.what = UPDATE_TEXTVIEW;
                    message.obj = count;
                    // The timer runs on its own thread, so the value is sent to mHandler to update
                    // the button.
                    mHandler.sendMessage(message);
                }
            };
        }

        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Both objects are cancelled and set to null because a cancelled java.util.Timer cannot be
     * scheduled again; startTimer then creates new ones.
     */
    private void stopTimer() {
        is_finish = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        btnSendmsg.setText(R.string.get_verification_code);
    }

    /**
     * Created with the no-argument Handler constructor as the activity is built, so it uses that
     * thread's looper to receive the tick messages.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_TEXTVIEW) {
                long time = (long) msg.obj;
                btnSendmsg.setText(time / 1000 + getString(R.string.re_next_s));
                // Reaching 0 ends the countdown; count is also 0 then, so the next start loads the
                // full minute again.
                if (time == 0) {
                    stopTimer();
                }
            }
        }
    };

    private LocationSaver locationSaver = new LocationSaver();

    /**
     * Built once per activity through the ViewModelProvider and initialised with the launch
     * intent; later calls return the same instance.
     */
    private VMPhotoCache getVmPhotoCache() {
        if (vmPhotoCache == null) {
            ViewModelFactory factory = new ViewModelFactory(this);
            ViewModelProvider provider = new ViewModelProvider(this, factory);
            vmPhotoCache = provider.get(VMPhotoCache.class);
            vmPhotoCache.init(getIntent());
        }
        return vmPhotoCache;
    }

    /**
     * 设置机身条码
     */
    private void setSnCode(String sn) {
        // An empty code plays the error sound and shows a decode error. Any other code plays the
        // success sound, is put on the current product row and is checked on the server.
        if (TextUtils.isEmpty(sn)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
        } else {
            playRing();
            productAdapter.setSnCode(sn);
            checkSnCode(sn);
        }
    }

    /**
     * 校验机身条码
     */
    private void checkSnCode(String sn) {
        // The item code comes from the adapter's current row, with orderNo and workNo, so
        // INIT_DATA must have filled orderNo.
        if (TextUtils.isEmpty(sn)) {
            ToastUtils.showShort("请输入机身条码");
            return;
        }
        SnCheckItemApi api = new SnCheckItemApi(sn, productAdapter.getItemCode(), orderNo, workNo);
        api.url = HttpConfig.SN_CHECK_ITEM;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<RespSnCheckResult>>(this) {

            @Override
            public void onSucceed(NewData<RespSnCheckResult> result) {
                super.onSucceed(result);

                if (result != null && result.getData() != null) {
                    RespSnCheckResult data = result.getData();
                    // Check result 1 marks success, resets the fail count to 0 and clears any
                    // chosen reason, so SaveData and QIANSHOU send the serial instead of a reason.
                    if (data.getCheckResult() == 1) {
                        ToastUtils.showShort("校验成功");
                        productAdapter.setSnCheckSuccess(true);
                        productAdapter.setSnCheckFailCount(0);
                        // 置空原因选中
                        productAdapter.setSelectSnCheckReason("", "");
                    } else {
                        // On failure the input is cleared and the count grows by one. At three,
                        // the same threshold SaveData uses, an alert leads to the reason picker;
                        // below that the server message is shown if present. Example: a third
                        // wrong code raises the count from 2 to 3 and shows the alert.
                        productAdapter.clearEditInput();
                        productAdapter.setSnCheckSuccess(false);
                        int failCount = productAdapter.getSnCheckFailCount() + 1;
                        LogUtils.d("fjb", "第" + productAdapter.getPos() + "个：" + failCount + "次");
                        productAdapter.setSnCheckFailCount(failCount);
                        if (failCount >= 3) {
                            MaintenanceExt.showSnFailAlert(OrderShangMenActivity.this, () -> {
                                getReasonListAndPopup(list -> {
                                    popupReason(list);
                                    return null;
                                });
                                return null;
                            });
                        } else {
                            if (!TextUtils.isEmpty(data.getCheckMessage())) {
                                ToastUtils.showLong(data.getCheckMessage());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取原因列表，并展示
     */
    private void getReasonListAndPopup(Function1<List<StringItem>, Void> fun) {
        // Fetches the no-serial reasons and maps each one to a StringItem of value, label and
        // not-selected. The callback runs only on a successful response with data; on failure
        // nothing is shown.
        SnCheckReasonApi api = new SnCheckReasonApi();
        api.url = HttpConfig.SN_CHECK_FAIL_REASON;

        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<List<RespSnCheckReasonItem>>>(this) {

            @Override
            public void onSucceed(NewData<List<RespSnCheckReasonItem>> result) {
                super.onSucceed(result);
                if (result != null && result.getData() != null) {
                    List<StringItem> list = new ArrayList<>();
                    for (RespSnCheckReasonItem item : result.getData()) {
                        list.add(new StringItem(item.getDictValue(), item.getDictLabel(), false));
                    }
                    fun.invoke(list);
                }
            }
        });
    }

    /**
     * Created on first use and reused, with new data set each time it is shown.
     */
    private CommonSinglePop reasonPopup;

    private void popupReason(List<StringItem> data) {
        if (data == null)
            return;

        if (reasonPopup == null) {
            // A chosen reason is written to the adapter's current row as key and value, which
            // SaveData requires after three failed checks.
            reasonPopup = new CommonSinglePop(this, "选择原因", (s) -> {
                productAdapter.setSelectSnCheckReason(s.getKey(), s.getValue());
                return null;
            }, true, () -> {
                updatePopupData();
                return null;
            }, false, null);
        }
        // The list is replaced before each show, so a reused popup never keeps an older list.
        reasonPopup.updateData(data);
        new XPopup.Builder(this)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .enableDrag(false)
                .asCustom(reasonPopup)
                .show();
    }

    /**
     * Reloads the reasons when the popup asks for a refresh and applies them only if it is still
     * showing.
     */
    private void updatePopupData() {
        getReasonListAndPopup(list -> {
            if (reasonPopup != null && reasonPopup.isShow()) {
                reasonPopup.updateData(list);
            }
            return null;
        });
    }
}
