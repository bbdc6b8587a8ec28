/*
 * An XPopup centre popup that shows a title and loads a web view from the given string in
 * onCreate. Its confirm button is the only close action here: it passes the view to Tracker, runs
 * the optional listener, then dismisses.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Centered popup showing a titled web page (a local asset or a URL); the confirm button runs the
 * optional listener and closes it.
 */
public class WebViewPop extends CenterPopupView {
    private final String title;
    private final String url;
    private final OnConfirmListener confirmListener;

    public WebViewPop(Context context, String title, String url, OnConfirmListener confirmListener) {
        super(context);
        this.title = title;
        this.url = url;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_web_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The URL is loaded once, when the popup's content is created, with the WebView's default
        // settings.
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(url);
        // The listener runs before dismiss(), so it still sees the popup open. A null listener
        // just closes it.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        });
    }
}
