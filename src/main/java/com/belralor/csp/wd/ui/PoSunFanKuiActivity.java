/*
 * Runs the damage-feedback form for one work order: the user picks a damage reason, optional
 * sub-reason, product model, serial number, memo, required photos and, for some reasons,
 * communication proof photos, then submits. Loading and submitting run through TWDataThread.
 * INIT_DATA and SUMBER are dispatched in doProcessing on a worker thread, and their results are
 * applied in didProcessFinish. VMPhotoCache keeps uploaded photos under the key
 * "BIZ_DAMAGE_FEEDBACK_" plus workNo, so a reopened form merges them back in, and it clears them
 * after a successful submit. VMSn fetches and validates serial numbers. VMBroken reports an
 * earlier record, and updateUI then shows it read-only with a resubmit or same-place choice. The
 * is_save flag works as a submit lock that every failed check or error releases.
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.AdaptationImageAdapter;
import com.belralor.csp.adapter.PoSunSelectAdapter;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.WornEvent;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.ScanActivity;
import com.belralor.csp.ui.UploadAct;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.ui.net.ReqImageDto;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.ActivityLauncherCallback;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.CommExtKt;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.ChanPinXingHaoPopWindow;
import com.belralor.csp.view.ChildClickableConstraintLayout;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.belralor.csp.view.ChildClickableRecycleView;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.vm.VMBroken;
import com.belralor.csp.vm.VMPhotoCache;
import com.belralor.csp.vm.VMSn;
import com.belralor.csp.wd.net.CommunicateImage;
import com.belralor.csp.wd.net.DamagedImg;
import com.belralor.csp.wd.net.RespBrokenItem;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class PoSunFanKuiActivity extends BaseActivity implements IDataProcess, ActivityLauncherCallback {

    /**
     * Reason codes compared against each item's "reasoncode". The middle and serious degrees add
     * extra photo slots. The serious degree and both machine faults require communication proof
     * photos. The middle degree can require an unbox answer.
     */
    private static final String DAMAGE_PERFECT = "YC1637128813042"; // 完好
    private static final String DAMAGE_LITTLE_DEGREE = "YC1637128820100"; // 轻微破损
    private static final String DAMAGE_MIDDLE_DEGREE = "YC1637128820200"; // 中等破损
    private static final String DAMAGE_SERIOUS_DEGREE = "YC1637128820300"; // 严重破损
    private static final String DAMAGE_EXTREME_DEGREE = "YC1686278993775"; // 极度破损
    private static final String DAMAGE_LITTLE_MACHINE = "YC1715851008141"; // 机器轻度故障
    private static final String DAMAGE_SERIOUS_MACHINE = "YC1715851031942"; // 机器重度故障

    PoSunSelectAdapter Padpter;
    AdaptationImageAdapter imageAdapter;
    ArrayList<TWDataInfo> posun_infos;

    /**
     * Flag passed to TWDataThread.runProcess and read back as processParams.Flag; it selects the
     * loading branch in doProcessing and didProcessFinish.
     */
    final int INIT_DATA = 2000;

    String orderNo;
    int img_position;
    int selectPos;
    private String customerOrderNo;
    private String brand;

    /**
     * Flag for the submit request; it shares the same dispatch switches as INIT_DATA.
     */
    final int SUMBER = 2003;
    private int flowFlag;
    String workNo,waybillNo,jpOrderNo;//submit
    TWDataInfo posun_info;
    String reasonSubCode="";
    String reasonSubname="";
    /**
     * True while the three extra middle/serious photo slots sit at adapter positions 5 to 7. It
     * decides whether switching reasons adds or removes them.
     */
    private boolean isModerate = false; // 是否已添加中等或严重破损的附加照片
    /**
     * -1 until readUnboxResult stores 1 for yes or 0 for no. It is sent as openBoxResult only when
     * needCheckUnboxResult is set.
     */
    private int checkUnboxResult = -1;
    /**
     * Submit lock: 1 from confirmation until a check fails or the request errors, and 0 otherwise.
     * While it is 1, the submit, resubmit and same-place buttons return at once.
     */
    int is_save;
    String itemSpec;
    String workItemId,itemCode;//submit
    /**
     * Communication proof photos returned by UploadAct or restored from an earlier record. When
     * the proof block is visible, at least one entry is required.
     */
    private ArrayList<MediaBean> uploadCommunicateImageList = new ArrayList<>();

    //气泡
    private BasePopupView popView;
    /**
     * Serial numbers fetched for the current order and item; they fill the dropdown list, and an
     * empty list hides its icon.
     */
    private List<String> serialNumberList = new ArrayList<>();
    private VMBroken vmBroken;
    private VMSn vmSn;
    private VMPhotoCache vmPhotoCache;
    /**
     * Set by handleSnData from the response's "snflag". It makes a serial number mandatory and
     * makes changing the model refetch the SN list.
     */
    private boolean needCheckSn;
    /**
     * True only while the middle degree is selected and showUnboxResultCondition holds; then both
     * submit paths require an unbox answer.
     */
    private boolean needCheckUnboxResult;

    private LinearLayout llBreak;
    private EditText etInput;
    private ChildClickableConstraintLayout clSn;
    private Button btnSumber;
    private TextView tvMore;
    private TextView tvXinghao;
    private ChildClickableRecycleView rvImg;
    private ChildClickableLinearLayout llXinghao;
    private EditText etMeno;
    private ChildClickableLinearLayout llMemo;
    private ChildClickableConstraintLayout clPicCommunication;
    private ConstraintLayout clResubmit;
    private LinearLayout llUnboxResult;
    private RadioGroup rgUnbox;
    private ArrayList<TWDataInfo> reasonsubdtolist;
    private TextView tvCode;
    private TextView tvBreak;
    private ChildClickableLinearLayout lyChengdu;
    private RecyclerView rv_chengdu;
    ArrayList<TWDataInfo> productModelDtoList;
    private RadioButton rbIsposunYes;
    private RadioButton rbIsposunNo;
    private RadioGroup rgIsposun;
    private String productCategoryCode;
    /**
     * Copied from the response's "machinebadflag"; without it, the unbox question never shows.
     */
    private boolean showUnboxResultCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView builds the adapters, initListener creates vmPhotoCache, and
        // initData then uses both for resetImageAdapter and queryItems.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posunfankui_view);
        initView();
        initListener();
        initData();
    }

    private void initView(){
        setTitle(R.string.posunfankui);
        showTitleBar(true);
        llBreak=findViewById(R.id.llBreak);
        tvBreak=findViewById(R.id.tvBreak);
        tvMore=findViewById(R.id.tv_more);
        tvCode=findViewById(R.id.tv_code);
        tvXinghao=findViewById(R.id.tv_xinghao);
        lyChengdu = findViewById(R.id.ly_chengdu);
        etMeno = findViewById(R.id.et_meno);
        rv_chengdu = findViewById(R.id.rv_chengdu);
        rvImg = findViewById(R.id.rv_img);
        btnSumber = findViewById(R.id.btn_sumber);
        llUnboxResult = findViewById(R.id.ll_unbox_result);
        rgUnbox =findViewById(R.id.rg_unbox);
        Padpter = new PoSunSelectAdapter();
        // The reason grid has two columns with 8dp gaps. Nested scrolling is off so the grid
        // scrolls with the page.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv_chengdu.setLayoutManager(layoutManager);
        int editPadding = DensityUtil.dip2px(this, 8);
        rv_chengdu.addItemDecoration(new GridSpacingItemDecoration(2, editPadding, false));
        rv_chengdu.setAdapter(Padpter);
        rv_chengdu.setNestedScrollingEnabled(false);
        Padpter.bindToRecyclerView(rv_chengdu);
        // The photo grid has four columns with 8dp gaps. The adapter starts editable and limited
        // to photos.
        rvImg.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8), false));
        imageAdapter = new AdaptationImageAdapter(context);
        imageAdapter.setEdit(true);
        imageAdapter.onlyPhoto = true;
        rvImg.setAdapter(imageAdapter);
        rvImg.setNestedScrollingEnabled(false);
        etInput = findViewById(R.id.et_sn_input);
        clSn = findViewById(R.id.cl_sn);
        llMemo = findViewById(R.id.ll_memo);
        clPicCommunication = findViewById(R.id.cl_pic_communication);
        clResubmit = findViewById(R.id.cl_resubmit);
        llXinghao = findViewById(R.id.ll_xinghao);
        findViewById(R.id.btn_re_submit).setOnClickListener(onclick);
        findViewById(R.id.btn_same_place).setOnClickListener(onclick);
    }

    private void initListener() {
        tvXinghao.setOnClickListener(onclick);
        btnSumber.setOnClickListener(onclick);
        tvBreak.setOnClickListener(onclick);
        Padpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped reason's sub-reason list is stored first, because the tvBreak popup
                // and SaveData read reasonsubdtolist later.
                TWDataInfo twDataInfo =  Padpter.getItem(position);
                reasonsubdtolist=(ArrayList<TWDataInfo>) twDataInfo.get("reasonsubdtolist");
                // Tapping the reason that is already selected changes nothing, so photo slots and
                // the sub-reason survive repeated taps.
                if (Padpter.getSelect()!=null){
                    if (Padpter.getSelect().getString("reasoncode").equals(twDataInfo.getString("reasoncode"))){
                        return;
                    }
                }

                String selectedCode = twDataInfo.getString("reasoncode");
                // Moving into middle or serious while the extra slots are absent inserts three
                // required slots at position 5, right after the five default slots, and raises the
                // limit from 9 to 12. Cached photos are then queried again so they fill the new
                // slots.
                if ((selectedCode.equals(DAMAGE_MIDDLE_DEGREE) && !isModerate)
                        || (selectedCode.equals(DAMAGE_SERIOUS_DEGREE) && !isModerate)) { // 新增中等破损和严重破损拍照
                    ArrayList<MediaBean> imgLists = new ArrayList<>();
                    MediaBean openBeforeBean = new MediaBean();
                    openBeforeBean.imgRemark = "开箱前照片";
                    openBeforeBean.isRequired = 1;
                    imgLists.add(openBeforeBean);
                    MediaBean openAfterBean = new MediaBean();
                    openAfterBean.imgRemark = "开箱后照片";
                    openAfterBean.isRequired = 1;
                    imgLists.add(openAfterBean);
                    MediaBean restoreBean = new MediaBean();
                    restoreBean.imgRemark = "复原照片";
                    restoreBean.isRequired = 1;
                    imgLists.add(restoreBean);
                    imageAdapter.addData(5, imgLists);
                    imageAdapter.setSelectMax(12);
                    tvMore.setText("(最多上传12张图片）");
                    isModerate = true;
                    vmPhotoCache.queryItems("BIZ_DAMAGE_FEEDBACK_" + workNo, null);
                } else if (Padpter.getSelect() != null && isModerate
                        && !(((Padpter.getSelect().getString("reasoncode").equals(DAMAGE_MIDDLE_DEGREE) && twDataInfo.getString("reasoncode").equals(DAMAGE_SERIOUS_DEGREE))
                        || (Padpter.getSelect().getString("reasoncode").equals(DAMAGE_SERIOUS_DEGREE) && twDataInfo.getString("reasoncode").equals(DAMAGE_MIDDLE_DEGREE))))) { // 切换到其他破损类型，移除中等破损和严重破损照片
                    // This branch runs when leaving middle or serious for any other reason, but
                    // not when moving between middle and serious. Each remove(5) shifts the later
                    // items down, so three calls drop the slots at 5, 6 and 7. Example: 8 items
                    // become the 5 default ones, and the limit returns to 9.
                    imageAdapter.remove(5);
                    imageAdapter.remove(5);
                    imageAdapter.remove(5);
                    imageAdapter.setSelectMax(9);
                    tvMore.setText("(最多上传9张图片）");
                    isModerate = false;
                    vmPhotoCache.queryItems("BIZ_DAMAGE_FEEDBACK_" + workNo, null);
                }
                // 严重破损及机器轻度、重度故障时需上传沟通凭证
                if (DAMAGE_SERIOUS_DEGREE.equals(selectedCode)
                        || DAMAGE_LITTLE_MACHINE.equals(selectedCode)
                        || DAMAGE_SERIOUS_MACHINE.equals(selectedCode)) {
                    // Shown only for the serious degree and the two machine-fault codes. SaveData
                    // uses this visibility to decide whether proof photos are required.
                    clPicCommunication.setVisibility(View.VISIBLE);
                } else {
                    clPicCommunication.setVisibility(View.GONE);
                }

                //是否开箱
                if (showUnboxResultCondition && selectedCode.equals(DAMAGE_MIDDLE_DEGREE)) {
                    // The unbox radio group and its check both follow the same condition, so
                    // hiding the group also turns off the unbox check in SaveData and the
                    // same-place path.
                    llUnboxResult.setVisibility(View.VISIBLE);
                    needCheckUnboxResult = true;
                } else {
                    llUnboxResult.setVisibility(View.GONE);
                    needCheckUnboxResult = false;
                }
                // A reason with sub-reasons shows the picker and clears any earlier choice, so a
                // sub-reason from another reason is never submitted. updateUI relies on this and
                // restores the sub-reason only after this listener has run.
                if (reasonsubdtolist!=null&&!reasonsubdtolist.isEmpty()){
                    llBreak.setVisibility(View.VISIBLE);
                    tvBreak.setText("");
                    reasonSubCode="";
                    reasonSubname="";
                }else {
                    llBreak.setVisibility(View.GONE);
                }
                // The adapter's selection is set last, so the comparisons above still see the
                // previous selection.
                selectPos = position;
                Padpter.setSelect(position);
            }

        });
        // Created here rather than in initData, because the observers below and
        // resetImageAdapter's caller initData both need it.
        vmPhotoCache =new ViewModelProvider(this, new ViewModelFactory(this)).get(VMPhotoCache.class);
        vmPhotoCache.init(new Intent());
        // Each cache query result is merged into the adapter's current slots by getMergedData, and
        // the merged list replaces the adapter data.
        vmPhotoCache.getDataLive().observe(this, new Observer<List<MediaBean>>() {
            @Override
            public void onChanged(List<MediaBean> beans) {
                List<MediaBean> data = imageAdapter.getData();
                List<MediaBean> list =  vmPhotoCache.getMergedData(data, beans);
                imageAdapter.setNewData(list);
            }
        });
        // The delete signal arrives after deleteBiz on a successful submit. It confirms success,
        // posts WornEvent only when the screen was opened with a nonzero flowFlag, and closes the
        // screen.
        vmPhotoCache.getDeleteLive().observe(this, aBoolean -> {
            ToastUtils.showShort(R.string.caozuo_success);
            if (flowFlag!=0){
                EventBus.getDefault().post(new WornEvent());
            }
            back();
        });
        // Keeps the local cache in step with the grid: a deleted photo leaves the cache, and a
        // photo that finished uploading to OSS is stored, both under the work-number key.
        imageAdapter.setOnItemChangeListener(new AdaptationImageAdapter.OnItemChangeListener() {
            @Override
            public void onItemDelete(MediaBean media) {
                vmPhotoCache.deleteItem("BIZ_DAMAGE_FEEDBACK_"+workNo, null,media);
            }

            @Override
            public void onItemUploadedOss(MediaBean media) {
                vmPhotoCache.insertItem("BIZ_DAMAGE_FEEDBACK_"+workNo, null,media);

            }
        });
        // Tapping the SN field opens a manual entry popup filled with the current text. The
        // entered value goes through setCode as a non-scan, so no sound plays.
        etInput.setOnClickListener(v->{
            Tracker.onClick(v);
            String inputSn = etInput.getText().toString().trim();
            new XPopup.Builder(context)
                    .autoOpenSoftInput(true)
                    .autoFocusEditText(true)
                    .asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {
                        @Override
                        public void onClick(String result) {
                            setCode(result, false);
                        }

                        @Override
                        public void onClick2() {

                        }
                    }, null, true,inputSn))
                    .show();
        });
        // The dropdown does nothing while no serial numbers are loaded. A picked entry is
        // validated like a typed one.
        findViewById(R.id.iv_sn_dropdown).setOnClickListener(v->{
            Tracker.onClick(v);
            if (serialNumberList.isEmpty()){
                return;
            }
            new XPopup.Builder(this)
                    .autoOpenSoftInput(true)
                    .autoFocusEditText(true)
                    .asCenterList("", serialNumberList.toArray(new String[0]), (position, text) -> {
                        setCode(text, false);
                    }).show();
        });
        // Hands the current proof list to UploadAct with a limit of 3. Only the result code 120119
        // with a non-null "photo" list replaces the list and refreshes the count label.
        findViewById(R.id.tv_upload).setOnClickListener(view -> {
            Tracker.onClick(view);
            Intent intent = new Intent(this, UploadAct.class);
            intent.putParcelableArrayListExtra("remarkImg", uploadCommunicateImageList);
            intent.putExtra("waterMarkText", TwUtil.getWaterMarkText(customerOrderNo, orderNo));
            intent.putExtra("isReject", false);
            intent.putExtra("isEdit", true);
            intent.putExtra("isHomeInstall", false);
            intent.putExtra("maxCount", 3);
            getLauncher().launch(intent, result -> {
                if (result.getResultCode() == 120119) { // 处理返回数据
                    if (result.getData() != null) {
                        ArrayList<MediaBean> photo = result.getData().getParcelableArrayListExtra("photo");
                        if (photo != null) {
                            uploadCommunicateImageList.clear();
                            uploadCommunicateImageList.addAll(photo);
                            updateCommunicateImageListUI();
                        }
                    }
                }
            });
        });
    }

    /**
     * workNo must be read first, because the cache key and the INIT_DATA request both use it.
     */
    private void initData(){
        workNo = getIntent().getStringExtra("workNo");
        waybillNo = getIntent().getStringExtra("waybillNo");
        jpOrderNo = getIntent().getStringExtra("jpOrderNo");
        brand = getIntent().getStringExtra("brand");
        flowFlag = getIntent().getIntExtra("flowFlag", 0);
        // Starts the background load; its result arrives in didProcessFinish on the INIT_DATA
        // branch.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        // Sets up the five default photo slots before the cache query, so cached photos have slots
        // to merge into.
        resetImageAdapter();
        is_save = 0;
        posun_info = new TWDataInfo();
        vmPhotoCache.queryItems("BIZ_DAMAGE_FEEDBACK_"+workNo, null);
        // VMSn's load action drives the shared progress dialog: 1 shows it and 2 dismisses it.
        if (vmSn ==null){
            vmSn =new ViewModelProvider(this).get(VMSn.class);
            vmSn.init(getIntent());
            vmSn.getLoadActionLiveData().observe(this, integer -> {
                switch (integer) {
                    case 1:
                        showNewProjAlertDialog();
                        break;
                    case 2:
                        dismissNewProjAlertDialog();
                        break;
                }
            });
        }
        // Non-empty error messages from VMBroken are shown as toasts. Every page result goes to
        // updateUI, which acts only when it holds data.
        vmBroken=new ViewModelProvider(this, new ViewModelFactory(this)).get(VMBroken.class);
        vmBroken.init(new Intent());
        vmBroken.getErrorLive().observe(this, new Observer<Exception>() {
            @Override
            public void onChanged(Exception e) {
                if (e!=null&&!TextUtils.isEmpty(e.getMessage())){
                    CommExtKt.toastError(this,e.getMessage());
                }
            }
        });
        vmBroken.getPageLiveData().observe(this,(it)-> {
            updateUI(it);
        });
    }

    /**
     * One listener serves submit, model, resubmit, same-place and sub-reason taps, switching on
     * the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.btn_sumber:
                    //提交
                    if (is_save==1){
                        return;
                    }
                    // Submission waits for confirmation. Confirm takes the lock and runs
                    // SaveData's checks, and cancel releases the lock.
                    new XPopup.Builder(PoSunFanKuiActivity.this)
                            .asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    is_save=1;
                                    SaveData();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    is_save=0;
                                }
                            }).show();
                    break;
                case R.id.tv_xinghao:
                    //型号
                    if (productModelDtoList == null || productModelDtoList.size()==0){
                        ToastUtils.showShort(R.string.no_data);
                        return;
                    }
                    // The model popup height is two thirds of the display height, with integer
                    // division first. Example: 1920 / 3 * 2 = 1280 pixels.
                    int popHeight = getWindowManager().getDefaultDisplay().getHeight() / 3 * 2;
                    new XPopup.Builder(PoSunFanKuiActivity.this)
                            .dismissOnTouchOutside(false)
                            .enableDrag(false)
                            .maxHeight(popHeight)
                            .asCustom(new ChanPinXingHaoPopWindow(PoSunFanKuiActivity.this, productModelDtoList, new PopSaoMaBack() {
                                @Override
                                public void onClick(TWDataInfo model) {
                                    workItemId = model.getString("workitemid");
                                    itemSpec = model.getString("itemspec");
                                    itemCode = model.getString("itemcode");
                                    brand = model.getString("brand");
                                    tvXinghao.setText(model.getString("itemname"));
                                    // A new model changes itemCode, so when an SN is required the
                                    // old list and input are cleared and the list is fetched again
                                    // for the new item.
                                    if (needCheckSn) {
                                        serialNumberList.clear();
                                        updateSnUI();
                                        etInput.setText("");
                                        vmSn.getSnCodeList(orderNo, itemCode, waybillNo, list -> {
                                            serialNumberList.addAll(list);
                                            updateSnUI();
                                            return null;
                                        }, null);
                                    }
                                }

                            }))
                            .show();
                    break;
                case R.id.btn_re_submit:
                    if (is_save == 1) {
                        return;
                    }
                    // Leaving the earlier-record view clears VMBroken's need-modify flag and makes
                    // the whole form editable and empty again.
                    vmBroken.setNeedModify(false);
                    resetUI();
                    break;
                case R.id.btn_same_place:
                    //同一地点
                    if (is_save==1){
                        return;
                    }
                    // The same-place choice skips SaveData's checks. It checks only the unbox
                    // answer, marks consistentFlag 2 and submits the record directly.
                    new XPopup.Builder(PoSunFanKuiActivity.this)
                            .asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // A missing unbox answer returns before the lock is set;
                                    // readUnboxResult has already set is_save to 0.
                                    if (needCheckUnboxResult && !readUnboxResult()) {
                                        return;
                                    }
                                    is_save=1;
                                    vmBroken.setConsistentFlag(2);
                                    TWDataThread.defaultDataThread().runProcess(PoSunFanKuiActivity.this, SUMBER);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    is_save=0;
                                }
                            }).show();
                    break;
                case R.id.tvBreak:
                    //选择子原因
                    StringBuffer sb=new StringBuffer();
                    // Joins the sub-reason names with trailing commas for the popup. Example:
                    // names a and b give "a,b,", and split drops the trailing empty entry, giving
                    // [a, b]. The popup position then indexes reasonsubdtolist directly.
                    for (int x=0;x<reasonsubdtolist.size();x++){
                        sb.append(reasonsubdtolist.get(x).getString("reasonname"));
                        sb.append(",");
                    }

                    new XPopup.Builder(PoSunFanKuiActivity.this)
                            .asBottomList(getString(R.string.break_toa), sb.toString().split(","),
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            updateReasonSubCode(text,reasonsubdtolist.get(position).getString("reasoncode"));
                                        }
                                    })
                            .show();
                    break;

            }
        }
    };

    /**
     * Runs the checks in order: reason, sub-reason, memo, required photos, SN, unbox answer, proof
     * photos. The first failure shows a toast, releases the lock and stops. Only when every check
     * passes does the SUMBER request start.
     */
    void SaveData(){

        // A reason must be selected, because doProcessing reads the reason code and name from the
        // adapter's selection.
        if (Padpter.getSelect()==null) {
            is_save = 0;
            ToastUtils.showShort(R.string.hw_statue_toa);
            return;
        }

        // A sub-reason is required only when the chosen reason has sub-reasons.
        if (reasonsubdtolist!=null&&!reasonsubdtolist.isEmpty()&&(reasonSubCode==null ||reasonSubCode.equals(""))){
            is_save = 0;
            ToastUtils.showShort(R.string.break_toa);
            return;
        }
        // With no category loaded, the memo is optional. With any category other than the two
        // listed, an empty memo blocks submission.
        if (productCategoryCode!=null) {
            // 品类不是 SQ000002 和 SQ000004 时备注必填
            if (!productCategoryCode.equals("SQ000002") && !productCategoryCode.equals("SQ000004")) {
                if (etMeno.getText().toString().isEmpty()) {
                    is_save = 0;
                    ToastUtils.showShort("请输入备注");
                    return;
                }
            }
        }
        // Every slot marked required needs an uploaded url. The toast names the first empty slot
        // by its remark.
        List<MediaBean> images = imageAdapter.getData();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).isRequired == 1 && TextUtils.isEmpty(images.get(i).url)) {
                is_save = 0;
                ToastUtils.showShort(getString(R.string.buchong) + images.get(i).imgRemark);
                return;
            }
        }
        // The SN is trimmed, so an input of only spaces counts as empty when an SN is required.
        String snCodeStr = etInput.getText().toString().trim();
        if (needCheckSn && TextUtils.isEmpty(snCodeStr)) {
            is_save = 0;
            ToastUtils.showShort(getString(R.string.sn_check_error_promot));
            return;
        }
        // readUnboxResult records the answer for doProcessing. When no answer is chosen it has
        // already released the lock.
        if (needCheckUnboxResult && !readUnboxResult()) {
            return;
        }
        // Proof photos are required exactly while their block is visible, and the reason listener
        // decides that visibility.
        if (clPicCommunication.getVisibility()==View.VISIBLE) {
           if (uploadCommunicateImageList.isEmpty()) {
               ToastUtils.showShort("请上传至少一张沟通凭证");
               is_save = 0;
               return;
            }
        }
        // Submission goes to the worker thread; didProcessFinish handles the outcome.
        TWDataThread.defaultDataThread().runProcess(this, SUMBER);
    }

    /** Reads the unbox answer into checkUnboxResult; with none chosen it asks for one, unlocks and returns false. */
    private boolean readUnboxResult() {
        int checkedRadioButtonId = rgUnbox.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rb_unbox_yes) {
            checkUnboxResult = 1;
        } else if (checkedRadioButtonId == R.id.rb_unbox_no) {
            checkUnboxResult = 0;
        } else {
            ToastUtils.showShort("请填写开箱结果");
            is_save = 0;
            return false;
        }
        return true;
    }

    /**
     * Called by TWDataThread when a process starts; it shows the same progress dialog that VMSn
     * uses.
     */
    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    /**
     * Any exception releases the submit lock and shows its message. Otherwise the flag decides
     * whether to fill the form or to clear the photo cache after a submit.
     */
    @Override
    public void didProcessFinish(ProcessParams processParams, TWException e) {
        dismissNewProjAlertDialog();
        if (e != null) {
            is_save=0;
            ToastUtils.showShort(e.getMessage());
            return;
        }
        // twDataInfo is replaced by the response only on the INIT_DATA branch.
        int flag = processParams.Flag;
        TWDataInfo twDataInfo = new TWDataInfo();
        switch (flag) {
            case INIT_DATA:
                twDataInfo = (TWDataInfo) processParams.Obj;
                if (twDataInfo!=null){
                    // The response is read with lowercase keys throughout, for example
                    // "brokenfeedbackresondtolist" and "waybillno".
                    ArrayList<TWDataInfo> threadList=(ArrayList<TWDataInfo>) twDataInfo.get("brokenfeedbackresondtolist");
                    if (threadList!=null && threadList.size()>0){
                        // The first reason entry is dropped before the list fills the grid; an
                        // empty or null list leaves the grid unchanged.
                        threadList.remove(0);// 去掉第一项后再填充
                        Padpter.setNewData(threadList);
                    }
                    customerOrderNo = twDataInfo.getString("customerorderno");
                    String waterText = TwUtil.getWaterMarkText(customerOrderNo, twDataInfo.getString("orderno"));
                    imageAdapter.setWaterMarkText(waterText);
                    tvCode.setText(twDataInfo.getString("waybillno"));
                    productCategoryCode = twDataInfo.getString("productcategorycode");
                    productModelDtoList = (ArrayList<TWDataInfo>) twDataInfo.get("productmodeldtolist");
                    // The first product model is the default. Its id, brand and item code are what
                    // a submit sends unless the user picks another model.
                    if (productModelDtoList !=null && productModelDtoList.size()!=0){
                        tvXinghao.setText(productModelDtoList.get(0).getString("itemname"));
                        workItemId = productModelDtoList.get(0).getString("workitemid");
                        brand = productModelDtoList.get(0).getString("brand");
                        itemCode = productModelDtoList.get(0).getString("itemcode");
                    }
                    // Decides whether choosing the middle degree later shows the unbox question.
                    showUnboxResultCondition = twDataInfo.getBoolean("machinebadflag", false);
                    orderNo = twDataInfo.getString("orderno");
                    // Values passed in the intent take precedence. The response is used only when
                    // they are empty, and lowercasing "waybillNo" gives the key "waybillno".
                    if (TextUtils.isEmpty(waybillNo)) {
                        waybillNo = twDataInfo.getString("waybillNo".toLowerCase());
                    }
                    if (TextUtils.isEmpty(jpOrderNo)) {
                        jpOrderNo = twDataInfo.getString("jpOrderNo".toLowerCase());
                    }
                    // handleSnData must run before the check below, because it sets needCheckSn.
                    handleSnData(twDataInfo);
                    if (needCheckSn) {
                        serialNumberList.clear();
                        updateSnUI();
                        vmSn.getSnCodeList(orderNo, itemCode, waybillNo, new Function1<List<String>, Unit>() {
                            @Override
                            public Unit invoke(List<String> list) {
                                serialNumberList.addAll(list);
                                updateSnUI();
                                return null;
                            }
                        }, null);
                    }
                    // The response's "consistentflag" sets VMBroken's need-modify state, which
                    // checkSamePlace reads before asking for an earlier record.
                    vmBroken.setNeedModify(twDataInfo.getBoolean("consistentflag", false));
                }

                break;
            case SUMBER:
                // After a successful submit the cached draft photos are removed; the delete
                // observer then reports success and closes the screen.
                vmPhotoCache.deleteBiz("BIZ_DAMAGE_FEEDBACK_" + workNo);
                break;
        }
    }

    //在子线程中进行处理
    @Override
    public TWException doProcessing(ProcessParams processParams) {
        // Any TWException from the service is returned instead of thrown, and didProcessFinish
        // then releases the lock and shows its message.
        try {
            int flag = processParams.Flag;
            switch (flag) {
                case INIT_DATA:
                    TWDataInfo twDataInfo = new TWDataInfo();
                    twDataInfo.put("workNo", workNo);
                    // Site accounts use the site endpoint and other accounts use the appPost one;
                    // the submit branch chooses the same way.
                    if (AccountUtil.Companion.getInstance().isSite()) {
                        processParams.Obj = getService().getWDData("cps/site/doBrokenFeedbackCenter", twDataInfo);
                    } else {
                        processParams.Obj = getService().getWDData("cps/appPost/doBrokenFeedbackCenter", twDataInfo);
                    }
                    break;
                case SUMBER:
                    // Builds the submit body from the form's current state: photos, proofs, model,
                    // order ids, memo, reason, SN and flags.
                    TWDataInfo posunSubmit = new TWDataInfo();
                    List<MediaBean> images = imageAdapter.getData();
                    List<TWDataInfo> pics = new ArrayList<>();
                    // Slots without a url are skipped, so optional slots the user left empty are
                    // not sent.
                    for (int i = 0; i < images.size(); i++) {
                        MediaBean image = images.get(i);
                        if (TextUtils.isEmpty(image.url)) {
                            continue;
                        }
                        TWDataInfo twDataInfo1 = new TWDataInfo();
                        twDataInfo1.put("url", image.url);
                        String type= "";
                        // Media choose models 1, 2 and 3 map to img, video and audio; any other
                        // value is sent as an empty type.
                        switch (image.getChooseModel()) {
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
                        twDataInfo1.put("type", type);
                        twDataInfo1.put("imgRemark", image.imgRemark);

                        pics.add(twDataInfo1);
                    }
                    // damagedImgList is left out completely when no slot has a url.
                    if (pics.size()>0){
                        posunSubmit.put("damagedImgList",pics);
                    }
                    // Proof photos go as ReqImageDto objects, and entries without a url are
                    // skipped.
                    if (uploadCommunicateImageList.size() > 0) {
                        List<ReqImageDto> communicateImageList = new ArrayList<>();
                        for (MediaBean image : uploadCommunicateImageList) {
                            if (TextUtils.isEmpty(image.url)) {
                                continue;
                            }
                            String type= "";
                            switch (image.getChooseModel()) {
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
                            ReqImageDto reqImageDto = new ReqImageDto(image.url, image.imgRemark, type);
                            communicateImageList.add(reqImageDto);
                        }
                        posunSubmit.put("communicateImageList", communicateImageList);
                    }
                    posunSubmit.put("workItemId",workItemId);
                    posunSubmit.put("itemSpec", itemSpec);
                    posunSubmit.put("waybillNo", waybillNo);
                    posunSubmit.put("jpOrderNo", jpOrderNo);
                    posunSubmit.put("brand", brand);
                    posunSubmit.put("workNo", workNo);
                    posunSubmit.put("remark", etMeno.getText().toString().trim());
                    // getSelect() is not null here, because SaveData checks the selection and the
                    // same-place path follows a restored selection.
                    posunSubmit.put("reasonCode",Padpter.getSelect().getString("reasoncode"));
                    posunSubmit.put("reasonName",Padpter.getSelect().getString("reasonname"));
                    posunSubmit.put("snCode", etInput.getText().toString().trim());
                    // The sub-reason is sent only while its picker is visible, that is, when the
                    // selected reason has sub-reasons.
                    if (llBreak.getVisibility()==View.VISIBLE) {
                        posunSubmit.put("reasonSubCode", reasonSubCode);
                        posunSubmit.put("reasonSubName", reasonSubname);
                    }
                    // flowFlag is sent only when the screen was opened with a nonzero flag. The
                    // delete observer checks the same condition.
                    if (flowFlag != 0) {
                        posunSubmit.put("flowFlag", flowFlag);
                    }
                    // openBoxResult is included only when the unbox question applies, and it
                    // carries the value readUnboxResult stored.
                    if (needCheckUnboxResult) {
                        posunSubmit.put("openBoxResult", checkUnboxResult);
                    }
                    // consistentFlag is 1 after resetUI and 2 after a same-place confirmation.
                    posunSubmit.put("consistentFlag", vmBroken.getConsistentFlag());
                    if (AccountUtil.Companion.getInstance().isSite()) {
                        processParams.Obj = getService().getWDData("cps/site/doBrokenFeedbackCenterSubmit", posunSubmit);
                    } else {
                        processParams.Obj = getService().getWDData("cps/appPost/doBrokenFeedbackCenterSubmit", posunSubmit);
                    }
                    break;

            }
        } catch (TWException Err) {
            return Err;
        }
        return null;
    }

    /**
     * Handles picture-selector and scanner results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and scans are ignored.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // A picked or captured item is accepted only when compression succeeded; otherwise an
        // upload-error toast is shown.
        if(requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
            if (data!=null && medias.size()>0) {
                LocalMedia localMedia = medias.get(0);
                if (!localMedia.isCompressed()){
                    ToastUtils.showShort(R.string.up_load_img_error);
                    return;
                }
                String compressPath = localMedia.getCompressPath();
            }

        } else if(requestCode == NEW_SCAN_CODE) {
            // The scanner can return with "isManal" set, and then a manual entry popup replaces
            // the scan. Its second action starts the scanner again with the same request code.
            if (data.getBooleanExtra("isManal",false)){
                new XPopup.Builder(context)
                        .autoOpenSoftInput(true)
                        .autoFocusEditText(true)
                        .asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {
                            @Override
                            public void onClick(String result) {
                                setCode(result, false);
                            }

                            @Override
                            public void onClick2() {
                                // This scan result arrives back in this same method.
                                Intent intent = new Intent(context, ScanActivity.class);
                                startActivityForResult(intent, NEW_SCAN_CODE);
                            }
                        }))
                        .show();
            } else {
                String code = data.getStringExtra("code");
                setCode(code, true);
            }

        }

    }

    /**
     * Shows the SN block and wires its scan and hint buttons only when the response's "snflag" is
     * true; otherwise the block is hidden and SN is optional.
     */
    private void handleSnData(TWDataInfo twDataInfo) {
        if (twDataInfo.getBoolean("snflag", false)) {
            clSn.setVisibility(View.VISIBLE);
            needCheckSn = true;
            // The scanner opens only when both storage management and camera are granted. A
            // partial grant or a denial only shows a toast.
            findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    XXPermissions.with(PoSunFanKuiActivity.this)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .permission(Permission.CAMERA)
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        Intent intent = new Intent(PoSunFanKuiActivity.this, ScanActivity.class);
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
            // Opens ActSnHint with the current SN and order number. A non-empty SN returned from
            // it is handled as a scan, so the success or error sound plays.
            findViewById(R.id.tv_sn_hint).setOnClickListener(v -> {
                Tracker.onClick(v);
                String snCode = etInput.getText().toString().trim();
                Intent intent = new Intent(context, ActSnHint.class);
                intent.putExtra("EXTRA_INPUT_SN", snCode);
                intent.putExtra("EXTRA_ORDER_NO", orderNo);
                getLauncher().launch(intent, result -> {
                    if (result.getData() == null) {
                        return;
                    }
                    String returnSn = result.getData().getStringExtra("EXTRA_INPUT_SN");
                    if (!TextUtils.isEmpty(returnSn)) {
                        setCode(returnSn, true);
                    }
                });
            });
        } else {
            // needCheckSn is cleared here, so an SN is not required when the response lacks the
            // flag.
            clSn.setVisibility(View.GONE);
            needCheckSn = false;
        }
    }

    /**
     * Every SN source comes through here: manual input, dropdown, scanner and the hint screen.
     * isScan only controls the success and error sounds.
     */
    private void setCode(String code, boolean isScan) {
        if (TextUtils.isEmpty(code)) {
            if (isScan) {
                playErrRing();
            }
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }

        // Once the order number is known, the SN is validated by VMSn first. Before INIT_DATA
        // finishes, orderNo is null and the code is accepted without validation.
        if (orderNo != null) {
            vmSn.checkSnCodeLegal(orderNo, code, () -> {
                setCodeSuccess(code, isScan);
                return null;
            }, message -> {
                // A rejected SN gets a red title and a retry popup kept in popView, so updateUI
                // can dismiss it if an earlier record is found.
                SpannableString title = new SpannableString("错误SN: " + code);
                title.setSpan(new ForegroundColorSpan(Color.RED), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AlertPopupView alertPopupView = new AlertPopupView(PoSunFanKuiActivity.this, message, title, "重新识别", null);
                popView=new XPopup.Builder(PoSunFanKuiActivity.this)
                        .autoOpenSoftInput(true)
                        .autoFocusEditText(true)
                        .asCustom(alertPopupView);
                popView.show();
                // The same-place lookup runs even for a rejected SN, so an earlier record under
                // that SN can still be found.
                checkSamePlace(code);
                return null;
            });
        } else {
            // Accepted without validation because no order number is loaded yet.
            setCodeSuccess(code, isScan);
        }
    }

    /**
     * Plays the success sound only for scans, fills the field and looks for an earlier record
     * under this SN.
     */
    private void setCodeSuccess(String code, boolean isScan) {
        if (isScan) {
            playRing();
        }
        etInput.setText(code);
        checkSamePlace(code);
    }


    private void checkSamePlace(String snCode) {
        if (!TextUtils.isEmpty(itemCode) && !TextUtils.isEmpty(snCode) && !TextUtils.isEmpty(orderNo)) {
            // 当前有不一致，才请求一次
            if (vmBroken.getNeedModify()) {
                // The lookup needs item code, SN and order number, and runs only while VMBroken
                // reports that a change is needed. Its page result reaches updateUI through the
                // observer set in initData.
                vmBroken.getByProductId(itemCode, snCode, orderNo, workNo, workItemId);
            }
        }
    }

    /**
     * Shows the dropdown icon only while there are serial numbers to choose from.
     */
    private void updateSnUI() {
        if (serialNumberList.isEmpty()) {
            findViewById(R.id.iv_sn_dropdown).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_sn_dropdown).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the pending proof count on the upload label, for example "待上传 2 张图片" for two photos.
     */
    private void updateCommunicateImageListUI() {
        TextView tvUpload = findViewById(R.id.tv_upload);
        tvUpload.setText("待上传 " + uploadCommunicateImageList.size() + " 张图片");
    }

    /**
     * Stores the code and name the submit sends and shows the name on the picker.
     */
    private void updateReasonSubCode(String title,String code){
        reasonSubCode=code;
        reasonSubname=title;
        tvBreak.setText(title);
    }

    /**
     * Runs when VMBroken reports an earlier record. The form is reset, filled with that record and
     * locked against edits, and the resubmit panel replaces the submit button. Without data,
     * nothing changes.
     */
    private void updateUI(RespBrokenItem respBrokenItem) {
        if (respBrokenItem.getHasData()) {
            // resetUI clears the SN field and sets consistentFlag to 1, so the record's values are
            // written after it.
            resetUI();
            if (popView != null) {
                popView.dismiss();
            }
            // Child clicks are turned off in each input area, so the restored record cannot be
            // edited until resubmit calls resetUI.
            llXinghao.setChildClickable(false);
            clSn.setChildClickable(false);
            llMemo.setChildClickable(false);
            clPicCommunication.setChildClickable(false);
            rvImg.setChildClickable(false);
            lyChengdu.setChildClickable(false);
            clResubmit.setVisibility(View.VISIBLE);
            btnSumber.setVisibility(View.GONE);
            // The SN is written straight to the field, so setCode and its validation are not run
            // again.
            etInput.setText(respBrokenItem.getSnCode());
            // Restored proofs are added to the list that resetUI just emptied, so they do not pile
            // up on repeated calls.
            if (respBrokenItem.getCommunicateImageList() != null) {
                for (int i = 0; i < respBrokenItem.getCommunicateImageList().size(); i++) {
                    CommunicateImage communicateImage = (CommunicateImage) respBrokenItem.getCommunicateImageList().get(i);
                    MediaBean mediaBean = new MediaBean();
                    mediaBean.url = communicateImage.getUrl();
                    mediaBean.imgRemark = communicateImage.getImgRemark();
                    mediaBean.setMimeType(communicateImage.getType());
                    uploadCommunicateImageList.add(mediaBean);
                }
            }
            updateCommunicateImageListUI();
            // The record's reason is selected by code. The selection is then cleared and the
            // item-click listener is called by hand, because the listener returns early when the
            // reason is already selected. This way the extra photo slots, proof block, unbox
            // question and sub-reason picker are all set for that reason.
            String reasonCode = respBrokenItem.getReasonCode();
            if (reasonCode != null) {
                Padpter.setSelect(reasonCode);
                int index = Padpter.getSelectIndex();
                if (index > -1) {
                    Padpter.clearSelect();
                    Padpter.getOnItemChildClickListener().onItemChildClick(Padpter, Padpter.getViewByPosition(index, R.id.ly_item), index);
                }
            }
            // Restored after the listener call above, because that call clears any sub-reason when
            // the reason has sub-reasons.
            String reasonSubCode = respBrokenItem.getReasonSubCode();
            String reasonSubName = respBrokenItem.getReasonSubName();
            if (!TextUtils.isEmpty(reasonSubCode) && !TextUtils.isEmpty(reasonSubName)) {
                updateReasonSubCode(reasonSubName, reasonSubCode);
            }
            if (respBrokenItem.getRemark() != null) {
                etMeno.setText(respBrokenItem.getRemark());
            }
            // Record images are placed by list index, so the first record image fills slot 0, the
            // second fills slot 1, and so on, following the order of default and extra slots.
            List<DamagedImg> damagedImgList = respBrokenItem.getDamagedImgList();
            if (damagedImgList != null && !damagedImgList.isEmpty()) {
                for (int i = 0; i < damagedImgList.size(); i++) {
                    DamagedImg damagedImg = damagedImgList.get(i);
                    String picUrl = damagedImg.getUrl();
                    String picType = damagedImg.getType();
                    imageAdapter.fillViewByPos(i, picUrl, picType);
                }
            }
            // Turns off editing after the images are filled, so the restored photos can't be
            // changed.
            imageAdapter.setEdit(false);
        }
    }

    /**
     * Brings the form back to a blank editable state, undoing each lock that updateUI sets. It
     * also clears the reason, unbox answer, sub-reason, memo, SN, proofs and photo slots.
     */
    private void resetUI() {
        llXinghao.setChildClickable(true);
        clSn.setChildClickable(true);
        llMemo.setChildClickable(true);
        clPicCommunication.setChildClickable(true);
        rvImg.setChildClickable(true);
        lyChengdu.setChildClickable(true);
        clResubmit.setVisibility(View.GONE);
        btnSumber.setVisibility(View.VISIBLE);
        // A fresh form submits with consistentFlag 1; only the same-place path sets 2.
        vmBroken.setConsistentFlag(1);
        etInput.setText("");
        Padpter.clearSelect();
        rgUnbox.clearCheck();
        resetReasonSubCode();
        // isModerate is reset together with the photo slots, because resetImageAdapter rebuilds
        // the list without the extra middle/serious slots.
        isModerate = false;
        etMeno.setText("");
        uploadCommunicateImageList.clear();
        updateCommunicateImageListUI();
        resetImageAdapter();
    }

    /**
     * Clears the stored sub-reason and its label; this is the same state that choosing a reason
     * with sub-reasons clears.
     */
    private void resetReasonSubCode() {
        reasonSubCode = "";
        reasonSubname = "";
        tvBreak.setText("");
    }

    /**
     * Rebuilds the five required default slots at positions 0 to 4, with a limit of 9 and editing
     * on. The reason listener inserts its extra slots after these five, starting at position 5.
     */
    private void resetImageAdapter() {
        ArrayList<MediaBean> imgLists = new ArrayList<>();
        // 添加5个默认图片
        MediaBean one = new MediaBean();
        one.imgRemark = "对角45°拍照1";
        one.isRequired = 1;
        imgLists.add(one);
        MediaBean two = new MediaBean();
        two.imgRemark = "对角45°拍照2";
        two.isRequired = 1;
        imgLists.add(two);
        MediaBean three = new MediaBean();
        three.imgRemark = "破损位置近照";
        three.isRequired = 1;
        imgLists.add(three);
        MediaBean four = new MediaBean();
        four.imgRemark = "破损坏位置远照";
        four.isRequired = 1;
        imgLists.add(four);
        MediaBean five = new MediaBean();
        five.imgRemark = "面单";
        five.isRequired = 1;
        imgLists.add(five);
        imageAdapter.setSelectMax(9);
        imageAdapter.setEdit(true);
        imageAdapter.setNewData(imgLists);
    }

    /**
     * Built in an instance initializer, so it exists before onCreate runs and getLauncher never
     * returns null. It serves the upload and SN-hint screens.
     */
    private final GetSAFLauncher activityLauncher;
    {
        activityLauncher = new GetSAFLauncher(this);
    }

    /**
     * Request code shared by the scan button, the manual popup's rescan action and
     * onActivityResult.
     */
    private final int NEW_SCAN_CODE = 998;

    /**
     * Part of ActivityLauncherCallback; it returns the one launcher this screen uses for its
     * result-returning screens.
     */
    @Override
    public GetSAFLauncher getLauncher() {
        return activityLauncher;
    }
}
