/*
 * Bridges a WebView's JavaScript to the app, handing page scripts the token, platform type and
 * collect number as one JSON string.
 */
package com.belralor.csp.wd.ui;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

public class ZtbApi {
    public String accessToken;
    public String platform_type;
    public String collectNo;
    public ZtbApi(String accessToken,String platform_type,String collectNo){
        this.accessToken = accessToken;
        this.platform_type = platform_type;
        this.collectNo = collectNo;

    }
    /**
     * Exposed to page scripts; the argument is ignored, and Gson emits this object's three fields
     * under their field names.
     */
    @JavascriptInterface
    public String getAccessTokenAndCollectNo(Object str){
        LogUtils.e("getAccessTokenAndCollectNo===");
        Gson gson=new Gson();

        return gson.toJson(this);
    }
}
