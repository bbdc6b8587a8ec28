/*
 * Captures a face photo with the camera, uploads it, and then either hands the uploaded file id
 * back to the caller or submits it to the backend for face verification. Intent extras read in
 * onCreate and initView pick the mode. In reactive or modify-phone mode the activity ends after
 * upload with RESULT_OK. Otherwise upLoadImage queues a SAVE_DATA or POST_NEW_API job on
 * TWDataThread: doProcessing runs the request and didProcessFinish reacts to the result. The
 * shared map collects fileId, engineerId and a success flag, and onDestroy forwards it through
 * sendEvent2Flutter.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.bean.RefreshEvent;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.BroadCastApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.BroadCast;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.util.MediaPlayerUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.im.util.PreferencesUtils;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RenLianShiBieActivity extends BaseActivity implements IDataProcess {
    /**
     * Intent extra keys; PARAM_RESULT_IMG is also the key under which the uploaded file id is
     * returned in the result intent.
     */
    public static final String PARAM_IS_REACTIVE = "is_reactive";
    public static final String PARAM_IS_MODIFY_PHONE = "is_modify_phone";
    public static final String PARAM_RESULT_IMG = "result_img";
    public static final String PARAM_OTHER = "other";
    private TextView btn_sumber;
    private ImageView img_picture;
    private boolean isReactive;
    /**
     * Value of the PARAM_OTHER extra, default 0; after a successful SAVE_DATA, 0 leads to
     * callBack, while any other value posts a RefreshEvent and finishes.
     */
    private int other;
    /**
     * Flags carried in ProcessParams so doProcessing and didProcessFinish know which job runs;
     * CAMER is the request code of a second photo source handled in onActivityResult.
     */
    final int SAVE_DATA = 2000;
    final int CAMER = 2001;
    final int POST_NEW_API = 2002;
    private boolean isModifyPhone;
    /**
     * Read from the "needPostNewApi" extra; in the default mode it selects POST_NEW_API instead of
     * SAVE_DATA after upload.
     */
    private boolean needPostNewApi = false;
    /**
     * Result map read by onDestroy; the upload fills fileId and engineerId, didProcessFinish sets
     * success, and the POST_NEW_API job reads fileId back as faceImg.
     */
    Map<String, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renlianshibie_view);
        other = getIntent().getIntExtra(PARAM_OTHER, 0);
        needPostNewApi = getIntent().getBooleanExtra("needPostNewApi", false);
        // Order matters: initView reads the mode flags that initData tests, and initListener needs
        // the btn_sumber view that initView looks up.
        initView();
        initListener();
        initData();

    }

    private void initView() {
        Intent intent = getIntent();
        isReactive = intent.getBooleanExtra(PARAM_IS_REACTIVE, false);
        isModifyPhone = intent.getBooleanExtra(PARAM_IS_MODIFY_PHONE, false);
        // If both flags are set, reactive wins; the tips view is shown only in the default mode.
        if (isReactive) {
            setTitle(R.string.renlian_reactive_titile);
            findViewById(R.id.tv_tips).setVisibility(View.GONE);
        } else if (isModifyPhone) {
            setTitle(R.string.renlian_modify_phone_titile);
            findViewById(R.id.tv_tips).setVisibility(View.GONE);
        } else {
            setTitle(R.string.renlian_titile);
            findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
        }
        showTitleBar(true);
        img_picture = findViewById(R.id.img_picture);
        btn_sumber = findViewById(R.id.btn_sumber);
    }

    private void initListener() {
        btn_sumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Storage-management and camera permissions are requested together; the camera
                // opens only when every one is granted, otherwise a toast asks the user to allow
                // them.
                XXPermissions.with(RenLianShiBieActivity.this)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // The photo comes back to onActivityResult under
                                    // PictureConfig.REQUEST_CAMERA; the compress engine matters
                                    // because onActivityResult rejects any image that is not
                                    // compressed.
                                    PictureSelector.create(context)
                                            .openCamera(SelectMimeType.ofImage())
                                            .setCameraInterceptListener(new TwUtil.MeOnCameraInterceptListener())
                                            .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                                            .setCameraImageFormat(".png")
                                            .forResultActivity(PictureConfig.REQUEST_CAMERA);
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
        });
    }

    private void initData() {
        // Only the default mode plays a prompt. The "distinguish" preference holds the date of the
        // last successful SAVE_DATA, and the broadcast is fetched when that value is empty or
        // differs from TwUtil.getTodayTime(). Once a verification succeeds, the prompt is
        // therefore skipped for the rest of that day.
        if (!isReactive && !isModifyPhone) {
            if (!TextUtils.isEmpty(PreferencesUtils.getSharePreStr(context, "distinguish"))) {
                if (!TwUtil.getTodayTime().equals(PreferencesUtils.getSharePreStr(context, "distinguish"))) {
                    getBoastCast();
                }
            } else {
                getBoastCast();
            }
        }
    }

    private void getBoastCast() {
        BroadCastApi api = new BroadCastApi();
        api.engineerId = TWService.getInstance().getEngineerId();
        api.url = HttpConfig.CHECK_BROAD_CAST;
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<BroadCast>>(this) {
            @Override
            public void onSucceed(NewData<BroadCast> result) {
                // A broadFlag of 0 or a null broad means no sound; each of the four BROAD values
                // maps to one audio file.
                if (result.getData().broadFlag != 0 && result.getData().getBroad() != null) {
                    switch (result.getData().getBroad()) {
                        case BROAD_1:
                            MediaPlayerUtil.getMediaPlayer().playSound("face_all" +
                                    ".mp3");
                            break;
                        case BROAD_2:
                            MediaPlayerUtil.getMediaPlayer().playSound("face_clothes_colmo" +
                                    ".mp3");
                            break;
                        case BROAD_3:
                            MediaPlayerUtil.getMediaPlayer().playSound("face_clothes_delivery" +
                                    ".mp3");
                            break;
                        case BROAD_4:
                            MediaPlayerUtil.getMediaPlayer().playSound("face_clothes" +
                                    ".mp3");
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void didProcessBegin(ProcessParams params) {
        // Shows the progress dialog when a job starts; didProcessFinish dismisses it.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // Called after doProcessing, with err being whatever doProcessing returned.
        dismissNewProjAlertDialog();
        if (err == null) { //成功
            ToastUtils.showShort("人脸识别已成功");

            // callBack is given a new empty TWDataInfo rather than the response left in
            // params.Obj.
            int flag = params.Flag;
            TWDataInfo info = new TWDataInfo();
            switch (flag) {
                case SAVE_DATA:
                    map.put("success", true);
                    // Storing today's date here is what makes initData skip the broadcast prompt
                    // until the date changes.
                    PreferencesUtils.putSharePre(context, "distinguish", TwUtil.getTodayTime());
                    if (other == 0) {
                        callBack(info);
                    } else {
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }
                    break;
                case POST_NEW_API:
                    map.put("success", true);
                    finish();
                    break;
            }
        } else {
            // A failure records success=false for onDestroy and shows the exception, and the
            // activity stays open so another photo can be taken.
            map.put("success", false);
            UiUtil.getInstance().showException(this, err);
            return;
        }
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            int flag = params.Flag;
            switch (flag) {
                case SAVE_DATA:
                    TWDataInfo info = (TWDataInfo) params.Obj;
                    // SAVE_DATA adds engineerId and startOrStop=1 to the img1 info built after
                    // upload, then calls doOrderTaking.
                    info.put("engineerId", getService().getConfig().engineerid);
                    info.put("startOrStop", 1);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doOrderTaking", info);
                    break;
                case POST_NEW_API:
                    info = (TWDataInfo) params.Obj;
                    // POST_NEW_API sends only the face image, taking its id from the map, where
                    // the upload callback stored it before queuing this job.
                    info.put("onlyFace", 1);
                    info.put("faceImg", map.get("fileId"));
                    params.Obj = getService().getWDData("cps/appPost/faceCompare", info);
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
        // A cancelled capture or pick is ignored.
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        // Only the first selected item is used. It must be compressed; its compressed path is
        // previewed, with a placeholder drawable if loading fails, and then uploaded.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            ArrayList<LocalMedia> selectList = null;
            selectList = PictureSelector.obtainSelectorList(data);
            if (data != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                if (!localMedia.isCompressed()) {
                    ToastUtils.showShort(R.string.up_load_img_error);
                    return;
                }
                String path = localMedia.getCompressPath();
                Glide.with(RenLianShiBieActivity.this).load(path).error(R.drawable.recognition_img_scan)
                        .into(img_picture);
                upLoadImage(path);
            }
        } else if (requestCode == CAMER) {
            // CAMER results carry the file path in the "photo_path" extra; a null or empty path
            // shows the upload-error toast.
            String path = data.getStringExtra("photo_path");
            if (path != null && !path.equals("")) {
                Glide.with(RenLianShiBieActivity.this).load(path).error(R.drawable.recognition_img_scan)
                        .into(img_picture);
                upLoadImage(path);
            } else {
                ToastUtils.showShort(R.string.up_load_img_error);
            }
        }

    }

    /**
     * Uploads the file and then routes on mode. Reactive and modify-phone modes return the file id
     * through setResult and finish. Otherwise the method queues SAVE_DATA with img1=fileId, or
     * POST_NEW_API when needPostNewApi is set. A file that no longer exists stops the upload with
     * a toast.
     */
    void upLoadImage(String path) {
        UpFileApi api = new UpFileApi();
        File fileFouHou = new File(path);
        if (!fileFouHou.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        api.setFile(fileFouHou);
        api.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this).api(api).request(new HttpCallback<UpLoadBean>(this) {
            @Override
            public void onSucceed(UpLoadBean result) {
                super.onSucceed(result);
                // The upload response carries the stored file id in its msg field.
                String fileId = result.getMsg();
                map.put("fileId", fileId);
                map.put("engineerId", TWService.getInstance().getEngineerId());
                if (isModifyPhone || isReactive) {
                    Intent intent = new Intent();
                    intent.putExtra(PARAM_RESULT_IMG, fileId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    if (!needPostNewApi) {
                        TWDataInfo info = new TWDataInfo();
                        info.put("img1", fileId);
                        ProcessParams params = new ProcessParams(SAVE_DATA);
                        params.Obj = info;
                        TWDataThread.defaultDataThread().runProcess(RenLianShiBieActivity.this, params);
                    } else {
                        TWDataInfo info = new TWDataInfo();
                        ProcessParams params = new ProcessParams(POST_NEW_API);
                        params.Obj = info;
                        TWDataThread.defaultDataThread().runProcess(RenLianShiBieActivity.this, params);
                    }

                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtils.showShort(e.getMessage() + "(0)");
                dismissNewProjAlertDialog();
            }
        });
    }

    /**
     * Performs the same upload as upLoadImage, but always queues SAVE_DATA with img1 and neither
     * checks the mode nor writes to the map.
     */
    void CheckImage(File file) {

        UpFileApi api = new UpFileApi();
        if (!file.exists()) {
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        api.setFile(file);
        api.setToken(TWService.getInstance().getToken());
        EasyHttp.post(this).api(api).request(new HttpCallback<UpLoadBean>(this) {
            @Override
            public void onSucceed(UpLoadBean result) {
                super.onSucceed(result);
                String fileId = result.getMsg();
                TWDataInfo info = new TWDataInfo();
                info.put("img1", fileId);
                ProcessParams params = new ProcessParams(SAVE_DATA);
                params.Obj = info;
                TWDataThread.defaultDataThread().runProcess(RenLianShiBieActivity.this, params);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtils.showShort(e.getMessage() + "(0)");
                dismissNewProjAlertDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The map is sent however far the flow got. A listener may therefore get an empty map, one
        // with only fileId and engineerId, or one that also has success set.
        HjApplication.app.sendEvent2Flutter("GetVerifyImage", map);
        super.onDestroy();
    }
}
