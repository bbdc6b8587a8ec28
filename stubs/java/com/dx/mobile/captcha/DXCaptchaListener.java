// Stand-in for the DingXiang captcha SDK (not served by any registry): hears the captcha's events.
package com.dx.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {
    void handleEvent(WebView webView, String event, Map<String, String> args);
}
