package com.belralor.csp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralor.csp.R;
import com.belralor.csp.databinding.PayWebActivityBinding;

/**
 * 提现: the payment provider's page at "loginUrl". Leaving it returns RESULT_OK to the wallet, which
 * then reloads its balance.
 */
public class PayWebActivity extends TwActivity<PayWebActivityBinding> {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_center_t04);
        showTitleBar(true);
        WebView webView = viewBinding.snWebview;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("loginUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void back() {
        WebView webView = viewBinding.snWebview;
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("", webView.getUrl()));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
