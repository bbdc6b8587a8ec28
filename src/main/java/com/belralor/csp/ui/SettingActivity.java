/*
 * Settings screen that opens the agreement pages, logs out, changes the password through a Flutter
 * page and shows the app version. The "type" extra decides whether the account-cancellation entry
 * is visible and whether the phone extras are read. The activity registers with the default
 * EventBus in onCreate and unregisters in onDestroy. While registered, a CancellationEvent clears
 * user preferences and finishes with an "isExit" result. Logout takes a different route: it clears
 * state, posts an ExitEvent and restarts at the login screen in a fresh task.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.base.Config;
import com.belralor.csp.bean.CancellationEvent;
import com.belralor.csp.bean.ExitEvent;
import com.belralor.csp.manager.push.ServiceRemindListManager;
import com.belralor.csp.util.PushUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.RouteExtKt;
import com.as.adt.im.util.UserPreferencesUtils;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {
    /**
     * Filled only when type is 1, and otherwise stays null. It is forwarded unchanged to the
     * cancellation warning screen.
     */
    private String phone;
    private String wholePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        setTitle(R.string.set_t02);
        showTitleBar(true);

        setOnClickListener(new int[]{R.id.tv_s01, R.id.tv_s02, R.id.tv_s04, R.id.tv_cancellation, R.id.tv_modify_pwd});

        TextView tv_version = findViewById(R.id.tv_version);
        TextView tv_cancellation = findViewById(R.id.tv_cancellation);

        // A missing extra defaults to 0, which hides the cancellation entry. Only the value 1
        // shows it.
        int type = getIntent().getIntExtra("type",0);
        if(type == 1){
            tv_cancellation.setVisibility(View.VISIBLE);
            phone = getIntent().getStringExtra("phone");
            wholePhone = getIntent().getStringExtra("wholePhone");
        }else {
            tv_cancellation.setVisibility(View.GONE);
        }

        // If the version lookup fails, getVersionName returns an empty string and the label ends
        // in "v" alone.
        tv_version.setText("app版本号：v" + getVersionName());
        EventBus.getDefault().register(this);

        // The text label and its arrow icon lead to the same page.
        findViewById(R.id.tv_ipc).setOnClickListener(v -> {
            Tracker.onClick(v);
            gotoIpcWebsite();
        });
        findViewById(R.id.iv_ipc_arrow).setOnClickListener(v -> {
            Tracker.onClick(v);
            gotoIpcWebsite();
        });
    }

    /**
     * Reads versionName from this app's own PackageInfo. Any exception is printed and swallowed,
     * leaving the empty default.
     */
    public String getVersionName() {
        String versionName = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onClick(View v) {
        // Built on every click, but only the two agreement cases send it. Each passes a title and
        // a page address through the "title_web" and "url_web" extras.
        Intent intent = new Intent(this, BrowserActivity.class);
        switch (v.getId()) {
            case R.id.tv_s01:
                intent.putExtra("title_web", getString(R.string.service_agreement));
                intent.putExtra("url_web", "https://app.example/mobile.html#/userProtocol");
                startActivity(intent);
                break;
            case R.id.tv_s02:
                intent.putExtra("title_web", getString(R.string.privacy_policy));
                intent.putExtra("url_web", "https://app.example/mobile.html#/privacyProtocol");
                startActivity(intent);
                break;
            case R.id.tv_s04:
                // Logout runs only after the confirm dialog is accepted. Cancelling leaves every
                // piece of state untouched.
                new XPopup.Builder(SettingActivity.this)
                        .asConfirm(
                                getResources().getString(R.string.tips),
                                getResources().getString(R.string.set_t03),
                                () -> {
                                    Intent intent1 = new Intent();
                                    intent1.putExtra("isExit", true);
                                    // Local user preferences are cleared first, then push
                                    // registration, then service-reminder state, and only after
                                    // that are the result and the ExitEvent published.
                                    UserPreferencesUtils.clear(SettingActivity.this.context);
                                    // 退出登录
                                    PushUtil.INSTANCE.unregister(getApplicationContext());
                                    ServiceRemindListManager.INSTANCE.logout();
                                    setResult(Activity.RESULT_OK, intent1);
                                    EventBus.getDefault().post(new ExitEvent());

                                    Intent toLogin = new Intent(SettingActivity.this.context, ActLogin.class);
                                    // NEW_TASK together with CLEAR_TASK removes every activity in
                                    // the current task, so back navigation cannot return to a
                                    // logged-in screen. finish() then ends this activity as well.
                                    toLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(toLogin);
                                    finish();}
                        )
                        .show();
                break;
            case R.id.tv_cancellation:
                // Reached only when type was 1, because the entry is hidden otherwise. phone and
                // wholePhone are therefore only set on this path.
                jump2ActAccountCancelWarn();
                break;
            case R.id.tv_modify_pwd:
                //修改密码
                Map<String, Object> osPageParams = new HashMap<>();
                osPageParams.put("url","update-password");
                // Sends the current user info as a map together with the "update-password" route
                // to the Flutter WebViewPage.
                osPageParams.put("userInfo" ,TwUtil.getUserInfo(getApplicationContext()).toMap());
                RouteExtKt.jump2FlutterPage("WebViewPage",null,osPageParams);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Must match the register call in onCreate, or the bus keeps a reference to this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void cancellation(CancellationEvent event) {
        Intent intent1 = new Intent();
        intent1.putExtra("isExit", true);
        UserPreferencesUtils.clear(context);
        setResult(Activity.RESULT_OK, intent1);
        finish();
    }

    private void jump2ActAccountCancelWarn() {
        Intent intent = new Intent(this, ActAccountCancelWarn.class);
        intent.putExtra("phone", phone);
        intent.putExtra("wholePhone", wholePhone);
        startActivity(intent);
    }

    private void gotoIpcWebsite() {
        StudyAct.startAct(context, Config.EXTERNAL_MIIT_GOV);
    }
}
