/*
 * Shows one increment-service application, chosen by the "id" intent extra, and lets a rejected
 * one be submitted again. Both server calls go through TWDataThread.runProcess with a flag.
 * doProcessing builds the request and stores the reply in processParams.Obj, and didProcessFinish
 * reads it back under the same flag. GET_DETAIL starts from initView and fills the fields, status
 * views and image grid, and the hint and reapply paths rely on detail having been set by that
 * step. RE_APPLY sends serviceCount and the upload list taken from the apply pop, then clears this
 * record's photo cache, posts a RefreshEvent and closes. Photos picked or taken come back through
 * onActivityResult, where they are watermarked and uploaded.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.IncrementImgAdapter;
import com.belralor.csp.bean.RefreshEvent;
import com.belralor.csp.databinding.ActIncrementServiceBinding;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.ImageUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.view.ApplyHintPop;
import com.belralor.csp.view.IncrementServiceApplyPop;
import com.belralor.csp.vm.VMPhotoCache;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IncrementServiceDetailActivity extends TwActivity<ActIncrementServiceBinding> implements IDataProcess {
    /**
     * Flags passed to runProcess and switched on in doProcessing and didProcessFinish; they only
     * need to differ from each other.
     */
    private final int GET_DETAIL = 998;
    private final int RE_APPLY = 999;
    /**
     * Record id from the launching intent; it is sent with both requests and forms the photo cache
     * key "BIZ_INCREMENT_DETAIL_" + id.
     */
    String id= "";
    int adapterPos = 0;
    /**
     * First element of the "addedservices" list from GET_DETAIL; it stays null until that call
     * succeeds with a non-empty list, and the reapply callback later stores the new upload list in
     * it.
     */
    private TWDataInfo detail;
    private IncrementImgAdapter imgAdapter;
    private IncrementServiceApplyPop applyPop;
    private VMPhotoCache vmPhotoCache;
    /**
     * Count chosen in the apply pop, kept here so doProcessing can send it with RE_APPLY.
     */
    private String serviceCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.increment_service_detail);
        showTitleBar(true);
        id = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        // Both image grids use three columns, but only rvImage gets the read-only adapter here.
        viewBinding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.reImage.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new IncrementImgAdapter();
        // Read-only mode: tapping an image opens a full-screen viewer on its "img" URL instead of
        // editing it.
        imgAdapter.setEdit(false);
        viewBinding.rvImage.setAdapter(imgAdapter);
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                TWDataInfo item = (TWDataInfo) adapter.getItem(position);
                if (view.getId() == R.id.im_icon) {
                    new XPopup.Builder(IncrementServiceDetailActivity.this)
                            .asImageViewer((ImageView) view, item.getString("img"), new SmartGlideImageLoader()).show();

                }
            }
        });
        // Clears the title bar's extra text slot.
        viewBinding.lyTitlebar.tvOther.setText("");
        setOnClickListener(viewBinding.ivHint, viewBinding.btnReapply);
        // Starts the detail fetch; the views stay empty until didProcessFinish handles GET_DETAIL.
        TWDataThread.defaultDataThread().runProcess(this, GET_DETAIL);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewBinding.ivHint) {
            // 查看说明
            if (detail != null) {
                // The hint popup is anchored to the icon, shifted 15 dp left, and shows the
                // record's "attachmentremark" text; it is skipped while detail is null.
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .atView(viewBinding.ivHint)
                        .hasShadowBg(false)
                        .offsetX(-XPopupUtils.dp2px(context,15))
                        .asCustom(new ApplyHintPop(context,detail.getString("attachmentremark")))
                        .show();
            }

        } else if (v == viewBinding.btnReapply) {
            // 重新申请
            applyPop = new IncrementServiceApplyPop(context, TwUtil.getWaterMarkText(detail.getString("customerorderno"), detail.getString("orderno")), detail, true, "BIZ_INCREMENT_DETAIL_" + id, String.valueOf(detail.getInt("id")));
                applyPop.setIsSubmit(true);
            // The callback copies the new count and upload list before RE_APPLY runs, because
            // doProcessing reads them from serviceCount and detail rather than from the pop.
            applyPop.setPopBack(new IncrementServiceApplyPop.ApplyPopBack() {
                @Override
                public void onClick(TWDataInfo newData) {
                    serviceCount = newData.getString("servicecount");
                    detail.put("uploadList",(List<TWDataInfo>)newData.get("uploadList"));
                    TWDataThread.defaultDataThread().runProcess(IncrementServiceDetailActivity.this,RE_APPLY);
                }
            });
            // A new pop is built on every tap and destroyed when dismissed.
            new XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asCustom(applyPop)
                    .show();
        }


    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            // A TWException from the service is returned rather than thrown, and didProcessFinish
            // shows it; a null return means success.
            switch (processParams.Flag) {
                case GET_DETAIL:
                    TWDataInfo param = new TWDataInfo();
                    param.put("id", id);
                    processParams.Obj = getService().getNewData(
                            "com.csp.adapp.AppQueryCspAddedService", "doAddedService", param
                    );
                    break;
                case RE_APPLY:
                    TWDataInfo info = new TWDataInfo();
                    info.put("id",id);
                    info.put("serviceCount",serviceCount);
                    // The upload list sent is the one the pop callback stored in detail under
                    // "uploadList".
                    info.put("uploadList",detail.get("uploadList"));
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppSaveCspAddedService", "doAddedService", info);
                default:
                    break;
            }
            return null;
        } catch (TWException res) {
            return res;
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {

    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException twException) {
        // On any error the exception is shown and no view changes, so a failed RE_APPLY leaves
        // this screen open.
        if (twException != null) {
            UiUtil.getInstance().showException(this, twException);
            return;
        }

        switch (processParams.Flag) {
            case GET_DETAIL:
                TWDataInfo info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    // Only the first entry of "addedservices" is shown; a null or empty list
                    // leaves every field and detail unchanged.
                    List<TWDataInfo> list = (ArrayList<TWDataInfo>) info.get("addedservices");
                    DecimalFormat df2 = new DecimalFormat("0.00");
                    if (list != null && list.size() > 0) {
                        detail = list.get(0);
                        // Statuses 1 and 2 hide the reapply button and the second grid, while 3
                        // shows both; any other value keeps the default label text and leaves
                        // visibility as it was.
                        int status = detail.getInt("applystatus");
                        String text = "审核中";
                        switch (status) {
                            case 1:
                                viewBinding.tvApplyStatus.setBackgroundResource(R.drawable.increment_service_detail_state);
                                viewBinding.btnReapply.setVisibility(View.GONE);
                                viewBinding.reImage.setVisibility(View.GONE);
                                text="审核中";
                                break;
                            case 2:
                                viewBinding.tvApplyStatus.setBackgroundResource(R.drawable.increment_service_detail_state_1);
                                viewBinding.btnReapply.setVisibility(View.GONE);
                                viewBinding.reImage.setVisibility(View.GONE);
                                text = "已审核";
                                break;
                            case 3:
                                viewBinding.tvApplyStatus.setBackgroundResource(R.drawable.increment_service_detail_state_2);
                                viewBinding.btnReapply.setVisibility(View.VISIBLE);
                                viewBinding.reImage.setVisibility(View.VISIBLE);
                                text = "已驳回";
                                break;

                        }
                        viewBinding.tvApplyStatus.setText(text);
                        viewBinding.tvOrderNo.setText(detail.getString("orderno"));
                        viewBinding.tvProductCode.setText(detail.getString("itemcode"));
                        viewBinding.tvSnCode.setText(detail.getString("sncode"));
                        viewBinding.tvApplyCode.setText(detail.getString("addedservicecode"));
                        viewBinding.tvApplyName.setText(detail.getString("addedservicename"));
                        // Unit price is unitprice times costrate, printed with Double's default
                        // formatting rather than df2. For example, "12.5" and "0.8" give "10.0",
                        // and missing values default to "0", giving "0.0"; a non-numeric string
                        // throws NumberFormatException.
                        viewBinding.tvUnitPrice.setText(""+Double.parseDouble(detail.getString("unitprice","0"))* Double.parseDouble(detail.getString("costrate", "0")));
                        viewBinding.tvAmount.setText(detail.getString("servicecount","0"));
                        viewBinding.tvUnit.setText(detail.getString("addedserviceunit"));
                        // Amounts use the two-decimal pattern, so "12.5" shows as "12.50" and a
                        // missing value as "0.00".
                        viewBinding.tvMoney.setText(df2.format(Double.parseDouble(detail.getString("engineeramount","0"))));
                        viewBinding.tvNetMoney.setText(df2.format(Double.parseDouble(detail.getString("siteamount","0"))));
                        viewBinding.tvTotalMoney.setText(df2.format(Double.parseDouble(detail.getString("totalamount","0"))));
                        viewBinding.tvFinishTime.setText(detail.getString("applytime"));
                        // Each upload entry's "url" is copied into a new item under "img", the key
                        // the image viewer reads; with no uploads the grid keeps its previous
                        // data.
                        List<TWDataInfo> imgLi = (List<TWDataInfo>)detail.get("uploadlist");
                        if (imgLi!=null && imgLi.size()>0) {
                            List<TWDataInfo> iList = new ArrayList<>();
                            for (TWDataInfo info1: imgLi) {
                                TWDataInfo info2 = new TWDataInfo();
                                info2.put("img",info1.getString("url"));
                                iList.add(info2);
                            }
                            imgAdapter.setNewData(iList);
                        }
                    }
                }
                break;
            case RE_APPLY:
                // Removing earlier observers first means a second successful re-apply does not
                // attach a duplicate observer that would toast and finish twice.
                getVmPhotoCache().getDeleteLive().removeObservers(this);
                // Toast, refresh event and finish wait until getDeleteLive emits after deleteBiz,
                // so the list screen is told to reload only once the deletion has reported back.
                getVmPhotoCache().getDeleteLive().observe(this, s -> {
                    ToastUtils.showShort("保存成功");
                    EventBus.getDefault().post(new RefreshEvent());
                    finish();
                });
                // Uses the same key that was passed to the apply pop, so it clears the photos
                // cached for this record.
                getVmPhotoCache().deleteBiz("BIZ_INCREMENT_DETAIL_" + id);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only gallery and camera picker results are handled; with no data or an empty selection
        // nothing happens.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (data == null || selectList.size() <= 0) return;
            LocalMedia localMedia = selectList.get(0);
            // Uncompressed picks are rejected with a toast; the compressed file is watermarked
            // with the "increment_img" tag before upload.
            if (!localMedia.isCompressed()) {
                ToastUtils.showLong(R.string.up_load_img_error);
                return;
            }
            //上传照片到服务器
            upLoadImage(ImageUtil.setImageWatermark(localMedia.getCompressPath(), "increment_img"));

        }
    }

    /**
     * Posts the file with the current TWService token through EasyHttp, bound to this activity;
     * the success callback only reads the message and stores nothing.
     */
    void upLoadImage(File file) {
        UpFileApi upFileApi = new UpFileApi();
        upFileApi.setFile(file);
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
     * Creates the ViewModel on first use and calls init with the launching intent only then; later
     * calls return the cached field.
     */
    private VMPhotoCache getVmPhotoCache(){
        if(vmPhotoCache==null){
            vmPhotoCache = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMPhotoCache.class);
            vmPhotoCache.init(getIntent());
        }
        return vmPhotoCache;
    }

}
