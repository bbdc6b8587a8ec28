// Stand-in for ByteDance AppLog (not served by any registry): the auto-track hooks record nothing; the WebView loads still happen.
package com.bytedance.applog.tracker;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

public class Tracker {

    public static void onClick(View view) {
    }

    public static void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    public static void onFocusChange(View view, boolean hasFocus) {
    }

    public static void onHiddenChanged(Fragment fragment, boolean hidden) {
    }

    public static void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void onProgressChanged(WebChromeClient client, WebView view, int progress) {
    }

    /** Stands for view.loadUrl(url), which it does. */
    public static void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }

    /** Stands for view.loadDataWithBaseURL(...), which it does. */
    public static void loadDataWithBaseURL(WebView view, String baseUrl, String data,
            String mimeType, String encoding, String historyUrl) {
        view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
