/*
 * The activity loads one return-to-warehouse work item, shows its details and item list, collects
 * goods photos and handover voucher photos, and submits the return. Loading and submitting both go
 * through TWDataThread: runProcess with the INIT_DATA or SAVE_DATA flag leads to didProcessBegin,
 * then doProcessing, which makes the service call, then didProcessFinish, which updates the views.
 * When bit 1 of the loaded showflag is set, an express section appears. Submitting then also needs
 * a company picked from the list fetched by getEnum and a tracking number verified by
 * checkExpress. SaveData may hand off to checkExpress and return, and checkExpress calls SaveData
 * again once the number is accepted.
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.RefreshEvent;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.databinding.ReturnInfoActivityBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.CheckExpressApi;
import com.belralor.csp.http.api.NewApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.ExpressCompany;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.ui.UploadAct;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.wd.adapter.WorkInfoShopAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IDataProcess so the data thread can call back into the three process methods, which
 * tell the two jobs apart by the flag in ProcessParams.
 */
public class ReturnInfoActivity extends TwActivity<ReturnInfoActivityBinding> implements IDataProcess {

    private WorkInfoShopAdapter mAdapter01;
    /**
     * Flags for the two background jobs, read in doProcessing and didProcessFinish.
     */
    final int INIT_DATA = 1000;
    final int SAVE_DATA = 1001;
    String workno;
    /**
     * Read from the launching intent; worktype falls back to 10 when the extra is absent.
     */
    int worktype;
    private List<ExpressCompany> expressCompanyList;
    private ExpressCompany selectExpress;
    /**
     * expressNo holds the tracking number that last passed checkExpress or was accepted after code
     * 101. It is empty when no number has been verified for the current company.
     */
    private String expressNo, orderNo;
    private BasePopupView popupView;
    private ArrayList<MediaBean> goodsPhotoList = new ArrayList<>();
    private ArrayList<MediaBean> handoverVoucherPhotoList = new ArrayList<>();
    int adapterPos = 0;
    private final String[] Heats = {"PL202106250004", "PL202106250005", "PL202106250006", "PL202106250019"};
    /**
     * Set when the company field is tapped before the list has loaded, so that getEnum opens the
     * list once it arrives.
     */
    private boolean isShow = false;
    boolean isOne = true;
    /**
     * Empty until the INIT_DATA result arrives, then passed to the upload screen with every
     * launch.
     */
    private String waterMarkText = "";
    /**
     * Launches the upload screen and hands its result to the callback given with each launch.
     */
    private final GetSAFLauncher activityLauncher = new GetSAFLauncher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.return_info_t01);
        showTitleBar(true);
        mTitleBar.init((AppCompatActivity) this, true);
        // orderNo is only set when INIT_DATA finishes, so tapping the log button before the load
        // completes shows an error toast instead of opening the page.
        mTitleBar.showOtherTxtView("日志", "#333333", v -> {
            Tracker.onClick(v);
            if(TextUtils.isEmpty(orderNo)){
                ToastUtil.showError("未获取到订单号");
                return;
            }
            UserInfo userInfo = TwUtil.getUserInfo(getApplicationContext());
            if(userInfo == null){
                ToastUtils.showShort("未获取到用户信息，请重新登录");
                return;
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            // For example, orderNo "A1" gives "order-log?orderNo=A1&tabCode=route".
            hashMap.put("url", String.format("order-log?orderNo=%s&tabCode=route", orderNo));
            hashMap.put("userInfo", userInfo.toMap());
            RouteExtKt.jump2FlutterPage("WebViewPage", null, hashMap);
        });
        // initView must run first so that mAdapter01 exists when didProcessFinish applies the
        // loaded item list.
        initView();
        initData();


    }

    private void initData() {
        workno = getIntent().getStringExtra("workno");
        worktype = getIntent().getIntExtra("worktype", 10);
        // all_infos must exist before the load result is merged into it with putAll.
        all_infos = new TWDataInfo();

        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);

        // The company list is requested alongside the detail load, so it is usually ready before
        // the user taps the field.
        getEnum();
        //商品图片
        goodsPhotoList.clear();
        // Each photo list starts with one required entry that has no url, so checkImageList blocks
        // submitting until the upload screen returns photos.
        MediaBean bean = new MediaBean();
        bean.imgRemark = "*商品图片";
        bean.isRequired = 1;
        goodsPhotoList.add(bean);
        //交接凭证
        handoverVoucherPhotoList.clear();
        MediaBean bean1 = new MediaBean();
        bean1.imgRemark = "*交接凭证";
        bean1.isRequired = 1;
        handoverVoucherPhotoList.add(bean1);
    }

    private void getEnum() {
        NewApi api = new NewApi();
        api.url = HttpConfig.APP_ENUM;
        EasyHttp.post(this)
                .api(api)
                .request(new OnHttpListener<NewData<List<ExpressCompany>>>() {
                    @Override
                    public void onSucceed(NewData<List<ExpressCompany>> result) {
                        // A null payload leaves any earlier list and the isShow request unchanged.
                        if (result.getData() != null) {
                            expressCompanyList = result.getData();
                            // isShow is set when the user tapped the company field before the list
                            // arrived, so the list opens as soon as it loads. It is reset here, so
                            // only the first load after the tap opens it.
                            if (isShow) {
                                isShow = false;
                                showPop();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Clearing the request here means the popup only opens for a tap that
                        // starts a fresh fetch.
                        isShow = false;
                        ToastUtils.showShort("获取快递公司失败，请重试");
                    }
                });
    }

    private void initView() {
        viewBinding.recyShop.setLayoutManager(new LinearLayoutManager(this));
        mAdapter01 = new WorkInfoShopAdapter(R.layout.work_info_item);
        viewBinding.recyShop.setAdapter(mAdapter01);

        // tvCompany has no branch of its own in onClick and is handled by the final else.
        setOnClickListener(viewBinding.tvBtn01, viewBinding.tvCompany, viewBinding.llGoodsPic, viewBinding.llHandoverVoucher);
    }

    @Override
    public void onClick(View view) {
        // Submitting happens only after the user confirms the dialog.
        if (view == viewBinding.tvBtn01) {
            new XPopup.Builder(this)
                    .asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.sumber_tips), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            SaveData();
                        }
                    })
                    .show();

        } else if (view == viewBinding.llGoodsPic) {
            Intent intent = new Intent(this, UploadAct.class);
            intent.putParcelableArrayListExtra("remarkImg", goodsPhotoList);
            intent.putExtra("waterMarkText", waterMarkText);
            // Passes 1 as least, the same minimum that SaveData later checks for this list.
            intent.putExtra("least", 1);
            activityLauncher.launch(intent, (result) -> {
                // Only result code 120119 with data replaces the list. Any other result keeps the
                // photos from before.
                if (result.getResultCode() == 120119 && result.getData() != null) {
                    Intent d = result.getData();
                    ArrayList<MediaBean> alist = d.getParcelableArrayListExtra("photo");
                    if (alist != null) {
                        goodsPhotoList.clear();
                        // The returned list replaces the whole list, including the initial
                        // placeholder entry.
                        goodsPhotoList.addAll(alist);
                        viewBinding.tvGoodsPicCount.setText("已上传 " + getUploadedImageCount(goodsPhotoList) + " 张照片");
                    }
                } else {
                    result.getResultCode();
                }
            });
        } else if (view == viewBinding.llHandoverVoucher) {
            Intent intent = new Intent(this, UploadAct.class);
            intent.putParcelableArrayListExtra("remarkImg", handoverVoucherPhotoList);
            intent.putExtra("waterMarkText", waterMarkText);
            intent.putExtra("least", 1);
            activityLauncher.launch(intent, (result) -> {
                if (result.getResultCode() == 120119 && result.getData() != null) {
                    Intent d = result.getData();
                    ArrayList<MediaBean> alist = d.getParcelableArrayListExtra("photo");
                    if (alist != null) {
                        handoverVoucherPhotoList.clear();
                        handoverVoucherPhotoList.addAll(alist);
                        viewBinding.tvHandoverPicCount.setText("已上传 " + getUploadedImageCount(handoverVoucherPhotoList) + " 张照片");
                    }
                } else {
                    result.getResultCode();
                }
            });
        } else {
            // With an empty or missing list, the tap is remembered and the list is fetched again.
            // getEnum then opens the popup on success.
            if (expressCompanyList != null && expressCompanyList.size() > 0)
                showPop();
            else {
                isShow = true;
                getEnum();
            }

        }
    }

    private void showPop() {
        // Labels follow list order, so the selected position indexes the same company in
        // shownList.
        String[] data = new String[expressCompanyList.size()];
        for (int i = 0; i < expressCompanyList.size(); i++) {
            data[i] = expressCompanyList.get(i).name;
        }
        // The popup is built on first use and then reused. Its labels and its selection both come
        // from the list as it was then.
        final List<ExpressCompany> shownList = expressCompanyList;
        if (popupView == null)
            popupView = new XPopup.Builder(context)
                    .hasShadowBg(false)
                    .enableDrag(true)
                    .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .5))
                    .asBottomList("请选择快递公司", data, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            selectExpress = shownList.get(position);
                            // Clearing expressNo makes the next submit run checkExpress again for
                            // the newly chosen company.
                            expressNo = "";
                            viewBinding.tvCompany.setText(selectExpress.name);
                            popupView.dismiss();
                        }
                    })
                    .show();
        else {
            popupView.show();
        }
    }

    /**
     * Builds the submit payload and validates it. Each failed check shows a toast and returns
     * without submitting. An unverified tracking number triggers checkExpress instead, which calls
     * back into this method when the number is accepted.
     */
    void SaveData() {
        TWDataInfo pInfo = new TWDataInfo();
        ArrayList<TWDataInfo> alist = new ArrayList<>();
        pInfo.put("customerOrderNo", all_infos.getString("customerorderno"));
        // Only id, planQty and returnQty are copied from each loaded item. If the load has not
        // finished, the list is null and the key is left out.
        ArrayList<TWDataInfo> warehouseItems = (ArrayList<TWDataInfo>) all_infos.get("cspworkreturnwarehouseitemlist");
        if (warehouseItems != null) {
            for (TWDataInfo i : warehouseItems) {
                TWDataInfo d = new TWDataInfo();

                d.put("id", i.getString("id"));
                d.put("planQty", i.getString("planqty"));
                d.put("returnQty", i.getString("returnqty"));
                alist.add(d);
            }
            pInfo.put("cspWorkReturnWarehouseItemList", alist);
        }

        // The express checks apply only while the section is visible, which means bit 1 of
        // showflag was set.
        if (viewBinding.llKitchenHeat.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(viewBinding.tvCompany.getText().toString().trim())) {
                ToastUtils.showShort("请选择快递公司");
                return;
            }
            if (TextUtils.isEmpty(viewBinding.etEmsNum.getText().toString().trim())) {
                ToastUtils.showShort("请输入快递号");
                return;
            }
            // Runs the check when no number is verified or when the field differs from the
            // verified one. For example, if "123" was verified and the field now holds "124",
            // checkExpress runs again.
            if (TextUtils.isEmpty(expressNo) || (!TextUtils.isEmpty(expressNo) && !expressNo.equals(viewBinding.etEmsNum.getText().toString().trim()))) {
                checkExpress();
                return;
            }
        }

        if (!checkImageList(goodsPhotoList, 1, getString(R.string.work_info_t09)))
            return;
        if (!checkImageList(handoverVoucherPhotoList, 1, getString(R.string.return_info_t02)))
            return;

        pInfo.put("goodsImgList", TwUtil.getImageList(goodsPhotoList));
        pInfo.put("deliveryBillImgList", TwUtil.getImageList(handoverVoucherPhotoList));
        // The payload travels in pp.Obj to doProcessing, which adds workNo and the express fields.
        ProcessParams pp = new ProcessParams(SAVE_DATA);
        pp.Obj = pInfo;
        TWDataThread.defaultDataThread().runProcess(this, pp);

    }

    /**
     * Stops at the first required entry without a url, then compares the count of entries flagged
     * haveImage with count. For example, the initial list with one required, url-less placeholder
     * fails with the "please upload" message before the count is checked.
     */
    private boolean checkImageList(List<MediaBean> p, int count, String beanRemARK) {
        int imageCount = 0;
        for (int i = 0; i < p.size(); i++) {
            MediaBean mediaBean = p.get(i);
            if (mediaBean.haveImage) imageCount++;
            if (mediaBean.isRequired == 1 && TextUtils.isEmpty(mediaBean.url)) {
                ToastUtils.showShort(beanRemARK + ":请上传照片");
                return false;
            }
        }
        if (imageCount < count) {
            ToastUtils.showShort(beanRemARK + "最少要上传" + count + "张图片");
            return false;
        }

        return true;
    }

    private void checkExpress() {
        CheckExpressApi api = new CheckExpressApi();
        api.expressNo = viewBinding.etEmsNum.getText().toString().trim();
        api.workNo = workno;
        api.expressCompanyCode = selectExpress.code;
        api.url = HttpConfig.CHECK_EXPRESS_NO;
        // Verifies the tracking number against the chosen company and work number before
        // submitting.
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<Object>>(this) {
                    @Override
                    public void onSucceed(NewData<Object> result) {
                        super.onSucceed(result);
                        // Storing the checked number makes the condition in SaveData pass on this
                        // second call, so the save proceeds.
                        expressNo = api.expressNo;
                        SaveData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (e instanceof HttpException) {
                            // Server code 101 records the number and asks the user whether to keep
                            // it. Any other failure goes to the default callback handling.
                            if (((HttpException) e).getCause() instanceof SpecialException
                                    && ((SpecialException) ((HttpException) e).getCause()).code == 101) {
                                expressNo = api.expressNo;
                                showConfirmPop();
                                return;
                            }
                        }
                        super.onFail(e);
                    }
                });

    }

    @Override
    public void didProcessBegin(ProcessParams p) {
        // The progress dialog covers both jobs and is dismissed first thing in didProcessFinish.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams p) {
        try {
            // There is no default branch: any other flag leaves p.Obj as it is and reports no
            // error.
            switch (p.Flag) {
                case INIT_DATA:
                    TWDataInfo info = new TWDataInfo();
                    info.put("workNo", workno);
                    info.put("workType", worktype);
                    // The service result replaces p.Obj, which didProcessFinish then reads.
                    p.Obj = this.getService().getWDData("cps/site/doWorkReturnWarehouseDetails", info);
                    break;
                case SAVE_DATA:
                    // For SAVE_DATA, p.Obj arrives as the payload built by SaveData.
                    info = (TWDataInfo) p.Obj;
                    info.put("workNo", workno);
                    // Express fields are added under the same visibility condition that SaveData
                    // used to validate them.
                    if (viewBinding.llKitchenHeat.getVisibility() == View.VISIBLE) {
                        info.put("expressNo", viewBinding.etEmsNum.getText().toString().trim());
                        info.put("expressCompanyName", selectExpress.name);
                        info.put("expressCompanyCode", selectExpress.code);
                    }
                    p.Obj = this.getService().getWDData("cps/site/doWorkReturnWarehouseDetailsSubmit", info);
                    break;

            }

        } catch (TWException twe) {
            // The exception is returned rather than thrown so that didProcessFinish receives it
            // and shows it.
            return twe;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams p, TWException twe) {
        dismissNewProjAlertDialog();
        // On error, nothing from p.Obj is applied to the screen.
        if (twe != null) {
            UiUtil.getInstance().showException(this, twe);
            return;
        }
        switch (p.Flag) {
            case INIT_DATA:
                TWDataInfo info = (TWDataInfo) p.Obj;
                if (info != null) {
                    // Merged into all_infos so that SaveData can later read customerorderno and
                    // the item list.
                    all_infos.putAll(info);
                    viewBinding.tvT01.setText(info.getString("customerorderno"));
                    viewBinding.tvT02.setText(info.getString("workno"));
                    viewBinding.tvT03.setText(info.getString("username"));
                    viewBinding.tvUserMobile.setText(info.getString("userphone"));
                    orderNo = info.getString("orderno");
                    waterMarkText = TwUtil.getWaterMarkText(info.getString("customerorderno"), orderNo);
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) info.get("cspworkreturnwarehouseitemlist");
                    int flag = info.getInt("showflag");
                    // Only the lowest bit matters. For example, showflag 3 gives 3 & 1 = 1 and
                    // shows the section, while 2 gives 0 and hides it.
                    if ((flag & 1) == 1) {
                        viewBinding.llKitchenHeat.setVisibility(View.VISIBLE);
                        viewBinding.tvContact.setText(info.getString("warehousecontact"));
                        viewBinding.tvPhone.setText(info.getString("warehousephone"));
                        viewBinding.tvAddress.setText(info.getString("warehouseaddress"));
                    } else {
                        viewBinding.llKitchenHeat.setVisibility(View.GONE);
                    }

                    mAdapter01.setNewData(list);
                }
                break;
            case SAVE_DATA:
                TWDataInfo d = (TWDataInfo) p.Obj;
                // A null result gives no toast and keeps the screen open.
                if (d != null) {
                    ToastUtils.showShort(R.string.caozuo_success);
                    // Subscribers to RefreshEvent are notified before the screen closes.
                    EventBus.getDefault().post(new RefreshEvent());
                    back();
                }
                break;
        }
    }

    private void showConfirmPop() {
        // A new dialog is built on each call. The local variable hides the popupView field.
        ConfirmPopupView popupView = new ConfirmPopupView(context);
        // The cancel button carries the accept text and its handler resubmits. The confirm button
        // carries the change-number text, and its handler is empty, so the form stays open for
        // editing.
        popupView.setCancelText("确定");
        popupView.setConfirmText("修改快递单号");
        popupView.setTitleContent("提示",
                "未查询到该快递单号，请确认快递单号是否正确？",
                "");
        popupView.setConfirmColor(Color.parseColor("#666666"));
        popupView.setCancelColor(Color.parseColor("#3FA5F3"));
        popupView.setListener(
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                }

                , new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // expressNo already equals the current field, so this SaveData passes the
                        // express check and submits the unverified number.
                        SaveData();
                    }
                });
        new XPopup.Builder(context)
                .asCustom(popupView)
                .show();
    }

    /**
     * Filled from the INIT_DATA result and read by SaveData when building the payload.
     */
    TWDataInfo all_infos;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are considered, and only those from the picture selector's
        // gallery or camera requests.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // only the compressed path is uploaded
            if (data != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                if (localMedia.isCompressed()) {
                    upLoadImage(localMedia.getCompressPath());
                } else {
                    ToastUtils.showLong(R.string.up_load_img_error);
                }
            }
        }
    }

    /**
     * Uploads one image file with the service token. A file that no longer exists gives a toast
     * and no request.
     */
    void upLoadImage(String url) {
        UpFileApi api = new UpFileApi();
        File f = new File(url);
        if (!f.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        api.setFile(f);
        api.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this).api(api)
                .request(new HttpCallback<UpLoadBean>(this) {
                    @Override
                    public void onSucceed(UpLoadBean data) {
                        super.onSucceed(data);
                        data.getMsg();
                    }
                });
    }

    //获取已经上传图中张数
    private int getUploadedImageCount(List<MediaBean> p) {
        // Counts entries flagged haveImage, giving the number shown in the uploaded-photos label.
        int count = 0;
        for (int i = 0; i < p.size(); i++) {
            MediaBean bean = p.get(i);
            if (bean.haveImage)
                count++;
        }
        return count;
    }
}
