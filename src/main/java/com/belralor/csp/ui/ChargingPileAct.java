/*
 * Drives one charging-pile work order screen. It loads the order detail from the server and shows
 * products, package and extra materials, photos, device serial numbers and added-service rows. It
 * totals what the customer owes, then either opens a payment page or submits the completion.
 * getDetail fills shared fields such as evc, supportData, imgList, materialArray, mList and
 * totalMoney, and sets isInitDataSuccess, which most click handlers require before they act. The
 * text on btnSumber works as the mode switch: calculation, getDetail and the pay-status queries
 * rewrite it, and its click handler picks cancelService, saveData or the payment popup from that
 * text. Flag-keyed IDataProcess callbacks, onActivityResult for scan and photo screens, and an
 * event-bus Pay event feed results back into the same fields.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.AnZhuangDangAnImageAdapter;
import com.belralor.csp.adapter.IncrementApplyAdapter;
import com.belralor.csp.adapter.MaterialAdapter;
import com.belralor.csp.adapter.ProductAdapter;
import com.belralor.csp.bean.ImgExample;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.ChargingPileDetailApi;
import com.belralor.csp.http.api.ChargingPileFinishApi;
import com.belralor.csp.http.api.ChargingPilePayApi;
import com.belralor.csp.http.api.ChargingPileSurveyPayApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.AddServiceBean;
import com.belralor.csp.http.model.ChargingPileDetail;
import com.belralor.csp.http.model.ChargingPileResult;
import com.belralor.csp.http.model.Evc;
import com.belralor.csp.http.model.Material;
import com.belralor.csp.http.model.MaterialPay;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Pay;
import com.belralor.csp.http.model.PayCode;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.http.model.Support;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.http.model.UploadList;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.ImageUtil;
import com.belralor.csp.util.LocationSaver;
import com.belralor.csp.util.MoneyInputFilter;
import com.belralor.csp.util.Router;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ChargingPileChargePop;
import com.belralor.csp.view.ChargingPilePayPop;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.IncrementServiceApplyPop;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.SelectMaterialPop;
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
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IDataProcess so that one flag constant passed to TWDataThread.runProcess selects a
 * branch both in doProcessing, which builds the request and stores the reply in procParams.Obj,
 * and in didProcessFinish, which reads that reply back.
 */
