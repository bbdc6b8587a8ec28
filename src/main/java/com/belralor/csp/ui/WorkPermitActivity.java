/*
 * Shows the engineer's work permit and lets the user retake the avatar photo. onCreate loads the
 * card through TWDataThread with INIT_DATA, and didProcessFinish fills the name, code, unit,
 * position, avatar and two QR images. Tapping the avatar requests storage and camera permissions
 * and opens the PictureSelector camera, and the compressed result comes back to onActivityResult.
 * upLoadImage previews the image locally, posts the file with EasyHttp and, on success, runs
 * SAVE_DATA with the returned image URL to update the engineer's record.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.annotation.Nullable;

import com.belralor.csp.R;
import com.belralor.csp.databinding.WorkpermitActivityBinding;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class WorkPermitActivity extends TwActivity<WorkpermitActivityBinding> implements IDataProcess {
    /**
     * Process flags for loading the card and saving the new avatar.
     */
    final int INIT_DATA = 1000;
    final int SAVE_DATA = 1001;
    /**
     * Request code for a result carrying the image path in a photo_path extra, handled separately
     * from PictureSelector results.
     */
    final int CAMER = 1002;
    @Override
    protected void onCreate(Bundle saveInstantState) {
        super.onCreate(saveInstantState);
        setTitle(R.string.my_center_t06);
        showTitleBar(true);
        initListener();
        TWDataThread.defaultDataThread().runProcess(this,INIT_DATA);
    }

    private void initListener() {
        // The avatar image is the only view registered for clicks.
        setOnClickListener(R.id.im_my);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_my){
            // The camera opens only when every requested permission is granted; a partial grant
            // shows the same toast as a denial.
            XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.CAMERA)
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        // The result returns to onActivityResult under REQUEST_CAMERA; that
                        // handler accepts only compressed media, which is why a compress engine is
                        // set here.
                        PictureSelector.create(context)
                                .openCamera(SelectMimeType.ofImage())
                                .setCompressEngine(new TwUtil.ImageFileCompressEngine())//压缩
                                .setCameraInterceptListener(new TwUtil.MeOnCameraInterceptListener())
                                .setCameraImageFormat(".png")
                                .forResultActivity(PictureConfig.REQUEST_CAMERA);

                    }else {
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

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            switch (processParams.Flag) {
                case INIT_DATA:
                    TWDataInfo dataInfo = new TWDataInfo();
                    // The card is looked up by the current engineer id.
                    dataInfo.put("id",TWService.getInstance().getEngineerId());
                    processParams.Obj = getService().getWDData("csp/app/employeesCard",
                            dataInfo);
                    break;
                case SAVE_DATA:
                    // For SAVE_DATA the caller must put the prepared request in Obj beforehand
                    // (see upLoadImage); it is then replaced by the response.
                    TWDataInfo dataInfo2 = (TWDataInfo) processParams.Obj;
                    processParams.Obj = getService().getLoginData("csp/app/updateService",dataInfo2);
                    break;
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException exception) {
        dismissNewProjAlertDialog();
        // Errors are shown with a long toast and the card views stay as they were.
        if (exception != null) {
            ToastUtils.showLong(exception.getMessage());
            return;
        }
        switch (processParams.Flag) {
            case INIT_DATA:
                TWDataInfo dataInfo0 = (TWDataInfo) processParams.Obj;
                if (dataInfo0!=null){
                    viewBinding.tvName.setText(dataInfo0.getString("name"));
                    viewBinding.tvCode.setText(dataInfo0.getString("engineercode"));
                    viewBinding.tvDanwei.setText(dataInfo0.getString("servernamecn"));
                    viewBinding.tvZhiwu.setText(dataInfo0.getString("position"));
                    String server = TWService.getInstance().getConfig().getActionUrl();
                    // The avatar URL is the service action URL plus csp/downloadFile/ plus the img
                    // value; a failed load shows the default avatar.
                    Glide.with(this).load(server + "csp/downloadFile/"+dataInfo0.getString("img")).error(R.mipmap.icon_touxiang).into(viewBinding.imMy);
                    String pic1 = dataInfo0.getString("qrcode1");
                    // An empty value skips decoding and leaves the layout's own image. Otherwise
                    // the value is treated as a data URI: for "data:image/png;base64,AAAA",
                    // split(",")[1] is "AAAA". A value without a comma throws, and the catch shows
                    // the app logo instead.
                    if (!pic1.equals("")) {
                        try {
                            byte[] decodedString = Base64.decode(pic1.split(",")[1], Base64.DEFAULT);
                            // decodeByteArray returns null for bytes it cannot decode, which
                            // clears the image instead of reaching the catch.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            viewBinding.imGuanzhu1.setImageBitmap(bitmap);
                        }catch (Exception er){
                            viewBinding.imGuanzhu1.setImageResource(R.drawable.logo_512);
                        }
                    }
                    String pic2 = dataInfo0.getString("qrcode2");
                    // Same decoding and fallback as the first QR code.
                    if (!pic2.equals("")) {
                        try {
                            byte[] decodedString = Base64.decode(pic2.split(",")[1], Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            viewBinding.imGuanzhu2.setImageBitmap(bitmap);
                        }catch (Exception er){
                            viewBinding.imGuanzhu2.setImageResource(R.drawable.logo_512);
                        }
                    }
                }
                break;
            case SAVE_DATA:
                TWDataInfo datainfo3 = (TWDataInfo) processParams.Obj;
                // The save response is not inspected; reaching here means no exception, so success
                // is reported.
                ToastUtils.showShort(R.string.caozuo_success);
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns before the intent data is read.
        if (resultCode==RESULT_CANCELED){
            return;
        }
        if ( requestCode== PictureConfig.CHOOSE_REQUEST || requestCode==PictureConfig.REQUEST_CAMERA) {

                // Only the first returned item is used.
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                if (data != null && result.size()>0) {
                    LocalMedia localMedia = result.get(0);
                    // Only a compressed result is previewed and uploaded; anything else shows an
                    // upload error.
                    if (localMedia.isCompressed()){
                        String iamgPath = localMedia.getCompressPath();
                        Glide.with(this).load(iamgPath).error(R.mipmap.icon_touxiang).into(viewBinding.imMy);
                        upLoadImage(iamgPath);
                    }else {
                        ToastUtils.showShort(R.string.up_load_img_error);
                    }

            }

        }else if (requestCode == CAMER) {
            // This path uses the returned file path as is, with no compression check.
            String iamgPath = data.getStringExtra("photo_path");
            if (iamgPath!=null && !iamgPath.equals("")){
                Glide.with(this).load(iamgPath).error(R.mipmap.icon_touxiang).into(viewBinding.imMy);
                upLoadImage(iamgPath);
            }else {
                ToastUtils.showShort(R.string.up_load_img_error);
            }
        }
    }


    void upLoadImage(String path){
        UpFileApi api = new UpFileApi();
        File file = new File(path);
        // The file may have been removed since capture; the toast says the image was deleted and
        // asks the user to retake and upload it.
        if (!file.exists()){
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        api.setFile(file);
        // The upload carries the session token from TWService.
        api.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<UpLoadBean>(this) {
                    @Override
                    public void onSucceed(UpLoadBean result) {
                        super.onSucceed(result);
                        // The uploaded image's URL comes back in the msg field.
                        String imgUrl = result.getMsg();
                        TWDataInfo requestInfo = new TWDataInfo();
                        TWDataInfo paramsInfo = new TWDataInfo();
                        paramsInfo.put("id",TWService.getInstance().getEngineerId());
                        paramsInfo.put("headImg",imgUrl);
                        // The request sends id and headImg under params, plus the token, and
                        // SAVE_DATA passes it on unchanged.
                        requestInfo.put("params",paramsInfo);
                        requestInfo.put("token",TWService.getInstance().getToken());
                        // Passing a ProcessParams instead of a flag lets the prepared request
                        // travel in Obj to doProcessing.
                        ProcessParams processParams = new ProcessParams(SAVE_DATA);
                        processParams.Obj = requestInfo;
                        TWDataThread.defaultDataThread().runProcess(WorkPermitActivity.this,processParams);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The failure message is toasted with "(0)" appended, and the progress
                        // dialog is closed.
                        ToastUtils.showShort(e.getMessage()+"(0)");
                        dismissNewProjAlertDialog();
                    }
                });
    }
}
