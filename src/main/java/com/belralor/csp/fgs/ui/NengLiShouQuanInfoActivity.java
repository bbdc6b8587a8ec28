/*
 * Shows the details of one ability-authorization request for review and lets the user reject it or
 * submit it, both after a confirm dialog. All server work goes through TWDataThread.runProcess
 * with one of four flag values. doProcessing builds the request for that flag and stores the reply
 * in ProcessParams.Obj. didProcessFinish then switches on the same flag to fill the views, close
 * the page or rebuild the phone list. The is_save field is a 0/1 guard that blocks repeat submits;
 * each failure path sets it back to 0.
 */
package com.belralor.csp.fgs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.fgs.adapter.NengLiShouQuanInfoAdapter;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.TwUtil;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.noober.background.view.BLTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 信息提交
 */
public class NengLiShouQuanInfoActivity extends BaseActivity implements IDataProcess {

    /**
     * View references bound once in initView; the text views are filled from the INIT_DATA reply
     * in didProcessFinish.
     */
    private TextView tvCallphone;
    private TextView tv_engineername;
    private TextView tv_zhandian;
    private TextView tv_service;
    private TextView tv_pinlei;
    private TextView tv_pinpai;
    private TextView tv_time;
    private TextView tv_stat;
    private RecyclerView rv_image;
    /**
     * Grid adapter for the request's images; its items are TWDataInfo maps keyed by "abilityimg"
     * (or the placeholder keys set in initData).
     */
    NengLiShouQuanInfoAdapter Oadpter;
    private Button btn_bohui;
    private Button btn_save;
    private BLTextView tv_update_phone;

    /**
     * Flag values passed to runProcess and matched in both doProcessing and didProcessFinish, so
     * each value must stay distinct and appear in both switches.
     */
    final int INIT_DATA = 2000;
    final int BOHUI = 2002;
    final int SAVE_DATA = 2003;
    final int UPDATE_PHONE = 2004;
    /**
     * Adapter index used by onActivityResult and CheckImage; nothing in this class changes it, so
     * it stays 0.
     */
    int img_position = 0;
    /**
     * Submit guard: 1 while a confirmed submit is in flight, 0 otherwise; the save button does
     * nothing while it is 1.
     */
    int is_save = 0;

    /**
     * abilityId and businessType come from the launching Intent; engineerId and mobileStr come
     * from the INIT_DATA reply, so BOHUI and SAVE_DATA requests sent before that reply carry
     * engineerId as null.
     */
    String abilityId;
    String businessType;
    String engineerId;
    String mobileStr;
    int ecmFlag = 0;
    /**
     * Phone entries from the INIT_DATA reply, later cleared and refilled in place by UPDATE_PHONE;
     * each entry is a TWDataInfo holding a "phone" key.
     */
    ArrayList<TWDataInfo> phoneslist;

