/*
 * Shows a web page in a DataFrag under a white status bar with dark icons. The page is the url
 * extra when one is given; otherwise it is Config.STUDY_URL, with its first "xiaoan" extended by
 * the configured environment value. The back key first goes back in the web view's history.
 * Orientation changes switch between a portrait window with the bars shown and a landscape window
 * flagged full screen with the navigation bar hidden.
 */
package com.belralor.csp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.belralor.csp.R;
import com.belralor.csp.base.Config;
import com.belralor.csp.databinding.ActStudyBinding;
import com.belralor.csp.wd.ui.frag.DataFrag;
import com.as.adt.service.TWService;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class StudyAct extends TwActivity<ActStudyBinding> {

    private DataFrag dataFrag;

    /**
     * Opens the screen without a url, so the study address from Config is used.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, StudyAct.class);
        context.startActivity(intent);
    }

    public static void startAct(Context context, String url) {
        Intent intent = new Intent(context, StudyAct.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .fullScreen(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();

        String url = getIntent().getStringExtra("url");
        // An empty or missing url falls back to Config.STUDY_URL; replaceFirst changes only the
        // first occurrence of xiaoan, appending the environment value to it.
        if (TextUtils.isEmpty(url)) {
            String stu_url = Config.STUDY_URL;
            stu_url = stu_url.replaceFirst("xiaoan", "xiaoan" + TWService.getInstance().getConfig().environment.getValue());
            dataFrag = DataFrag.newInstance(stu_url);
        } else {
            dataFrag = DataFrag.newInstance(url);
        }
        loadRootFragment(R.id.fl_content, dataFrag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the web view can go back, the method returns without passing the key to super,
            // so the activity stays open. If the fragment or its web view is not ready, the key
            // goes to super as usual.
            if (dataFrag != null && dataFrag.mAgentWeb != null && dataFrag.mAgentWeb.getIEventHandler().back()) return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void loadWebUrl(String webUrl) {
        dataFrag.urlWeb = webUrl;
        dataFrag.mAgentWeb.getUrlLoader().loadUrl(webUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:

                // Each branch clears one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN and adds
                // the other, so the two are not both set afterwards.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .keyboardEnable(false)
                        .fullScreen(false)
                        .fitsSystemWindows(true)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .statusBarColor(R.color.white)
                        .init();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ImmersionBar.with(this)
                        .fitsSystemWindows(false)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .fullScreen(false)
                        .init();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 100000 sends BackToNative with pageName CarManagerPage to
        // Flutter, whatever the result code.
        if (requestCode == 100000) {
            HjApplication.app.sendEvent2Flutter("BackToNative", new Pair<>("pageName", "CarManagerPage"));
        }
    }
}
