/*
 * Collects an engineer's identity details, two ID card images and several face photos, then
 * submits them either as a new registration or as an update of an existing record. Launch extras
 * choose the mode: view-only, editing, or a login flow that hands the collected data to a
 * face-collection screen instead of submitting it. Each card image is uploaded, its returned file
 * id is kept, and a recognition call then fills the form's personal and validity fields. Server
 * calls start through runProcess with a flag, and doProcessing and didProcessFinish both branch on
 * that flag. The shared fields image_index and adapterPos must be set before a picker opens,
 * because later callbacks read them to route each result.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.ImageAdapter2;
import com.belralor.csp.base.Global;
import com.belralor.csp.bean.RealEvent;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.databinding.CertificationActivityBinding;
import com.belralor.csp.flutter.ProxyFlutterBoostActivity;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.EngineerTypeApi;
import com.belralor.csp.http.api.NewApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.AreaHttpData;
import com.belralor.csp.http.model.District;
import com.belralor.csp.http.model.EngineerType;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.ui.component.ChineseEnglishDotFilter;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.EncryptUtil;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.GlideEngine;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.UserPreferences;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.SelectAddressPop;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.im.util.UserPreferencesUtils;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.listener.OnDateSetLongListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 工程师实名认证提交
 */
public class CertificationActivity extends TwActivity<CertificationActivityBinding> implements IDataProcess {
    /**
     * Face-photo grid adapter. Slots 0 to 2 are required and later slots are optional, which
     * saveData checks slot by slot.
     */
    private ImageAdapter2 mAdapter02;
    /**
     * Launch extra. When true, the face-photo grid is hidden and saveData forwards the collected
     * map to ActFaceCollect instead of submitting it here.
     */
    private boolean isFromLogin;
    /**
     * Address levels picked in the address popup or rebuilt from a loaded record. A level that is
     * null or has a null id is left out of the displayed address text.
     */
    private District provision;
    private District city;
    private District division;
    private District street;
    /**
     * Glide options built in initView: resource disk caching plus a round-corner transform of 8.
     * They are applied to both card previews, whether the image comes from a local pick or from a
     * loaded URL.
     */
    private RequestOptions options;
    /**
     * View-only mode. Inputs are disabled, the submit area and privacy checkbox are hidden, and
     * image taps open a viewer instead of a picker.
     */
    private boolean isInfo;
    /**
     * Flags passed to runProcess. The switches in doProcessing and didProcessFinish match on these
     * values, so a new flag needs a case in both.
     */
    final int SAVE_DATA = 1000;
    final int INIT_DATA = 1001;
    final int GET_ID_CARD = 1002;
    /**
     * Request code for the face-photo camera started in openImagePop. Its result goes to
     * upLoadImage2, not through the card-image path that uses the PictureConfig codes.
     */
    final int CAMER = 1003;
    /**
     * Update mode. It loads the existing record, locks the ID number field, skips the 18-character
     * length check and the expired-card warning, submits to the modify endpoint, and finishes
     * right after a successful save.
     */
    public boolean isUpdate;
    private List<EngineerType> engineerTypeList;
    /**
     * Set by the gender popup, by a loaded record or by recognition. saveData sends sex 1 when
     * true and 2 otherwise.
     */
    Boolean isBoy = false;
    /**
     * Education code, where 0 means none picked and saveData then omits the field. The popup maps
     * its four options to 20, 30, 50 and 60, and INIT_DATA maps those values back to the same
     * labels.
     */
    int mEducation = 0;
    /**
     * Card side of the current pick: 0 for the front, 1 for the back. It is read again by
     * onActivityResult, by the upload callback, and by both GET_ID_CARD cases, so it has to stay
     * unchanged until recognition finishes.
     */
    int image_index = 0;
    int mCardReal1 = 0;
    int mCardReal2 = 0;
    int mCardReal3 = 0;
    /**
     * Server file ids of the front and back card images. A value of 0 means there is no id, and
     * url1 or url2 is then sent in its place.
     */
    int mCardZimg = 0;
    int mCardFimg = 0;
    /**
     * Full download URLs of the front and back card images. They are used for the image viewer and
     * as the fallback value when the matching id is 0; an empty string means no image.
     */
    String url1 = "";
    String url2 = "";
    String mEffectiveDate = "";//证件有效结束时间
    String validityDate = "";//证件有效开始时间
    String mBirth = "";
    int adapterPos = 0;//记录点击图片的位置
    public boolean isGetProvision = false;//是否请求省市区完点击的更多
    public boolean isGetType = false;//是否请求职务类型完点击的
    private TimePickerDialog endTimeDialog;
    private SimpleDateFormat sdf;
    private TimePickerDialog time_dialog2;
    /**
     * Every stored date string uses this pattern. The expiry check in saveData parses
     * mEffectiveDate with it, so stored dates must stay in this form.
     */
    private SimpleDateFormat sdf2;
    private TimePickerDialog time_dialog;
    /**
     * Province-level list filled by getProvince. It stays null until that call succeeds, and until
     * then a tap on the address row fetches the list again before showing the popup.
     */
    private List<District> districtList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.certification_t01);
        showTitleBar(true);
        initView();
        initData();
        // Registered after the views and data are set up, and unregistered in onDestroy. While
        // registered, any RealEvent posted on the default bus closes this screen through closeAct.
        EventBus.getDefault().register(this);
    }


    void initView() {
        RequestOptions option = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The rounded transform is added to the caching options, and the result is kept in the
        // field for every later Glide load.
        options = option.transform(new GlideRoundTransform(8));

        // Four-column grid. GridSpacingItemDecoration gets 8dp converted to pixels for this
        // screen's density, with edge spacing off.
        viewBinding.recycleImage.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        viewBinding.recycleImage.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        mAdapter02 = new ImageAdapter2(R.layout.image_items2);
        viewBinding.recycleImage.setAdapter(mAdapter02);
        // The delete icon removes the slot through the adapter. A tap on the image opens the
        // camera for that slot when editing; in view-only mode it shows the stored URL, or only a
        // toast when the slot has no image.
        mAdapter02.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TWDataInfo info2 = (TWDataInfo) adapter.getItem(position);
                if (view.getId() == R.id.iv_del) {
                    mAdapter02.delData(position);
                } else if (view.getId() == R.id.iv_vimage) {
                    if (!isInfo) {
                        // Stored before the permission request so that upLoadImage2 can place the
                        // uploaded id into this slot after the camera returns.
                        adapterPos = position;
                        openImagePop();
                    } else {
                        if (info2.getString("images").equals("")) {
                            ToastUtils.showShort(R.string.no_data);
                            return;
                        }
                        new XPopup.Builder(CertificationActivity.this)
                                .asImageViewer((ImageView) view, info2.getString("images"), new SmartGlideImageLoader())
                                .show();
                    }
                }
            }
        });

        // The display pattern in sdf is set up here, but the pickers and all stored dates below
        // use the dash pattern in sdf2.
        sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //初始化证件有效开始时间选择器
        time_dialog = new TimePickerDialog.Builder()
                .setTitleStringId(getResources().getString(R.string.select_time))
                .setType(Type.YEAR_MONTH_DAY)
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - (long) 20 * 365 * 24 * 60 * 60 * 1000)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 20 * 365 * 24 * 60 * 60 * 1000)
                .setCallBack(new OnDateSetListener() {
                    // Stores the picked day as the validity start. The picker allows today plus or
                    // minus 20*365 days. The long cast on the first factor makes the whole product
                    // long, because 20*365*24*60*60*1000 is 630,720,000,000 ms and would overflow
                    // int.
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        validityDate = sdf2.format(millseconds);
                        viewBinding.tvTime.setText(sdf2.format(millseconds));
                    }
                }).build();

        //初始化证件有效结束时间选择器
        endTimeDialog = new TimePickerDialog.Builder()
                .setTitleStringId(getResources().getString(R.string.select_time))
                .setType(Type.YEAR_MONTH_DAY)
                .setLong(true)
                .setMinMillseconds(System.currentTimeMillis() - (long) 20 * 365 * 24 * 60 * 60 * 1000)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 20 * 365 * 24 * 60 * 60 * 1000)
                .setCyclic(false)
                .setCallBackLong(new OnDateSetLongListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, boolean isLong, long millseconds) {
                        // setLong(true) gives this picker an extra long-term choice. When that
                        // choice is picked, isLong is true and the same fixed far-future value
                        // used by the recognition path is stored instead of a picked day.
                        if (!isLong) {
                            mEffectiveDate = sdf2.format(millseconds);
                            viewBinding.tvEndTime.setText(sdf2.format(millseconds));
                        } else {
                            mEffectiveDate = "2999-12-30";
                            viewBinding.tvEndTime.setText("2999-12-30");
                        }
                    }
                }).build();

        //初始化出生日期选择器
        time_dialog2 = new TimePickerDialog.Builder()
                .setTitleStringId(getResources().getString(R.string.select_time))
                .setType(Type.YEAR_MONTH_DAY)
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - (long) 100 * 365 * 24 * 60 * 60 * 1000)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCallBack(new OnDateSetListener() {
                    // Birth picker range runs from 100*365 days back up to now. That span is
                    // 3,153,600,000,000 ms, so it also needs the long cast.
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        mBirth = sdf2.format(millseconds);
                        viewBinding.tvTime2.setText(sdf2.format(millseconds));
                    }
                }).build();
        viewBinding.etName.setFilters(new InputFilter[]{new ChineseEnglishDotFilter()});
        // Routes these view ids to onClick below. A new case added there does nothing unless its
        // id is also listed here.
        setOnClickListener(
                R.id.iv_id01, R.id.iv_id02, R.id.tv_gender, R.id.tv_time, R.id.tv_time2,
                R.id.tv_xl, R.id.tv_end_time, R.id.tv_address, R.id.tv_sumbit, R.id.tv_duties
        );
    }

    void initData() {
        // All three mode flags default to false, so a plain launch gives a new registration that
        // is editable and includes face photos.
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        isInfo = getIntent().getBooleanExtra("isInfo", false);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        // Both address rows are hidden in every mode, although the address fields are still filled
        // when a record loads.
        viewBinding.llAddress.setVisibility(View.GONE);
        viewBinding.llFullAddress.setVisibility(View.GONE);
        // View-only branch: it disables each input, hides the submit controls, turns the grid
        // read-only, and loads the record so the disabled fields show it.
        if (isInfo) {
            viewBinding.layoutBtn.setVisibility(View.GONE);
            viewBinding.cbPrivacy.setVisibility(View.GONE);
            viewBinding.etName.setEnabled(false);
            viewBinding.etE02.setEnabled(false);
            viewBinding.etE03.setEnabled(false);
            viewBinding.etE04.setEnabled(false);
            viewBinding.tvXl.setEnabled(false);
            viewBinding.tvTime.setEnabled(false);
            viewBinding.tvTime2.setEnabled(false);
            viewBinding.tvGender.setEnabled(false);
            viewBinding.tvAddress.setEnabled(false);
            viewBinding.tvEndTime.setEnabled(false);
            viewBinding.etAddress.setEnabled(false);
            viewBinding.tvDuties.setEnabled(false);
            mAdapter02.setEdit(false);

            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        } else {
            viewBinding.layoutBtn.setVisibility(View.VISIBLE);
            // Starting grid for editing: three labelled slots that saveData requires, plus one
            // empty slot used for adding more. setmLeast is given 3, matching the number of
            // required slots.
            List<TWDataInfo> mlist2 = new ArrayList<>();

            TWDataInfo info1 = new TWDataInfo();
            info1.put("item_name", getResources().getString(R.string.photo_t06));
            mlist2.add(info1);

            TWDataInfo info2 = new TWDataInfo();
            info2.put("item_name", getResources().getString(R.string.photo_t06));
            mlist2.add(info2);

            TWDataInfo info3 = new TWDataInfo();
            info3.put("item_name", getResources().getString(R.string.photo_t07));
            mlist2.add(info3);

            TWDataInfo info = new TWDataInfo();
            mlist2.add(info);

            mAdapter02.setmLeast(3);
            mAdapter02.setEdit(true);
            mAdapter02.setNewData(mlist2);
            // An update loads the stored record into the editable form. A new registration shows a
            // prompt instead.
            if (isUpdate) {
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                // The ID number is locked in update mode. This is also why saveData skips the
                // length check for updates: the value comes from the loaded record.
                viewBinding.etE02.setEnabled(false);
            } else {
                ToastUtils.showShort(R.string.certification_t19);
            }

            //拉去省市区接口
            getProvince();
            //工程师职务接口
            getEngineerPositionType();

        }
        // The login flow hides the face-photo section because ActFaceCollect gathers faces later.
        // It starts INIT_DATA whatever the branch above chose.
        if (isFromLogin) {
            viewBinding.llUploadFace.setVisibility(View.GONE);
            viewBinding.tvUploadTips.setVisibility(View.GONE);
            viewBinding.recycleImage.setVisibility(View.GONE);
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }
    }

    /**
     * Posts the area request with a fixed parameter and keeps the returned list. If the address
     * row was tapped before data arrived, isGetProvision makes the success callback open the
     * popup.
     */
    private void getProvince() {
        NewApi api = new NewApi();
        api.params = "100000";
        api.url = HttpConfig.GET_AREA;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<AreaHttpData<List<District>>>(this) {
                    @Override
                    public void onSucceed(AreaHttpData<List<District>> data) {
                        super.onSucceed(data);
                        // A null response leaves districtList as it was, so the next tap on the
                        // address row requests the list again.
                        if (data != null) {
                            districtList = data.data;
                            if (isGetProvision) {
                                showAddressPop();
                            }
                        }
                    }
                });
    }

    private EngineerType engineerType;

    /**
     * Loads the position types the same way getProvince loads areas. isGetType makes the success
     * callback open the list when a tap on the duties row came first.
     */
    private void getEngineerPositionType() {
        EngineerTypeApi api = new EngineerTypeApi();
        api.url = HttpConfig.GET_ENGINEER_TYPE;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<List<EngineerType>>>(this) {
                    @Override
                    public void onSucceed(NewData<List<EngineerType>> data) {
                        super.onSucceed(data);
                        if (data != null) {
                            engineerTypeList = data.getData();
                            if (isGetType) {
                                showEngineerTypePop();
                            }
                        }
                    }
                });
    }

    /**
     * 显示职务弹窗
     */
    private void showEngineerTypePop() {
        // Does nothing when the list is null or empty. Labels are added in list order, so the
        // picked row position indexes straight back into engineerTypeList.
        if (engineerTypeList != null && engineerTypeList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (EngineerType info : engineerTypeList) {
                list.add(info.dictLabel);
            }
            new XPopup.Builder(CertificationActivity.this)
                    .asBottomList("请选择职务",
                            list.toArray(new String[engineerTypeList.size()]),
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    engineerType = engineerTypeList.get(position);
                                    viewBinding.tvDuties.setText(engineerType.dictLabel);
                                }
                            })
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_id01:
                // In view-only mode the front image opens a viewer on url1; otherwise it records
                // side 0 and offers camera, gallery or delete.
                if (isInfo) {
                    if (url1.equals("")) {
                        ToastUtils.showShort(R.string.no_data);
                        return;
                    }
                    new XPopup.Builder(CertificationActivity.this)
                            .asImageViewer(viewBinding.ivId01, url1, new SmartGlideImageLoader())
                            .show();
                } else {
                    // Set before the popup so that delImage, onActivityResult and the upload
                    // callback all act on the front image.
                    image_index = 0;
                    showImagePopup();
                }
                break;
            case R.id.iv_id02:
                if (isInfo) {
                    if (url2.equals("")) {
                        ToastUtils.showShort(R.string.no_data);
                        return;
                    }
                    new XPopup.Builder(CertificationActivity.this)
                            .asImageViewer(viewBinding.ivId02, url2, new SmartGlideImageLoader())
                            .show();
                } else {
                    // Side 1 sends the later results to the back-image fields and to the
                    // validity-date part of recognition.
                    image_index = 1;
                    showImagePopup();
                }
                break;
            case R.id.tv_gender:
                new XPopup.Builder(CertificationActivity.this)
                        .asBottomList(getString(R.string.my_info_t03_toa),
                                new String[]{getString(R.string.my_info_t10), getString(R.string.my_info_t11)},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The first option, at position 0, means isBoy is true.
                                        // saveData turns that into sex 1, and any other choice
                                        // into sex 2.
                                        if (position == 0) {
                                            isBoy = true;
                                        } else {
                                            isBoy = false;
                                        }
                                        viewBinding.tvGender.setText(text);
                                    }
                                })
                        .show();
                break;
            case R.id.tv_time:
                time_dialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_end_time:
                endTimeDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_time2:
                time_dialog2.show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_xl:
                new XPopup.Builder(CertificationActivity.this)
                        .asBottomList(getString(R.string.certification_t09_toa),
                                new String[]{
                                        getString(R.string.certification_t13),
                                        getString(R.string.certification_t14),
                                        getString(R.string.certification_t15),
                                        getString(R.string.certification_t16)
                                },
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Option positions 0 to 3 map to 20, 30, 50 and 60. For
                                        // example, picking the third row stores 50, which
                                        // INIT_DATA later shows as the third label again.
                                        if (position == 0) {
                                            mEducation = 20;
                                        } else if (position == 1) {
                                            mEducation = 30;
                                        } else if (position == 2) {
                                            mEducation = 50;
                                        } else {
                                            mEducation = 60;
                                        }
                                        viewBinding.tvXl.setText(text);
                                    }
                                })
                        .show();
                break;
            case R.id.tv_address:
                // Shows the popup at once when the areas are loaded. Otherwise it sets the flag
                // and re-requests, and the popup opens from the success callback.
                if (districtList != null && districtList.size() > 0) {
                    showAddressPop();
                } else {
                    isGetProvision = true;
                    getProvince();
                }
                break;
            case R.id.tv_duties:
                // Same lazy pattern as the address row: show now, or fetch with isGetType set and
                // show once the types arrive.
                if (engineerTypeList != null && engineerTypeList.size() > 0) {
                    showEngineerTypePop();
                } else {
                    isGetType = true;
                    getEngineerPositionType();

                }
                break;
            case R.id.tv_sumbit:
                saveData();
                break;
        }

    }

    /**
     * Shows the address picker over the loaded province list. On done, it stores the four levels
     * and shows their names separated by spaces.
     */
    private void showAddressPop() {
        new XPopup.Builder(context)
                .enableDrag(false)
                .asCustom(new SelectAddressPop(context,
                        districtList,
                        new SelectAddressPop.DoneCallBack() {
                            @Override
                            public void onClick(TWDataInfo info) {
                                provision = (District) info.get("provision");
                                city = (District) info.get("city");
                                division = (District) info.get("division");
                                street = (District) info.get("street");
                                StringBuilder address = new StringBuilder();
                                // A level is added only when it and its id are non-null. Only the
                                // first term has no leading space, so picking a province and city
                                // gives "province city", and a missing province makes the text
                                // start with a space.
                                if (provision != null && provision.id != null) {
                                    address.append(provision.name);
                                }
                                if (city != null && city.id != null) {
                                    address.append(" ").append(city.name);
                                }
                                if (division != null && division.id != null) {
                                    address.append(" ").append(division.name);
                                }
                                if (street != null && street.id != null) {
                                    address.append(" ").append(street.name);
                                }
                                LogUtils.e(address.toString());
                                viewBinding.tvAddress.setText(address.toString());
                            }
                        }))
                .show();
    }

    /**
     * Asks for storage and camera permission together. Only when every requested permission is
     * granted does it open the compressing camera with the CAMER code, whose result goes to
     * upLoadImage2 for the slot in adapterPos.
     */
    void openImagePop() {
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant reaches onGranted with all false, so it shows the same
                        // prompt as a denial.
                        if (all) {
                            PictureSelector.create(context)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                                    .setCameraInterceptListener(new TwUtil.MeOnCameraInterceptListener())
                                    .setCameraImageFormat(".png")
                                    .forResultActivity(CAMER);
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
     * 页面上选择的数据提交到后台
     */
    void saveData() {
        // Checks the fields in a fixed order. The first missing one shows a toast and returns, so
        // nothing is sent until every required field passes.
        TWDataInfo info2 = new TWDataInfo();
        // 上传证件照
        if (mCardZimg == 0) {
            if (TextUtils.isEmpty(url1)) {
                ToastUtils.showShort(R.string.certification_t11_toa);
                return;
            }
        }
        // The numeric id is preferred; url1 is sent only when no id was parsed. For example, an id
        // of 57 sends cardZimg 57, while an id of 0 with a non-empty url1 sends that URL.
        if (mCardZimg == 0) {
            info2.put("cardZimg", url1);
        } else {
            info2.put("cardZimg", mCardZimg);
        }
        // 国徽
        if (mCardFimg == 0) {
            if (TextUtils.isEmpty(url2)) {
                ToastUtils.showShort(R.string.certification_t12_toa);
                return;
            }
        }
        if (mCardFimg == 0) {
            info2.put("cardFimg", url2);
        } else {
            info2.put("cardFimg", mCardFimg);
        }
        // name
        String name = viewBinding.etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.certification_t04_toa);
            return;
        } else {
            info2.put("name", name);
        }
        // 性别
        String gender = viewBinding.tvGender.getText().toString();
        if (TextUtils.isEmpty(gender)) {
            ToastUtils.showShort(R.string.my_info_t03_toa);
            return;
        } else {
            // The gender text must be non-empty, but the value sent comes from isBoy, not from the
            // text.
            if (isBoy) {
                info2.put("sex", 1);
            } else {
                info2.put("sex", 2);
            }
        }
        String idNumber = viewBinding.etE02.getText().toString();
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showShort(R.string.certification_t05_toa);
            return;
        }
        // The 18-character rule applies only to new registrations, where the ID number was typed
        // or recognized; in update mode the field is locked to the loaded value.
        if (!isUpdate && idNumber.length() != 18) {
            ToastUtils.showShort(R.string.shenfenzheng_err);
            return;
        }
        info2.put("idNumber", idNumber);
        // 证件有效开始时间
        String time = viewBinding.tvTime.getText().toString();
        // The check reads the displayed text but sends the validityDate field. The two agree
        // because the picker, recognition and INIT_DATA each set both together.
        if (TextUtils.isEmpty(time)) {
            ToastUtils.showShort("请选择证件有效开始时间");
            return;
        } else {
            info2.put("validityDate", validityDate);
        }
        // 证件有效结束时间
        String endTime = viewBinding.tvEndTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShort("请选择证件有效结束时间");
            return;
        } else {
            info2.put("effectiveDate", mEffectiveDate);
        }

        // 出生日期
        String time2 = viewBinding.tvTime2.getText().toString();
        if (TextUtils.isEmpty(time2)) {
            ToastUtils.showShort(R.string.certification_t17_toa);
            return;
        } else {
            info2.put("birth", mBirth);
        }
        // 年龄
        String age = viewBinding.etE03.getText().toString();
        if (TextUtils.isEmpty(age)) {
            ToastUtils.showShort(R.string.certification_t07_toa);
            return;
        } else {
            info2.put("age", age);
        }
        // 民族
        String nation = viewBinding.etE04.getText().toString();
        if (TextUtils.isEmpty(nation)) {
            ToastUtils.showShort(R.string.certification_t08_toa);
            return;
        } else {
            info2.put("nation", nation);
        }
        // 工作岗位
        String profession = viewBinding.tvProfession.getText().toString();
        if (TextUtils.isEmpty(profession)) {
            ToastUtils.showShort("请输入职位");
            return;
        } else {
            info2.put("occupation", profession);
        }

        // The duties text must be filled, but the position code and name are added only when
        // engineerType is set, either by the popup or by INIT_DATA.
        if (TextUtils.isEmpty(viewBinding.tvDuties.getText().toString())) {
            ToastUtils.showShort("请输入工程师职务");
            return;
        }
        if (engineerType != null) {
            info2.put("positionCode", engineerType.dictValue);
            info2.put("positionName", engineerType.dictLabel);
        }

        // 学历
        if (mEducation != 0)
            info2.put("education", mEducation);
        // Face photos are collected here except in the login flow, where ActFaceCollect handles
        // them.
        if (!isFromLogin) {
            // 人像照
            List<TWDataInfo> mlist2 = mAdapter02.getData();
            for (int i = 0; i < mlist2.size(); i++) {
                TWDataInfo info = mlist2.get(i);
                // Slots 0 to 2 must hold images and map to cardReal1 to cardReal3. Later slots are
                // optional: slot 3 maps to cardReal4, slot 4 to cardReal5, and any higher slot to
                // cardReal6. For example, images in slots 0, 1, 2 and 4 send cardReal1 to
                // cardReal3 and cardReal5.
                if (i == 0 || i == 1 || i == 2) {
                    if (info.getString("images").equals("")) {
                        ToastUtils.showShort(R.string.photo_t03);
                        return;
                    }
                    if (i == 0) {
                        info2.put("cardReal1", info.getString("id"));
                    } else if (i == 1) {
                        info2.put("cardReal2", info.getString("id"));
                    } else {
                        info2.put("cardReal3", info.getString("id"));
                    }
                } else {
                    if (!info.getString("images").equals("")) {
                        if (i == 3) {
                            info2.put("cardReal4", info.getString("id"));
                        } else if (i == 4) {
                            info2.put("cardReal5", info.getString("id"));
                        } else {
                            info2.put("cardReal6", info.getString("id"));
                        }
                    }
                }
            }
        }
        //判断证件期限，进行提示
        try {
            // An empty or unparsable mEffectiveDate throws ParseException, which the catch below
            // swallows, so both expiry warnings are skipped.
            Date endDate = sdf2.parse(mEffectiveDate);
            // Formatting then re-parsing today drops the time of day, so both dates fall at
            // midnight and the difference is a whole number of days.
            Date nowDate = sdf2.parse(sdf2.format(new Date()));
            // Milliseconds are divided by 86,400,000 with integer division. An end date ten days
            // ahead gives 864,000,000 / 86,400,000 = 10, which triggers the near-expiry warning
            // below.
            long irs = (endDate.getTime() - nowDate.getTime()) / (24 * 60 * 60 * 1000);
            if (!isUpdate) {
                // The expired warning appears only for new registrations. Neither warning returns
                // early, so submission continues after it shows.
                if (irs <= 0) {
                    ToastUtil.showError("您的身份证已过期，请及时更新!");
                }
            }

            if (irs <= 30 && irs > 0) {
                ToastUtil.showError("您的身份即将到期，到期后无法接单，请及时更新!");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The agreement checkbox is checked after the warnings, so an unchecked box can still show
        // an expiry warning before this stops the save.
        if (!isInfo && !viewBinding.cbPrivacy.isChecked()) {
            ToastUtil.showError("请勾选底部协议");
            return;
        }

        // The normal submission sends the token at the outer level and the form fields under
        // params. doProcessing then picks the register or modify endpoint from isUpdate.
        if (!isFromLogin) {
            TWDataInfo info = new TWDataInfo();
            info.put("token", TWService.getInstance().getToken());
            info2.put("imei", getUUID());
            info2.put("returnUrl", "http://csp-test.example");
            info.put("params", info2);
            ProcessParams params = new ProcessParams(SAVE_DATA);
            params.Obj = info;
            TWDataThread.defaultDataThread().runProcess(this, params);
        } else {
            // The login flow does not call the server here. It passes the collected map and the
            // update flag to ActFaceCollect.
            Intent intent = new Intent(this, ActFaceCollect.class);
            intent.putExtra("info", info2);
            intent.putExtra("isUpdate", isUpdate);
            startActivity(intent);
        }
    }

    /**
     * Camera permission alone, then chuLiImage(0) for a card photo taken with the camera.
     */
    void openCamera() {
        XXPermissions.with(CertificationActivity.this)
                .permission(Permission.CAMERA)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            chuLiImage(0);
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
     * Storage permission alone, then chuLiImage(1) for a single card image picked from the
     * gallery.
     */
    void openGallery() {
        XXPermissions.with(CertificationActivity.this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            chuLiImage(1);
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
     * The options are in the order camera, gallery, delete. onSelect matches on those positions,
     * so reordering the array changes which action runs.
     */
    void showImagePopup() {
        new XPopup.Builder(CertificationActivity.this)
                .asBottomList(getString(R.string.authorization_t15), new String[]{getString(R.string.capture), getString(R.string.photo), getString(R.string.authorization_t14)},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 2) {
                                    delImage();
                                } else if (position == 0) {
                                    openCamera();
                                } else if (position == 1) {
                                    openGallery();
                                }
                            }
                        }).show();
    }

    /**
     * Clearing the front also clears the fields that front-side recognition fills: name, gender,
     * ID number, birth, age and nation. Clearing the back clears the validity fields that
     * back-side recognition fills.
     */
    void delImage() {
        if (image_index == 0) {
            mCardZimg = 0;
            url1 = "";
            viewBinding.ivId01.setImageResource(R.mipmap.renzheng_bg_tou);// 头像
            viewBinding.etName.setText("");
            viewBinding.tvGender.setText("");
            viewBinding.etE02.setText("");
            viewBinding.tvTime2.setText("");
            mBirth = "";
            viewBinding.etE03.setText("");
            viewBinding.etE04.setText("");
        } else if (image_index == 1) {
            mCardFimg = 0;
            url2 = "";
            viewBinding.ivId02.setImageResource(R.mipmap.renzheng_bg_guohui);// 国徽
            viewBinding.tvTime.setText("");
            viewBinding.tvEndTime.setText("");
            mEffectiveDate = "";
        }
    }

    /**
     * 拍照或从相册选择证件图片
     *
     * @param type 0 拍照，其他 从相册选择
     */
    void chuLiImage(int type) {
        // Both choices compress the image and have their results handled by one branch in
        // onActivityResult. Type 0 uses the camera with REQUEST_CAMERA; any other value opens a
        // single-selection gallery with CHOOSE_REQUEST.
        if (type == 0) {
            PictureSelector.create(context)
                    .openCamera(SelectMimeType.ofImage())
                    .setCameraInterceptListener(new TwUtil.MeOnCameraInterceptListener())
                    .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                    .setCameraImageFormat(".png")
                    .forResultActivity(PictureConfig.REQUEST_CAMERA);
        } else {
            PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                    .setCameraImageFormat(".png")
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Returns a horizontally mirrored copy of the input. The -1 x-scale flips it, and the true
     * filter argument smooths the transformed pixels.
     */
    private Bitmap convertBitmap(Bitmap inputBitmap) {
        int mWidth = inputBitmap.getWidth();
        int mHeight = inputBitmap.getHeight();

        Bitmap mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();

        Matrix mIom = new Matrix();
        mIom.postScale(-1, 1);//镜像水平翻转
        Bitmap mIniBmp = inputBitmap;

        inputBitmap = Bitmap.createBitmap(mIniBmp, 0, 0, mWidth, mHeight, mIom, true);

        canvas.drawBitmap(inputBitmap, new Rect(0, 0, mWidth, mHeight),
                new Rect(0, 0, mWidth, mHeight), null);

        return inputBitmap;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery returns before any result is read, so the current images
        // and fields stay as they were.
        if (resultCode == RESULT_CANCELED) return;
        if (requestCode == CAMER) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Only the first selected item is used, and only in its compressed form. An
            // uncompressed result shows an upload error toast instead.
            if (data != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                if (localMedia.isCompressed()) {
                    upLoadImage2(localMedia.getCompressPath());
                } else {
                    ToastUtils.showShort(R.string.up_load_img_error);
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (data != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                if (localMedia.isCompressed()) {
                    String imagePath = localMedia.getCompressPath();
                    if (image_index == 0) {
                        Glide.with(viewBinding.ivId01).load(imagePath).apply(options).into(viewBinding.ivId01);
                    } else if (image_index == 1) {
                        Glide.with(viewBinding.ivId02).load(imagePath).apply(options).into(viewBinding.ivId02);
                    }
                    upLoadImage(imagePath);
                } else {
                    ToastUtils.showShort(R.string.up_load_img_error);
                }
            }
        }
    }


    /**
     * 上传人像照片到服务器，并记录到列表中点击的位置
     *
     * @param s 本地图片路径
     */
    void upLoadImage2(String s) {
        // Uploads one face photo. The response message is used as the server file id, and
        // setImageId stores it with the local path in the slot recorded in adapterPos.
        UpFileApi api = new UpFileApi();
        File file = new File(s);
        // The file can be gone by the time the result is handled. The user is then asked to take
        // the photo again and nothing is uploaded.
        if (!file.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        api.setFile(file);
        api.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<UpLoadBean>(this) {
                    @Override
                    public void onSucceed(UpLoadBean result) {
                        super.onSucceed(result);
                        String id = result.getMsg();
                        mAdapter02.setImageId(adapterPos, id, s);
                    }
                });
    }

    /**
     * 上传证件照片到服务器，成功后进行OCR识别
     *
     * @param s 本地图片路径
     */
    void upLoadImage(String s) {
        // Uploads a card image, turns the returned message into the numeric id and the download
        // URL for that side, then starts recognition with GET_ID_CARD.
        UpFileApi api = new UpFileApi();
        File file = new File(s);
        if (!file.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        api.setFile(file);
        // The token passes through nvlString before it is set here, while upLoadImage2 sets the
        // raw token.
        api.setToken(TWUtil.nvlString(TWService.getInstance().getToken()));
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<UpLoadBean>(this) {
                    @Override
                    public void onSucceed(UpLoadBean result) {
                        super.onSucceed(result);
                        String id = result.getMsg();
                        // image_index is read when the response arrives, not when the upload
                        // started, so the side chosen at that moment gets the id.
                        if (image_index == 0) {
                            mCardZimg = Integer.parseInt(id);
                            url1 = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/" + id;
                            TWDataThread.defaultDataThread().runProcess(CertificationActivity.this, GET_ID_CARD);
                        } else if (image_index == 1) {
                            mCardFimg = Integer.parseInt(id);
                            url2 = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/" + id;
                            TWDataThread.defaultDataThread().runProcess(CertificationActivity.this, GET_ID_CARD);
                        }
                    }
                });
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // Shows the progress dialog for every flag. didProcessFinish dismisses it first, before
        // any branching.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        // A TWException is returned, not thrown. A null return means success, and the response is
        // kept in processParams.Obj for didProcessFinish.
        try {
            switch (processParams.Flag) {
                case SAVE_DATA:
                    // Updates go to the modify endpoint and new engineers to the register
                    // endpoint. The map built in saveData is sent unchanged.
                    if (isUpdate) {
                        processParams.Obj = getService().getLoginData("csp/app/engineer/info/modify", (TWDataInfo) processParams.Obj);
                    } else {
                        processParams.Obj = getService().getLoginData("csp/app/egregister", (TWDataInfo) processParams.Obj);
                    }
                    break;
                case INIT_DATA:
                    // Loads the record of the current engineer id, with a fixed istf value.
                    TWDataInfo info = new TWDataInfo();
                    info.put("id", TWService.getInstance().getEngineerId());
                    info.put("istf", 1);
                    processParams.Obj =
                            getService().getNewData("com.csp.adapp.AppCspEnginerr", "SearchVerification", info);
                    break;
                case GET_ID_CARD:
                    TWDataInfo info2 = new TWDataInfo();

                    // Only the side being recognized is sent, with the id preferred and the URL as
                    // a fallback, just as saveData does.
                    if (image_index == 0) {
                        if (mCardZimg == 0) {
                            info2.put("cardZimg", url1);
                        } else {
                            info2.put("cardZimg", mCardZimg);
                        }
                    } else {
                        if (mCardFimg == 0) {
                            info2.put("cardFimg", url2);
                        } else {
                            info2.put("cardFimg", mCardFimg);
                        }
                    }
                    processParams.Obj =
                            getService().getNewData("com.csp.adapp.AppInterfaceServer", "doAdOrc", info2);
                    break;
            }
        } catch (TWException we) {
            return we;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException twException) {
        // Dismissed before branching so that every outcome, including an error, closes the
        // progress dialog.
        dismissNewProjAlertDialog();
        if (twException == null) {
            switch (processParams.Flag) {
                case SAVE_DATA:
                    TWDataInfo info = (TWDataInfo) processParams.Obj;
                    if (info != null) {
                        TWDataInfo info2 = (TWDataInfo) info.get("data");
                        // A successful update only closes the screen; the routing below is for new
                        // registrations.
                        if (isUpdate) {
                            finish();
                        } else {
                            // A response with no data object counts as failed: it shows an error
                            // and closes.
                            if (info2 == null) {
                                ToastUtils.showShort(R.string.data_err);
                                finish();
                            } else {
                                // The new engineer id and the real-name flag are written both to
                                // the in-memory config and to preferences, so later screens can
                                // read them.
                                TWService.getInstance().getConfig().engineerid = info2.getString("engineerid");
                                UserPreferencesUtils.setParam(context, "engineerId", info2.getString("engineerid"));
                                //跳转到实名认证
                                TWService.getInstance().getConfig().isRealNameAuthentication = info2.getInt("isrealnameauthentication");
                                UserPreferencesUtils.setParam(context, "isRealNameAuthentication", TWService.getInstance().getConfig().isRealNameAuthentication);
                                // When the response carries a verification URL, it opens in
                                // BrowserActivity and the method returns without finishing or
                                // routing. This screen then stays under the browser.
                                if (!TextUtils.isEmpty(info2.getString("mideaurl"))) {
                                    String param = info2.getString("mideaurl");
                                    int index = param.indexOf("location.href");
                                    // Cuts out the target that follows the marker. The marker is
                                    // 13 characters long, so the cut starts 13 + 2 = 15 characters
                                    // after where the marker begins, and it drops the last 10
                                    // characters of the field.
                                    param = param.substring(index + "location.href".length() + 2, info2.getString("mideaurl").length() - 10);
                                    if (!TextUtils.isEmpty(param)) {
                                        Intent intent_w = new Intent(context, BrowserActivity.class);
                                        intent_w.putExtra("hasTitle", true);
                                        intent_w.putExtra("title_web", "实名认证");
                                        intent_w.putExtra("isRealVerification", true);
                                        intent_w.putExtra("url_web", param);
                                        startActivity(intent_w);
                                    }
                                    return;
                                } else {
                                    ToastUtils.showShort("提交成功");
                                }
                                // With no verification URL, the next screen depends on the stored
                                // user info; invalid info logs the user out.
                                UserInfo userInfo = TwUtil.getUserInfo(HjApplication.context);
                                if (userInfo != null && !userInfo.isInValid()) {
                                    // Page flag 2 opens the Flutter main page named here, passing
                                    // the user map, and closes this screen.
                                    if (userInfo.getEvcPageFlag() == 2) {
                                        HashMap<String, Object> info1 = new HashMap<>();
                                        info1.put("userInfo", userInfo.toMap());
                                        RouteExtKt.jump2FlutterPage("EvcMainPage", null, info1);
                                        finish();
                                        return;
                                    } else if (userInfo.getEvcPageFlag() == 3) {
                                        HashMap<String, Object> info1 = new HashMap<>();
                                        info1.put("userInfo", userInfo.toMap());
                                        if (userInfo.getRoleSelect() == null) {
                                            info1.put("source", "login");
                                            RouteExtKt.jump2FlutterPage("BusinessTypeSelect", null, info1);
                                            finish();
                                            return;
                                        } else if (userInfo.getRoleSelect().equals("evc")) {
                                            RouteExtKt.jump2FlutterPage("EvcMainPage", null, info1);
                                            finish();
                                            return;
                                        }
                                    }
                                    // Site configuration 1 opens the Flutter site page with the
                                    // user map and any stored ad and push data. Any other value
                                    // opens HomeActivity.
                                    if (UserPreferences.Companion.getInstance().getInConfigSite() == 1) {
                                        HashMap<String, Object> info1 = new HashMap<>();
                                        info1.put("userInfo", userInfo.toMap());
                                        if (Global.INSTANCE.getAdvertisement() != null) {
                                            info1.put("ad", Global.INSTANCE.getAdvertisement().toJson());
                                        }
                                        if (Global.INSTANCE.getPushData() != null) {
                                            info1.put("push", Global.INSTANCE.getPushData());
                                        }
                                        // Builds the route options first so that the page name,
                                        // arguments and unique id can be copied into the
                                        // cached-engine intent. That intent launches with a
                                        // transparent background, keeps the engine after the
                                        // activity is destroyed, and is built from FlutterBoost's
                                        // current activity.
                                        FlutterBoostRouteOptions.Builder b = new FlutterBoostRouteOptions.Builder();
                                        b.pageName("SiteMainPage");
                                        b.arguments(info1);
                                        FlutterBoostRouteOptions options = b.build();
                                        Intent intent;
                                        intent = new FlutterBoostActivity.CachedEngineIntentBuilder(ProxyFlutterBoostActivity.class)
                                                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                                                .destroyEngineWithActivity(false)
                                                .uniqueId(options.uniqueId())
                                                .url(options.pageName())
                                                .urlParams(options.arguments())
                                                .build(FlutterBoost.instance().currentActivity());
                                        // NEW_TASK with CLEAR_TASK replaces the whole back stack,
                                        // so back from the new screen does not return here.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        //页面关闭后情况推送和广告数据
                                        Global.INSTANCE.setAdvertisement(null);
                                        // The map already holds the ad JSON and the push object,
                                        // so clearing the globals here does not change the
                                        // arguments just sent.
                                        Global.INSTANCE.setPushData(null);
                                    } else {
                                        Intent intent = new Intent(this, HomeActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                    finish();

                                } else {
                                    // Invalid or missing user info stops the flow and logs the
                                    // user out instead of routing.
                                    ToastUtil.showError("登录信息无效，请重新登录");
                                    AccountUtil.Companion.getInstance().logout(this);
                                }
                            }
                        }

                    }
                    break;
                case INIT_DATA:
                    // Fills the form from the stored record. The key names here differ from the
                    // submit keys, for example idnumber against idNumber.
                    info = (TWDataInfo) processParams.Obj;
                    if (info != null) {
                        viewBinding.etName.setText(info.getString("name"));
                        // Sex values other than 1 or 2 leave the gender text empty and isBoy
                        // unchanged, so saveData would then stop at the gender check.
                        if (info.getInt("sex") == 1) {
                            viewBinding.tvGender.setText(R.string.my_info_t10);
                            isBoy = true;
                        } else if (info.getInt("sex") == 2) {
                            viewBinding.tvGender.setText(R.string.my_info_t11);
                            isBoy = false;
                        }
                        String idNumber = info.getString("idnumber");
                        // The stored ID number arrives encrypted and is decrypted before display.
                        idNumber = EncryptUtil.decrypt(idNumber);
                        viewBinding.etE02.setText(idNumber);
                        viewBinding.tvTime.setText(info.getString("validitydate"));
                        validityDate = info.getString("validitydate");
                        mEffectiveDate = info.getString("effectivedate");
                        viewBinding.tvEndTime.setText(info.getString("effectivedate"));
                        viewBinding.tvTime2.setText(info.getString("birth"));
                        mBirth = info.getString("birth");
                        // The address is assembled inside its own try block, so an exception here
                        // skips only the remaining address fields and the rest of the form still
                        // loads.
                        try {
                            // The text starts with the province name, and each later non-empty
                            // level adds a space and its name. A record with only province and
                            // city gives "province city".
                            String addressS = info.getString("province");
                            if (!TextUtils.isEmpty(info.getString("province"))) {
                                provision = new District(info.getString("provincecode"), info.getString("province"));
                            }
                            if (!TextUtils.isEmpty(info.getString("city"))) {
                                city = new District(info.getString("citycode"), info.getString("city"));
                                addressS = addressS + " " + info.getString("city");
                            }
                            if (!TextUtils.isEmpty(info.getString("district"))) {
                                addressS = addressS + " " + info.getString("district");
                                division = new District(info.getString("districtcode"), info.getString("district"));
                            }
                            if (!TextUtils.isEmpty(info.getString("town"))) {
                                addressS = addressS + " " + info.getString("town");
                                street = new District(info.getString("towncode"), info.getString("town"));
                            }
                            if (!TextUtils.isEmpty(addressS)) {
                                viewBinding.tvAddress.setText(addressS);
                            }
                            viewBinding.etAddress.setText(info.getString("addr"));
                        } catch (Exception e) {

                        }
                        viewBinding.etE03.setText(info.getString("age"));
                        viewBinding.etE04.setText(info.getString("nation"));
                        // The stored profession replaces the field only when it is non-empty, so
                        // an empty value keeps any text already there.
                        if (!TextUtils.isEmpty(info.getString("profession"))) {
                            viewBinding.tvProfession.setText(info.getString("profession"));
                        }
                        if (!TextUtils.isEmpty(info.getString("positionname"))) {
                            // Rebuilt from the stored label and code so that saving again sends
                            // the same position without opening the list.
                            engineerType = new EngineerType();
                            engineerType.dictLabel = info.getString("positionname");
                            engineerType.dictValue = info.getString("positioncode");
                            viewBinding.tvDuties.setText(engineerType.dictLabel);
                        }
                        // mEducation takes the stored value as it is. Only 20, 30, 50 and 60 get a
                        // label, so any other value is sent back without text being shown.
                        mEducation = info.getInt("education");
                        if (info.getInt("education") == 20) {
                            viewBinding.tvXl.setText(R.string.certification_t13);
                        } else if (info.getInt("education") == 30) {
                            viewBinding.tvXl.setText(R.string.certification_t14);
                        } else if (info.getInt("education") == 50) {
                            viewBinding.tvXl.setText(R.string.certification_t15);
                        } else if (info.getInt("education") == 60) {
                            viewBinding.tvXl.setText(R.string.certification_t16);
                        }
                        // Slot order must match saveData: three required slots first, with ids and
                        // download URLs built from the stored file ids.
                        ArrayList<TWDataInfo> mlist = new ArrayList<>();
                        String url_p = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/";

                        TWDataInfo info1 = new TWDataInfo();
                        info1.put("images", url_p + info.getString("cardreal1"));
                        info1.put("id", info.getString("cardreal1"));
                        info1.put("item_name", getResources().getString(R.string.photo_t06));
                        mlist.add(info1);
                        mCardReal1 = info.getInt("cardreal1");

                        TWDataInfo info2 = new TWDataInfo();
                        info2.put("images", url_p + info.getString("cardreal2"));
                        info2.put("id", info.getString("cardreal2"));
                        info2.put("item_name", getResources().getString(R.string.photo_t06));
                        mlist.add(info2);
                        mCardReal2 = info.getInt("cardreal2");

                        TWDataInfo info3 = new TWDataInfo();
                        info3.put("images", url_p + info.getString("cardreal3"));
                        info3.put("id", info.getString("cardreal3"));
                        info3.put("item_name", getResources().getString(R.string.photo_t07));
                        mlist.add(info3);
                        mCardReal3 = info.getInt("cardreal3");

                        // Optional slots are added only when the record has an id for them, so the
                        // list keeps three to six filled entries.
                        if (!info.getString("cardreal4").equals("")) {
                            TWDataInfo info4 = new TWDataInfo();
                            info4.put("images", url_p + info.getString("cardreal4"));
                            info4.put("id", info.getString("cardreal4"));
                            mlist.add(info4);
                        }
                        if (!info.getString("cardreal5").equals("")) {
                            TWDataInfo info4 = new TWDataInfo();
                            info4.put("images", url_p + info.getString("cardreal5"));
                            info4.put("id", info.getString("cardreal5"));
                            mlist.add(info4);
                        }
                        if (!info.getString("cardreal6").equals("")) {
                            TWDataInfo info5 = new TWDataInfo();
                            info5.put("images", url_p + info.getString("cardreal6"));
                            info5.put("id", info.getString("cardreal6"));
                            mlist.add(info5);
                        }

                        // In update mode, one empty slot is added for adding photos while the list
                        // has fewer than six entries. View-only mode gets no empty slot.
                        if (mlist.size() < 6 && isUpdate) {
                            TWDataInfo info5 = new TWDataInfo();
                            mlist.add(info5);
                        }
                        mAdapter02.setNewData(mlist);

                        String idcardz = info.getString("cardzimg");

                        // An empty stored value leaves url1, mCardZimg and the placeholder image
                        // as they are.
                        if (!TextUtils.isEmpty(idcardz)) {
                            // A full URL is used as it is, and its last path segment is parsed as
                            // the id. A URL ending in /57 gives mCardZimg 57, while a non-numeric
                            // last segment leaves the id unchanged.
                            if (idcardz.startsWith("http")) {
                                url1 = idcardz;
                                String[] strs = idcardz.split("/");
                                String uuid = strs[strs.length - 1];
                                try {
                                    mCardZimg = Integer.parseInt(uuid);
                                } catch (Exception ex) {

                                }
                            } else {
                                // A bare id is turned into a download URL with the same prefix
                                // used for the face photos.
                                url1 = url_p + info.getString("cardzimg");
                                mCardZimg = info.getInt("cardzimg");
                            }
                            Glide.with(this).load(url1).apply(options).into(viewBinding.ivId01);
                        }

                        idcardz = info.getString("cardfimg");

                        if (!TextUtils.isEmpty(idcardz)) {
                            // The back image follows the same URL or bare-id rules as the front.
                            if (idcardz.startsWith("http")) {
                                url2 = idcardz;

                                String[] strs = idcardz.split("/");
                                String uuid = strs[strs.length - 1];
                                try {
                                    mCardFimg = Integer.parseInt(uuid);
                                } catch (Exception ex) {


                                }
                            } else {
                                url2 = url_p + info.getString("cardfimg");
                                mCardFimg = info.getInt("cardfimg");
                            }
                            Glide.with(this).load(url2).apply(options).into(viewBinding.ivId02);
                        }
                    }
                    break;
                case GET_ID_CARD:
                    // Recognition returns a list, and only its first entry is read. An empty or
                    // missing list changes nothing.
                    info = (TWDataInfo) processParams.Obj;
                    if (info != null) {
                        ArrayList<TWDataInfo> mList = (ArrayList<TWDataInfo>) info.get("cspengineerorcdtolist");
                        if (mList != null && !mList.isEmpty()) {
                            TWDataInfo info2 = mList.get(0);
                            // The front side fills the personal fields. Gender is true only when
                            // the returned text equals the first gender option label.
                            if (image_index == 0) {
                                viewBinding.etName.setText(info2.getString("name"));
                                String gender = info2.getString("sex");
                                if (gender.equals(getString(R.string.my_info_t10))) {
                                    isBoy = true;
                                } else {
                                    isBoy = false;
                                }
                                viewBinding.tvGender.setText(gender);
                                String idNumber = info2.getString("idnumber");
                                viewBinding.etE02.setText(idNumber);
                                String birth = info2.getString("birth");
                                // The first two resource strings become dashes and the third is
                                // removed, leaving a dash-separated value that is stored in mBirth
                                // and shown.
                                birth = birth.replace(getString(R.string.site_t06), "-");
                                birth = birth.replace(getString(R.string.site_t07), "-");
                                birth = birth.replace(getString(R.string.site_t08), "");
                                mBirth = birth;
                                viewBinding.tvTime2.setText(mBirth);
                                viewBinding.etE03.setText(info2.getString("age"));
                                viewBinding.etE04.setText(info2.getString("nation"));
                            } else {
                                // For the back side, effectivedate holds both ends of the validity
                                // range, and it is split into start and end here.
                                String validityData = info2.getString("effectivedate");
                                if (!TextUtils.isEmpty(validityData)) {
                                    // The split point is the first dash. With no dash, the first
                                    // 10 characters are taken as the start, and the end starts at
                                    // index 11.
                                    int startIndex = 0;
                                    if (!validityData.contains("-")) {
                                        startIndex = 10;
                                    } else {
                                        startIndex = validityData.indexOf("-");
                                    }
                                    // Dots become dashes, so a value shaped YYYY.MM.DD-YYYY.MM.DD
                                    // gives the start YYYY-MM-DD, and the part after the dash is
                                    // used as the end.
                                    validityDate = validityData.substring(0, startIndex);
                                    validityDate = validityDate.replace(".", "-");
                                    viewBinding.tvTime.setText(validityDate);
                                    // An end part exists only when text remains past the split
                                    // point. Otherwise the end fields keep their earlier values.
                                    if (validityData.length() > startIndex + 1) {
                                        String endData = validityData.substring(startIndex + 1);
                                        // A long-term marker in the end part stores the fixed
                                        // far-future value and tells the user about that default
                                        // in a popup.
                                        if (endData.contains("长期")) {
                                            //长期有效
                                            viewBinding.tvEndTime.setText("2999-12-30");
                                            mEffectiveDate = "2999-12-30";
                                            // The button callback only dismisses the popup; its
                                            // null return satisfies the callback's return type.
                                            AlertPopupView pop = new AlertPopupView(this, "提示", "长期有效默认是2999-12-30", "确定", setText -> {
                                                setText.dismiss();
                                                return null;
                                            });
                                            // The notice cannot be dismissed by back or an outside
                                            // touch, only by its button, and it is destroyed on
                                            // dismissal.
                                            XPopup.Builder builder = new XPopup.Builder(this)
                                                    .dismissOnBackPressed(false)
                                                    .dismissOnTouchOutside(false)
                                                    .hasStatusBarShadow(false)
                                                    .isDestroyOnDismiss(true);
                                            builder.asCustom(pop)
                                                    .show();
                                        } else {
                                            // A normal end date is stored with dots turned into
                                            // dashes, giving the same form that the expiry check
                                            // in saveData parses.
                                            viewBinding.tvEndTime.setText(endData.replace(".", "-"));
                                            mEffectiveDate = endData.replace(".", "-");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        } else {
            // For SAVE_DATA errors other than code 3001, the message goes through
            // ToastUtil.showError. Every other error, including 3001, shows a short toast.
            if (processParams.Flag == SAVE_DATA && twException.Code != 3001) {
                ToastUtil.showError(twException.getMessage());
            } else {
                ToastUtils.showShort(twException.getMessage());
            }
        }
    }

    /**
     * Reads the asset file line by line into one string without newlines. If an IOException
     * occurs, it returns whatever was read up to that point, which may be empty.
     */
    private String parseJson() {
        //使用StringBuilder介质一行一行存储JSON文件的内容
        StringBuilder builder = new StringBuilder();
        //try cath语句捕获文件异常并进行处理
        try {
            //参数放置文件的地址。返回一个 InputStream对象
            InputStream inputStream = getResources().getAssets().open("pcas-code.json");
            //接收返回的 InputStream对象，并转换成InputStreamReader对象
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            //使用缓冲文本处理模式
            BufferedReader bufferedReader = new BufferedReader(streamReader);
            String line = "";
            //一行一行读取内容，不保留换行符
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
            streamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //返回获得到的JSON字符串
        return builder.toString();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown, pairing with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe
    public void closeAct(RealEvent evnet) {
        finish();
    }
}
