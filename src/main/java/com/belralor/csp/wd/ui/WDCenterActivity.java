/*
 * Shows a personal profile (name, code, business name and avatar) fetched from
 * "cps/site/doPersonalCenter", and links to the certification and settings screens. The profile is
 * loaded through TWDataThread with INIT_DATA on creation, and again after the settings screen
 * returns. If that screen asked to exit, the exit request is passed on to this screen's caller
 * instead.
 */
package com.belralor.csp.wd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.CertificationActivity;
import com.belralor.csp.ui.compose.SettingComposeActivity;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Handles its own clicks in onClick, which is wired in onCreate to the three view ids passed to
 * setOnClickListener.
 */
@Deprecated
public class WDCenterActivity extends BaseActivity implements IDataProcess {

    /**
     * UPLOAD_DATA serves only as the request code for the settings screen, while INIT_DATA is the
     * process flag for loading the profile.
     */
    final int UPLOAD_DATA = 1000;
    final int INIT_DATA = 1001;
    private TextView tv_nickname, tv_chao, tv_zdname;
    private ImageView iv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wdcenter_activity);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(R.id.v_head)
                .init();
        initView();
        setOnClickListener(new int[]{
                R.id.iv_back,
                R.id.tv_info_rz,
                R.id.layout05,
        });
        // The profile is loaded here once; later reloads happen only after the settings screen
        // returns.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    void initView() {
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_chao = findViewById(R.id.tv_chao);
        tv_zdname = findViewById(R.id.tv_zdname);
        iv_head = findViewById(R.id.iv_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_info_rz:
                Intent intent = new Intent(this, CertificationActivity.class);
                intent.putExtra("isInfo", true);
                startActivity(intent);
                break;
            case R.id.layout05:
                startActivityForResult(new Intent(this, SettingComposeActivity.class), UPLOAD_DATA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing.
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode) {
            case UPLOAD_DATA:
                // When settings reports isExit, this screen returns RESULT_OK with the same extra
                // and closes, passing the request on toward the screen that started it. Any other
                // result reloads the profile.
                if (data.getBooleanExtra("isExit", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("isExit", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                }
                break;
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        TWException ex = null;
        try {
            switch (params.Flag) {
                case INIT_DATA:
                    TWDataInfo paramInfo = new TWDataInfo();
                    params.Obj = getService().getWDData("cps/site/doPersonalCenter", paramInfo);
                    break;
            }
        } catch (TWException e) {
            ex = e;
        }
        return ex;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException e) {
        dismissNewProjAlertDialog();
        // An error only shows a toast and returns, leaving the texts already shown untouched.
        if (e != null) {
            ToastUtils.showShort(e.getMessage());
            return;
        }
        switch (processParams.Flag) {
            case INIT_DATA:
                TWDataInfo data = (TWDataInfo) processParams.Obj;
                if (data != null) {
                    tv_nickname.setText(data.getString("link_name"));
                    tv_chao.setText(data.getString("link_code"));
                    tv_zdname.setText(data.getString("business_name"));
                    String headImg = data.getString("head_img");
                    // An empty head_img keeps the bundled default icon. Otherwise the file name is
                    // appended to the service's action URL plus "csp/downloadFile/", and the same
                    // default icon is shown if loading fails.
                    if(headImg.equals("")){
                        iv_head.setImageResource(R.mipmap.me_icon_img);
                    }else {
                        String url = TWService.getInstance().getConfig().getActionUrl()+"csp/downloadFile/";
                        Glide.with(iv_head)
                                .load(url+headImg)
                                .error(R.mipmap.me_icon_img)
                                .into(iv_head);
                    }
                }
                break;
        }
    }
}
