/*
 * Shows and edits the current engineer's profile. On create it loads the record through
 * TWDataThread with flag INIT_DATA, and didProcessFinish copies the returned fields into the views
 * and keeps the id and avatar name in Id and headImg. Changing the avatar goes picker or camera,
 * then onActivityResult, then upLoadImage, whose success stores the returned file name and calls
 * saveData. Changing the phone goes input popup, face-recognition screen, then saveData with the
 * face image and new number. saveData runs flag SAVE_DATA, and needLogout, set by whichever path
 * called it, decides whether a successful save logs out or finishes with RESULT_OK.
 */
package com.belralor.csp.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.GlideEngine;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ImagePopWindow;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.util.List;

/**
 * 我的页面
 */
public class MyInfoActivity extends BaseActivity implements IDataProcess {
    /**
     * Passed as ProcessParams.Flag so doProcessing and didProcessFinish can pick the load branch;
     * SAVE_DATA below does the same for the save branch.
     */
    final int INIT_DATA = 1000;
    final int SAVE_DATA = 1001;
    /**
     * Request code matched in onActivityResult for a result that carries its image path in the
     * "photo_path" extra instead of a PictureSelector list.
     */
    final int CAMER = 2001;
    /**
     * Record id from the INIT_DATA response; it stays empty until that load finishes and is sent
     * back as "id" on every save.
     */
    String Id = "";
    Boolean isBoy = false;

    /**
     * True only for a save started by the phone-change path, which makes a successful save log the
     * user out; the avatar path sets it false so that save just closes the screen.
     */
    private boolean needLogout;

    /**
     * Server-side avatar file name: filled from "head_img" on load, replaced by the upload
     * response, and sent as "headImg" on every save so a phone change keeps the current avatar.
     */
    String headImg = "";