public class ChargingPileAct extends BaseActivity implements IDataProcess {
    /**
     * Request code for UploadAct; its result carries the photo list and capture location back into
     * imgList and locationSaver.
     */
    public static final int PHOTO = 120119;
    /**
     * worksubno and worktype come from the Intent, and installno comes from the INIT_DATA reply;
     * worktype is run through Integer.parseInt in many places, so it must hold a number.
     */
    String installno, worksubno, worktype;
    /**
     * Sum of planqty over the accept items read during INIT_DATA; it becomes the maximum service
     * count of each added-service apply popup.
     */
    private int total;
    /**
     * Process flags for TWDataThread; each one picks a branch in doProcessing and in
     * didProcessFinish.
     */
    final int INIT_DATA = 2000;
    /**
     * Request codes for ScanActivity: SAOMA writes a product barcode, while SCAN_NEW and SCAN_OLD
     * write the new or old pile serial into their text views.
     */
    public final int SAOMA = 2002;
    final int QIANSHOU = 2003;
    final int CANCLE = 2004;
    final int GET_YUANYIN = 2005;
    final int PAY = 20006;
    public final int SCAN_NEW = 2007;
    public final int SCAN_OLD = 2008;
    /**
     * Old/new relation header from INIT_DATA; when its workstate is 20, a finished or cancelled
     * order goes to handleOldNew instead of a plain toast and back().
     */
    TWDataInfo oldNewRelateHead;
    private String orderNo;
    private String originalOrderNo;
    private String customerOrderNo;
    private String workNo;
    String sourceSystem;
    private String waybillNo;
    private int workSubState;
    /**
     * Cancel reasons, fetched through GET_YUANYIN; while this list is null or empty, the cancel
     * button fetches it before the popup can open.
     */
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    private TWDataInfo cancelInfo;
    /**
     * 是否初始化成功
     */
    private boolean isInitDataSuccess = false;
    /**
     * Amount to collect. calculation rebuilds it from the adapters, getDetail overwrites it from
     * pay.totalAmount or supportData.receivedAmount, and getPayUrl sends it as payPrice; a zero
     * value turns btnSumber into a finish or confirm button instead of a pay button.
     */
    private BigDecimal totalMoney = BigDecimal.ZERO;
    private ChargingPileChargePop chargePop;
    /**
     * 1 when the collect-fee option is chosen and 0 otherwise; saveData sends it as a string, and
     * the choice also shows or hides the price input.
     */
    int agencyFundFlag = 0;
    private RecyclerView rv_anzhuan;
    RecyclerView rvExtraMaterial, rvMaterial;
    private Button btn_cancle, btnSumber, btnRefresh;
    RecyclerView rvApply;
    private RecyclerView rv_img;
    LinearLayout ly_shoufei_yes, ly_shoufei_no, llCollect;
    private LinearLayout llChargeTechnology;
    TextView tvCheck, tvPayState, tvRejectReason, tvCollectMoney, tvMailingAddress;
    private TextView tvUpload;
    ImageView im_yes, im_no, ivRefresh;
    ChildClickableLinearLayout llUpload, llSurveyResult, llCollection, llProduct, llInspection, llMaterial;
    LinearLayout llInspectionCode, llRepairOldCode, llRepairNewCode, llInstallMaterial, llMainDeviceSn;
    EditText etCode, etTipsCode;
    View llMailingAddress, ivScanOld, ivScanNew;
    LinearLayout llCommon;
    TextView tvCount, etOldTipsCode, etNewTipsCode;
    ChildClickableLinearLayout llIncrement, llSurveyService;
    ArrayList<TWDataInfo> acceptItemList;
    private boolean isReject;
    private String auditRemark;
    private Evc evc;
    private String realFee;
    MaterialAdapter materialAdapter, extraMaterialAdapter;
    ProductAdapter productAdapter;
    RadioGroup rg, rgPacking;
    LinearLayout ly_price;
    EditText et_price;
    /**
     * Position of the last item clicked in either the product adapter or the image adapter; both
     * share it, so chuLi and CheckImage write to whichever row of their own list sits at that
     * index.
     */
    int adapter_position;
    int img_position;
    /**
     * Guard for saveData: set to 1 before validation and reset to 0 on every failed check, on a
     * process error, on an upload failure and when the confirm popup is dismissed, so repeated
     * taps are ignored while one submit is being prepared.
     */
    int is_save;
    int conformInstallFlag = 1;//符合安装的标识
    private ConfirmPopupView popupView;
    private ServiceCancleWindow serviceCancleWindow;
    /**
     * Photo remark rows from INIT_DATA; each becomes a MediaBean appended to imgList.
     */
    private ArrayList<TWDataInfo> remarkList = new ArrayList<>();
    /**
     * chargingpileflag from INIT_DATA; the value 1 hides the common layout and shows the upload
     * section.
     */
    private int chargingPileFlag = 0;
    /**
     * Charge items from getDetail's chargings whose code is not already a package material;
     * SelectMaterialPop offers them as choices.
     */
    private List<Material> mList = new ArrayList<>();
    /**
     * Package materials keyed by materialCode; the chargings loop checks it so a charge item whose
     * sourceItemCode matches a package material is not offered again.
     */
    private ArrayMap<String, Material> materialArray = new ArrayMap<>();
    /**
     * Survey-stage added service from the detail; its receivedAmount joins the total while
     * isSupport is true, and its addedServiceName labels the survey payment.
     */
    private Support supportData;
    /**
     * rgPacking sets this flag; calculation adds the support amount only when it is true, and
     * cancelService calls the cancel-support endpoint for worktype 110 when it is false.
     */
    private boolean isSupport = true;//该字段是为了区分是全套还是加量包
    /**
     * Keeps the capture location returned from UploadAct; submit copies it into imageLat, imageLng
     * and imageDetailAddress.
     */
    private LocationSaver locationSaver = new LocationSaver();
    /**
     * Photo slots edited in UploadAct: filled by getDetail from uploaded pics, or from remark
     * templates when there are none; replaced wholesale by the PHOTO result and checked by
     * saveData.
     */
    private ArrayList<MediaBean> imgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this call comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_charging_pile);
        // The order matters: initView creates the adapters that initListener hooks into, and
        // initData reads productAdapter and the bound views before it starts getDetail.
        initView();
        initListener();
        initData();
        // Registers for onPayEvent; onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
    }

    /**
     * Binds the views and sets up the five lists: products, legacy photo grid, package materials,
     * extra materials and added-service rows.
     */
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
        llSurveyResult = findViewById(R.id.ll_survey_result);
        llAddMaterial = findViewById(R.id.ll_add_material);
        llMaterial = findViewById(R.id.ll_material);
        llInstallMaterial = findViewById(R.id.ll_install_material);
        rvMaterial = findViewById(R.id.rv_material);
        rvExtraMaterial = findViewById(R.id.rv_extra_material);
        llCollection = findViewById(R.id.ll_collection);
        llInspection = findViewById(R.id.ll_inspection);
        llProduct = findViewById(R.id.ll_product);
        llInspectionCode = findViewById(R.id.ll_inspection_code);
        etTipsCode = findViewById(R.id.et_tips_code);
        llRepairNewCode = findViewById(R.id.ll_repair_new_code);
        etNewTipsCode = findViewById(R.id.tv_new_tips_code);
        llRepairOldCode = findViewById(R.id.ll_repair_old_code);
        etOldTipsCode = findViewById(R.id.tv_old_tips_code);
        llMainDeviceSn = findViewById(R.id.ll_main_device_sn);
        etCode = findViewById(R.id.et_code);
        ivRefresh = findViewById(R.id.iv_refresh);
        tvCount = findViewById(R.id.tv_count);
        tvRejectReason = findViewById(R.id.tv_reject_reason);
        rg = findViewById(R.id.rg);
        llSurveyService = findViewById(R.id.ll_survey_service);
        rgPacking = findViewById(R.id.rg_packing);
        llMailingAddress = findViewById(R.id.ll_mailing_address);
        tvMailingAddress = findViewById(R.id.tv_mailing_address);
        ivScanNew = findViewById(R.id.iv_scan_new);
        ivScanOld = findViewById(R.id.iv_scan_old);

        // The package and extra lists use separate MaterialAdapter instances; only the package one
        // is flagged isPackage, and calculation sums both.
        rvMaterial.setLayoutManager(new LinearLayoutManager(context));
        rvExtraMaterial.setLayoutManager(new LinearLayoutManager(context));
        rvMaterial.setAdapter(materialAdapter = new MaterialAdapter());
        rvExtraMaterial.setAdapter(extraMaterialAdapter = new MaterialAdapter());
        materialAdapter.isPackage = true;

        // MoneyInputFilter limits what can be typed into the collected price, which saveData sends
        // as chargeAmount.
        et_price.setFilters(new InputFilter[]{new MoneyInputFilter()});

        // ProductAdapter receives the work type as an int, so a non-numeric worktype extra throws
        // here while the screen is still being built.
        productAdapter = new ProductAdapter(Integer.parseInt(TWUtil.nvlString(getIntent().getStringExtra("worktype"))));
        rv_anzhuan.setLayoutManager(new LinearLayoutManager(this));
        rv_anzhuan.setAdapter(productAdapter);

        // Legacy photo grid of four columns with 8dp spacing, editable; INIT_DATA fills its slots
        // and CheckImage stores uploaded URLs on its items.
        IMGadapter = new AnZhuangDangAnImageAdapter(R.layout.image_items3);
        rv_img.setLayoutManager(new FullyGridLayoutManager(this, 4));
        rv_img.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        rv_img.setAdapter(IMGadapter);
        IMGadapter.setEdit(true);
        rv_anzhuan.setNestedScrollingEnabled(false);
        rv_img.setNestedScrollingEnabled(false);


        // Starts with no submit in progress.
        is_save = 0;

        rvApply = findViewById(R.id.rv_apply);
        llIncrement = findViewById(R.id.ll_increment);
        // Added-service rows are TWDataInfo maps. The "no" key marks a row the engineer declined,
        // and "totalamount" holds the applied amount; saveData and the QIANSHOU request both read
        // these keys.
        applyAdapter = new IncrementApplyAdapter();
        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // applyPos is kept because the popup callback runs later and looks the row up
                // again by it.
                applyPos = position;
                if (view.getId() == R.id.ll_yes) {
                    // The business id uses the same "BIZ_INCREMENT_CHARGING_PILE_" prefix that
                    // submit passes to deleteBiz, which ties photos taken in this popup to this
                    // order's photo cache.
                    applyPop = new IncrementServiceApplyPop(context, getWaterMarkText(), applyAdapter.getItem(position), true, "BIZ_INCREMENT_CHARGING_PILE_" + orderNo, String.valueOf(applyAdapter.getItem(applyPos).getInt("id")));
                    // Caps the service count at total, the planned accept quantity summed during
                    // INIT_DATA.
                    applyPop.maxCount = total;
                    applyPop.setPopBack(new IncrementServiceApplyPop.ApplyPopBack() {
                        @Override
                        public void onClick(TWDataInfo info) {
                            // Merges the popup's result into the row map and overwrites any keys
                            // the two share, then redraws only that row.
                            applyAdapter.getItem(applyPos).putAll(info);
                            applyAdapter.notifyItemChanged(position);
                        }
                    });
                    // Opening the apply popup clears an earlier "no" choice, so saveData no longer
                    // treats the row as declined.
                    if (applyAdapter.getItem(position).containsKey("no")) {
                        applyAdapter.getItem(position).remove("no");
                        applyAdapter.notifyItemChanged(position);
                    }
                    new XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .asCustom(applyPop)
                            .show();

                }
                if (view.getId() == R.id.ll_no) {
                    // The "no" button toggles, so a second tap removes the flag. Either way the
                    // amount resets to "0", and the row carries no charge after the tap.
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

        llChargeTechnology = findViewById(R.id.ll_charge_technology);
    }

    int applyPos;
    IncrementApplyAdapter applyAdapter;
    IncrementServiceApplyPop applyPop;

    /**
     * Wires the buttons, the child clicks of each list and both radio groups; most handlers either
     * open a popup or run calculation again.
     */
    private void initListener() {
        // Every plain button shares the onclick listener, which dispatches on the view id.
        btn_cancle.setOnClickListener(onclick);
        btnSumber.setOnClickListener(onclick);
        ly_shoufei_yes.setOnClickListener(onclick);
        ly_shoufei_no.setOnClickListener(onclick);
        btnRefresh.setOnClickListener(onclick);
        tvCheck.setOnClickListener(onclick);
        llUpload.setOnClickListener(onclick);
        llAddMaterial.setOnClickListener(onclick);
        ivRefresh.setOnClickListener(onclick);
        tvCount.setOnClickListener(onclick);
        ivScanNew.setOnClickListener(onclick);
        ivScanOld.setOnClickListener(onclick);
        etOldTipsCode.setOnClickListener(onclick);
        etNewTipsCode.setOnClickListener(onclick);

        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so that chuLi and the quantity popup update this same row after the
                // scan or the input returns.
                adapter_position = position;
                final Product info = productAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_saoma:
                        // Storage and camera permission must both be granted; a partial grant only
                        // shows a toast and opens no scanner.
                        XXPermissions.with(ChargingPileAct.this)
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .permission("android.permission.CAMERA")
                                .description(new PermissionDescription())
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            Intent intent = new Intent(ChargingPileAct.this, ScanActivity.class);
                                            startActivityForResult(intent, SAOMA);
                                        } else {
                                            ToastUtils.showShort("请允许相机权限");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        ToastUtils.showShort(R.string.pl_allow_permission);
                                    }
                                });
                        break;
                    case R.id.tv_shiji:
                        new XPopup.Builder(ChargingPileAct.this)
                                .autoOpenSoftInput(true)
                                .asInputConfirm(getString(R.string.input_shiji), "", getString(R.string.input_shiji), new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String text) {
                                        // Empty input counts as 0. Any text BigDecimal can parse
                                        // passes as long as it does not exceed planQty: with
                                        // planQty 3, "5" is refused and "2" is stored as 2.0,
                                        // while text that cannot be parsed shows a toast and
                                        // leaves realQty unchanged.
                                        if (text == null || text.equals("")) {
                                            text = "0";
                                        }
                                        try {
                                            if ((new BigDecimal(text)).compareTo(new BigDecimal(info.planQty)) == 1) {
                                                ToastUtils.showShort(R.string.input_qty_err);
                                                return;
                                            }
                                        } catch (NumberFormatException ex) {
                                            ToastUtils.showShort("请输入整数");
                                            return;
                                        }
                                        // saveData later requires realQty to equal planQty for
                                        // every product.
                                        info.realQty = Double.parseDouble(text);
                                        productAdapter.notifyItemChanged(adapter_position);
                                    }
                                })
                                .show();
                        break;
                }
            }
        });

        IMGadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter_position = position;
                final TWDataInfo info = IMGadapter.getItem(position);
                switch (view.getId()) {
                    // Tapping a filled slot opens a viewer on the stored image. Tapping an empty
                    // slot opens the picker with the order's watermark text and stores the
                    // compressed path of the first pick at the clicked position.
                    case R.id.iv_vimage: {
                        String m = info.getString("images");
                        if (!m.equals("")) {
                            new XPopup.Builder(ChargingPileAct.this)
                                    .asImageViewer((ImageView) view, m, new SmartGlideImageLoader())
                                    .show();
                        } else {
                            TwUtil.selectMethod(context, 1, getWaterMarkText(), new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result != null && result.size() > 0) {
                                        LocalMedia localMedia = result.get(0);
                                        IMGadapter.setImageId(adapter_position, localMedia.getCompressPath());
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                        break;
                    }
                    case R.id.iv_del: {
                        // Removes the image at this position from the legacy grid.
                        IMGadapter.delData(position);
                        break;
                    }
                }
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio listener first forwards the change to the analytics tracker, then
                // applies it.
                Tracker.onCheckedChanged(group, checkedId);
                // Any choice other than rb_yes counts as not conforming, and saveData then sends
                // conformInstallFlag "0".
                if (checkedId == R.id.rb_yes) {
                    conformInstallFlag = 1;
                } else {
                    conformInstallFlag = 0;
                }
            }
        });

        rgPacking.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Tracker.onCheckedChanged(radioGroup, i);
                // Recalculates at once so the survey support amount enters or leaves the total.
                isSupport = i == R.id.rb_packing_yes;
                calculation();
            }
        });

        materialAdapter.setOnListener(new MaterialAdapter.OnListener() {
            @Override
            public void countChange(Material dataInfo) {
                // A count or spec change in either list runs calculation again; in the package
                // list a delete does nothing.
                calculation();
            }

            @Override
            public void specificationChange(Material dataInfo) {
                calculation();
            }

            @Override
            public void deleteMaterial(int position, Material dataInfo) {

            }
        });

        extraMaterialAdapter.setOnListener(new MaterialAdapter.OnListener() {
            @Override
            public void countChange(Material dataInfo) {
                calculation();
            }

            @Override
            public void specificationChange(Material dataInfo) {
                calculation();
            }

            @Override
            public void deleteMaterial(int position, Material dataInfo) {
                // Zeroing actualQty means getPayUrl skips this row even if it stays in the list,
                // and the row is also taken out of the popup's selection before the total is
                // recalculated.
                dataInfo.actualQty = 0;
                selectMaterialPop.remove(dataInfo);
                calculation();
            }
        });
    }

    /**
     * Rebuilds totalMoney from zero as the sum of totalPrice over package and extra rows, plus the
     * support amount when isSupport is true and supportData is set. Rows of 30 and 20, an extra of
     * 15 and support 100 give 165 with the option on and 65 with it off. It also resets the pay
     * label to unpaid and picks the button text that onclick routes on.
     */
    private void calculation() {
        totalMoney = BigDecimal.ZERO;
        for (Material material : materialAdapter.getData()) {
            totalMoney = totalMoney.add(material.totalPrice);
        }
        for (Material material : extraMaterialAdapter.getData()) {
            totalMoney = totalMoney.add(material.totalPrice);
        }
        if (isSupport && supportData != null) totalMoney = totalMoney.add(supportData.receivedAmount);
        tvCollectMoney.setText("￥" + totalMoney.toString());

        tvPayState.setText("未支付");
        tvPayState.setBackgroundResource(R.drawable.pay_state_shape);

        // The total is compared as a double, so any non-zero total switches the button to the pay
        // action; worktype 110 also shows the refresh button and the collection block.
        if (totalMoney.doubleValue() != 0) {//说明有收费项
            btnSumber.setText("确认支付");
            if (Integer.parseInt(worktype) == 110) {
                btnRefresh.setVisibility(View.VISIBLE);
                llCollect.setVisibility(View.VISIBLE);
            }
        } else {
            // With nothing to charge, worktype 110 gets "确定", which onclick routes to
            // cancelService, while other types get "<type>完成", which routes to saveData.
            if (Integer.parseInt(worktype) == 110) {
                btnRefresh.setVisibility(View.GONE);
                llCollect.setVisibility(View.GONE);
                btnSumber.setText("确定");
            } else {
                btnSumber.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), false) + "完成");
            }
        }
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click is reported to the analytics tracker before dispatch.
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.iv_refresh:
                    // Actions that need detail data are refused until getDetail has succeeded at
                    // least once.
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // Worktype "110" queries the survey-fee status, and every other type queries
                    // the order payment status.
                    if (worktype.equals("110")) {
                        getSurveyPayStatus();
                    } else {
                        getPayStatus();
                    }
                    break;
                case R.id.btn_cancle:
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // The first tap fetches reasons through GET_YUANYIN, and didProcessFinish then
                    // opens the popup itself; later taps reuse the cached list.
                    if (cspWorkSysReasonDtoList == null || cspWorkSysReasonDtoList.size() == 0) {
                        TWDataThread.defaultDataThread().runProcess(ChargingPileAct.this, GET_YUANYIN);//获取取消原因列表
                    } else {
                        showServiceCancelPop();
                    }
                    break;
                case R.id.tv_count:
                    calculation();
                    break;
                case R.id.btn_sumber:
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // Routing follows btnSumber's text as set by calculation, getDetail and the
                    // status queries: "确定" cancels or finishes, text containing "完成" or equal to
                    // "提交" submits, and anything else, such as "确认支付", opens the pay popup.
                    if (btnSumber.getText().toString().equals("确定")) {
                        cancelService();
                        return;
                    }
                    if (btnSumber.getText().toString().contains("完成") || btnSumber.getText().toString().equals("提交")) {
                        // Taps are ignored while a submit is already being prepared or confirmed.
                        if (is_save == 1) {
                            return;
                        }
                        is_save = 1;
                        saveData();
                        return;
                    }
                    // The popup shows the current total; its callback ignores the chosen option
                    // index and requests a payment URL according to worktype.
                    new XPopup.Builder(ChargingPileAct.this).asCustom(new ChargingPilePayPop(ChargingPileAct.this, totalMoney.doubleValue() + "", new ChargingPilePayPop.PopPayCallBack() {
                        @Override
                        public void onClick(int index) {
                            if (Integer.parseInt(worktype) == 110) {
                                getPaySurveyUrl();
                            } else {
                                getPayUrl();
                            }
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    })).show();
                    break;
                case R.id.btn_refresh:
                    // btn_refresh, relabelled "取消" in some states, leaves through back(), which
                    // may ask for confirmation first.
                    back();
                    break;
                case R.id.ly_shoufei_yes:
                    agencyFundFlag = 1;
                    im_yes.setImageResource(R.drawable.icon_choose_act);
                    im_no.setImageResource(R.drawable.icon_choose_nor);
                    ly_price.setVisibility(View.VISIBLE);
                    break;
                case R.id.ly_shoufei_no:
                    agencyFundFlag = 0;
                    im_yes.setImageResource(R.drawable.icon_choose_nor);
                    im_no.setImageResource(R.drawable.icon_choose_act);
                    ly_price.setVisibility(View.GONE);
                    break;
                case R.id.ll_add_material:
                    // The popup is built once and reused; each show reloads mList as its choices,
                    // and confirming replaces the whole extra-materials list.
                    if (selectMaterialPop == null) {
                        selectMaterialPop = (SelectMaterialPop) new XPopup.Builder(context).asCustom(new SelectMaterialPop(context));
                        selectMaterialPop.setListener(new SelectMaterialPop.OnConfirmListener() {
                            @Override
                            public void onConfirm(List<Material> mList) {
                                extraMaterialAdapter.setNewData(mList);
                            }
                        });
                    }
                    selectMaterialPop.setData(mList);
                    selectMaterialPop.show();

                    break;
                case R.id.tv_check:
                    // Fee breakdown popup. Package rows whose actualQty exceeds planQty are listed
                    // with qty set to the excess, so plan 2 and actual 5 give qty 3; extra rows
                    // with a non-zero totalPrice are listed with their full actualQty. The qty
                    // field is written on the adapter's own Material objects.
                    if (chargePop == null) {
                        chargePop = (ChargingPileChargePop) new XPopup.Builder(context).asCustom(new ChargingPileChargePop(context));
                    }
                    chargePop.setPackageInfo(materialAdapter.getData());
                    List<Material> s = new ArrayList<>();
                    if (materialAdapter.getData().size() > 0) {
                        for (int i = 0; i < materialAdapter.getData().size(); i++) {
                            Material info = materialAdapter.getData().get(i);
                            if (info.actualQty > info.planQty) {
                                info.qty = info.actualQty - info.planQty;
                                s.add(info);
                            }
                        }
                    }

                    if (extraMaterialAdapter.getData().size() > 0) {
                        for (int i = 0; i < extraMaterialAdapter.getData().size(); i++) {
                            Material info = extraMaterialAdapter.getData().get(i);
                            if (info.totalPrice != null && info.totalPrice.doubleValue() != 0) {
                                info.qty = info.actualQty;
                                s.add(info);
                            }
                        }

                    }

                    // The survey support line is shown only for worktype "110" with support data
                    // loaded.
                    if (supportData != null && worktype.equals("110")) {
                        List<Support> supportList = new ArrayList<>();
                        supportList.add(supportData);
                        chargePop.setIncreaseInfo(supportList);
                    }
                    chargePop.setExtraInfo(s);
                    chargePop.setRealFee(totalMoney + "");
                    chargePop.show();
                    break;
                case R.id.ll_upload:
                    // UploadAct gets the current slots, the watermark, the rejection state and
                    // reason, and a business id whose prefix submit later clears from the photo
                    // cache; the result comes back as PHOTO.
                    Intent intent = new Intent(ChargingPileAct.this, UploadAct.class);
                    intent.putParcelableArrayListExtra("remarkImg", imgList);
                    intent.putExtra("waterMarkText", getWaterMarkText());
                    intent.putExtra("isReject", isReject);
                    intent.putExtra("reason", auditRemark);
                    intent.putExtra("need_photo_cache", true);
                    intent.putExtra("business_id", "BIZ_CHARGING_PILE_" + orderNo);
                    intent.putExtra("sourceSystem", sourceSystem);
                    startActivityForResult(intent, PHOTO);
                    break;
                case R.id.iv_scan_new:
                case R.id.iv_scan_old:
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    XXPermissions.with(ChargingPileAct.this)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .permission("android.permission.CAMERA")
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        Intent intent = new Intent(ChargingPileAct.this, ScanActivity.class);
                                        // The tapped icon decides the request code, and the
                                        // request code decides which serial field onActivityResult
                                        // fills.
                                        startActivityForResult(intent, v.getId() == R.id.iv_scan_new ? SCAN_NEW : SCAN_OLD);
                                    } else {
                                        ToastUtils.showShort("请允许相机权限");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtils.showShort(R.string.pl_allow_permission);
                                }
                            });
                    break;
                case R.id.tv_new_tips_code:
                case R.id.tv_old_tips_code:
                    if (!isInitDataSuccess) {
                        ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                        return;
                    }
                    // Tapping either serial field opens manual entry for that field, carrying the
                    // matching request code in case the user switches to scanning.
                    showInputDeviceSnDialog(v.getId() == R.id.tv_new_tips_code ? etNewTipsCode : etOldTipsCode, v.getId() == R.id.tv_new_tips_code ? SCAN_NEW : SCAN_OLD);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Reads the order keys from the Intent, sets the title and section visibility by work type,
     * then starts getDetail and the charge technology lookup.
     */
    private void initData() {
        // Each string extra goes through TWUtil.nvlString, but worktype must still parse as an int
        // just below.
        worksubno = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        orderNo = TWUtil.nvlString(getIntent().getStringExtra("orderNo"));
        originalOrderNo = TWUtil.nvlString(getIntent().getStringExtra("originalOrderNo"));
        customerOrderNo = TWUtil.nvlString(getIntent().getStringExtra("customerOrderNo"));
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
        sourceSystem = TWUtil.nvlString(getIntent().getStringExtra("sourceSystem"));
        waybillNo = TWUtil.nvlString(getIntent().getStringExtra("waybillNo"));
        // workSubState 115 makes getDetail use the resubmit-after-rejection layout.
        workSubState = getIntent().getIntExtra("workSubState", 0);
        int workType = Integer.parseInt(worktype);
        productAdapter.businessType = workType;
        String workTypeName = TwUtil.getBusinessType(context, workType, false);
        setTitle(workTypeName + "档案");
        showTitleBar(true);
        int typeflag = getIntent().getIntExtra("typeflag", 0);
        // typeflag 2 or 3 hides the cancel button from the start.
        if (typeflag == 2 || typeflag == 3) {
            btn_cancle.setVisibility(View.GONE);
        }
        // Section visibility follows the work type enum: survey shows the survey result and hides
        // materials, while install, check and maintain show the inspection block, each with a
        // different set of serial fields.
        if (workType == WorkTypeEnum.EVC_SURVEY.getType()) {
            llSurveyResult.setVisibility(View.VISIBLE);
            llMaterial.setVisibility(View.GONE);
            llCollect.setVisibility(View.GONE);
        } else {
            llSurveyResult.setVisibility(View.GONE);
        }
        if (workType == WorkTypeEnum.EVC_INSTALL.getType() || workType == WorkTypeEnum.EVC_CHECK.getType() || workType == WorkTypeEnum.EVC_MAINTAIN.getType()) {
            llInspection.setVisibility(View.VISIBLE);
            if (workType == WorkTypeEnum.EVC_MAINTAIN.getType()) {
                llMainDeviceSn.setVisibility(View.GONE);
                llInspectionCode.setVisibility(View.GONE);
                llRepairNewCode.setVisibility(View.VISIBLE);
                llRepairOldCode.setVisibility(View.VISIBLE);
                llAddMaterial.setVisibility(View.VISIBLE);
                llCollect.setVisibility(View.VISIBLE);
            } else if (workType == WorkTypeEnum.EVC_CHECK.getType()) {
                llInspectionCode.setVisibility(View.VISIBLE);
                llRepairNewCode.setVisibility(View.GONE);
                llRepairOldCode.setVisibility(View.GONE);
                llMaterial.setVisibility(View.GONE);
                llCollect.setVisibility(View.GONE);
            } else {
                llInspectionCode.setVisibility(View.GONE);
                llRepairNewCode.setVisibility(View.GONE);
                llRepairOldCode.setVisibility(View.GONE);
                llAddMaterial.setVisibility(View.VISIBLE);
                llCollect.setVisibility(View.VISIBLE);
            }
        } else {
            llInspection.setVisibility(View.GONE);
        }


        // Default button text before the detail arrives; getDetail and calculation may replace it.
        String strSubmit = TwUtil.getBusinessType(context, workType, false) + "完成";
        btnSumber.setText(strSubmit);
        // The detail request is asynchronous, so the charge technology lookup below starts before
        // the detail data arrives.
        getDetail();

        TwUtil.getChargeTechnology(this, workNo, llChargeTechnology);
    }

    /**
     * Loads the order detail and lays out the screen from it. It runs at start and again after
     * some submit, install-dialog and install-order outcomes. Later blocks override earlier ones:
     * the support block rewrites the total and the button text that the pay block set.
     */
    private void getDetail() {
        ChargingPileDetailApi api = new ChargingPileDetailApi();
        api.url = HttpConfig.CHARGING_PILE_DETAIL;
        api.orderNo = orderNo;
        api.workNo = workNo;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<ChargingPileDetail>>(ChargingPileAct.this) {

            @Override
            public void onSucceed(NewData<ChargingPileDetail> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    // Set only when the payload is present; a null payload leaves every guarded
                    // button refusing to act.
                    isInitDataSuccess = true;
                    ChargingPileDetail data = result.getData();
                    if (data.items != null && data.items.size() > 0) {
                        productAdapter.setNewData(data.items);
                    }
                    if (!TextUtils.isEmpty(data.auditRemark)) {
                        auditRemark = data.auditRemark;
                        tvRejectReason.setVisibility(View.VISIBLE);
                        tvRejectReason.setText("照片驳回原因：" + data.auditRemark);
                    }
                    if (data.evc != null) {
                        evc = data.evc;
                        // Rejected resubmission: the serial fields are prefilled from evc, the
                        // editable sections are dimmed and disabled, and the main button becomes
                        // "提交", which onclick routes to saveData.
                        if (workSubState == 115) {
                            etCode.setText(TwUtil.checkText(data.evc.deviceSn, ""));
                            etTipsCode.setText(TwUtil.checkText(data.evc.oldEvcSn, ""));
                            etNewTipsCode.setText(TwUtil.checkText(data.evc.newEvcSn, ""));
                            etOldTipsCode.setText(TwUtil.checkText(data.evc.oldEvcSn, ""));
                            tvCount.setVisibility(View.GONE);
                            isReject = true;
                            llInspection.setAlpha(0.5f);
                            llIncrement.setAlpha(0.5f);
                            llProduct.setAlpha(0.5f);
                            llCollection.setAlpha(0.5f);

                            llCollection.setEnabled(false);
                            llInspection.setEnabled(false);
                            llIncrement.setEnabled(false);
                            llProduct.setEnabled(false);

                            setMaterialClickable();

                            llCollection.setChildClickable(false);
                            llInspection.setChildClickable(false);
                            llIncrement.setChildClickable(false);
                            llProduct.setChildClickable(false);


                            btnRefresh.setText("取消");
                            btnRefresh.setVisibility(View.VISIBLE);
                            btn_cancle.setVisibility(View.GONE);
                            btnSumber.setText("提交");


                            // Restores the fee choice icons and the price from evc, showing the
                            // price only when a fee is collected.
                            if (data.evc.agencyFundFlag == 0) {//不代收费用

                                im_yes.setImageResource(R.drawable.icon_choose_nor);
                                im_no.setImageResource(R.drawable.icon_choose_act);
                                ly_price.setVisibility(View.GONE);

                            } else {
                                im_yes.setImageResource(R.drawable.icon_choose_act);
                                im_no.setImageResource(R.drawable.icon_choose_nor);
                                ly_price.setVisibility(View.VISIBLE);
                                et_price.setText(TwUtil.checkText(data.evc.chargeAmount, "0"));
                            }
                        }
                    }

                    // Uploaded pics take priority, and pics without a URL are skipped; only when
                    // there are no pics are the remark templates used, which carry required flags
                    // and up to three examples each.
                    imgList.clear();
                    if (data.pics != null && data.pics.size() > 0) {
                        tvUpload.setText("已上传 " + data.pics.size() + " 张图片");
                        for (ChargingPileFinishApi.UploadList uploadList : data.pics) {
                            MediaBean bean = new MediaBean();
                            if (!TextUtils.isEmpty(uploadList.url)) {
                                bean.haveImage = true;
                                bean.isUpload = true;
                                bean.imgId = uploadList.id;
                                bean.url = uploadList.url;
                                bean.imgRemark = uploadList.imgRemark;
                                bean.rejectFlag = uploadList.rejectFlag;
                                imgList.add(bean);
                            }
                        }
                    } else if (data.imgRemarks != null && data.imgRemarks.size() > 0) {
                        for (UploadList uploadList : data.imgRemarks) {
                            MediaBean bean = new MediaBean();
                            bean.url = uploadList.url;
                            bean.isRequired = uploadList.isRequired;
                            bean.imgRemark = uploadList.imgRemark;
                            bean.rejectFlag = uploadList.rejectFlag;
                            bean.imgExampleList = new ArrayList<>();
                            // An example is added when either its image or its caption is present,
                            // so a slot may have a caption without an image.
                            if (!TextUtils.isEmpty(uploadList.imageExample1) || !TextUtils.isEmpty(uploadList.imageExampleIllustrate1))
                                bean.imgExampleList.add(new ImgExample(uploadList.imageExample1, uploadList.imageExampleIllustrate1));
                            if (!TextUtils.isEmpty(uploadList.imageExample2) || !TextUtils.isEmpty(uploadList.imageExampleIllustrate2))
                                bean.imgExampleList.add(new ImgExample(uploadList.imageExample2, uploadList.imageExampleIllustrate2));
                            if (!TextUtils.isEmpty(uploadList.imageExample3) || !TextUtils.isEmpty(uploadList.imageExampleIllustrate3))
                                bean.imgExampleList.add(new ImgExample(uploadList.imageExample3, uploadList.imageExampleIllustrate3));
                            imgList.add(bean);
                        }
                    }
                    // Package materials fill the package list and materialArray, which the
                    // chargings loop below checks.
                    if (data.packages != null && data.packages.size() > 0) {
                        llInstallMaterial.setVisibility(View.VISIBLE);
                        materialAdapter.setNewData(data.packages);
                        for (Material material : data.packages) {
                            materialArray.put(material.materialCode, material);
                        }
                    } else {
                        llInstallMaterial.setVisibility(View.GONE);
                    }
                    if (data.materials != null && data.materials.size() > 0) {
                        List<Material> buMaterial = new ArrayList<>();
                        for (int i = 0; i < data.materials.size(); i++) {
                            Material info = data.materials.get(i);
                            // Rows flagged comboExcessFlag 1 are dropped; getPayUrl sends package
                            // overage with that same flag, so such rows would repeat what the
                            // package rows already show.
                            if (info.comboExcessFlag != 1) {
                                buMaterial.add(info);
                            }
                        }
                        extraMaterialAdapter.setNewData(buMaterial);
                    }

                    if (data.pay != null) {
                        // The server-side pay record sets the total and, through its status, the
                        // labels and buttons: 0 is unpaid, 10 pending and 30 paid, and both 10 and
                        // 30 also lock the material section.
                        totalMoney = new BigDecimal(data.pay.totalAmount + "");
                        tvCollectMoney.setText("￥" + data.pay.totalAmount);
                        if (data.pay.tradeStatus != null) {
                            if (data.pay.tradeStatus == 0) {
                                tvPayState.setText("未支付");
                                btn_cancle.setVisibility(View.GONE);
                                String strSubmit = TwUtil.getBusinessType(context, Integer.parseInt(worktype), false) + "完成";
                                btnSumber.setText(strSubmit);
                                tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                            } else if (data.pay.tradeStatus == 10) {
                                tvPayState.setText("待支付");
                                btnSumber.setText("确认支付");
                                setMaterialClickable();
                                btn_cancle.setVisibility(View.VISIBLE);
                                tvCount.setVisibility(View.GONE);
                                tvPayState.setBackgroundResource(R.drawable.pay_state_shape);

                            } else if (data.pay.tradeStatus == 30) {
                                tvPayState.setText("已支付");

                                setMaterialClickable();

                                tvPayState.setBackgroundResource(R.drawable.payed_state_shape);
                                btn_cancle.setVisibility(View.GONE);
                                tvCount.setVisibility(View.GONE);
                                ivRefresh.setVisibility(View.GONE);
                                if (workSubState == 115) {
                                    btnSumber.setText("提交");
                                } else {
                                    btnSumber.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), false) + "完成");
                                }
                            }
                        }
                    }
                    // Builds the add-on choices for SelectMaterialPop from the charge items,
                    // skipping codes already in materialArray.
                    if (data.chargings != null && data.chargings.size() > 0) {//勘测服务费等添加的附加费用
                        if (data.chargings != null && data.chargings.size() > 0) {
                            for (int i = 0; i < data.chargings.size(); i++) {
                                Material material = new Material();
                                AddServiceBean addService = data.chargings.get(i);
                                if (!materialArray.containsKey(addService.sourceItemCode)) {
                                    material.materialName = addService.sourceItemName;
                                    material.materialCode = addService.sourceItemCode;
                                    material.materialUnit = addService.serviceUnit;
                                    material.addedServicePriceConfigs = addService.addedServicePriceConfigs;
                                    mList.add(material);

                                }

                            }
                        }
                    }
                    // For a survey that conforms to install, the screen switches to collecting the
                    // support fee: the total becomes receivedAmount, other sections are dimmed and
                    // locked, and the button becomes "确认支付". This block runs after the pay block,
                    // so its values win.
                    if (data.supportData != null) {
                        supportData = data.supportData;
                        if (data.evc != null && data.evc.isConformInstall == 1) {
                            btnRefresh.setText("取消");
                            btnRefresh.setVisibility(View.VISIBLE);
                            btn_cancle.setVisibility(View.GONE);
                            totalMoney = data.supportData.receivedAmount;
                            tvCollectMoney.setText("￥" + data.supportData.receivedAmount.toString());
                            llUpload.setAlpha(0.5f);
                            llProduct.setAlpha(0.5f);
                            llCollection.setAlpha(0.5f);
                            llSurveyResult.setAlpha(0.5f);


                            llUpload.setChildClickable(false);
                            llProduct.setChildClickable(false);
                            llCollection.setChildClickable(false);
                            llSurveyResult.setChildClickable(false);
                            llSurveyService.setVisibility(View.VISIBLE);
                            llCollect.setVisibility(View.VISIBLE);
                            btnSumber.setText("确认支付");

                            isSupport = true;
                            // A pending or paid status also locks the survey service choice.
                            if (data.pay != null && data.pay.tradeStatus != null) {
                                if (data.pay.tradeStatus == 0) {
                                    tvPayState.setText("未支付");
                                    tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                                } else if (data.pay.tradeStatus == 10) {
                                    tvPayState.setText("待支付");
                                    tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                                    llSurveyService.setAlpha(0.5f);
                                    llSurveyService.setChildClickable(false);

                                } else if (data.pay.tradeStatus == 30) {
                                    tvPayState.setText("已支付");
                                    tvPayState.setBackgroundResource(R.drawable.payed_state_shape);
                                    llSurveyService.setAlpha(0.5f);
                                    llSurveyService.setChildClickable(false);
                                }
                            }
                            if (data.evc != null) {
                                if (data.evc.agencyFundFlag == 0) {//不代收费用

                                    im_yes.setImageResource(R.drawable.icon_choose_nor);
                                    im_no.setImageResource(R.drawable.icon_choose_act);
                                    ly_price.setVisibility(View.GONE);

                                } else {
                                    im_yes.setImageResource(R.drawable.icon_choose_act);
                                    im_no.setImageResource(R.drawable.icon_choose_nor);
                                    ly_price.setVisibility(View.VISIBLE);
                                    et_price.setText(TwUtil.checkText(data.evc.chargeAmount, "0"));
                                }
                            }
                        }

                    }
                    // Only maintain orders show the return address, and only when the detail has
                    // one.
                    if (Integer.parseInt(worktype) == WorkTypeEnum.EVC_MAINTAIN.getType()) {//充电桩维修显示物料寄回地址
                        if (TextUtils.isEmpty(data.evcReturnAddress)) {
                            llMailingAddress.setVisibility(View.GONE);
                        } else {
                            llMailingAddress.setVisibility(View.VISIBLE);
                            tvMailingAddress.setText(data.evcReturnAddress);
                        }

                    } else {
                        llMailingAddress.setVisibility(View.GONE);
                    }

                }
            }
        });


    }

    /**
     * Dims and disables the material section together with its children; it is applied when
     * payment is pending or done, and for a resubmission.
     */
    private void setMaterialClickable() {
        llMaterial.setEnabled(false);
        llMaterial.setClickable(false);
        llMaterial.setAlpha(0.5f);
        llMaterial.setFocusable(false);
        llMaterial.setFocusableInTouchMode(false);
        llMaterial.setChildClickable(false);
    }

    /**
     * Requests a cashier script for the survey support fee, using orderNo as the trade number and
     * supportData's service name, so getDetail must have loaded supportData first.
     */
    private void getPaySurveyUrl() {
        ChargingPileSurveyPayApi api = new ChargingPileSurveyPayApi();
        api.outTradeNo = orderNo;
        api.productName = supportData.addedServiceName;
        api.productInfo = supportData.addedServiceName;
        api.imei = getUUID();
        api.url = HttpConfig.CHARGING_PILE_SURVEY_PAY;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<PayCode>>(ChargingPileAct.this) {
                    @Override
                    public void onSucceed(NewData<PayCode> result) {
                        super.onSucceed(result);
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData().scanCode)) {
                            // The URL starts two characters past the end of the 13-character
                            // "location.href" marker and stops ten characters before the end of
                            // the script; with the marker at index 5, it starts at index 20.
                            int hrefIndex = result.getData().scanCode.indexOf("location.href");
                            // cut the payment URL out of the returned script
                            String url = result.getData().scanCode.substring(hrefIndex + "location.href".length() + 2, result.getData().scanCode.length() - 10);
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
     * Polls the survey-fee status, returned as a bare integer, and updates the labels and buttons.
     * Status 30 sets the button to "确定", so the next tap goes to cancelService.
     */
    private void getSurveyPayStatus() {
        ChargingPileDetailApi api = new ChargingPileDetailApi();
        api.orderNo = orderNo;
        api.url = HttpConfig.CHARGING_PILE_SURVEY_PAY_STATUS;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<Integer>>(ChargingPileAct.this) {

                    @Override
                    public void onSucceed(NewData<Integer> result) {
                        super.onSucceed(result);
                        if (result.getData() != null) {
                            int status = result.getData();
                            if (status == 0) {
                                tvPayState.setText("未支付");
                                btn_cancle.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                btnSumber.setText("确认支付");
                                tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                            } else if (status == 10) {
                                tvPayState.setText("待支付");
                                btnSumber.setText("确认支付");
                                llSurveyService.setAlpha(0.5f);
                                llSurveyService.setChildClickable(false);
                                btn_cancle.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.VISIBLE);
                                tvCount.setVisibility(View.VISIBLE);
                                tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                            } else if (status == 30) {
                                tvPayState.setText("已支付");
                                ivRefresh.setVisibility(View.GONE);
                                tvCount.setVisibility(View.GONE);
                                llSurveyService.setAlpha(0.5f);
                                llSurveyService.setChildClickable(false);
                                tvPayState.setBackgroundResource(R.drawable.payed_state_shape);
                                btn_cancle.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.GONE);
                                btnSumber.setText("确定");
                            }
                        }
                    }
                });
    }

    /**
     * Polls the order payment status using the same codes as getDetail's pay block (0, 10 and 30)
     * and applies the same layout changes.
     */
    private void getPayStatus() {
        ChargingPileDetailApi api = new ChargingPileDetailApi();
        api.orderNo = orderNo;
        api.url = HttpConfig.CHARGING_PILE_PAY_STATUS;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<Pay>>(ChargingPileAct.this) {

                    @Override
                    public void onSucceed(NewData<Pay> result) {
                        super.onSucceed(result);
                        if (result.getData() != null) {
                            Pay pay = result.getData();
                            if (pay.tradeStatus != null) {
                                if (pay.tradeStatus == 0) {
                                    tvPayState.setText("未支付");
                                    btn_cancle.setVisibility(View.GONE);
                                    String strSubmit = TwUtil.getBusinessType(context, Integer.parseInt(worktype), false) + "完成";
                                    btnSumber.setText(strSubmit);
                                    tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                                } else if (pay.tradeStatus == 10) {
                                    tvPayState.setText("待支付");
                                    btnSumber.setText("确认支付");
                                    setMaterialClickable();
                                    btn_cancle.setVisibility(View.VISIBLE);
                                    tvCount.setVisibility(View.GONE);
                                    tvPayState.setBackgroundResource(R.drawable.pay_state_shape);
                                } else if (pay.tradeStatus == 30) {
                                    tvPayState.setText("已支付");
                                    setMaterialClickable();
                                    ivRefresh.setVisibility(View.GONE);
                                    tvCount.setVisibility(View.GONE);
                                    tvPayState.setBackgroundResource(R.drawable.payed_state_shape);
                                    btn_cancle.setVisibility(View.GONE);
                                    String strSubmit = TwUtil.getBusinessType(context, Integer.parseInt(worktype), false) + "完成";
                                    btnSumber.setText(strSubmit);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the payment request from both material lists. Each package row is sent as it is, with
     * the actual spec falling back to the planned spec when none was chosen. A package row used
     * beyond plan also adds an entry for the excess: plan 2 and actual 5 give an entry of 3, with
     * comboExcessFlag and platformFeeFlag both 1 and the actual spec as its spec.
     */
    private void getPayUrl() {
        ChargingPilePayApi api = new ChargingPilePayApi();
        api.orderNo = orderNo;
        api.workNo = workNo;
        api.url = HttpConfig.CHARGING_PILE_PAY;
        // payPrice comes from totalMoney, so the shown total must be current before paying.
        api.payPrice = totalMoney.doubleValue();
        api.sessionId = getUUID();
        api.workType = Integer.parseInt(worktype);
        List<MaterialPay> packages = new ArrayList<>();
        List<MaterialPay> materials = new ArrayList<>();
        if (materialAdapter.getData().size() > 0) {
            for (int i = 0; i < materialAdapter.getData().size(); i++) {
                Material material = materialAdapter.getData().get(i);
                MaterialPay data = new MaterialPay();
                data.materialCode = material.materialCode;
                data.materialName = material.materialName;
                data.specId = material.specId;
                data.specName = material.specName;
                if (TextUtils.isEmpty(material.actualSpecName)) {
                    data.actualSpecId = material.specId;
                    data.actualSpecName = material.specName;
                } else {
                    data.actualSpecId = material.actualSpecId;
                    data.actualSpecName = material.actualSpecName;
                }
                data.unitPrice = material.unitPrice;
                data.payAmount = material.totalPrice;
                data.costRate = material.costRate;
                data.planQty = material.planQty;
                data.materialId = material.materialId;
                data.materialUnit = material.materialUnit;
                data.actualQty = material.actualQty;
                packages.add(data);

                //实际的耗材数量比计划的耗材多，要找出这个材料,算一个捆包全套的错误耗材
                if (material.actualQty > material.planQty) {
                    try {
                        MaterialPay data0 = (MaterialPay) data.clone();
                        if (TextUtils.isEmpty(material.actualSpecName)) {
                            data0.actualSpecId = material.specId;
                            data0.actualSpecName = material.specName;
                            data0.specId = material.specId;
                            data0.specName = material.specName;
                        } else {
                            data0.actualSpecId = material.actualSpecId;
                            data0.actualSpecName = material.actualSpecName;
                            data0.specId = material.actualSpecId;
                            data0.specName = material.actualSpecName;
                        }
                        data0.actualQty = material.actualQty - material.planQty;
                        data0.comboExcessFlag = 1;
                        data0.platformFeeFlag = 1;
                        materials.add(data0);

                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // packages is set only when the package list has rows, while materials is always set
            // and may be empty.
            api.packages = packages;
        }

        //materials是实际支付时算钱用的
        if (extraMaterialAdapter.getData().size() > 0) {
            for (int i = 0; i < extraMaterialAdapter.getData().size(); i++) {
                MaterialPay data = new MaterialPay();
                Material material = extraMaterialAdapter.getData().get(i);
                // Extras with zero quantity, such as deleted ones, are left out.
                if (material.actualQty != 0) {
                    data.materialCode = material.materialCode;
                    data.materialName = material.materialName;
                    data.specId = material.specId;
                    data.specName = material.specName;
                    data.actualSpecId = material.specId;
                    data.actualSpecName = material.specName;
                    data.unitPrice = material.unitPrice;
                    data.costRate = material.costRate;
                    data.actualQty = material.actualQty;
                    data.materialId = material.materialId;
                    data.payAmount = material.totalPrice;
                    data.planQty = material.planQty;
                    data.materialUnit = material.materialUnit;
                    data.platformFeeFlag = 1;
                    materials.add(data);
                }
            }
        }
        api.materials = materials;

        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<String>>(ChargingPileAct.this) {

                    @Override
                    public void onSucceed(NewData<String> result) {
                        super.onSucceed(result);
                        // Same URL cut as the survey payment; the browser screen opens only if
                        // some text is left after cutting.
                        if (!TextUtils.isEmpty(result.getData())) {
                            int hrefIndex = result.getData().indexOf("location.href");
                            // cut the payment URL out of the returned script
                            String url = result.getData().substring(hrefIndex + "location.href".length() + 2, result.getData().length() - 10);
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

    private SelectMaterialPop selectMaterialPop;
    LinearLayout llAddMaterial;

    /**
     * Shows the cancel-reason popup at 90% of screen width and at most 70% of its height; choosing
     * a reason stores it in cancelInfo and runs the CANCLE process with it.
     */
    private void showServiceCancelPop() {
        serviceCancleWindow = (ServiceCancleWindow) new XPopup.Builder(this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .enableDrag(false) //是否启用弹窗拖拽，就是设置过可移动范围的那个移动
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                .popupWidth((int) (XPopupUtils.getScreenWidth(context) * 0.9))
                .autoFocusEditText(false)
                .maxWidth(XPopupUtils.getScreenWidth(context))
                .asCustom(new ServiceCancleWindow(ChargingPileAct.this, cspWorkSysReasonDtoList, getWaterMarkText(), new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo info) {
                        cancelInfo = info;
                        ProcessParams params = new ProcessParams(CANCLE);
                        params.Obj = info;
                        TWDataThread.defaultDataThread().runProcess(ChargingPileAct.this, params);
                    }
                })).show();
    }

    /**
     * The watermark uses originalOrderNo when present, otherwise orderNo, together with
     * customerOrderNo.
     */
    private String getWaterMarkText() {
        String address = null;
        if (!TextUtils.isEmpty(originalOrderNo)) {
            address = originalOrderNo;
        } else {
            address = orderNo;
        }
        return TwUtil.getWaterMarkText(customerOrderNo, address);
    }

    /**
     * Validates the form in a fixed order and builds the completion request; the first failure
     * shows a toast, clears is_save and returns. When every check passes it asks for confirmation
     * and submits only after that.
     */
    void saveData() {
        int workType = Integer.parseInt(worktype);
        ChargingPileFinishApi api = new ChargingPileFinishApi();
        List<Product> items = productAdapter.getData();
        for (Product info : items) {
            // Every product's realQty must equal its planQty exactly.
            if (info.realQty != info.planQty) {
                is_save = 0;
                ToastUtils.showShort("实际数量和应" + TwUtil.getBusinessType(context, Integer.parseInt(worktype), false) + "数量不一致");
                return;
            }
        }
        api.items = items;
        // Packages are sent only when nothing is charged; where a row has no actual spec, the
        // planned spec is written into the adapter's own objects.
        if (materialAdapter.getData().size() > 0 && totalMoney.doubleValue() == 0) {
            for (int i = 0; i < materialAdapter.getData().size(); i++) {
                Material material = materialAdapter.getData().get(i);
                if (TextUtils.isEmpty(material.actualSpecName)) {
                    material.actualSpecName = material.specName;
                    material.actualSpecId = material.specId;
                }
            }
            api.packages = materialAdapter.getData();
        }
        api.agencyFundFlag = agencyFundFlag + "";
        api.workNo = workNo;
        api.orderNo = orderNo;
        api.chargeAmount = et_price.getText().toString().trim();
        api.conformInstallFlag = conformInstallFlag + "";
        // Serial rules by worktype: 130 needs the old serial and sends the new one if it is given,
        // 140 sends the old serial from etTipsCode if it is given, and 120 and 140 need the main
        // device serial.
        if (workType == 120 || workType == 140 || workType == 130) {
            if (workType == 130) {
                if (!TextUtils.isEmpty(etNewTipsCode.getText().toString().trim()))
                    api.newEvcSn = etNewTipsCode.getText().toString().trim();

                if (!TextUtils.isEmpty(etOldTipsCode.getText().toString().trim()))
                    api.oldEvcSn = etOldTipsCode.getText().toString().trim();
                else {
                    is_save = 0;
                    ToastUtils.showShort("请输入旧桩设备编号");
                    return;
                }
            }
            if (workType == 140) {
                if (!TextUtils.isEmpty(etTipsCode.getText().toString().trim()))
                    api.oldEvcSn = etTipsCode.getText().toString().trim();
            }
            if (workType != 130) {
                if (!TextUtils.isEmpty(etCode.getText().toString().trim()))
                    api.deviceSn = etCode.getText().toString().trim();
                else {
                    is_save = 0;
                    ToastUtils.showShort("请输入主机设备编码");
                    return;
                }
            }

        }
        api.workType = Integer.parseInt(worktype);
        List<ChargingPileFinishApi.UploadList> list = new ArrayList<>();
        // A required slot without a URL fails the save. Each slot with a URL is sent with a type
        // taken from its media model (1 img, 2 video, 3 audio, otherwise empty) and a name taken
        // from the URL path.
        for (int i = 0; i < imgList.size(); i++) {
            MediaBean bean = imgList.get(i);
            if (bean.isRequired == 1) {//必填
                if (TextUtils.isEmpty(bean.url)) {
                    is_save = 0;
                    ToastUtils.showShort("请上传照片");
                    return;
                }
            }
            if (!TextUtils.isEmpty(bean.url)) {
                ChargingPileFinishApi.UploadList subApi = new ChargingPileFinishApi.UploadList();
                subApi.url = bean.url;
                subApi.id = bean.imgId;
                String type = "";
                switch (bean.getChooseModel()) {
                    case 1:
                        type = "img";
                        break;
                    case 2:
                        type = "video";
                        break;
                    case 3:
                        type = "audio";
                        break;
                }
                subApi.rejectFlag = bean.rejectFlag;
                subApi.type = type;//img,audio,video
                subApi.imgRemark = bean.imgRemark;
                subApi.name = getFileNameFromUrl(subApi.url);
                list.add(subApi);
            }

        }
        // At least one photo must be present even when no slot is marked required.
        if (list.size() == 0) {
            is_save = 0;
            ToastUtils.showShort("请至少上传一张照片");
            return;
        }

        api.uploadList = list;
        // Added-service check: a row counts as answered when it has a non-zero amount or is marked
        // "no". An unanswered starred row fails at once, and if no row is answered at all the save
        // fails as well.
        if (llIncrement.getVisibility() == View.VISIBLE) {
            boolean isAgree = false;
            for (int i = 0; i < applyAdapter.getData().size(); i++) {
                if (applyAdapter.getItem(i).getString("totalamount", "0").equals("0") && (!applyAdapter.getData().get(i).containsKey("no") || !(Boolean) applyAdapter.getData().get(i).get("no"))) {//收费金额为0并且没有随意选择
                    if (applyAdapter.getItem(i).getInt("starmarking") == 1) {
                        is_save = 0;
                        ToastUtils.showLong("请您进行带星增值服务费申请，若无需申请，请选择否！");
                        return;
                    }
                } else isAgree = true;
            }
            if (!isAgree) {
                is_save = 0;
                ToastUtils.showLong("请您进行增值服务费申请，若无需申请，请随意选择一项为否！");
                return;
            }
        }
        // Dismissing the confirm popup resets is_save, so the user can try again.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        is_save = 0;
                    }
                }).asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.sumber_tips),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                submit(api);

                            }
                        }).show();
    }

    /**
     * 充电桩完工
     */
    private void submit(ChargingPileFinishApi api) {
        // Attaches the capture location kept from UploadAct and posts the completion. On success
        // the next step waits until the photo cache reports deletion of this order's two business
        // ids; older observers are removed first so that only one reaction runs.
        api.url = HttpConfig.CHARGING_PILE_SUBMIT;
        api.imageLat = locationSaver.getLat();
        api.imageLng = locationSaver.getLng();
        api.imageDetailAddress = locationSaver.getAddress();
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<ChargingPileResult>>(ChargingPileAct.this) {

                    @Override
                    public void onSucceed(NewData<ChargingPileResult> result) {
                        super.onSucceed(result);
                        if (result != null) {
                            getVmPhotoCache().getDeleteLive().removeObservers(ChargingPileAct.this);//先清空之前
                            // For worktype "110", needInstallFlag 1 asks about installing;
                            // otherwise a conforming survey with support data reloads the detail,
                            // and the rest go to the service result page. Every other type goes
                            // straight to the result page.
                            getVmPhotoCache().getDeleteLive().observe(ChargingPileAct.this, deleted -> {
                                if (worktype.equals("110")){//勘测才验证
                                    ChargingPileResult data = result.getData();
                                    if (data.needInstallFlag == 1){//需要安装标识
                                        showInstallDialog(data.isPackage);
                                    }else {
                                          if (conformInstallFlag == 1 &&
                                            supportData != null){
                                              getDetail();
                                        }else {//跳转到服务归档页面
                                            Router.INSTANCE.gotoServiceResultPage(ChargingPileAct.this,orderNo,workNo,worktype,worksubno);
                                            back();
                                        }
                                    }
                                }else {//施工直接显示完成页面
                                    Router.INSTANCE.gotoServiceResultPage(ChargingPileAct.this,orderNo,workNo,worktype,worksubno);
                                    back();
                                }

                            });
                            // Deletion starts only after the observer is attached, so its result
                            // reaches the branch above.
                            getVmPhotoCache().deleteBiz("BIZ_CHARGING_PILE_" + orderNo, "BIZ_INCREMENT_CHARGING_PILE_" + orderNo);
                        }
                    }
                });
    }

    /**
     * Shows the progress dialog for every process run; didProcessFinish hides it.
     */
    @Override
    public void didProcessBegin(ProcessParams procParams) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams procParams, TWException sqlEx) {
        dismissNewProjAlertDialog();
        // Any process error releases the save guard and shows the exception.
        if (sqlEx != null) {
            is_save = 0;
            UiUtil.getInstance().showException(ChargingPileAct.this, sqlEx);
        } else {
            int nFlag = procParams.Flag;
            TWDataInfo out = new TWDataInfo();
            switch (nFlag) {
                // Parses the install info. Photo remarks feed imgList and the legacy grid,
                // chargingpileflag picks the layout, added services fill the increment list, and
                // the planned accept quantities are added into total. Only the first install entry
                // is read.
                case INIT_DATA:
                    TWDataInfo info = (TWDataInfo) procParams.Obj;
                    if (info != null) {
                        ArrayList<TWDataInfo> installList = (ArrayList<TWDataInfo>) info.get("cspworkinstalldtolist");
                        if (installList != null) {
                            TWDataInfo out0 = installList.get(0);

                            if (out0 != null) {
                                ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) out0.get("cspworkinstallitemdtolist");
                                ArrayList<TWDataInfo> remarks = (ArrayList<TWDataInfo>) out0.get("imgremarkdtolist");
                                remarkList = (ArrayList<TWDataInfo>) out0.get("imgremarkdtolist");
                                chargingPileFlag = out0.getInt("chargingpileflag");

                                if (remarkList != null && remarkList.size() > 0) {

                                    for (int i = 0; i < remarkList.size(); i++) {
                                        MediaBean bean = new MediaBean();
                                        bean.imgRemark = remarkList.get(i).getString("imgremark");
                                        bean.isRequired = remarkList.get(i).getInt("isrequired");
                                        imgList.add(bean);
                                    }
                                }
                                oldNewRelateHead = (TWDataInfo) out0.get("oldnewrelatehead");
                                if (chargingPileFlag == 1) {//1代表充电桩，需要换页面
                                    llCommon.setVisibility(View.GONE);
                                    llUpload.setVisibility(View.VISIBLE);
                                } else {
                                    llCommon.setVisibility(View.VISIBLE);
                                    llUpload.setVisibility(View.GONE);
                                }
                                // The required count sets the grid minimum, and a blank slot is
                                // appended unless there are already six, so 4 remarks become 5
                                // slots.
                                if (remarks != null) {
                                    int least = 0;
                                    for (TWDataInfo s : remarks) {
                                        if (s.getInt("isrequired") == 1)
                                            least++;
                                    }

                                    if (remarks.size() != 6) {
                                        remarks.add(new TWDataInfo());
                                    }
                                    IMGadapter.setmLeast(least);
                                    IMGadapter.setNewData(remarks);
                                } else {
                                    // Without remarks, product category "SQ000002" gets one blank
                                    // optional slot; any other category gets four required default
                                    // remarks plus a blank slot.
                                    List<TWDataInfo> remarks1 = new ArrayList<TWDataInfo>();
                                    if (out0.getString("productcategorycode").equals("SQ000002")) {
                                        remarks1.add(new TWDataInfo());
                                        IMGadapter.setmLeast(0);
                                    } else {

                                        TWDataInfo info1 = new TWDataInfo();
                                        info1.put("imgremark", "室内机安装整 体效果");
                                        info1.put("isrequired", 1);
                                        remarks1.add(info1);
                                        TWDataInfo info2 = new TWDataInfo();
                                        info2.put("imgremark", "高端产品图片");
                                        info2.put("isrequired", 1);
                                        remarks1.add(info2);
                                        TWDataInfo info3 = new TWDataInfo();
                                        info3.put("imgremark", "内侧墙洞");
                                        info3.put("isrequired", 1);
                                        remarks1.add(info3);
                                        TWDataInfo info4 = new TWDataInfo();
                                        info4.put("imgremark", "内机条码");
                                        info4.put("isrequired", 1);
                                        remarks1.add(info4);
                                        remarks1.add(new TWDataInfo());
                                        IMGadapter.setmLeast(4);
                                    }
                                    IMGadapter.setNewData(remarks1);
                                }
                                installno = out0.getString("installno");
                            }
                            List<TWDataInfo> addedServices = (List<TWDataInfo>) installList.get(0).get("addedservices");
                            if (addedServices != null && addedServices.size() > 0) {
                                llIncrement.setVisibility(View.VISIBLE);
                                applyAdapter.setNewData(addedServices);
                            } else {
                                llIncrement.setVisibility(View.GONE);

                            }
                            List<TWDataInfo> acceptItemList = (List<TWDataInfo>) installList.get(0).get("acceptitemlist");
                            if (acceptItemList != null && acceptItemList.size() > 0) {
                                for (int i = 0; i < acceptItemList.size(); i++) {
                                    total += acceptItemList.get(i).getInt("planqty");
                                }
                            }
                            realFee = out0.getString("realfee", "0");
                        }
                    }
                    break;
                // After the finish process, an old/new relation in workstate 20 goes to
                // handleOldNew; otherwise a toast is shown and back() is called.
                case QIANSHOU:
                    TWDataInfo sss = (TWDataInfo) procParams.Obj;
                    if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                        handleOldNew("安装完成成功");
                    } else {
                        ToastUtils.showShort(R.string.anzhuangwancheng);
                        back();
                    }
                    break;
                // A cancel counts only with a non-null reply; the relation check mirrors the
                // finish branch.
                case CANCLE:
                    TWDataInfo result = (TWDataInfo) procParams.Obj;
                    if (result != null) {
                        if (oldNewRelateHead != null && oldNewRelateHead.getInt("workstate") == 20) {
                            handleOldNew(StringUtils.getString(R.string.service_cancle1));
                        } else {
                            ToastUtils.showShort(R.string.service_cancle1);
                            back();
                        }
                    }
                    break;
                // Caches the reasons and opens the popup; a null reply leaves the list empty, so
                // the next tap fetches again.
                case GET_YUANYIN:
                    TWDataInfo reason = (TWDataInfo) procParams.Obj;
                    if (reason != null) {

                        cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) reason.get("cspworksysreasondtolist");
                        showServiceCancelPop();
                    }
                    break;
                // Same URL cut as the HTTP payment paths, applied to the scancode field.
                case PAY:
                    TWDataInfo url = (TWDataInfo) procParams.Obj;
                    int hrefIndex = url.getString("scancode").indexOf("location.href");
                    // cut the payment URL out of the returned script
                    String url0 = url.getString("scancode").substring(hrefIndex + "location.href".length() + 2, url.getString("scancode").length() - 10);
                    LogUtils.e(url0);
                    if (!TextUtils.isEmpty(url0)) {
                        Intent intent = new Intent(context, BrowserActivity.class);
                        intent.putExtra("hasTitle", true);
                        intent.putExtra("title_web", "支付");
                        intent.putExtra("url_web", url0);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }


        }
    }

    /**
     * Passes originalOrderNo when present, otherwise orderNo, to the shared old/new handler.
     */
    private void handleOldNew(String title) {
        TwUtil.commonHandleOldNew(this, title, !TextUtils.isEmpty(originalOrderNo) ? originalOrderNo : orderNo, oldNewRelateHead);
    }

    /**
     * Builds and sends the request for the given flag and stores the reply in procParams.Obj; a
     * TWException is returned instead of thrown, and didProcessFinish receives it as sqlEx.
     */
    @Override
    public TWException doProcessing(ProcessParams procParams) {
        try {
            int nFlag = procParams.Flag;
            switch (nFlag) {
                case INIT_DATA: {
                    TWDataInfo info = new TWDataInfo();
                    info.put("workSubNo", worksubno);
                    procParams.Obj = getService().getNewData(
                            "com.csp.adapp.AppInterfaceServer",
                            "doCspWorkHeadInstallInfo", info);
                    break;
                }
                case QIANSHOU: {
                    TWDataInfo info = (TWDataInfo) procParams.Obj;
                    // Only added services with a non-zero totalamount are sent, their lower-case
                    // keys copied under camel-case names.
                    info.put("workType", worktype);
                    if (llIncrement.getVisibility() == View.VISIBLE) {
                        List<TWDataInfo> list = new ArrayList<>();
                        for (int i = 0; i < applyAdapter.getData().size(); i++) {
                            TWDataInfo info1 = new TWDataInfo();
                            if (!applyAdapter.getData().get(i).getString("totalamount", "0").equals("0")) {//收费金额不为0
                                info1.put("id", applyAdapter.getData().get(i).get("id"));
                                info1.put("serviceCount", applyAdapter.getData().get(i).get("servicecount"));
                                info1.put("totalAmount", applyAdapter.getData().get(i).get("totalamount"));
                                info1.put("siteAmount", applyAdapter.getData().get(i).get("siteamount"));
                                info1.put("engineerAmount", applyAdapter.getData().get(i).get("engineeramount"));
                                info1.put("chargeFlag", applyAdapter.getData().get(i).get("chargeflag"));
                                info1.put("uploadList", applyAdapter.getData().get(i).get("uploadList"));
                                list.add(info1);
                            }
                        }
                        info.put("addedservices", list);
                    }
                    TWDataInfo appbean = new TWDataInfo();
                    appbean.put("params", info);

                    procParams.Obj = getService().getWDData("cps/appPost/doCspWorkHeadInstallFinish", appbean);
                    break;
                }
                case CANCLE: {
                    TWDataInfo info = (TWDataInfo) procParams.Obj;
                    info.put("workType", worktype);
                    info.put("workSubNo", worksubno);
                    procParams.Obj = getService().getNewData(
                            "com.csp.adapp.AppInterfaceServer",
                            "doCspWorkHeadInstallCancel", info);
                    break;
                }
                case GET_YUANYIN: {
                    TWDataInfo info = new TWDataInfo();
                    info.put("workSubNo", worksubno);
                    info.put("workType", worktype);

                    // The reason type depends first on the source system and then on worktype: 110
                    // gives 160, 120 gives 150, 130 gives 165, 140 gives 155 and anything else 50.
                    if (sourceSystem != null && sourceSystem.equals("XiaoMi")) {
                        info.put("reasonType", 55);//取消原因
                    } else {
                        info.put("reasonType", worktype.equals("110") ? 160 : worktype.equals("120") ? 150 : worktype.equals("130") ? 165 : worktype.equals("140") ? 155 : 50);//取消原因
                    }
                    procParams.Obj = getService().getNewData(
                            "com.csp.adapp.AppInterfaceServer",
                            "doCspSysReason", info);
                    break;
                }
                case PAY: {


                    // Requests a scan-code cashier for the added-service fee, with orderNo as the
                    // trade number and the engineer id as the login name.
                    TWDataInfo info = new TWDataInfo();
                    info.put("serviceName", "tradePayCashier");
                    info.put("outTradeNo", orderNo);
                    info.put("loginName", TWService.getInstance().getEngineerId());
                    info.put("cashierProductType", "SCAN_CODE");
                    info.put("productName", "代报装增值服务费");
                    info.put("productInfo", "代报装增值服务费");
                    info.put("imei", getUUID());
                    info.put("terminaType", "MOBILE");
                    info.put("returnUrl", "123");
                    procParams.Obj = getService().getNewData(
                            "",
                            "doGetScanCode", info);
                }
                default:
                    break;
            }
        } catch (TWException sqlEx) {
            return sqlEx;
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles a scanned or typed product barcode: empty text plays the error ring and a toast,
     * otherwise the code is set on the product at adapter_position.
     */
    void chuLi(String code) {
        if (TextUtils.isEmpty(code)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }
        playRing();
        productAdapter.getItem(adapter_position).barcode = code;
        productAdapter.notifyItemChanged(adapter_position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        TWDataInfo out = new TWDataInfo();
        // A cancelled result returns early for every request code.
        if (resultCode == Activity.RESULT_CANCELED) return;
        switch (requestCode) {
            // picture selector results
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                // Picker results are used only while the added-service popup is open: the first
                // item is watermarked and uploaded.
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                if (data != null && list.size() > 0) {
                    LocalMedia localMedia = list.get(0);
                    String path = localMedia.getCompressPath();
                    if (applyPop != null && applyPop.isShow()) {// 为增值服务
                        File mFile = ImageUtil.setImageWatermark(localMedia.getCompressPath(), "increment_img");
                        upLoadImage(mFile, mFile.getPath());
                    }
                }
                break;
            case SAOMA:
                // isManal means the user chose to type the code; the manual popup either accepts
                // the text or starts the scanner again.
                if (data.getBooleanExtra("isManal", false)) {
                    new XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true).asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
                        @Override
                        public void onClick(String text) {
                            chuLi(text);
                        }

                        @Override
                        public void onClick2() {
                            Intent intent = new Intent(ChargingPileAct.this, ScanActivity.class);
                            startActivityForResult(intent, SAOMA);
                        }
                    })).show();
                } else {
                    chuLi(data.getStringExtra("code"));
                }
                break;
            case PHOTO:
                // The returned list replaces imgList, and the counter counts only entries with a
                // URL. Latitude and longitude are kept only when positive and the address only
                // when non-empty, so a missing extra keeps the earlier value.
                ArrayList<MediaBean> photoList = data.getParcelableArrayListExtra("photo");
                imgList.clear();
                imgList.addAll(photoList);
                int numberCount = 0;
                for (MediaBean bean : imgList) {
                    if (!TextUtils.isEmpty(bean.url)) {
                        numberCount++;
                    }
                }
                tvUpload.setText("已上传 " + numberCount + " 张图片");

                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                String address = data.getStringExtra("address");
                if (lat > 0)
                    locationSaver.setLat(lat);
                if (lng > 0)
                    locationSaver.setLng(lng);
                if (!TextUtils.isEmpty(address))
                    locationSaver.setAddress(address);

                break;
            case SCAN_NEW:
            case SCAN_OLD:
                // The request code picks the target field, new serial or old serial.
                TextView deviceSnEt = requestCode == SCAN_NEW ? etNewTipsCode : etOldTipsCode;
                if (data.getBooleanExtra("isManal", false)) {
                    showInputDeviceSnDialog(deviceSnEt, requestCode);
                } else {
                    deviceSnEt.setText(data.getStringExtra("code"));
                }

                break;
            default:

                break;
        }
    }


    /**
     * Manual serial entry for one field; its second button starts scanning with the same request
     * code, so the scan result lands in the same field.
     */
    private void showInputDeviceSnDialog(final TextView targetView, int requestCode) {
        new XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true).asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
            @Override
            public void onClick(String text) {
                targetView.setText(text);
            }

            @Override
            public void onClick2() {
                jumpToScanAct(requestCode);
            }
        }, "请输入设备编号")).show();
    }

    /**
     * Opens ScanActivity with the caller's request code once both permissions are granted.
     */
    private void jumpToScanAct(int requestCode) {
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(ChargingPileAct.this, ScanActivity.class);
                            startActivityForResult(intent, requestCode);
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

    /**
     * Uploads a file with the session token; the result's message is read as the file URL.
     */
    void upLoadImage(File file, String path) {
        UpFileApi api = new UpFileApi();
        api.setFile(file);
        api.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<UpLoadBean>(ChargingPileAct.this) {

                    @Override
                    public void onSucceed(UpLoadBean result) {
                        super.onSucceed(result);
                        String url = result.getMsg();


                    }
                });
    }

    /**
     * Uploads a local image before saving. A missing file resets is_save; on success the URL is
     * stored on the grid item at adapter_position under "img" plus position+1 (position 2 gives
     * "img3") and saveData runs again; on failure is_save resets and the progress dialog closes.
     */
    void CheckImage(String imge) {

        UpFileApi api = new UpFileApi();
        File file = new File(imge);
        if (!file.exists()) {
            is_save = 0;
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        api.setFile(file);
        api.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<UpLoadBean>(ChargingPileAct.this) {

                    @Override
                    public void onSucceed(UpLoadBean result) {
                        super.onSucceed(result);
                        String url = result.getMsg();
                        IMGadapter.getItem(adapter_position).put("img" + (adapter_position + 1), url);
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

    /**
     * Legacy image grid adapter; INIT_DATA fills it and CheckImage writes uploaded URLs into it.
     */
    @Deprecated
    AnZhuangDangAnImageAdapter IMGadapter;

    /**
     * Asks whether to install. Confirming with isPackage 0 opens InstallMaterialAct with the order
     * extras and leaves; any other value creates an install order on the server. Both cancel paths
     * reload the detail when supportData exists and leave otherwise.
     */
    private void showInstallDialog(int isPackage) {
        popupView = new ConfirmPopupView(context);
        popupView.setCancelText("取消");
        popupView.setConfirmText("安装");
        popupView.setTitleContent("提示", "是否需要安装", "");
        popupView.setConfirmColor(Color.parseColor("#3FA5F3"));
        popupView.setCancelColor(Color.parseColor("#666666"));
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {

                if (isPackage == 0){
                    Intent intent = new Intent(context,InstallMaterialAct.class);
                    intent.putExtra("workNo",workNo);
                    intent.putExtra("orderNo",orderNo);
                    intent.putExtra("originalOrderNo",originalOrderNo);
                    intent.putExtra("worksubno",worksubno);
                    intent.putExtra("worktype",worktype);
                    intent.putExtra("workSubState",workSubState);
                    intent.putExtra("waybillNo",waybillNo);
                    intent.putExtra("sourceSystem",sourceSystem);
                    intent.putExtra("conformInstallFlag", conformInstallFlag);//是否同意安装标志
                    intent.putExtra("isSupport",supportData != null);
                    startActivity(intent);
                    back();
                }else {

                    createInstallOrder();

                }

            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                if (supportData != null){
                        getDetail();
                }else {//没有做代报装
                    back();
                }
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                if (supportData != null){
                        getDetail();
                }else {//没有做代报装
                    back();
                }
            }
        });
        new XPopup.Builder(context)
                .asCustom(popupView)
                .show();
    }

    /**
     * Creates the install order for this work; on success the detail reloads when supportData
     * exists, otherwise the result page opens and the screen leaves.
     */
    private void createInstallOrder() {
        ChargingPileDetailApi api = new ChargingPileDetailApi();
        api.workNo = workNo;
        api.orderNo = orderNo;
        api.confirmType = "C1";
        api.url = HttpConfig.CREATE_INSTALL_ORDER;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<Object>>(ChargingPileAct.this) {
                    @Override
                    public void onSucceed(NewData<Object> result) {
                        super.onSucceed(result);
                        if (result != null) {
                            ToastUtils.showShort("生成安装单");
                            if (supportData != null){
                                getDetail();
                            }else {
                                Router.INSTANCE.gotoServiceResultPage(ChargingPileAct.this,orderNo,workNo,worktype,worksubno);
                                back();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread when a Pay event is posted and refreshes the status the same way the
     * refresh icon does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(Pay pay) {
        if (worktype.equals("110")) {//勘测服务费的支付状态
            getSurveyPayStatus();
        } else {
            getPayStatus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by back(), which may show a confirm dialog instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            back();
        else
            return super.onKeyDown(keyCode, event);
        return false;
    }


    @Override
    public void back() {
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        // Only a survey that conforms to install and has support data warns before leaving; every
        // other case finishes at once.
        if (worktype.equals("110") && evc != null && evc.isConformInstall == 1 && supportData != null) {
            ConfirmPopupView popupView = new ConfirmPopupView(context);
            popupView.setCancelText("取消");
            popupView.setConfirmText("确定");
            popupView.setTitleContent("提示", "代报装增值服务未申请，是否确认退出？返回后，勘测单完成，可在已完成工单详情页重新申请代报装增值服务", "");
            popupView.setConfirmColor(Color.parseColor("#3FA5F3"));
            popupView.setCancelColor(Color.parseColor("#666666"));
            popupView.setListener(new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    popupView.dismiss();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    popupView.dismiss();
                }
            });
            new XPopup.Builder(context)
                    .asCustom(popupView)
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Worktype "110" with the packing option off first calls the cancel-support endpoint and
     * finishes only after it succeeds; every other case finishes at once.
     */
    private void cancelService() {
        if (worktype.equals("110") && !isSupport) {
            ChargingPileDetailApi api = new ChargingPileDetailApi();
            api.url = HttpConfig.CANCEL_SUPPORT;
            api.orderNo = orderNo;
            EasyHttp.post(this)
                    .api(api)
                    .request(new HttpCallback<NewData<Object>>(ChargingPileAct.this) {
                        @Override
                        public void onSucceed(NewData<Object> result) {
                            super.onSucceed(result);
                            finish();
                        }
                    });
        } else {
            finish();
        }

    }


    /**
     * Returns the last path segment, so the path "/a/b/photo.jpg" gives "photo.jpg"; null, empty
     * or malformed input gives "".
     */
    private String getFileNameFromUrl(String urlString) {
        if (urlString == null || urlString.isEmpty()) {
            return "";
        }

        try {
            URL url = new URL(urlString);
            String path = url.getPath();
            return path.substring(path.lastIndexOf('/') + 1);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Callback shape pairing a clicked view with its list position.
     */
    public interface MultiClickListener {
        void onClick(View v, int position);
    }

    private VMPhotoCache vmPhotoCache;

    /**
     * Created on first use and initialised from the Intent once; submit uses it to clear this
     * order's cached photos.
     */
    private VMPhotoCache getVmPhotoCache() {
        if (vmPhotoCache == null) {
            vmPhotoCache = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMPhotoCache.class);
            vmPhotoCache.init(getIntent());
        }
        return vmPhotoCache;
    }


}
