// Stand-in for AgentWeb (not served by any registry): puts a WebView (or a given IWebLayout) into a parent view and drives it.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

/**
 * createAgentWeb() wraps the web layout's view (or a new WebView) in a FrameLayout, the web
 * parent layout, and adds that to the parent with the given layout params. JavaScript and DOM
 * storage are on, and links open inside the WebView.
 */
public final class AgentWeb {

    private final WebView mWebView;
    private final FrameLayout mWebParent;

    private AgentWeb(WebView webView, FrameLayout webParent) {
        mWebView = webView;
        mWebParent = webParent;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public Settings getAgentWebSettings() {
        return new Settings();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public LifeCycle getWebLifeCycle() {
        return new LifeCycle();
    }

    public EventHandler getIEventHandler() {
        return new EventHandler();
    }

    public JsAccess getJsAccessEntrace() {
        return new JsAccess();
    }

    public static final class AgentBuilder {

        private final Context mContext;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private IWebLayout<?, ?> mWebLayout;

        AgentBuilder(Context context) {
            mContext = context;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** No progress indicator: this stand-in draws none anyway. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout<?, ?> webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            WebView webView = mWebLayout != null ? mWebLayout.getWebView() : null;
            if (webView == null) {
                webView = new WebView(mContext);
            }
            View content = mWebLayout != null ? mWebLayout.getLayout() : webView;
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            FrameLayout webParent = new FrameLayout(mContext);
            webParent.addView(content,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            mParent.addView(webParent, mLayoutParams);
            return new PreAgentWeb(new AgentWeb(webView, webParent));
        }
    }

    public static final class PreAgentWeb {

        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * Does nothing in this stub, because createAgentWeb() has already applied the settings and
         * added the view; AgentWeb does that setup in ready().
         */
        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the URL (when there is one) and returns the AgentWeb. */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }

    public final class Settings {

        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }
    }

    public final class UrlLoader {

        public void loadUrl(String url) {
            mWebView.loadUrl(url);
        }

        public void reload() {
            mWebView.reload();
        }
    }

    public final class WebCreator {

        public FrameLayout getWebParentLayout() {
            return mWebParent;
        }
    }

    /**
     * Only onResume and onDestroy exist in this stub; AgentWeb's web life cycle also has onPause.
     */
    public final class LifeCycle {

        public void onResume() {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        public void onDestroy() {
            if (mWebParent.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebParent.getParent()).removeView(mWebParent);
            }
            mWebView.stopLoading();
            mWebView.destroy();
        }
    }

    public final class EventHandler {

        /** Steps back in the page history; false when there is none. */
        public boolean back() {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            return false;
        }
    }

    public final class JsAccess {

        /** Calls the page's global function with the given strings as arguments. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                js.append(i > 0 ? "," : "").append(params[i] == null ? "null" : JSONObject.quote(params[i]));
            }
            String script = js.append(')').toString();
            new Handler(Looper.getMainLooper()).post(() -> mWebView.evaluateJavascript(script, null));
        }
    }
}
