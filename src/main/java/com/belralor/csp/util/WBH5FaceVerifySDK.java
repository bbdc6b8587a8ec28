package com.belralor.csp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Tencent Cloud H5 face verification inside a WebView: recognises the verify page, records the
 * video it asks for with the camera app and hands the file back to the page.
 */
public class WBH5FaceVerifySDK {
    /**
     * The request code the hosting activity passes back to receiveH5FaceVerifyResult.
     */
    public static final int VIDEO_REQUEST = 17;
    private static final String[] VERIFY_HOSTS = {"kyc.qcloud.com", "tencentcloudapi.com", "faceid.qq.com"};

    private static WBH5FaceVerifySDK instance;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) {
            instance = new WBH5FaceVerifySDK();
        }
        return instance;
    }

    /**
     * Settings the verify page needs: scripts, storage, media without a gesture, mixed content.
     */
    public void setWebViewSettings(WebView webView, Context context) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUserAgentString(settings.getUserAgentString() + ";webank/h5face;webank/1.0;" + context.getPackageName());
    }

    public void setmUploadCallbackAboveL(ValueCallback<Uri[]> callback) {
        this.mUploadCallbackAboveL = callback;
    }

    public boolean isTencentH5FaceVerify(String url) {
        if (url == null) return false;
        for (String host : VERIFY_HOSTS) {
            if (url.contains(host)) return true;
        }
        return false;
    }

    /**
     * True when the page's file chooser asks for a video capture (the verify page's recording).
     */
    public boolean isTencentH5FaceVerify(WebView webView, WebChromeClient.FileChooserParams params, String acceptType) {
        String type = acceptType;
        if (params != null && params.getAcceptTypes() != null && params.getAcceptTypes().length > 0) {
            type = params.getAcceptTypes()[0];
        }
        boolean video = type != null && type.contains("video");
        if (webView != null && webView.getUrl() != null) {
            return video && isTencentH5FaceVerify(webView.getUrl());
        }
        return video;
    }

    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (acceptType == null || !acceptType.contains("video")) return false;
        mUploadMessage = uploadMsg;
        return recordVideo(activity);
    }

    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams params) {
        if (!isTencentH5FaceVerify(webView, params, null)) return false;
        mUploadCallbackAboveL = filePathCallback;
        return recordVideo(activity);
    }

    private boolean recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            resetReceive();
            return false;
        }
        activity.startActivityForResult(intent, VIDEO_REQUEST);
        return true;
    }

    /**
     * Hands the recorded video (or nothing, when cancelled) to the waiting page. Returns whether
     * the result was for it.
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) return false;
        Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
        }
        mUploadCallbackAboveL = null;
        mUploadMessage = null;
        return true;
    }

    /**
     * Answers the waiting page with nothing, so it can ask again.
     */
    public void resetReceive() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }
}
