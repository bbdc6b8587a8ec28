/*
 * Shows a web page full screen inside a fragment. Its URL is the configured engineer address with
 * the current environment value appended after the first "xiaoan". The back key walks the web
 * view's history before the activity handles it.
 */
package com.belralor.csp.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.belralor.csp.R;
import com.belralor.csp.base.Config;
import com.belralor.csp.databinding.ActEnginnerCompassBinding;
import com.belralor.csp.wd.ui.frag.DataFrag;
import com.as.adt.service.TWService;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 工程师使用WebView打开
 *
 */
public class EngineerCompassAct extends TwActivity<ActEnginnerCompassBinding> {

    private DataFrag dataFrag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this) .statusBarDarkFont(false).keyboardEnable(false).fullScreen(true).init();

        // Only the first occurrence is changed. For example, with environment value "test", a URL
        // containing "xiaoan" ends up containing "xiaoantest".
        dataFrag = DataFrag.newInstance(Config.ENGINEER_COMPASS_URL.replaceFirst("xiaoan", "xiaoan"+TWService.getInstance().getConfig().environment.getValue()));
        loadRootFragment(R.id.fl_content,dataFrag );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if(dataFrag!= null && dataFrag.mAgentWeb != null) {
                // When the web view can step back in its history, the method returns without
                // calling the superclass, so the key press goes to the page history.
                if(dataFrag.mAgentWeb.getIEventHandler().back()) {
                    return false;
                }
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    private void onWebUrlChanged(String urlWeb){
        dataFrag.urlWeb = urlWeb;
    }
}
