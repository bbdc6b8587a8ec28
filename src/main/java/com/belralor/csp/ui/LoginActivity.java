/*
 * Runs the login screen, which offers password login and phone-code login. Text watchers and the
 * agreement tick decide how the login button looks. Each network step passes a ProcessParams flag
 * to TWDataThread.runProcess, and doProcessing builds the request for that flag, storing the reply
 * in data.Obj or returning the TWException. didProcessFinish then acts on the same flag. At
 * start-up a version check either launches an APK download or, when the saved autolog value is 1,
 * calls Login; a successful login goes through handleResult, which fills the shared TWConfig and
 * preferences and then opens a home screen chosen by user type.
 */
package com.belralor.csp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.belralor.csp.R;
import com.belralor.csp.base.ADTBiz;
import com.belralor.csp.base.Config;
import com.belralor.csp.bean.ExitEvent;
import com.belralor.csp.fgs.ui.FGSHomeActivity;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.CodeTimerService;
import com.belralor.csp.util.EncryptUtil;
import com.belralor.csp.util.SPTool;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.ActivityExtKt;
import com.belralor.csp.view.SelectHuanJingPopWindow;
import com.belralor.csp.vm.VMLogin;
import com.belralor.csp.wd.ui.WDMainAct;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.im.util.PreferencesUtils;
import com.as.adt.im.util.UserPreferencesUtils;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWConfig;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.dx.mobile.captcha.DXCaptchaViewV5;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.lxj.xpopup.XPopup;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements IDataProcess {


    /**
     * Flag for requesting a verification code. The click handler, the captcha retry and
     * doProcessing/didProcessFinish all dispatch on this value.
     */
    public static final int SEND_MSG = 1007;
    /**
     * Taken from the update reply's "must_upload" field or from vmLogin.checkAppUpdate. While it
     * is 1, every click reaching onClick starts the APK download and does nothing else; it is
     * reset to 0 when the installed version is current.
     */
    int must_upload;
    /**
     * Address handed to UpLoadAPK. initData gives it a default, and the update reply replaces it
     * unless the reply's "appdownurl" is empty.
     */
    String appDownUrl;
    /**
     * Shared TWConfig from TWService. Login writes the user name and password here, and
     * handleResult fills in the token and ids. If getConfig throws in onCreate, this stays null.
     */
    private TWConfig config;
    EditText et_user, et_pass;
    private EditText et_code;
    private TextView bt_verification, tv_change_yzm, tv_type;


    /**
     * Flags for the requests this screen runs; doProcessing and didProcessFinish switch on them.
     */
    final int GET_SERV_INFO = 1002;
    final int LOGIN_COM = 1005;
    final int LOGIN_CODE = 1006;
    /**
     * Request code for opening RegActivity when phone-code login answers with code 201.
     */
    final int REG_DATA = 1008;

    private TextView tvForget;
    private LinearLayout ly_code;
    private ImageView ivAgreed;
    private ImageView iv_agreed;
    TextView tv_reg;
    private TextView tv_qiehuan;
    private VMLogin vmLogin;

    /**
     * Order matters here: config and sp_data must be set before initView reads them, and the view
     * fields must exist before initListener and SetLoginType touch them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_activity);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(R.id.v_top).init();
        // Cached before initView, which prefills the user and password fields from config.UserName
        // and config.UserPass.
        try {
            config = TWService.getInstance().getConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Private preferences file that saveShare writes to; initView reads "is_site" from it.
        sp_data = getSharedPreferences("adt_data", MODE_PRIVATE);

        // 备用域名
        TWService.getInstance().getConfig().setOtherServerUrl("http://172.16.100.158:85/");

        initView();
        initData();
        // initListener attaches onClick to views that initView just looked up, so it must come
        // after initView.
        initListener();

        login_type = 1; //登录方式：1=账号密码登录，2=手机验证码登录
        // Setting et_user's text in initView fired its watcher, which cleared isAgree. Running
        // SetLoginType afterwards lets the saved agreement state be restored, and it also styles
        // the button for login_type 1.
        SetLoginType();
        // First request on screen open. Its success branch in didProcessFinish may start the
        // download or an automatic Login.
        TWDataThread.defaultDataThread().runProcess(this, GET_SERV_INFO);  //检查版本更新

        // Needed for onMessageEvent to receive ExitEvent; onDestroy removes the registration.
        EventBus.getDefault().register(this);

        DXCaptchaViewV5.setAllowPrivacyList(192L);

        // vmLogin is used later only for checkAppUpdate, when sending a code fails with code 1002.
        vmLogin = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMLogin.class);
        vmLogin.init(getIntent());
    }

    /**
     * Read by checkBtn, SetLoginType, Login and the click handler. Until onCreate sets it, it is
     * 0, which checkBtn treats the same as code login.
     */
    int login_type;
    /**
     * Preferences file "adt_data"; saveShare writes to it, and initView reads "is_site" from it.
     */
    SharedPreferences sp_data;

    private void initView() {
        tvForget = findViewById(R.id.tvForget);
        tv_type = findViewById(R.id.tv_type);
        tv_qiehuan = findViewById(R.id.tv_qiehuan);
        bt_verification = findViewById(R.id.bt_verification);
        btn_Logon = findViewById(R.id.btn_logon);
        btn_Logon.setOnClickListener(onClick);
        ly_code = findViewById(R.id.ly_code);
        ivAgreed = findViewById(R.id.iv_agree);
        ivAgreed.setOnClickListener(onClick);
        tv_change_yzm = findViewById(R.id.tv_change_yzm);
        tv_reg = findViewById(R.id.tv_reg);

        et_user = findViewById(R.id.et_user);
        // Each watcher records whether its field is non-empty and then restyles the login button
        // through checkBtn.
        et_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cs = s.toString();
                // A field holding only spaces still counts as filled here; Login trims the text
                // and rejects it later.
                isInput01 = !cs.equals("");
                // Any edit to the account field clears the agreement tick, so the user must tick
                // it again after changing the account.
                isAgree = false;
                checkBtn();
            }
        });
        et_pass = findViewById(R.id.et_pass);
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cs = s.toString();
                isInput02 = !cs.equals("");
                checkBtn();
            }
        });

        et_code = findViewById(R.id.et_code);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cs = s.toString();
                isInput03 = !cs.equals("");
                checkBtn();
            }
        });

        findViewById(R.id.tv_tk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                Intent intent = new Intent(LoginActivity.this, BrowserActivity.class);
                // 《服务协议》
                intent.putExtra("title_web", getString(R.string.service_agreement));
                intent.putExtra("url_web", "https://portal.example/mobile.html#/userProtocol");
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                Intent intent = new Intent(LoginActivity.this, BrowserActivity.class);
                // 《隐私政策》
                intent.putExtra("title_web", getString(R.string.privacy_policy));
                intent.putExtra("url_web", "https://portal.example/mobile.html#/privacyProtocol");
                startActivity(intent);
            }
        });

        // Prefills the fields from config. An exception anywhere in this block, including a null
        // config or bad Base64, only skips the remaining steps.
        try {
            tv_qiehuan.setVisibility(View.GONE);
            et_user.setText(config.UserName);
            if (!TextUtils.isEmpty(config.UserPass)) {
                // The stored password is decoded as Base64 of UTF-8 bytes, the same form Login
                // saves through saveShare. The decode is written back into config.UserPass, which
                // then holds plain text.
                config.UserPass = new String(Base64.decode(config.UserPass.getBytes("UTF-8"), Base64.DEFAULT));
                et_pass.setText(config.UserPass);
            }
            // Defaults to 0 when "is_site" was never saved.
            config.Is_Site = sp_data.getInt("is_site", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //实例化服务Intent
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter filter = new IntentFilter(CODE);
        // From Android 14, a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only this app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(mCodeTimerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mCodeTimerReceiver, filter);
        }
        findViewById(R.id.tv_ipc).setOnClickListener(view -> {
            Tracker.onClick(view);
            gotoIpcWebsite();
        });
        findViewById(R.id.iv_ipc_arrow).setOnClickListener(view -> {
            Tracker.onClick(view);
            gotoIpcWebsite();
        });
    }

    private Intent mCodeTimerServiceIntent;
    public static final String CODE = "code";
    /**
     * Copies the "message" extra of each CODE broadcast onto the verification button, so the
     * button's text is driven by CodeTimerService.
     */
    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {   //广播接收者
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CODE.equals(intent.getAction())) {  //更新ui界面
                String message = intent.getStringExtra("message");
                bt_verification.setText(message);
            }
        }
    };

    /**
     * Non-empty flags for the user, password and code fields, kept current by the text watchers
     * and combined in checkBtn.
     */
    boolean isInput01 = false;
    boolean isInput02 = false;
    boolean isInput03 = false;

    /**
     * Only changes images and never disables the button; Login repeats its own checks. For
     * example, with login_type 1, user and password filled and isAgree false, the button shows
     * login_btn01. In code mode the password flag is ignored.
     */
    void checkBtn() {
        ivAgreed.setImageResource(isAgree ? R.drawable.icon_choose_act : R.drawable.icon_choose_nor);
        if (login_type == 1) {
            if (isInput01 && isInput02 && isAgree) {
                btn_Logon.setBackgroundResource(R.drawable.login_btn02);
            } else {
                btn_Logon.setBackgroundResource(R.drawable.login_btn01);
            }
        } else {
            if (isInput01 && isInput03 && isAgree) {
                btn_Logon.setBackgroundResource(R.drawable.login_btn02);
            } else {
                btn_Logon.setBackgroundResource(R.drawable.login_btn01);
            }
        }
    }

    /**
     * Switches the labels and the visible input between the password field and the code row,
     * recomputes isAgree for the new mode, and restyles the button.
     */
    void SetLoginType() {
        if (login_type == 1) {
            tv_type.setText(R.string.login_t01);
            tv_change_yzm.setText(R.string.login_t02);
            et_pass.setVisibility(View.VISIBLE);
            ly_code.setVisibility(View.GONE);

            // The tick is restored only when autolog is 1, "is_first" is stored as true, and the
            // stored privacy policy version equals config.privacyPolicyVersion. A new policy
            // version therefore forces the user to tick again.
            if (SPTool.getInt(this, "autolog") == 1) {
                isAgree = PreferencesUtils.getSharePreBoolean(context, "is_first") && PreferencesUtils.getSharePreStr(context, "privacy_policy_version").equals(config.privacyPolicyVersion);
            } else {
                isAgree = false;
            }

        } else {
            tv_type.setText(R.string.login_t02);
            tv_change_yzm.setText(R.string.login_t01);
            et_pass.setVisibility(View.GONE);
            ly_code.setVisibility(View.VISIBLE);
            // Switching to code login always clears the tick.
            isAgree = false;
        }
        checkBtn();
    }

    private void initListener() {
        tv_change_yzm.setOnClickListener(onClick);
        bt_verification.setOnClickListener(onClick);
        tv_reg.setOnClickListener(onClick);
        tv_qiehuan.setOnClickListener(onClick);
        tvForget.setOnClickListener(onClick);
    }


    /**
     * Saves the login details to "adt_data". Login passes the Base64 password, site name "0" and
     * autolog 1. apply() writes asynchronously.
     */
    void saveShare(String userName, String pwd, String sitename, int aut, int is_site) {
        SharedPreferences.Editor e = sp_data.edit();
        e.putString("username", userName);
        e.putString("userpass", pwd);
        e.putInt("autolog", aut);
        e.putString("site_name", sitename);
        e.putInt("is_site", is_site);
        e.apply();
    }

    void saveShare(int aut) {
        SharedPreferences.Editor e = sp_data.edit();
        e.putInt("autolog", aut);
        e.apply();
    }


    void initData() {
        ADTBiz.time_infos = genDateList();
        // Default download address, used until the update reply supplies one.
        appDownUrl = "https://download.example/adfwapp/add/adt.apk";

    }

    TextView btn_Logon;

    /**
     * One listener serves every clickable view on the screen and dispatches on the view id; the
     * intent and hm fields are reused across clicks.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        private Intent intent;
        private HashMap<String, Object> hm;

        @Override
        public void onClick(View view) {
            Tracker.onClick(view);
            // Mandatory-update gate: while must_upload is 1, every click only restarts the
            // download.
            if (must_upload == 1) {
                UpLoadAPK();
                return;
            }

            switch (view.getId()) {
                case R.id.tv_change_yzm:   //登录方式切换
                    if (login_type == 1) {
                        login_type = 2;
                    } else {
                        login_type = 1;
                    }
                    SetLoginType();
                    break;
                case R.id.bt_verification://获取验证码
                    // Code requests are skipped on rapid repeat clicks and while ADTBiz.isEnable
                    // is false. didProcessFinish sets isEnable back to true when a send fails.
                    if (TwUtil.isFastClick()) {
                        return;
                    }
                    if (!ADTBiz.isEnable) {
                        return;
                    }
                    // The user field must be a phone number and the agreement must be ticked
                    // before a code is requested.
                    if (TwUtil.isMatchesPhone(TWUtil.nvlString(et_user.getText().toString()))) {
                        if (isAgree) {
                            // No Data is set on this first request, so doProcessing sends a null
                            // messageCodeToken. The captcha retry after error 4006 is the path
                            // that fills it.
                            ProcessParams params = new ProcessParams(SEND_MSG);
                            TWDataThread.defaultDataThread().runProcess(LoginActivity.this, params);
                        } else {
                            ToastUtils.showShort("请勾选用户协议和隐私政策");
                        }

                    } else {
                        ToastUtils.showShort("请输入正确的手机号");
                    }
                    break;
                case R.id.tv_reg: //新用户注册
                    intent = new Intent(LoginActivity.this, RegActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_qiehuan: //环境切换弹窗提示
                    //环境切换
                    new XPopup.Builder(LoginActivity.this).asCustom(new SelectHuanJingPopWindow(LoginActivity.this, new BaseActivity.PopSaoMaBack() {
                        @Override
                        public void onClick(TWDataInfo info) {
                            tv_qiehuan.setText(info.getString("name"));
                            TWService.getInstance().getConfig().setServerUrl(info.getString("url"));
                            HttpConfig.environment = info.getString("env");
                            HjApplication.app.sendEvent2Flutter("GetCloudEvnN2F"
                                    , new Pair<String, Object>("env", HttpConfig.environment)
                                    , new Pair<String, Object>("ip", info.getString("url"))
                            );
                            int type = info.getInt("type");  //1=切换环境，2=调试扫码
                            if (type == 2) {
                                et_user.setText(info.getString("accountName"));

                                int loginType = info.getInt("loginType"); //1=账号密码登录，2=动态码登录
                                // login_type is assigned directly without calling SetLoginType, so
                                // Login takes the matching branch whatever the visible fields
                                // show.
                                LoginActivity.this.login_type = loginType;
                                if (loginType == 1) {  //账号密码登录
                                    // isAgree is forced to true first, because Login stops with a
                                    // toast when it is false.
                                    isAgree = true;
                                    et_pass.setText(info.getString("accountPwd"));  //密码
                                    btn_Logon.performClick();
                                } else if (loginType == 2) {   //动态码登录
                                    isAgree = true;
                                    et_code.setText(info.getString("accountPwd"));  //验证码
                                    // isEnable is forced to true so the verification click gets
                                    // past its gate.
                                    ADTBiz.isEnable = true;
                                    bt_verification.performClick();   //获取验证码
                                    // Login fires 2000 ms later so the SEND_MSG reply has time to
                                    // set mobile_key, which the LOGIN_CODE request sends. A slower
                                    // reply leaves the previous key in place.
                                    bt_verification.postDelayed(() -> btn_Logon.performClick(), 2000);
                                }
                            }

                        }
                    })).show();
                    break;
                case R.id.iv_agree: //用户注册协议或隐私政策勾选
                    // The icon set here is set again by checkBtn from the toggled value, so the
                    // final image follows isAgree.
                    if (isAgree) {
                        ivAgreed.setImageResource(R.drawable.icon_choose_nor);
                    } else {
                        ivAgreed.setImageResource(R.drawable.icon_choose_act);
                    }
                    isAgree = !isAgree;
                    checkBtn();
                    break;
                case R.id.btn_logon://登录
                    Login();
                    break;
                case R.id.tvForget: //忘记密码
                    intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
    boolean isAgree = false;

    /**
     * Checks run in order: agreement, user name, then the mode-specific field. A failing check
     * shows a toast and returns before any request starts.
     */
    void Login() {

        String lang = getResources().getConfiguration().locale.getLanguage();
        // Language is 1 for a Chinese locale and 2 for every other language.
        config.Language = 2;
        if (lang != null && lang.equals("zh")) {
            config.Language = 1;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (!isAgree) {
            ToastUtils.showShort("请同意隐私权限和用户协议");
            return;
        }

        String s_name = et_user.getText().toString().trim();
        if (s_name == null || s_name.length() < 1) {
            et_user.setFocusable(true);
            ToastUtils.showShort(R.string.hint_user);
            return;
        }

        config.UserName = s_name;
        // Is_Site is reset to 0 on every login attempt, and that value is the one saveShare
        // stores.
        config.Is_Site = 0;
        imm.hideSoftInputFromWindow(et_user.getWindowToken(), 0);

        if (login_type == 1) {  //账号密码登录
            String s_pass = et_pass.getText().toString().trim();
            if (s_pass == null || s_pass.length() < 1) {
                ToastUtils.showShort(R.string.hint_pwd);
                return;
            }
            imm.hideSoftInputFromWindow(et_pass.getWindowToken(), 0);
            // config.UserPass holds plain text only until the save calls below finish; the next
            // step replaces it with the value encrypted under TwUtil.getPublicKey(), which
            // LOGIN_COM sends as "userPass".
            config.UserPass = et_pass.getText().toString().trim();
            PreferencesUtils.putSharePre(this, "username", config.UserName);
            PreferencesUtils.putSharePre(this, "pwd", config.UserPass);
            try {
                String last = Base64.encodeToString(s_pass.getBytes("UTF-8"), Base64.DEFAULT);
                // Saves autolog 1 together with the Base64 password. The GET_SERV_INFO reply uses
                // that flag, and SetLoginType uses it to restore the tick.
                saveShare(config.UserName, last, "0", 1, config.Is_Site);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            config.UserPass = EncryptUtil.encrypt(et_pass.getText().toString().trim(), TwUtil.getPublicKey());
            TWDataThread.defaultDataThread().runProcess(LoginActivity.this, LOGIN_COM);
        } else {  //手机验证码登录
            String s_code = et_code.getText().toString().trim();
            if (s_code == null || s_code.length() < 1) {
                ToastUtils.showShort(R.string.hint_yzm);
                return;
            }
            imm.hideSoftInputFromWindow(et_code.getWindowToken(), 0);
            // Code login leaves config.UserPass untouched and reads the code straight from et_code
            // in doProcessing.
            TWDataThread.defaultDataThread().runProcess(LoginActivity.this, LOGIN_CODE);
        }
    }

    /**
     * 监听返回键处理
     */
    @Override
    public void back() {
        // Storing autolog 2 stops the next launch from logging in automatically, because that
        // needs the value 1. System.exit then ends the process.
        SPTool.putInt(this, "autolog", 2);
        finish();
        System.exit(0);
    }

    @Override
    public TWException doProcessing(ProcessParams data) {
        switch (data.Flag) {
            case LOGIN_CODE: {
                try {
                    TWDataInfo in = new TWDataInfo();
                    in.put("userId", config.UserName);
                    in.put("appType", "Android");
                    in.put("appVersion", getVersionName());
                    in.put("mobileCode", et_code.getText().toString().trim());
                    // mobile_key comes from the last successful SEND_MSG reply and stays null
                    // until one arrives.
                    in.put("key", mobile_key);

                    String deviceId;
                    in.put("phoneModel", Build.MANUFACTURER + " " + Build.MODEL);

                    deviceId = getUUID();

                    in.put("deviceId", deviceId);
                    in.put("privacyAgreementVersion", TWService.getInstance().getConfig().privacyPolicyVersion);  //版本号
                    in.put("userAgreementVersion", TWService.getInstance().getConfig().serviceAgreementVersion);  //版本号
                    // Code login goes through getRegData; password login below uses getLoginData.
                    data.Obj = getService().getRegData("cps/appLoginCode", in);

                } catch (TWException e) {
                    return e;
                }
                break;
            }
            case LOGIN_COM: {
                try {
                    TWDataInfo in = new TWDataInfo();
                    in.put("userId", config.UserName);
                    // At this point config.UserPass holds the encrypted form that Login prepared.
                    in.put("userPass", config.UserPass);
                    in.put("appType", "Android");
                    in.put("appVersion", getVersionName());
                    in.put("phoneModel", Build.MANUFACTURER + " " + Build.MODEL);
                    in.put("deviceId", getUUID());
                    in.put("privacyAgreementVersion", TWService.getInstance().getConfig().privacyPolicyVersion);  //版本号
                    in.put("userAgreementVersion", TWService.getInstance().getConfig().serviceAgreementVersion);  //版本号
                    data.Obj = getService().getLoginData("cps/appLogin", in);
                } catch (TWException e) {
                    return e;
                }

                break;
            }
            case SEND_MSG: {
                try {
                    TWDataInfo in = new TWDataInfo();
                    // The account is read from the field at send time, not from config.
                    in.put("userId", et_user.getText().toString().trim());
                    in.put("appType", "Android");
                    in.put("appVersion", getVersionName());
                    // data.Data is null on the first request and holds the captcha result on the
                    // retry made after error 4006.
                    in.put("messageCodeToken", data.Data);
                    data.Obj = TWService.getInstance().getUnLoginData("cps/appSendMassage", in);
                } catch (TWException e) {
                    return e;
                }
                break;
            }
            case GET_SERV_INFO: {
                try {
                    TWDataInfo in = new TWDataInfo();
                    // The update check sends an empty body through the request that needs no
                    // login.
                    data.Obj = TWService.getInstance().getUnLoginData("cps/serverapi/appUpdate", in);
                } catch (TWException e) {
                    return e;
                }
                break;
            }
        }
        return null;
    }


    String mobile_key;

    @Override
    public void didProcessBegin(ProcessParams data) {
        showNewProjAlertDialog();
    }

    /**
     * 处理登录返回的数据：保存token等登录信息并按用户类型跳转页面
     *
     * @param response 登录返回的数据
     */
    private void handleResult(TWDataInfo response) {

        // Saves the current privacy policy version, so the version comparison in SetLoginType
        // passes on the next start.
        if (!PreferencesUtils.getSharePreStr(context, "privacy_policy_version").equals(TWService.getInstance().getConfig().privacyPolicyVersion)) {
            PreferencesUtils.putSharePre(this, "privacy_policy_version", TWService.getInstance().getConfig().privacyPolicyVersion);
        }

        ADTBiz.isRealNameAuthentication = response.getInt("isrealnameauthentication");
        // Identifies the user to AppLog by account; onResume and onNewIntent clear this again.
        AppLog.setUserUniqueID(et_user.getText().toString().trim());


        // loginguid defaults to an empty string when it is missing.
        config.UserId = response.getString("loginguid", "");
        // Every later EasyConfig request carries the token set in didProcessFinish and this
        // loginguid as headers.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", config.token);
        headers.put("loginguid", config.UserId);
        EasyConfig.getInstance().setHeaders(headers);

        config.engineerid = response.getString("engineerid");
        config.uId = response.getString("account");
        config.fix_org_id = response.getString("fix_org_id", "");
        config.isApplyApplicat = response.getInt("isapplyapplicat");
        config.isAuditor = response.getInt("isauditor");
        config.isJpSiteSignConfirmFlag = response.getInt("jpsitesignconfirmflag") == 1;

        // Joins the reply's cookies as name=value pairs separated by ";" with no trailing
        // separator. For example, a=1 and b=2 give "a=1;b=2"; a missing or empty list gives "".
        StringBuilder value = new StringBuilder();
        ArrayList<TWDataInfo> mlist = (ArrayList<TWDataInfo>) response.get("cookies");
        if (null != mlist && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                TWDataInfo item = mlist.get(i);
                value.append(item.get("name")).append("=").append(item.get("value"));
                if (i != mlist.size() - 1) {
                    value.append(";");
                }
            }
        }
        config.Access_Token = value.toString();
        config.loginUserType = response.getInt("loginusertype");


        // Copies the session fields into user preferences so they can be read outside this screen.
        UserPreferencesUtils.setParam(context, "token", config.token);
        UserPreferencesUtils.setParam(context, "engineerId", config.engineerid);
        UserPreferencesUtils.setParam(context, "userId", config.UserId);
        UserPreferencesUtils.setParam(context, "access_token", config.Access_Token);
        UserPreferencesUtils.setParam(context, "isAuditor", config.isAuditor);
        UserPreferencesUtils.setParam(context, "isApplyApplicat", config.isApplyApplicat);
        UserPreferencesUtils.setParam(context, "uId", config.uId);
        UserPreferencesUtils.setParam(context, "loginUserType", config.loginUserType);

        //以下为登录信息缓存
        TwUtil.saveUserInfo(context, response);

        // User type 1 goes to CertificationActivity when the real-name flag is 1 and to
        // HomeActivity otherwise; type 2 goes to WDMainAct; any other value goes to
        // FGSHomeActivity. This screen does not finish itself.
        if (config.loginUserType == 1) {
            //跳转页面
            if (ADTBiz.isRealNameAuthentication == 1) {
                startActivity(new Intent(this, CertificationActivity.class));
            } else {
                startActivity(new Intent(this, HomeActivity.class));
            }
        } else if (config.loginUserType == 2) { // 网点
            startActivity(new Intent(this, WDMainAct.class));
        } else { // 运维
            startActivity(new Intent(this, FGSHomeActivity.class));
        }

    }

    @Override
    public void didProcessFinish(ProcessParams data, TWException exception) {
        String errMsg = "";
        dismissNewProjAlertDialog();
        switch (data.Flag) {
            case SEND_MSG:
                if (exception == null) {
                    TWDataInfo response = (TWDataInfo) data.Obj;
                    if (response != null) {
                        // The "success" value is parsed as text, so anything other than "true" in
                        // any letter case counts as failure.
                        if (Boolean.parseBoolean(response.getString("success"))) {
                            mobile_key = response.getString("key");
                            ToastUtils.showShort(response.getString("msg"));
                            // Starts CodeTimerService, whose broadcasts update the verification
                            // button. On success isEnable is not set back here.
                            startService(mCodeTimerServiceIntent);
                        } else {
                            ToastUtils.showShort(response.getString("msg"));
                            ADTBiz.isEnable = true;
                            bt_verification.setText(R.string.get_verification_code);
                        }
                    }
                } else {

                    errMsg = exception.getMessage();
                    ToastUtils.showShort(errMsg);
                    ADTBiz.isEnable = true;
                    bt_verification.setText(R.string.get_verification_code);
                    // Code 4006 opens a captcha dialog, and its result is sent as data.Data in a
                    // fresh SEND_MSG.
                    if (exception.Code == 4006) {
                        ActivityExtKt.showCaptDialog(LoginActivity.this, code -> {
                            ProcessParams params = new ProcessParams(SEND_MSG);
                            params.Data = code;
                            TWDataThread.defaultDataThread().runProcess(LoginActivity.this, params);
                            return null;
                        });
                    }else if (exception.Code == 1002){
                        // Code 1002 asks the view model whether an update is required and stores
                        // the answer in must_upload, which then blocks clicks when it is 1.
                        vmLogin.checkAppUpdate(val ->{
                            must_upload = val;
                            return null;
                        });
                    }

                }
                break;
            case LOGIN_CODE:
                if (exception == null) {
                    TWDataInfo response = (TWDataInfo) data.Obj;
                    if (response != null) {
                        int code = response.getInt("code");
                        // Code 201 means the number has no account: RegActivity opens with the
                        // phone number prefilled, and no token is read.
                        if (code==201){
                            Intent intent = new Intent(LoginActivity.this, RegActivity.class);
                            intent.putExtra("phone",et_user.getText().toString());
                            startActivityForResult(intent, REG_DATA);
                            return;
                        }

                        config.token = response.getString("token");
                        if (config.token.equals("")) {
                            ToastUtils.showShort(R.string.login_err);
                            return;
                        }
                        // A successful code login stores autolog 2, so only password logins are
                        // repeated automatically.
                        SPTool.putInt(this, "autolog", 2);
                        handleResult(response);
                    }
                } else {
                    errMsg = exception.getMessage();
                    ToastUtils.showShort(errMsg);
                    if (exception.Code == 1002) {
                        // Error 1002 reruns the version check, which may start the download.
                        TWDataThread.defaultDataThread().runProcess(LoginActivity.this, GET_SERV_INFO);
                    }
                }
                break;
            case LOGIN_COM:
                if (exception == null) {
                    TWDataInfo response = (TWDataInfo) data.Obj;
                    if (response != null) {

                        config.token = response.getString("token");
                        if (config.token.equals("")) {
                            ToastUtils.showShort(R.string.login_err);
                            return;
                        }
                        // A successful password login stores autolog 1, which enables the
                        // automatic Login after the next version check.
                        SPTool.putInt(this, "autolog", 1);
                        handleResult(response);
                    }
                } else {
                    errMsg = exception.getMessage();
                    ToastUtils.showShort(errMsg);
                    if (exception.Code == 1002) {
                        TWDataThread.defaultDataThread().runProcess(LoginActivity.this, GET_SERV_INFO);
                    }
                }
                break;
            case GET_SERV_INFO:
                if (exception == null) {
                    TWDataInfo response = (TWDataInfo) data.Obj;
                    if (response != null) {
                        // With no "rev" in the reply, the installed version is used, so no update
                        // starts. For example, with installed versionCode 40, rev 42 starts the
                        // download, while rev 40 leads to the auto-login check.
                        int ver = 1;
                        TWDataInfo data1 = (TWDataInfo) response.get("data");
                        if (data1 != null) {
                            Object objVersion = data1.getString("rev");
                            if (null != objVersion) {
                                ver = data1.getInt("rev");
                            } else {
                                ver = getVersion();
                            }

                            if (getVersion() < ver) {
                                // The download address falls back to the default when the reply's
                                // address is empty.
                                must_upload = data1.getInt("must_upload");
                                appDownUrl = data1.getString("appdownurl");
                                if (appDownUrl.equals("")) {
                                    appDownUrl = "https://download.example/adfwapp/add/adt.apk";
                                }
                                UpLoadAPK();

                            } else {
                                must_upload = 0;
                                //自动登录
                                if (config.UserName != null && config.UserPass != null) {
                                    if (SPTool.getInt(this, "autolog") == 1) {
                                        Login();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    errMsg = exception.getMessage();
                    ToastUtils.showShort(errMsg);
                }
                break;
            default:
                if (exception != null) {
                    errMsg = exception.getMessage();
                    ToastUtils.showShort(errMsg);
                }
                break;

        }

    }

    /**
     * Starts a download-only update with a fixed title and text. The APK is named after the app
     * and saved in the external downloads folder, and setForceRedownload(true) downloads it again
     * even if it was fetched before.
     */
    void UpLoadAPK() {
        UIData uiData = UIData.create().setDownloadUrl(appDownUrl).
                setTitle(getString(R.string.alert_title)).
                setContent(getResources().getString(R.string.update_rev));

        AllenVersionChecker
                .getInstance()
                .downloadOnly(uiData)
                .setApkName(AppUtils.getAppName())
                .setDownloadAPKPath(PathUtils.getExternalDownloadsPath() + "/")
                .setForceRedownload(true)
                .executeMission(this);
    }

    /**
     * 获取当前的程序版本
     *
     * @return 版本号，获取失败时为1
     */
    @Override
    public int getVersion() {
        // Returns 1 when the package lookup fails, the same default the update check compares
        // against.
        int ver = 1;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ver = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    public String getVersionName() {
        // Returns an empty string when the package lookup fails; the value is sent as appVersion
        // in every request.
        String ver = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ver = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    @Override
    protected void onResume() {
        // Clears the AppLog user each time the screen shows; handleResult sets it again after a
        // login.
        AppLog.setUserUniqueID(null);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExitEvent event) {
        // An ExitEvent, delivered on the main thread, clears the agreement tick and restyles the
        // button.
        isAgree = false;
        checkBtn();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("onNewIntent");
        // A reused instance repeats the start-up version check, so auto-login and the update gate
        // are evaluated again.
        TWDataThread.defaultDataThread().runProcess(LoginActivity.this, GET_SERV_INFO);
        AppLog.setUserUniqueID(null);
    }

    private void gotoIpcWebsite() {
        // Both the text view and its arrow open StudyAct with Config.EXTERNAL_MIIT_GOV.
        StudyAct.startAct(context, Config.EXTERNAL_MIIT_GOV);
    }
}
