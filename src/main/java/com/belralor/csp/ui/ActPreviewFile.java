/*
 * Shows a titled screen that hosts a DataFrag loaded with the environment-specific preview URL,
 * plus an optional download button. Callers open it through startAct, which passes the title,
 * loadUrl and optionally downloadUrl as extras. onCreate reads them back, stores both URLs, and
 * shows the button only when downloadUrl is present. Back presses are offered to the fragment's
 * mAgentWeb first, and rotation toggles full screen and the title bar.
 */
package com.belralor.csp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.base.Config;
import com.belralor.csp.databinding.ActPreviewFileBinding;
import com.belralor.csp.wd.ui.frag.DataFrag;
import com.as.adt.service.TWService;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;

public class ActPreviewFile extends TwActivity<ActPreviewFileBinding> {
    private DataFrag dataFrag;
    private String loadUrl;
    private String downloadUrl;

    public static void startAct(Context context, String title, String loadUrl, String downloadUrl) {
        Intent intent = new Intent(context, ActPreviewFile.class);
        intent.putExtra("title", title);
        intent.putExtra("loadUrl", loadUrl);
        intent.putExtra("downloadUrl", downloadUrl);
        context.startActivity(intent);
    }

    /**
     * Omits downloadUrl, so that extra reads back as null and onCreate leaves the download button
     * hidden.
     */
    public static void startAct(Context context, String title, String loadUrl) {
        Intent intent = new Intent(context, ActPreviewFile.class);
        intent.putExtra("title", title);
        intent.putExtra("loadUrl", loadUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is installed, hence ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .fullScreen(false)
                .init();

        setTitle(getIntent().getStringExtra("title"));
        showTitleBar(true);

        loadUrl = getIntent().getStringExtra("loadUrl");
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        // The fragment gets Config.PREVIEW_URL with its first "xiaoan" suffixed by the environment
        // value, not loadUrl; loadUrl is only kept for getLoadUrl. dataFrag is assigned inline so
        // onKeyDown and setWebUrl can reach it.
        loadRootFragment(R.id.fl_content, dataFrag = DataFrag.newInstance(Config.PREVIEW_URL
                .replaceFirst("xiaoan",
                        "xiaoan" + TWService.getInstance().getConfig().environment.getValue())));

        // A null or empty downloadUrl keeps tv_other in its layout state.
        if (!TextUtils.isEmpty(downloadUrl)) {
            TextView other = findViewById(R.id.tv_other);
            other.setVisibility(View.VISIBLE);
            other.setText("下载");
            other.setTextColor(Color.BLACK);
            other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // Hands the URL to whichever app handles ACTION_VIEW for it, such as a
                    // browser.
                    Uri webpage = Uri.parse(downloadUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataFrag != null && dataFrag.mAgentWeb != null) {
                // When the web content steps back in its own history, returning false without
                // calling super keeps the activity open; otherwise default back handling applies.
                if (dataFrag.mAgentWeb.getIEventHandler().back()) {
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setWebUrl(String urlWeb) {
        // Writes the fragment's field directly; dataFrag is null until onCreate has run.
        dataFrag.urlWeb = urlWeb;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait change the window; other orientation values leave it as is.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://切换到横屏显示全屏效果
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                viewBinding.lyTitlebar.getRoot().setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT: //竖屏还原
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                viewBinding.lyTitlebar.getRoot().setVisibility(View.VISIBLE);
                break;
        }
    }

    public String getLoadUrl() {
        // Null before onCreate, or when the starter passed no loadUrl.
        return loadUrl;
    }
}
