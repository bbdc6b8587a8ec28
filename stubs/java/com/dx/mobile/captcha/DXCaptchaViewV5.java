// Stand-in for the DingXiang captcha SDK (not served by any registry): a plain view; the captcha service is not here, so a token comes only when a test hands one.
package com.dx.mobile.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link #passWithToken} stands for a user who solved the captcha: the listener gets
 * "passByServer" and then "success" with the token under "token".
 */
public class DXCaptchaViewV5 extends FrameLayout {

    private DXCaptchaListener listener;
    private WebView webView;

    public DXCaptchaViewV5(Context context) {
        super(context);
    }

    public DXCaptchaViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setAllowPrivacyList(long privacyFlags) {
    }

    public void init(String appId) {
    }

    public void startToLoad(DXCaptchaListener listener) {
        this.listener = listener;
    }

    /** Test side: the captcha was passed; false when nothing listens. */
    public boolean passWithToken(String token) {
        DXCaptchaListener target = listener;
        if (target == null) {
            return false;
        }
        if (webView == null) {
            webView = new WebView(getContext());
        }
        target.handleEvent(webView, "passByServer", new HashMap<>());
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        target.handleEvent(webView, "success", args);
        return true;
    }
}
