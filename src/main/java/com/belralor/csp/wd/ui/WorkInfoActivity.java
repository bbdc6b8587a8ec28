/*
 * Loads one work order by the work number passed in the Intent, shows its order details and item
 * list, collects packing photos and, when the order asks for them, appraisal-form or
 * identification-card photos, then submits item quantities and photo lists back to the server.
 * initData queues INIT_DATA on the shared TWDataThread, doProcessing makes the request, and
 * didProcessFinish fills the views and sets info, all_infos, secondFlag and totalQty. Photo lists
 * come back from UploadAct through onActivityResult, and SaveData reads them to queue RUZHAN_DATA,
 * whose endpoint depends on secondFlag. An EventBus subscription, registered in onCreate and
 * removed in onDestroy, hides the feedback button.
 */
package com.belralor.csp.wd.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.bean.WornEvent;
import com.belralor.csp.databinding.WorkInfoActivityBinding;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.ui.UploadAct;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.wd.adapter.WorkInfoShopAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IDataProcess so TWDataThread can call back didProcessBegin, doProcessing and
 * didProcessFinish; the code relies on the same ProcessParams reaching all three, because
 * doProcessing stores its result in params.Obj and didProcessFinish reads it from there, keyed by
 * params.Flag.
 */
public class WorkInfoActivity extends TwActivity<WorkInfoActivityBinding> implements IDataProcess {
    private WorkInfoShopAdapter mAdapter01;

    /**
     * Both are read from the launching Intent in initData, and worktype falls back to 10 when that
     * extra is absent; both go into the INIT_DATA request, and workno also goes into the submit
     * request.
     */
    String workno;
    int worktype;
    /**
     * The last INIT_DATA response; it stays null until loading succeeds, so the feedback click and
     * the copy handlers depend on it being set first.
     */
    TWDataInfo info;

    /**
     * Created empty in initData and filled with putAll from the load response; SaveData reads
     * customerorderno and cspworkitemlist from here.
     */
    TWDataInfo all_infos;

