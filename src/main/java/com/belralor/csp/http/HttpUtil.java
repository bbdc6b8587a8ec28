/*
 * Uploads picked media to the file-upload endpoint after a size check based on the media type.
 * Each upload entry, and getOssUploadFile, which only resolves the file, first picks a path from
 * the LocalMedia: the original, compressed or watermarked file. It then runs the path through
 * getMax, isAppropriate and maxHint, and stops after a toast when the file is too large.
 * Activity-bound uploads go through uploadFile or uploadVideo and pass the returned OssBean to an
 * UploadData callback. The listener variants run under the application lifecycle and report to the
 * caller's OnUpdateListener. Before each request, the current access token is written into the
 * shared EasyConfig as a Cookie header.
 */
package com.belralor.csp.http;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.belralor.csp.http.api.UpOssFileApi;
import com.belralor.csp.http.model.OssBean;
import com.belralor.csp.http.model.OssHttpData;
import com.belralor.csp.util.ImageUtil;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.view.ProgressPopupView;
import com.as.adt.service.TWService;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.Call;

public class HttpUtil {

    /**
     * Images and videos use the compressed file when one exists, and other types use the original.
     * Videos go through uploadVideo and everything else through uploadFile. The activity must be a
     * LifecycleOwner, and for non-video uploads also an OnHttpListener, because the helpers cast
     * it.
     */
    public static void ossUpload(Activity mActivity, LocalMedia media, UploadData uploadData) {
        String realPath =
            getPath(media, media.getChooseModel() == SelectMimeType.ofImage() || media.getChooseModel() == SelectMimeType.ofVideo());
        // Example: a 6 MB image exceeds the 5 MB limit, so maxHint toasts and returns true, and
        // uploadData is never called. A missing file has length 0 and passes this check.
        int fileSize = getMax(media);
        long fileLength = new File(realPath).length();
        boolean maxHint = maxHint(media, isAppropriate(fileSize, fileLength));
        if (maxHint) {
            return;
        }
        if (media.getChooseModel() == SelectMimeType.ofVideo()) {
            uploadVideo(mActivity, uploadData, realPath);
        } else {
            uploadFile(mActivity, uploadData, realPath);
        }
    }

