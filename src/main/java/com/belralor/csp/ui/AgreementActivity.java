/*
 * Shows a web page whose title and address come from a HashMap passed as the "title" extra, under
 * the keys "title1" and "url". onCreate calls initView before initData because initData loads the
 * page into the WebView that initView sets up. WebClient keeps link clicks inside the same
 * WebView.
 */
package com.belralor.csp.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;

import java.util.HashMap;

/**
 * 协议页面
 */
public class AgreementActivity extends BaseActivity {

  private WebView webview_agreement;
  private String URL;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must come before setContentView, which Android requires for window features.
    requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示标题栏
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agreement);
    initView();
    initData();
  }

  private void initData() {
    Bundle bundle = getIntent().getExtras();
    // If the map is missing, no title is set and no page is loaded.
    HashMap<String, String> hashMap = (HashMap<String, String>) bundle.getSerializable("title");
    if (hashMap != null) {
      setTitle((hashMap.get("title1")).toString());
      showTitleBar(true);
      URL = hashMap.get("url").toString();
      Tracker.loadUrl(webview_agreement, URL);
    }
  }

  private void initView() {
    webview_agreement = findViewById(R.id.webview_agreement);
    // JavaScript, DOM storage and database storage are enabled for the pages shown here.
    webview_agreement.getSettings().setJavaScriptEnabled(true);
    webview_agreement.setWebViewClient(new WebClient());
    WebSettings webSettings = webview_agreement.getSettings();
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
  }


  private class WebClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Tracker.loadUrl(view, url);// 继续处理
      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }
  }

}