    /**
     * Only set up by initMyLocation; the listener writes the resolved address into thisAddress.
     */
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener;
    private String thisAddress;
    private String orderNo;
    private String type;
    /**
     * INIT_DATA and RUZHAN_DATA are ProcessParams flags that pick the branch in doProcessing and
     * didProcessFinish; PACK_PHOTO and APPRAISAL_FORM_PHOTO are activity request codes that
     * onActivityResult tells apart from the picture-selector codes.
     */
    final int INIT_DATA = 1000;
    final int RUZHAN_DATA = 1001;
    /**
     * Copied from the response field secondflag; the value 1 relabels the submit button, hides the
     * back button and sends the submit to the second endpoint.
     */
    private int secondFlag;
    final int PACK_PHOTO = 1002;
    final int APPRAISAL_FORM_PHOTO = 1003;
    int adapterPos = 0;
    /**
     * Each list is handed to UploadAct so earlier picks reappear, is replaced by UploadAct's
     * result, and is read by SaveData when building the request.
     */
    ArrayList<MediaBean> packPhotoList = new ArrayList<>();
    ArrayList<MediaBean> appraisalFormPhotoList = new ArrayList<>();
    /**
     * Sum of planqty over the loaded items, passed to UploadAct as least; a value of 0 means no
     * least extra is sent.
     */
    private int totalQty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.work_info_t01);
        showTitleBar(true);
        mTitleBar.init(this, true);
        // Opens the order log web page through a Flutter route, which needs the orderNo from the
        // load and a stored user; for orderNo A1 the url becomes
        // order-log?orderNo=A1&tabCode=route.
        mTitleBar.showOtherTxtView("日志", "#333333", v -> {
            Tracker.onClick(v);
            if (TextUtils.isEmpty(orderNo)) {
                ToastUtil.showError("未获取到订单号");
                return;
            }
            UserInfo userInfoBean = TwUtil.getUserInfo(getApplicationContext());
            if (userInfoBean == null) {
                ToastUtils.showShort("未获取到用户信息，请重新登录");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("url", String.format("order-log?orderNo=%s&tabCode=route", orderNo));
            params.put("userInfo", userInfoBean.toMap());
            RouteExtKt.jump2FlutterPage("WebViewPage", null, params);
        });
        // initView runs first so mAdapter01 exists before the load result calls setNewData on it.
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    private void initData() {
        all_infos = new TWDataInfo();

        workno = getIntent().getStringExtra("workno");
        worktype = getIntent().getIntExtra("worktype", 10);
        // Only queues the load; the views are filled later in didProcessFinish.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initView() {
        viewBinding.recyShop.setLayoutManager(new LinearLayoutManager(this));
        mAdapter01 = new WorkInfoShopAdapter(R.layout.work_info_item);
        viewBinding.recyShop.setAdapter(mAdapter01);
        // All five views share the single onClick below, which tells them apart by comparing view
        // identity.
        setOnClickListener(viewBinding.tvBtn01, viewBinding.tvBtn02, viewBinding.tvFankui, viewBinding.llPackPhoto, viewBinding.llAppraisalFormPhoto);
    }

    /**
     * Built from the two order numbers currently displayed, so before the load finishes it uses
     * whatever text those views already hold.
     */
    private String getWaterMarkText() {
        return TwUtil.getWaterMarkText(viewBinding.tvT01.getText().toString(), viewBinding.tvT02.getText().toString());
    }

    private void initMyLocation() {

        try {
            // The privacy agreement is set before the client is constructed; any constructor
            // exception is rethrown unchecked and ends the activity.
            LocationClient.setAgreePrivacy(true);
            //声明LocationClient类
            mLocationClient = new LocationClient(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // 设置需要地址信息
        option.setIsNeedAddress(true);
        //设置定位模式为高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置只进行一次定位后退出，而不是自动定位
        option.setOnceLocation(true);
        // One single high-accuracy fix in bd09ll coordinates, with the address requested so the
        // listener's getAddrStr has text.
        option.setOpenGnss(true);

        mLocationClient.setLocOption(option);
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        // The single result is delivered to MyLocationListener.onReceiveLocation.
        mLocationClient.start();
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.tvBtn01) {
            back();
        } else if (v == viewBinding.tvBtn02) {
            // isFastClick drops rapid repeat taps, so a double tap does not stack two confirm
            // dialogs.
            if (TwUtil.isFastClick()) {
                return;
            }
            new XPopup.Builder(this).asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Submission only starts after the user confirms the dialog.
                    SaveData();
                }
            }).show();
        } else if (v == viewBinding.tvFankui) {
            // Taps are ignored until the load has stored info.
            if (info != null) {
                new XPopup.Builder(context).asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.posunluru), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(context, PoSunFanKuiActivity.class);
                        intent.putExtra("workNo", info.getString("workno"));
                        intent.putExtra("waybillNo", info.getString("waybillno"));
                        intent.putExtra("jpOrderNo", info.getString("jporderno"));
                        // Unchecked cast of the item list; brand is taken from the first item only
                        // when the list is non-empty, and flowFlag is always 3.
                        List<TWDataInfo> da = (List<TWDataInfo>) info.get("cspworkitemlist");
                        intent.putExtra("flowFlag", 3);

                        if (da != null && da.size() > 0) {
                            intent.putExtra("brand", da.get(0).getString("brand"));
                        }

                        startActivity(intent);
                    }
                }).show();
            }

        } else if (v == viewBinding.llPackPhoto) {
            //包装明细
            Intent intent = new Intent(context, UploadAct.class);
            // The current list goes out so UploadAct starts from earlier picks; the returned list
            // replaces it in onActivityResult.
            intent.putParcelableArrayListExtra("remarkImg", packPhotoList);
            intent.putExtra("waterMarkText", getWaterMarkText());
            intent.putExtra("isReject", false);
            intent.putExtra("isEdit", true);
            intent.putExtra("isHomeInstall", true);
            // least is only sent when totalQty is non-zero; for two items with planqty 2 and 3 it
            // is 5.
            if (totalQty != 0) {
                intent.putExtra("least", totalQty);
            }
            intent.putExtra("otherHint", "根据订单商品数量上传附件");
            startActivityForResult(intent, PACK_PHOTO);
        } else if (v == viewBinding.llAppraisalFormPhoto) {
            //鉴定单
            Intent intent = new Intent(context, UploadAct.class);
            intent.putParcelableArrayListExtra("remarkImg", appraisalFormPhotoList);
            intent.putExtra("waterMarkText", getWaterMarkText());
            intent.putExtra("isReject", false);
            intent.putExtra("isEdit", true);
            intent.putExtra("isHomeInstall", true);
            intent.putExtra("otherHint", "根据订单商品数量上传附件");
            if (totalQty != 0) {
                intent.putExtra("least", totalQty);
            }
            startActivityForResult(intent, APPRAISAL_FORM_PHOTO);
        }
    }

    /**
     * Builds the submit body from all_infos and the photo lists, and sends nothing if the packing
     * list is empty or if the appraisal row is visible and its list is empty; in both cases a
     * toast asks for the missing photos instead.
     */
    void SaveData() {
        //上传入库信息
        TWDataInfo datas = new TWDataInfo();
        ArrayList<TWDataInfo> mDatas = new ArrayList<>();
        datas.put("customerOrderNo", all_infos.getString("customerorderno"));
        ArrayList<TWDataInfo> itemlists = (ArrayList<TWDataInfo>) all_infos.get("cspworkitemlist");
        // When the item list is missing, cspWorkItemList is left out; otherwise each item's four
        // values are copied as strings from lowercase response keys into camelCase request keys.
        if (itemlists != null) {
            for (TWDataInfo item01 : itemlists
            ) {
                TWDataInfo tmp01 = new TWDataInfo();
                tmp01.put("id", item01.getString("id"));
                tmp01.put("planQty", item01.getString("planqty"));
                tmp01.put("returnQty", item01.getString("returnqty"));
                tmp01.put("sourceAcceptLineId", item01.getString("sourceacceptlineid"));
                mDatas.add(tmp01);
            }
            datas.put("cspWorkItemList", mDatas);
        }
        if (packPhotoList != null && packPhotoList.size() > 0) {
            List<TWDataInfo> packImgUrlList = new ArrayList<>();
            for (MediaBean bean : packPhotoList) {
                // Only beans with haveImage are sent; chooseModel 1, 2 and 3 map to img, video and
                // audio, and any other value sends an empty type.
                if (bean.haveImage) {
                    TWDataInfo twDataInfo = new TWDataInfo();
                    twDataInfo.put("url", bean.url);
                    twDataInfo.put("imgRemark", bean.imgRemark);
                    // 1 图片，2 视频，3 音频
                    String type = "";
                    switch (bean.getChooseModel()) {
                        case 3:
                            type = "audio";
                            break;
                        case 1:
                            type = "img";
                            break;
                        case 2:
                            type = "video";
                            break;
                    }
                    twDataInfo.put("type", type);

                    packImgUrlList.add(twDataInfo);
                }
                // The same list object is put on every pass, so the key ends up holding the
                // complete list; if no bean has an image it holds an empty list.
                datas.put("packImgUrlList", packImgUrlList);
            }
            // The row's visibility was set from identifyflag during the load, so it also decides
            // whether these photos are required.
            if (viewBinding.llAppraisalFormPhoto.getVisibility() == View.VISIBLE) {
                //鉴定单 、标识卡
                if (appraisalFormPhotoList != null && appraisalFormPhotoList.size() > 0) {
                    List<TWDataInfo> identifyImgUrlList = new ArrayList<>();
                    for (MediaBean bean : appraisalFormPhotoList) {
                        if (bean.haveImage) {
                            TWDataInfo twDataInfo = new TWDataInfo();
                            twDataInfo.put("url", bean.url);
                            twDataInfo.put("imgRemark", bean.imgRemark);
                            String type = "";
                            switch (bean.getChooseModel()) {
                                case 3:
                                    type = "audio";
                                    break;
                                case 1:
                                    type = "img";
                                    break;
                                case 2:
                                    type = "video";
                                    break;
                            }
                            twDataInfo.put("type", type);

                            identifyImgUrlList.add(twDataInfo);
                        }
                        datas.put("identifyImgUrlList", identifyImgUrlList);
                    }
                } else {
                    // The toast names whichever document the row label shows, which
                    // didProcessFinish set to one of two texts.
                    ToastUtils.showShort("请上传" + ((viewBinding.tvAppraisalFormName.getText().toString().contains("鉴定单")) ? "鉴定单" : "标识卡") + "图片");
                    return;
                }
            }

            // datas travels in params.Obj to doProcessing, which adds workNo before posting it.
            ProcessParams params = new ProcessParams(RUZHAN_DATA);
            params.Obj = datas;
            TWDataThread.defaultDataThread().runProcess(this, params);
        } else {
            ToastUtils.showShort("请上传打包图片");
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // The loading dialog shown here is dismissed in didProcessFinish whether or not the call
        // failed.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            // Any other flag leaves params.Obj untouched and returns no error.
            switch (params.Flag) {
                case INIT_DATA:
                    TWDataInfo datas = new TWDataInfo();
                    datas.put("workNo", workno);
                    datas.put("workType", worktype);
                    // The response replaces the request in params.Obj; a TWException is returned
                    // rather than thrown so that didProcessFinish receives it as err.
                    params.Obj = getService().getWDData("cps/site/doSiteWorkRejectedWarehouse", datas);
                    break;
                case RUZHAN_DATA:
                    TWDataInfo datas01 = (TWDataInfo) params.Obj;
                    datas01.put("workNo", workno);
                    String url = "";
                    // secondFlag comes from the most recent load, so the endpoint matches the
                    // button label shown to the user.
                    if (secondFlag == 1) {
                        url = "cps/site/doSiteWorkRejectedWarehouseSecondSubmit";
                    } else {
                        url = "cps/site/doSiteWorkRejectedWarehouseSubmit";
                    }
                    params.Obj = getService().getWDData(url, datas01);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        if (err != null) {
            // On error no view or field is updated, so the screen keeps its previous state.
            UiUtil.getInstance().showException(this, err);
        } else {
            TWDataInfo B;
            switch (params.Flag) {
                case INIT_DATA:
                    B = new TWDataInfo();
                    // B is the response or null; a null response leaves the screen and fields
                    // unchanged.
                    B = (TWDataInfo) params.Obj;
                    if (B != null) {
                        // all_infos receives a copy of the response entries, while info keeps the
                        // response object itself.
                        all_infos.putAll(B);
                        this.info = B;
                        viewBinding.tvT01.setText(B.getString("customerorderno"));
                        // The copy handlers read info when pressed, not B, and return false so the
                        // long press is not consumed.
                        viewBinding.tvT01.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText(null, info.getString("customerorderno"));
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.showShort("已复制客户单号");
                                return false;
                            }
                        });
                        if (TextUtils.isEmpty(B.getString("newtype"))) {
                            viewBinding.tvWStatue.setVisibility(View.INVISIBLE);
                        } else {
                            viewBinding.tvWStatue.setVisibility(View.VISIBLE);
                            viewBinding.tvWStatue.setText(B.getString("newtype"));
                        }
                        // The key is lowercased to orderno to match the lowercase keys used
                        // throughout the response.
                        orderNo = B.getString("orderNo".toLowerCase());
                        viewBinding.tvT02.setText(TwUtil.getRelationOrderNo(B));
                        viewBinding.tvT02.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText(null, TwUtil.getRelationOrderNo(info));
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.showShort("已复制订单号");
                                return false;
                            }
                        });
                        viewBinding.tvWarehousingEntry.setText(B.getString("warehouseno"));
                        viewBinding.tvWarehousingEntry.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText(null, info.getString("warehouseno"));
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.showShort("已复制入库单");
                                return false;
                            }
                        });
                        viewBinding.tvT03.setText(B.getString("username"));
                        viewBinding.tvT04.setText(B.getString("engineername"));
                        viewBinding.tvT05.setText(B.getString("type"));
                        viewBinding.tvT06.setText(B.getString("useraddr"));
                        viewBinding.tvUserMobile.setText(B.getString("userphone"));
                        // identifyflag 1 shows the row with the appraisal-form label, 2 shows it
                        // with the identification-card label, and any other value hides it so
                        // SaveData skips those photos.
                        if (B.getInt("identifyflag") == 1 || B.getInt("identifyflag") == 2) {
                            viewBinding.llAppraisalFormPhoto.setVisibility(View.VISIBLE);
                            if (B.getInt("identifyflag") == 1) {
                                viewBinding.tvAppraisalFormName.setText("鉴定单：");
                            } else {
                                viewBinding.tvAppraisalFormName.setText("标识卡：");
                            }
                        } else {
                            viewBinding.llAppraisalFormPhoto.setVisibility(View.GONE);
                        }
                        // Feedback is shown only when approvestatus is empty and newtype equals
                        // that exact text; refreshBtn can hide it again later.
                        if (TextUtils.isEmpty(B.getString("approvestatus")) && !TextUtils.isEmpty(B.getString("newtype")) && B.getString("newtype").equals("在途拦截")) {
                            viewBinding.tvFankui.setVisibility(View.VISIBLE);
                        } else {
                            viewBinding.tvFankui.setVisibility(View.GONE);
                        }

                        ArrayList<TWDataInfo> itemList = (ArrayList<TWDataInfo>) B.get("cspworkitemlist");
                        // The list is passed to the adapter as-is, even when it is null.
                        mAdapter01.setNewData(itemList);
                        secondFlag = B.getInt("secondflag");
                        // With secondFlag 1 the back button is hidden and the submit button is
                        // relabelled; otherwise the back button is shown and the label is left
                        // unchanged.
                        if (secondFlag == 1) {
                            viewBinding.tvBtn01.setVisibility(View.GONE);
                            viewBinding.tvBtn02.setText("二次备货");
                        } else {
                            viewBinding.tvBtn01.setVisibility(View.VISIBLE);
                        }
                        // totalQty is added to, not reset; the load is queued only once, from
                        // onCreate, so planqty values 1 and 4 give 5.
                        if (itemList != null && itemList.size() > 0) {
                            for (TWDataInfo info : itemList) {
                                totalQty = totalQty + info.getInt("planqty");
                            }
                        }
                    }
                    break;
                case RUZHAN_DATA:
                    B = new TWDataInfo();
                    B = (TWDataInfo) params.Obj;
                    if (B != null) {
                        // Success requires a non-null response; the screen then closes through
                        // back().
                        ToastUtils.showShort(R.string.caozuo_success);
                        back();
                    }
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning here on a cancelled result keeps the earlier photo lists and
        // counters, and avoids reading a null data Intent.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // Only the first selected item is used, and only its compressed path is uploaded; an
            // uncompressed item shows an error toast instead.
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (data != null && selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia.isCompressed()) {
                        upLoadImage(localMedia.getCompressPath());
                    } else {
                        ToastUtils.showLong(R.string.up_load_img_error);
                        return;
                    }
                }
                break;
            case PACK_PHOTO:
                // The returned list replaces the stored one, and the label counts only beans with
                // a non-empty url, so it can show fewer than the list holds.
                ArrayList<MediaBean> list = data.getParcelableArrayListExtra("photo");
                packPhotoList.clear();
                packPhotoList.addAll(list);
                int size = 0;
                for (MediaBean bean : list) {
                    if (!TextUtils.isEmpty(bean.url)) {
                        size++;
                    }
                }
                viewBinding.tvPackPhoto.setText("已上传 " + size + " 张图片");
                break;
            case APPRAISAL_FORM_PHOTO:
                ArrayList<MediaBean> appraisalPhoto = data.getParcelableArrayListExtra("photo");
                appraisalFormPhotoList.clear();
                appraisalFormPhotoList.addAll(appraisalPhoto);
                int count = 0;
                for (MediaBean bean : appraisalPhoto) {
                    if (!TextUtils.isEmpty(bean.url)) {
                        count++;
                    }
                }
                viewBinding.tvAppraisalFormPhoto.setText("已上传 " + count + " 张图片");
                break;
        }
    }

    /**
     * Checks that the file still exists before uploading it with the service token through
     * EasyHttp, with this activity passed as the request's lifecycle owner.
     */
    void upLoadImage(String filePath) {
        UpFileApi upFileApi = new UpFileApi();
        File upfile = new File(filePath);
        if (!upfile.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        upFileApi.setFile(upfile);
        upFileApi.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this).api(upFileApi).request(new HttpCallback<UpLoadBean>(this) {
            @Override
            public void onSucceed(UpLoadBean result) {
                super.onSucceed(result);
                result.getMsg();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any WornEvent hides the feedback button, whatever the event holds.
     */
    @Subscribe
    public void refreshBtn(WornEvent event) {
        viewBinding.tvFankui.setVisibility(View.GONE);
    }

    /**
     * Location types other than 61, 161 and 66 are handled as failures; 167, 63, 62 and 69 each
     * show their own toast, and any other failure type shows nothing.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // The address is stored before the type check, so it is updated on every non-null
            // callback.
            thisAddress = TWUtil.nvlString(location.getAddrStr());
            // 61、161、66 以外的定位类型按错误码提示
            if (location.getLocType() != 61 && location.getLocType() != 161 && location.getLocType() != 66) {
                if (location.getLocType() == 167) {
                    Toast.makeText(context, "定位:服务器错误", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == 63) {
                    Toast.makeText(context, "GPS信号弱", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == 62) {
                    Toast.makeText(context, "定位:手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == 69) {
                    Toast.makeText(context, "定位:手机定位被关闭，请检查", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
