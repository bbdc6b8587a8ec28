/*
 * Shows the sign-for detail page of one collection number in a web fragment placed below a title
 * bar. startAct is the entry point that passes collectNo. onCreate builds the page address and
 * loads the fragment, the back key walks the web history first, and turning the device hides or
 * restores the status and title bars.
 */
package com.belralor.csp.wd.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belralor.csp.R;
import com.belralor.csp.base.Config;
import com.belralor.csp.databinding.ActPreviewFileBinding;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.wd.ui.frag.DataFrag;
import com.as.adt.service.TWService;
import com.gyf.immersionbar.ImmersionBar;

public class ActLookSignDetail extends TwActivity<ActPreviewFileBinding> {

    private DataFrag dataFrag;
    private String collectNo;

    public static void startAct(Context context, String collectNo) {
        Intent intent = new Intent(context, ActLookSignDetail.class);
        intent.putExtra("collectNo", collectNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which happens in the
        // superclass onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .fullScreen(false)
                .init();
        setTitle("签收详情");
        showTitleBar(true);
        collectNo = getIntent().getStringExtra("collectNo");
        // The first occurrence of xiaoan in the configured address gets the current environment
        // value appended to it.
        dataFrag = DataFrag.newInstance(Config.SIGN_DETAIL.replaceFirst("xiaoan", "xiaoan" + TWService.getInstance().getConfig().environment.getValue()), collectNo);
        loadRootFragment(R.id.fl_content, dataFrag);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dataFrag != null) {
            // If the web view can go back a page, the key is used for that and the activity stays
            // open; otherwise normal back handling applies.
            if (dataFrag.mAgentWeb != null && dataFrag.mAgentWeb.getIEventHandler().back()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setUrlWeb(String urlWeb) {
        this.dataFrag.urlWeb = urlWeb;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            // Landscape gives the page the whole screen by hiding the status bar and the title
            // bar; portrait shows both again.
            case Configuration.ORIENTATION_LANDSCAPE://横属屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
                viewBinding.lyTitlebar.getRoot().setVisibility(View.GONE);//隐藏标题栏
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖属屏幕
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//显示状态栏
                viewBinding.lyTitlebar.getRoot().setVisibility(View.VISIBLE);//显示标题栏
                break;
        }
    }

    public String getCollectNo() {
        return collectNo;
    }
}
