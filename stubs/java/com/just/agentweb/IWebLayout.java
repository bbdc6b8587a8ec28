// Stand-in for AgentWeb (not served by any registry): a ready layout that holds the WebView AgentWeb should use.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    /** The view put into the page's parent. */
    V getLayout();

    /** The WebView inside it; null lets AgentWeb create one. */
    T getWebView();
}
