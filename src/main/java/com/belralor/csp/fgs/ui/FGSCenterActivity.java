/*
 * Shows the user's personal center: name, phone, business name and avatar, loaded from the
 * "cps/app/company/doPersonalCenter" service through TWDataThread. The activity is its own
 * IDataProcess: didProcessBegin shows a progress dialog, doProcessing stores the fetched record in
 * params.Obj, and didProcessFinish closes the dialog and fills the views from that record. Taps
 * open the certification screen or the settings screen. When settings reports an exit, the exit is
 * passed up to this screen's caller; when settings returns any other non-cancelled result, the
 * profile is loaded again.
 */
package com.belralor.csp.fgs.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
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

@SuppressLint("NonConstantResourceId")
public class FGSCenterActivity extends BaseActivity implements IDataProcess {
    /**
     * UPLOAD_DATA is the request code for the settings screen; INIT_DATA is the process flag for
     * loading the profile.
     */
    final int UPLOAD_DATA = 1000;
    final int INIT_DATA = 1001;

    private TextView tv_nickname;
    private TextView tv_chao;
    private TextView tv_zdname;
    private ImageView iv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fgscenter_activity);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(R.id.v_head)
                .init();

        // The views must be looked up after setContentView, and before any load result can arrive
        // to fill them.
        initView();
        // These are the three IDs that onClick handles.
        setOnClickListener(new int[]{R.id.iv_back,
                R.id.tv_info_rz, R.id.layout05});

        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);

    }

    void initView(){
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_chao = findViewById(R.id.tv_chao);
        tv_zdname = findViewById(R.id.tv_zdname);
        iv_head = findViewById(R.id.iv_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_info_rz: //个人信息
                Intent intent1 = new Intent(this, CertificationActivity.class);
                // The "isInfo" extra opens the certification screen in its personal-info mode.
                intent1.putExtra("isInfo", true);
                startActivity(intent1);
                break;
            case R.id.layout05:
                startActivityForResult(new Intent(this, SettingComposeActivity.class), UPLOAD_DATA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result: nothing to pass on and no reload.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == UPLOAD_DATA) {
            // An exit request from settings is forwarded upward as RESULT_OK with "isExit" true,
            // so the screen that opened this one can close as well.
            if (data.getBooleanExtra("isExit", false)) {
                Intent intent = new Intent();
                intent.putExtra("isExit", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Any other result from settings reloads the profile shown here.
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
            }
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // The dialog opened here is closed in didProcessFinish, on both the success and the error
        // path.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            // Only INIT_DATA does any work; any other flag leaves Obj unchanged and reports no
            // error.
            switch (params.Flag) {
                case INIT_DATA: //更新个人基本信息
                    TWDataInfo param2 = new TWDataInfo();
                    // The request is sent with an empty TWDataInfo, and the returned record is
                    // parked in params.Obj for didProcessFinish.
                    params.Obj = getService().getWDData("cps/app/company/doPersonalCenter", param2);
                    break;
            }

        } catch (TWException ex) {
            // The exception is returned instead of thrown, so it reaches didProcessFinish as err.
            return ex;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException err) {
        dismissNewProjAlertDialog();
        // On error the message is shown as a toast and the views keep their previous contents.
        if (err != null) {
            ToastUtils.showShort(err.getMessage());
            return;
        }

        if (processParams.Flag == INIT_DATA){
            TWDataInfo data = (TWDataInfo) processParams.Obj;
            if (data != null){
                tv_nickname.setText(data.getString("link_name"));
                tv_chao.setText(data.getString("link_phone"));
                tv_zdname.setText(data.getString("business_name"));

                String head = data.getString("head_img");
                // An empty head_img shows the bundled icon; otherwise the URL is the configured
                // action URL plus "csp/downloadFile/" plus the value, so "a.png" becomes actionUrl
                // + "csp/downloadFile/a.png", and the same icon is shown if loading fails.
                if (head.equals("")){
                    iv_head.setImageResource(R.mipmap.me_icon_img);
                }else{
                    String sDownUrl = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/";
                    String imgUrl = sDownUrl + head;
                    Glide.with(iv_head).load(imgUrl).error(R.mipmap.me_icon_img).into(iv_head);
                }
            }else{
                // With no record the three texts are cleared, while the avatar keeps whatever it
                // showed before.
                tv_nickname.setText("");
                tv_chao.setText("");
                tv_zdname.setText("");
            }

        }
    }
}