    /**
     * 上传图片、音频等非视频文件
     *
     * @param mActivity 上下文
     * @param uploadData 接口回调
     * @param realPath 文件路径
     */
    private static void uploadFile(Activity mActivity, UploadData uploadData, String realPath) {
        File file = new File(realPath);
        UpOssFileApi messageEventApi = new UpOssFileApi();
        messageEventApi.file = file;
        // The header goes into the library's global config, not just this request. Setting it
        // right before each upload makes the request carry the token current at that moment.
        EasyConfig.getInstance()
            .addHeader("Cookie", TWService.getInstance().getAccessToken());

        // The OnHttpListener cast below throws ClassCastException if the activity does not
        // implement that interface.
        EasyHttp.post((LifecycleOwner) mActivity)
            .api(messageEventApi)
            .request(new HttpCallback<OssHttpData<OssBean>>((OnHttpListener) mActivity) {
                @Override
                public void onSucceed(OssHttpData<OssBean> data) {
                    // The super call hands the result to the activity's listener. The callback
                    // then gets only the inner data field.
                    super.onSucceed(data);
                    uploadData.setData(data.data);
                }

                @Override
                public void onFail(Exception e) {
                    // Other failures reach the activity only through the super call. A 401 or
                    // login-error message additionally prompts a re-login toast.
                    super.onFail(e);
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        if (httpException.getMessage().contains("401")
                            || httpException.getMessage().contains("登录异常")) {
                            ToastUtils.showShort("请重新登录");
                        }
                    }
                }
            });
    }

    /**
     * 上传视频文件
     *
     * @param mActivity 上下文
     * @param uploadData 接口回调
     * @param realPath 文件路径
     */
    private static void uploadVideo(Activity mActivity, UploadData uploadData, String realPath) {
        File file = new File(realPath);
        UpOssFileApi messageEventApi = new UpOssFileApi();
        messageEventApi.file = file;
        EasyConfig.getInstance()
            .addHeader("Cookie", TWService.getInstance().getAccessToken());

        // Back presses and outside taps cannot close the popup, so it stays until onEnd dismisses
        // it. It is built here but only shown in onStart.
        ProgressPopupView progressPop = (ProgressPopupView) new XPopup.Builder(mActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(new ProgressPopupView(mActivity));

        EasyHttp.post((LifecycleOwner) mActivity)
            .api(messageEventApi)
            .request(new OnUpdateListener<OssHttpData<OssBean>>() {

                @Override
                public void onByte(long totalByte, long updateByte) {
                    OnUpdateListener.super.onByte(totalByte, updateByte);
                }

                @Override
                public void onProgress(int progress) {
                    progressPop.setProgress(progress);
                }

                @Override
                public void onSucceed(OssHttpData<OssBean> data) {
                    uploadData.setData(data.data);
                }

                // Unlike uploadFile, nothing is forwarded to the activity, so feedback is given
                // here with a toast.
                @Override
                public void onFail(Exception e) {
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        if (httpException.getMessage().contains("401")
                            || httpException.getMessage().contains("登录异常")) {
                            ToastUtils.showShort("请重新登录");
                            // Returning here keeps the generic failure toast from also appearing.
                            return;
                        }
                    }
                    ToastUtils.showShort("上传失败");
                }

                @Override
                public void onStart(Call call) {
                    progressPop.setTitle("正在上传");
                    progressPop.show();
                }

                @Override
                public void onEnd(Call call) {
                    // The popup is closed after success and failure alike.
                    progressPop.dismiss();
                }
            });
    }

    /**
     * Returns the compressed path only when b is true and the media was compressed. Otherwise it
     * returns the real path, so an uncompressed image uploads the original.
     */
    private static String getPath(LocalMedia media, boolean b) {
        String realPath = media.getRealPath();
        if (b) {
            if (media.isCompressed()) {
                realPath = media.getCompressPath();
            }
        }
        return realPath;
    }

    /**
     * The watermark path is checked only inside the compressed branch. An uncompressed image
     * therefore uploads its real path even when upsWater is true. When both apply, the watermark
     * path wins.
     */
    private static String getPath(LocalMedia media, boolean b,boolean upsWater) {
        String realPath = media.getRealPath();
        if (b) {
            if (media.isCompressed()) {
                realPath = media.getCompressPath();
                if(upsWater && media.isWatermarkPath()){
                    realPath = media.getWatermarkPath();
                }
            }
        }
        return realPath;
    }

    /**
     * Limits in MB are 5 for images, 10 for audio and 50 for video. Any other type also gets 5
     * from the initial value.
     */
    private static int getMax(LocalMedia media) {
        int fileSize = 5;
        if (SelectMimeType.ofImage() == media.getChooseModel()) {
            //上传图片
            fileSize = 5;
        } else if (SelectMimeType.ofAudio() == media.getChooseModel()) {
            fileSize = 10;
        } else if (SelectMimeType.ofVideo() == media.getChooseModel()) {
            fileSize = 50;
        }
        return fileSize;
    }

    /**
     * 图片和视频若已压缩则使用压缩后的路径，开启水印且存在水印图时使用水印路径
     *
     * @param mActivity 上下文
     * @param media 图片选择器对象
     * @param isUpdateWaterMark 是否上传水印图
     * @param uploadData 接口回调
     */
    public static void ossUploadWatermark(Activity mActivity, LocalMedia media, boolean isUpdateWaterMark, UploadData uploadData) {
        // Like ossUpload, but a compressed image or video switches to its watermark file when
        // isUpdateWaterMark is true and one exists.
        String realPath = media.getRealPath();
        if (media.getChooseModel() == SelectMimeType.ofImage() || media.getChooseModel() == SelectMimeType.ofVideo()) {
            if (media.isCompressed()) {
                realPath = media.getCompressPath();
                if(isUpdateWaterMark && media.isWatermarkPath()){
                    realPath = media.getWatermarkPath();
                }
            }
        }
        int fileSize = getMax(media);
        long fileLength = new File(realPath).length();
        boolean maxHint = maxHint(media, isAppropriate(fileSize, fileLength));
        if (maxHint) {
            return;
        }
        if (media.getChooseModel() == SelectMimeType.ofVideo()) {
            uploadVideo(mActivity, uploadData, realPath);
        } else {
            uploadFile(mActivity, uploadData, realPath);
        }
    }

    /**
     * Unlike ossUpload, only images switch to the compressed path here, and videos and audio
     * always send the real file. The request is not bound to any activity, is tagged with the file
     * path, and reports everything to the caller's listener.
     */
    public static void ossUploadListener(LocalMedia media, OnUpdateListener listener) {
        String realPath = getPath(media, media.getChooseModel() == SelectMimeType.ofImage());
        int fileSize = getMax(media);
        long fileLength = new File(realPath).length();
        boolean maxHint = maxHint(media, isAppropriate(fileSize, fileLength));
        if (maxHint) {
            return;
        }
        File file = new File(realPath);
        UpOssFileApi messageEventApi = new UpOssFileApi();
        messageEventApi.file = file;
        EasyConfig.getInstance()
            .addHeader("Cookie", TWService.getInstance().getAccessToken());

        EasyHttp.post(new ApplicationLifecycle())
            .tag(realPath)
            .api(messageEventApi)
            .request(listener);
    }


    /**
     * The size check runs on the chosen file before the signature-photo conversion, so the
     * converted file itself is not size-checked.
     */
    public static void ossUploadListener(LocalMedia media, boolean isUpdateWaterMark, boolean isSignPhotoUpload, OnUpdateListener listener) {
        String realPath = getPath(media, media.getChooseModel() == SelectMimeType.ofImage(), isUpdateWaterMark);
        int fileSize = getMax(media);
        long fileLength = new File(realPath).length();
        boolean maxHint = maxHint(media, isAppropriate(fileSize, fileLength));
        if (maxHint) {
            return;
        }
        // 请求的 tag 仍使用原始路径
        String uploadPath = realPath;
        if(isSignPhotoUpload){
            File file = ImageUtil.convertToAllowedFormat(realPath);
            // A null result stops the upload after the error toast, and the listener is never
            // called.
            if (file == null) {
                ToastUtil.showError("附件只支持png、jpg和jpeg格式，请确认后重新上传");
                return;
            }
            uploadPath = file.getPath();
        }

        File file = new File(uploadPath);
        UpOssFileApi messageEventApi = new UpOssFileApi();
        messageEventApi.file = file;
        EasyConfig.getInstance()
            .addHeader("Cookie", TWService.getInstance().getAccessToken());

        EasyHttp.post(new ApplicationLifecycle())
            .tag(realPath)
            .api(messageEventApi)
            .request(listener);
    }

    /**
     * Resolves the file ossUploadListener would send, without uploading it. A null return means
     * the file was too large or could not be converted, and a toast has already been shown.
     */
    public static File getOssUploadFile(LocalMedia media, boolean isUploadWatermark, boolean isSignPhotoUpload){
        String realPath = getPath(media, media.getChooseModel() == SelectMimeType.ofImage(), isUploadWatermark);
        int fileSize = getMax(media);
        long fileLength = new File(realPath).length();
        boolean maxHint = maxHint(media, isAppropriate(fileSize, fileLength));
        if (maxHint) {
            return null;
        }
        if(isSignPhotoUpload){
            File file = ImageUtil.convertToAllowedFormat(realPath);
            if (file == null) {
                ToastUtil.showError("附件只支持png、jpg和jpeg格式，请确认后重新上传");
                return null;
            }
            realPath = file.getPath();
         }

        return new File(realPath);
    }



    /**
     * Returns true, meaning stop, whenever the size check failed. Only image, audio and video get
     * a limit toast, so an over-limit file of another type is rejected silently.
     */
    private static boolean maxHint(LocalMedia media, boolean appropriate) {
        if (!appropriate) {
            if (SelectMimeType.ofImage() == media.getChooseModel()) {
                ToastUtils.showShort("上传图片不能超过5MB!");
            } else if (SelectMimeType.ofAudio() == media.getChooseModel()) {
                ToastUtils.showShort("上传音频不能超过10MB!");
            } else if (SelectMimeType.ofVideo() == media.getChooseModel()) {
                ToastUtils.showShort("上传视频不能超过50MB!");
            }
            return true;
        }
        return false;
    }

    /**
     * 生成文件名称
     *
     * @param fileName 原文件名
     * @return 时间戳加随机串并保留原扩展名的新文件名
     */
    public static String generateFileName(String fileName) {
        // The extension is taken from the last dot. A name without a dot makes lastIndexOf return
        // -1, and substring then throws StringIndexOutOfBoundsException. Example: "scan.v2.jpg"
        // becomes a 14-digit timestamp, a hyphen, 32 hex characters from a UUID with its hyphens
        // removed, then ".jpg".
        String fileType = fileName.substring(fileName.lastIndexOf("."));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date()) + "-";
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        return date + uuid + fileType;
    }

    /**
     * 判断文件大小
     *
     * @param fileSize 限制大小（MB）
     * @param fileLength 文件大小
     * @return 是否合适
     */
    public static boolean isAppropriate(int fileSize, long fileLength) {
        // The limit is multiplied as long, so it cannot overflow int. Example: fileSize 5 gives
        // 5,242,880 bytes, so a file of exactly that length passes and one byte more fails.
        return fileLength <= fileSize * 1024L * 1024L;
    }

    /**
     * Receives only the inner data of a successful upload. It is not called on failure or when the
     * size check stops an upload.
     */
    public interface UploadData {

        void setData(OssBean data);
    }
}