    /**
     * Single click handler shared by the two buttons and the two phone views; views are told apart
     * by id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {

                case R.id.tv_callphone: {
                    // Hands both the main number and the alternative list to TwUtil.CallPhone;
                    // both are null until INIT_DATA has finished.
                    TwUtil.CallPhone(NengLiShouQuanInfoActivity.this, mobileStr, phoneslist);
                    break;
                }
                case R.id.tv_update_phone: {
                    // Starts the phone refresh with no confirm dialog; the reply is handled in the
                    // UPDATE_PHONE case of didProcessFinish.
                    TWDataThread.defaultDataThread().runProcess(NengLiShouQuanInfoActivity.this, UPDATE_PHONE);
                    break;
                }
                case R.id.btn_bohui: {
                    // Rejection runs only from the dialog's confirm callback; dismissing the
                    // dialog sends nothing.
                    new XPopup.Builder(NengLiShouQuanInfoActivity.this)
                            .asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.user_bohui_tips), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    TWDataThread.defaultDataThread().runProcess(NengLiShouQuanInfoActivity.this, BOHUI);
                                }
                            }).show();
                    break;
                }
                case R.id.btn_save: {
                    // Drops taps while a confirmed submit is still running, so a second request is
                    // not sent before the first one ends.
                    if (is_save == 1) {
                        return;
                    }
                    new XPopup.Builder(NengLiShouQuanInfoActivity.this)
                            .asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The guard is raised before SaveData so that taps during the
                                    // request are ignored; didProcessFinish lowers it again on
                                    // error or on a null reply.
                                    is_save = 1;
                                    SaveData();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    // Cancelling the dialog leaves nothing in flight, so the guard
                                    // is cleared.
                                    is_save = 0;
                                }
                            })
                            .show();
                    break;
                }
                default:
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nenglishouquan_info_view);
        initView();
        // initView must run first, because initListener attaches handlers to the views and adapter
        // it creates.
        initListener();
        initData();
    }

    private void initView() {
        setTitle(R.string.nenglishouquan_info);

        showTitleBar(true);
        tv_update_phone = findViewById(R.id.tv_update_phone);
        tvCallphone = findViewById(R.id.tv_callphone);
        tv_engineername = findViewById(R.id.tv_engineername);
        tv_zhandian = findViewById(R.id.tv_zhandian);
        tv_service = findViewById(R.id.tv_service);
        tv_pinlei = findViewById(R.id.tv_pinlei);
        tv_pinpai = findViewById(R.id.tv_pinpai);
        tv_stat = findViewById(R.id.tv_stat);
        tv_time = findViewById(R.id.tv_time);
        rv_image = findViewById(R.id.rv_image);

        btn_bohui = findViewById(R.id.btn_bohui);
        btn_save = findViewById(R.id.btn_save);

        Oadpter = new NengLiShouQuanInfoAdapter();
        // Four columns, so the images wrap four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv_image.setLayoutManager(manager);
        rv_image.setAdapter(Oadpter);
        Oadpter.setmLeast(4);
        Oadpter.setEdit(false);
        rv_image.setNestedScrollingEnabled(false);

    }

    private void initListener() {
        btn_bohui.setOnClickListener(onclick);
        btn_save.setOnClickListener(onclick);
        tvCallphone.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
        // Child clicks either remove an item or open a full-screen viewer for that item's image.
        Oadpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TWDataInfo itemInfo = (TWDataInfo) adapter.getItem(position);
                if (view.getId() == R.id.im_remove) {
                    Oadpter.delData(position);
                } else {
                    String abilityimg = itemInfo.getString("abilityimg");
                    // An item with an empty "abilityimg" has no picture to show, so a toast
                    // appears instead of the viewer.
                    if (!abilityimg.equals("")) {
                        String url = abilityimg;
                        // A value without "http" is treated as a server file name. For example,
                        // "a.jpg" becomes actionUrl + "csp/downloadFile/a.jpg".
                        if (!abilityimg.contains("http")) {
                            String actionUrl = TWService.getInstance().getConfig().getActionUrl();
                            url = actionUrl + "csp/downloadFile/" + abilityimg;
                        }
                        new XPopup.Builder(NengLiShouQuanInfoActivity.this)
                                .asImageViewer((ImageView) view, url, new SmartGlideImageLoader()).show();
                    } else {
                        ToastUtils.showShort(R.string.no_data);
                    }
                }
            }
        });
    }

    /**
     * Reads the Intent extras before starting INIT_DATA, because doProcessing sends abilityId and
     * businessType in that request.
     */
    private void initData() {
        abilityId = TWUtil.nvlString(getIntent().getStringExtra("abilityId"));
        businessType = TWUtil.nvlString(getIntent().getStringExtra("businessType"));
        TWDataThread.defaultDataThread().runProcess(NengLiShouQuanInfoActivity.this, INIT_DATA);

        // Placeholder list of two labelled items and one empty item; a non-null INIT_DATA reply
        // replaces it through setNewData.
        List<TWDataInfo> images = new ArrayList<>();
        TWDataInfo image = new TWDataInfo();
        image.put("item_name", getResources().getString(R.string.chaibaoqian));
        image.put("imgid", 1);

        images.add(image);

        TWDataInfo image1 = new TWDataInfo();
        image1.put("item_name", getResources().getString(R.string.chaibaohou));
        image1.put("imgid", 1);
        images.add(image1);

        images.add(new TWDataInfo());
        Oadpter.setNewData(images);
        is_save = 0;
        // businessType must parse as an int for these three status calls; the same number picks
        // the label, its color and its background.
        tv_stat.setText(TwUtil.getBusinessType(context, Integer.parseInt(businessType), false));
        tv_stat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(businessType)));
        tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(businessType)));
    }

    /**
     * Only queues the submit process; the guard is set by the caller, and CheckImage also calls
     * this after an upload succeeds.
     */
    void SaveData() {
        TWDataThread.defaultDataThread().runProcess(this, SAVE_DATA);
    }

    @Override
    public void didProcessBegin(ProcessParams arg0) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams arg0, TWException arg1) {
        dismissNewProjAlertDialog();
        if (arg1 == null) {
            TWDataInfo dsTmp = new TWDataInfo();
            switch (arg0.Flag) {
                case INIT_DATA: {
                    dsTmp = (TWDataInfo) arg0.Obj;
                    if (dsTmp != null) {
                        //判断用户是否显示修改号码按钮
                        ecmFlag = dsTmp.getInt("ecmflag");
                        // The change-number view is shown only when ecmflag is exactly 1; any
                        // other value hides it.
                        tv_update_phone.setVisibility(ecmFlag == 1 ? View.VISIBLE: View.GONE);
                        // The reply's list object is kept as is and later changed in place by
                        // UPDATE_PHONE.
                        phoneslist = (ArrayList) dsTmp.get("phoneslist");
                        engineerId = dsTmp.getString("engineerid");
                        mobileStr = dsTmp.getString("phone");
                        tv_engineername.setText(dsTmp.getString("engineername"));
                        tv_zhandian.setText(dsTmp.getString("sitename"));
                        tv_service.setText(dsTmp.getString("servernamecn"));
                        tv_pinlei.setText(dsTmp.getString("categoryname"));
                        tv_pinpai.setText(dsTmp.getString("brandname"));
                        tv_time.setText(dsTmp.getString("applydate"));
                        // Builds one item for each non-empty abilityimg1..6 key, in key order. For
                        // example, if only abilityimg2 and abilityimg5 are filled, the grid gets
                        // two items in that order.
                        List<TWDataInfo> images = new ArrayList<>();
                        TWDataInfo image = new TWDataInfo();
                        if (!dsTmp.getString("abilityimg1").equals("")) {
                            image.put("abilityimg", dsTmp.getString("abilityimg1"));
                            images.add(image);
                        }
                        if (!dsTmp.getString("abilityimg2").equals("")) {
                            image = new TWDataInfo();
                            image.put("abilityimg", dsTmp.getString("abilityimg2"));
                            images.add(image);
                        }
                        if (!dsTmp.getString("abilityimg3").equals("")) {
                            image = new TWDataInfo();
                            image.put("abilityimg", dsTmp.getString("abilityimg3"));
                            images.add(image);
                        }
                        if (!dsTmp.getString("abilityimg4").equals("")) {
                            image = new TWDataInfo();
                            image.put("abilityimg", dsTmp.getString("abilityimg4"));
                            images.add(image);
                        }
                        if (!dsTmp.getString("abilityimg5").equals("")) {
                            image = new TWDataInfo();
                            image.put("abilityimg", dsTmp.getString("abilityimg5"));
                            images.add(image);
                        }
                        if (!dsTmp.getString("abilityimg6").equals("")) {
                            image = new TWDataInfo();
                            image.put("abilityimg", dsTmp.getString("abilityimg6"));
                            images.add(image);
                        }
                        Oadpter.setNewData(images);
                        //买家备注
                        final String buyerRemark = dsTmp.getString("buyerremark");
                        if (!TextUtils.isEmpty(buyerRemark)) {
                            findViewById(R.id.ll_buyerRemark).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_buyerRemark)).setText(buyerRemark);
                        } else {
                            findViewById(R.id.ll_buyerRemark).setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                case SAVE_DATA: {
                    dsTmp = (TWDataInfo) arg0.Obj;
                    if (dsTmp != null) {
                        // The page closes only when the server returned a result object; a null
                        // result leaves the page open with no message and clears the submit guard.
                        ToastUtils.showShort(R.string.authorization_t16);
                        back();
                    } else {
                        is_save = 0;
                    }
                    break;
                }
                // A null reply to a rejection leaves the page open with no message.
                case BOHUI: {
                    dsTmp = (TWDataInfo) arg0.Obj;
                    if (dsTmp != null) {
                        ToastUtils.showShort(R.string.user_bohui_tips1);
                        back();
                    }
                    break;
                }
                case UPDATE_PHONE: {
                    dsTmp = (TWDataInfo) arg0.Obj;
                    if (dsTmp != null) {
                        String consphone = dsTmp.getString("consmobilephone");
                        String customerphone = dsTmp.getString("customerphone");
                        // phoneslist is rebuilt when either number is non-empty; otherwise
                        // the list from INIT_DATA stays as it was. The list must already have been
                        // set by INIT_DATA before this clears it.
                        if (!consphone.equals("") || !customerphone.equals("")) {
                            phoneslist.clear();
                            // Equal numbers give a single entry, so a number is not listed twice.
                            // Two different non-empty numbers give two entries, consignee first.
                            // If only one is non-empty, only that one is added.
                            if (consphone.equals(customerphone)) {
                                if (!consphone.equals("")) {
                                    TWDataInfo temp = new TWDataInfo();
                                    temp.put("phone", consphone);
                                    phoneslist.add(temp);
                                }
                            } else {
                                if (!consphone.equals("")) {
                                    TWDataInfo temp = new TWDataInfo();
                                    temp.put("phone", consphone);
                                    phoneslist.add(temp);
                                }
                                if (!customerphone.equals("")) {
                                    TWDataInfo temp = new TWDataInfo();
                                    temp.put("phone", customerphone);
                                    phoneslist.add(temp);
                                }
                            }
                            ToastUtils.showLong(R.string.updatephone1);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            // Any failed process clears the guard, including BOHUI and UPDATE_PHONE, which never
            // set it.
            is_save = 0;
            ToastUtils.showShort(arg1.getMessage());
        }
    }

    @Override
    public TWException doProcessing(ProcessParams arg0) {
        try {
            switch (arg0.Flag) {
                case INIT_DATA: {
                    TWDataInfo requestData = new TWDataInfo();
                    requestData.put("abilityId", abilityId);
                    requestData.put("businessType", businessType);
                    // Detail lookup keyed by the ability id and business type from the Intent.
                    arg0.Obj = getService().getWDData("cps/app/company/doIndexAbilityToAuditDetail", requestData);
                    break;
                }
                case BOHUI: {
                    TWDataInfo dataBill = new TWDataInfo();
                    dataBill.put("abilityId", abilityId);
                    dataBill.put("businessType", businessType);
                    dataBill.put("engineerId", engineerId);
                    // The engineer name is read from the text view, so it is whatever INIT_DATA
                    // put there, or empty if that has not finished.
                    dataBill.put("engineerName", tv_engineername.getText().toString());
                    arg0.Obj = getService().getWDData("cps/app/company/doIndexAbilityToAuditDetailRejectedSubmit", dataBill);
                    break;
                }
                case SAVE_DATA: {
                    TWDataInfo dataBill = new TWDataInfo();
                    dataBill.put("businessType", businessType);
                    dataBill.put("abilityId", abilityId);
                    dataBill.put("engineerId", engineerId);
                    dataBill.put("engineerName", tv_engineername.getText().toString());
                    // The submit request holds the same four fields as the rejection and differs
                    // only in its endpoint.
                    arg0.Obj = getService().getWDData("cps/app/company/doIndexAbilityToAuditDetailSubmit", dataBill);
                    break;
                }
                case UPDATE_PHONE: {
                    TWDataInfo requestData = new TWDataInfo();
                    // Sends an empty request map; the reply's "consmobilephone" and
                    // "customerphone" fields are read in didProcessFinish.
                    arg0.Obj = getService().getWDData("cps/site/doUpdatePhone", requestData);
                    break;
                }
                default:
                    break;
            }
        } catch (TWException exception) {
            // An unknown flag falls through to success with arg0.Obj left untouched.
            return exception;
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果回调
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            //图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Only the first selected item is used; data must be non-null for it to be read.
            if (data != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                // Only a compressed image is placed in the grid, at img_position; an uncompressed
                // result shows an upload-error toast instead.
                if (media.isCompressed()) {
                    String imgPath = media.getCompressPath();
                    if (imgPath != null) {
                        Oadpter.setImageId(img_position, imgPath);
                    }
                } else {
                    ToastUtils.showShort(R.string.up_load_img_error);
                }
            }
        }
    }

    /**
     * Uploads a local image path and then starts the submit. Paths containing "http" are taken as
     * already uploaded and skipped.
     */
    void CheckImage(String imge) {
        //判断img，已是网络地址则不上传
        if (imge.contains("http")) {
            return;
        }
        UpFileApi dtVo = new UpFileApi();
        File imgFile = new File(imge);
        // A file that no longer exists clears the submit guard and stops here, without an upload
        // or a submit.
        if (!imgFile.exists()) {
            //图片没了，需要重新拍照上传
            is_save = 0;
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        dtVo.setFile(imgFile);
        dtVo.setToken(TWService.getInstance().getToken());
        ((PostRequest) EasyHttp.post(this).api(dtVo)).request(new HttpCallback<UpLoadBean>(this) {
            @Override
            public void onSucceed(UpLoadBean result) {
                super.onSucceed(result);
                String msg = result.getMsg();
                final String actionUrl = TWService.getInstance().getConfig().getActionUrl();
                TWDataInfo itemInfo = Oadpter.getItem(img_position);
                // The returned message is stored under a 1-based key on the adapter item. For
                // example, img_position 0 writes "abilityimg1".
                itemInfo.put("abilityimg" + (img_position + 1), msg);
                // The submit starts only after the upload has succeeded.
                SaveData();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed upload clears the guard and closes the progress dialog, and the toast
                // text ends with "(0)".
                is_save = 0;
                ToastUtils.showShort(e.getMessage() + "(0)");
                dismissNewProjAlertDialog();
            }
        });
    }
}