    private ImageView iv_image;
    private TextView tv_name;
    private TextView tv_gender;
    private TextView tv_card_id;
    private TextView tv_phone;
    private TextView tvWorkStart;
    private TextView tv_address, tv_address_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_info_activity);
        initView();
        setOnClickListener(R.id.iv_image, R.id.tv_phone);
        // The IDataProcess callbacks run in turn: didProcessBegin shows the progress dialog,
        // doProcessing fetches the record, and didProcessFinish dismisses the dialog and fills the
        // views.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    void initView() {
        setTitle(R.string.my_info_t01);
        showTitleBar(true);
        iv_image = findViewById(R.id.iv_image);
        tv_name = findViewById(R.id.tv_name);
        tv_gender = findViewById(R.id.tv_gender);
        tv_card_id = findViewById(R.id.tv_card_id);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_address_info = findViewById(R.id.tv_address_info);
        tvWorkStart = findViewById(R.id.tv_work_start);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image:
                openImage();
                break;
            case R.id.tv_address_info:
                new XPopup.Builder(this).autoOpenSoftInput(true)
                        .asInputConfirm(getString(R.string.my_info_t08_toa), "", tv_address_info.getText().toString(), "", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                tv_address_info.setText(text);
                            }
                        }).show();
                break;
            case R.id.tv_name:
                new XPopup.Builder(this).autoOpenSoftInput(true)
                        .asInputConfirm(getString(R.string.my_info_t02_toa), "", tv_name.getText().toString(), "", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                tv_name.setText(text);
                            }
                        }).show();
                break;
            case R.id.tv_gender:
                new XPopup.Builder(this)
                        .asBottomList(getString(R.string.my_info_t03_toa), new String[]{getString(R.string.my_info_t10), getString(R.string.my_info_t11)},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Position 0 is the first list entry, my_info_t10, the
                                        // same text shown for sex 1 on load, so that entry maps to
                                        // isBoy true.
                                        if (position == 0) {
                                            isBoy = true;
                                        } else {
                                            isBoy = false;
                                        }
                                        tv_gender.setText(text);
                                    }
                                }).show();
                break;
            case R.id.tv_card_id:
                new XPopup.Builder(this).autoOpenSoftInput(true)
                        .asInputConfirm(getString(R.string.my_info_t04_toa), "", tv_card_id.getText().toString(), "", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                tv_card_id.setText(text);
                            }
                        }).show();
                break;
            case R.id.tv_phone:
                new XPopup.Builder(this).autoOpenSoftInput(true)
                        .asInputConfirm(getString(R.string.my_info_t05_toa), "", "", "", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Only a number passing the simple mobile check goes on to face
                                // recognition; anything else shows the prompt text again as a
                                // toast and nothing is launched.
                                if (RegexUtils.isMobileSimple(text)) {
                                    Intent intent = new Intent(MyInfoActivity.this, RenLianShiBieActivity.class);
                                    intent.putExtra("is_modify_phone",true);
                                    // The result needs RESULT_OK and a non-empty "result_img"
                                    // extra; only then is needLogout set and the save started with
                                    // both the face image and the number typed in the popup.
                                    toFaceRecognitionActivity.launch(intent,result -> {
                                        if (result.getResultCode() == RESULT_OK) {
                                            if (result.getData()!=null){
                                                String faceImg = result.getData().getStringExtra("result_img");
                                                if (!TextUtils.isEmpty(faceImg)){
                                                    needLogout = true;
                                                    saveData(faceImg,text);
                                                    return ;
                                                }

                                            }
                                            // Reached when the result is OK but has no data or an
                                            // empty image, so it gets the same cancel toast as
                                            // RESULT_CANCELED; other result codes do nothing.
                                            ToastUtils.showShort(R.string.face_recognize_modify_phone_cancel);
                                        } else if (result.getResultCode() == RESULT_CANCELED) {
                                            ToastUtils.showShort( R.string.face_recognize_modify_phone_cancel);
                                        }
                                    });

                                } else {
                                    ToastUtils.showShort(R.string.my_info_t05_toa);
                                }
                            }
                        }).show();
                break;

        }
    }

    void openImage() {
        new XPopup.Builder(this).asCustom(new ImagePopWindow(this, new PopImage() {
            @Override
            public void onClick(String type) {
                // Both permissions are requested for either choice, and the picker or camera opens
                // only when every one was granted (all true); a partial grant gets the same toast
                // as a denial.
                XXPermissions.with(MyInfoActivity.this)
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    if (type.equals("capture")) {
                                        // The camera result comes back to onActivityResult with
                                        // REQUEST_CAMERA and the gallery result with
                                        // CHOOSE_REQUEST; both codes are handled by one branch
                                        // there.
                                        PictureSelector.create(context)
                                                .openCamera(SelectMimeType.ofImage())
                                                .setCameraInterceptListener(new TwUtil.MeOnCameraInterceptListener())
                                                .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                                                .setCameraImageFormat(".png")
                                                .forResultActivity(PictureConfig.REQUEST_CAMERA);
                                    } else {
                                        PictureSelector.create(context)
                                                .openGallery(SelectMimeType.ofImage())
                                                .setPermissionDeniedListener((fragment, permissionArray, requestCode, call) ->
                                                        ToastUtil.showError("前往设置-隐私中开启权限"))
                                                .setImageEngine(GlideEngine.createGlideEngine())
                                                .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                                                .setCameraImageFormat(".png")
                                                .setSelectionMode(SelectModeConfig.SINGLE)
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                    }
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
        })).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, camera or custom result ends here, before any request code is
        // examined, so no preview or upload happens.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                //拍照返回
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (data != null && selectList.size() > 0) {
                    LocalMedia picPathS = selectList.get(0);
                    // Only the compressed copy is uploaded; if the compress engine did not produce
                    // one, an error toast is shown and the avatar stays unchanged.
                    if (!picPathS.isCompressed()) {
                        ToastUtils.showShort(R.string.up_load_img_error);
                        return;
                    }
                    String picPath = picPathS.getCompressPath();
                    // The preview is shown before the upload, so it changes even if the upload or
                    // save later fails.
                    Glide.with(iv_image).load(picPath).into(iv_image);
                    upLoadImage(picPath);
                }
                break;
            case CAMER:
                String photo_path = data.getStringExtra("photo_path");
                // A missing or empty path gets the same error toast as an uncompressed picker
                // result and nothing is uploaded.
                if (photo_path == null || photo_path.equals("")) {
                    ToastUtils.showShort(R.string.up_load_img_error);
                    return;
                }
                Glide.with(iv_image).load(photo_path).into(iv_image);
                upLoadImage(photo_path);
                break;
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        TWException err = null;
        try {
            // params.Obj carries data both ways: for SAVE_DATA it holds the request map on entry
            // and is replaced by the response; for INIT_DATA it only receives the response.
            switch (params.Flag) {
                case INIT_DATA:
                    TWDataInfo par = new TWDataInfo();
                    par.put("id", TWService.getInstance().getEngineerId());
                    params.Obj = getService().getNewData("com.csp.adapp.AppCspEnginerr", "doSelect", par);
                    break;

                case SAVE_DATA:
                    params.Obj = getService().getLoginData("csp/app/updateService", (TWDataInfo) params.Obj);
                    break;
            }
        } catch (TWException e) {
            err = e;
        }
        // A TWException is returned instead of thrown, so didProcessFinish receives it and toasts
        // its message rather than filling the views.
        return err;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException err) {
        dismissNewProjAlertDialog();
        if (err != null) {
            ToastUtils.showShort(err.getMessage());
        } else {
            switch (processParams.Flag) {
                case INIT_DATA:
                    TWDataInfo Robj = (TWDataInfo) processParams.Obj;
                    if (Robj != null) {
                        Id = Robj.getString("id");
                        headImg = Robj.getString("head_img");
                        String startworktime = Robj.getString("startworktime");
                        if (TextUtils.isEmpty(startworktime)) {
                            tvWorkStart.setText("");
                        } else {
                            // Keeps only the first ten characters, so any non-empty value must be
                            // at least ten characters long or substring throws.
                            tvWorkStart.setText(startworktime.substring(0, 10));
                        }

                        if (headImg.equals("")) {
                            iv_image.setImageResource(R.mipmap.me_icon_img);
                        } else {
                            // The stored name is appended to the configured action URL plus
                            // "csp/downloadFile/"; if loading fails, Glide shows the default icon.
                            String actionUrl = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/";
                            Glide.with(iv_image).load(actionUrl + headImg).error(R.mipmap.me_icon_img).into(iv_image);
                        }
                        tv_name.setText(Robj.getString("name"));
                        // Sex 1 and 2 set isBoy and pick the matching text; any other value shows
                        // the third text and leaves isBoy as it was.
                        if (Robj.getInt("sex") == 1) {
                            isBoy = true;
                            tv_gender.setText(R.string.my_info_t10);
                        } else if (Robj.getInt("sex") == 2) {
                            isBoy = false;
                            tv_gender.setText(R.string.my_info_t11);
                        } else {
                            tv_gender.setText(R.string.my_info_t12);
                        }
                        tv_card_id.setText(Robj.getString("idnumber"));
                        tv_phone.setText(Robj.getString("phone"));
                        tv_address.setText(Robj.getString("address"));
                        tv_address_info.setText(Robj.getString("addr"));
                    }
                    break;
                case SAVE_DATA:
                    TWDataInfo spobj = (TWDataInfo) processParams.Obj;
                    // Only a response whose "code" is "200" counts as success; any other code
                    // gives no toast and leaves the screen open.
                    if (spobj != null && spobj.getString("code").equals("200")) {
                        ToastUtils.showShort(R.string.caozuo_success);
                        if (needLogout){
                            AccountUtil.Companion.getInstance().logout(this);
                        }else{
                            setResult(RESULT_OK,new Intent());
                            finish();
                        }
                    }
                    break;
            }
        }
    }

    void upLoadImage(String file) {
        UpFileApi upFileApi = new UpFileApi();
        File file_data = new File(file);
        // Checks the local file before building the request; a deleted file gets a toast asking to
        // take the photo again, and no upload is made.
        if (!file_data.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        upFileApi.setFile(file_data);
        upFileApi.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this)
                .api(upFileApi)
                .request(new HttpCallback<UpLoadBean>(this) {
                    @Override
                    public void onSucceed(UpLoadBean result) {
                        super.onSucceed(result);
                        // The response msg is taken as the uploaded file name and stored in
                        // headImg, which saveData then sends as "headImg".
                        headImg = result.getMsg();
                        needLogout = false;
                        saveData(null,null);
                    }
                });
    }


    /**
     * Builds the save request as a "params" map with id, headImg and optional phone and face
     * "img", adds the token beside it, and hands it to the data thread under SAVE_DATA;
     * doProcessing posts it to "csp/app/updateService". Passing null for both, as the avatar path
     * does, saves only id and headImg.
     */
    void saveData(String faceImg, String phone){
        TWDataInfo data = new TWDataInfo();
        data.put("id", Id);
        if(phone!=null){
            data.put("phone",phone);
        }
        data.put("headImg", headImg);
        if (!TextUtils.isEmpty(faceImg)){
            data.put("img",faceImg);
        }
        TWDataInfo par = new TWDataInfo();
        par.put("params", data);
        par.put("token", TWService.getInstance().getToken());
        ProcessParams pp = new ProcessParams(SAVE_DATA);
        pp.Obj = par;
        TWDataThread.defaultDataThread().runProcess(this, pp);
    }

    /**
     * Created as a field initializer, so it exists as soon as the activity is constructed; the
     * phone-change popup uses it to start the face-recognition screen with a result callback.
     */
    private final GetSAFLauncher toFaceRecognitionActivity = new GetSAFLauncher(this);

}
