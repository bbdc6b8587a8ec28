/*
 * Registration screen that collects a phone number, a password typed twice and an SMS code, checks
 * them on the device, and sends them to the server on a background data thread. Each network
 * action goes through the IDataProcess callbacks: runProcess with flag SEND_MSG or LOGIN_COM leads
 * to didProcessBegin, then doProcessing, then didProcessFinish back on the screen. A successful
 * SMS request stores a server key in mobile_key, which the later registration request sends back.
 * After a code is sent, a one-second countdown thread posts the remaining seconds to a handler
 * that relabels the code button. The isEnable flag is shared by the click handler, the error path
 * and the countdown.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.belralor.csp.R;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.EncryptUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.ActivityExtKt;
import com.belralor.csp.util.ext.ContextExtKt;
import com.belralor.csp.vm.VMLogin;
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
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class RegActivity extends BaseActivity implements IDataProcess {
    EditText et_user, et_pass, et_password2;
    /**
     * Flag for the registration request; doProcessing and didProcessFinish both switch on it.
     */
    final int LOGIN_COM = 1005;
    private TextView tv_reg, bt_verification;
    /**
     * Toggled by the agreement icon; sending a code and registering are both refused while it is
     * false.
     */
    boolean isAgree = false;
    /**
     * Cleared when a code request starts; set back on an error, on an unsuccessful reply, or when
     * the countdown reaches 0, so code requests cannot overlap.
     */
    boolean isEnable = true;
    /**
     * Seconds left in the code countdown, set to 60 after a successful send and decremented by the
     * timer thread; being static, it is shared by every instance of this screen.
     */
    public static int Stime;
    public static final int SEND_MSG = 1006;
    /**
     * Each lookahead demands one uppercase letter, one lowercase letter, one digit and one of # ?
     * @ . $ ^ * -, and the total length must be 8 to 16; "Abcdef1#" passes, while "abcdef1#" fails
     * for lack of an uppercase letter.
     */
    String regex = "^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#?@.$^*-]).{8,16}$";
    private ImageView iv_agree;
    private TWConfig config;
    private LinearLayout ly_code, ly_user;
    private EditText et_code;
    private VMLogin vmLogin;
    /**
     * Stays null until a successful SMS reply, then goes out as "key" with the registration.
     */
    String mobile_key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_activity);
        ImmersionBar.with(this).statusBarDarkFont(true)
                .titleBar(R.id.title_layout)
                .init();
        // A failure here is only logged and config stays null; didProcessFinish writes to config
        // after a successful registration.
        try {
            config = TWService.getInstance().getConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initData();
        initListener();
        // vmLogin is used later only for the app update check when a code request fails with error
        // 1002.
        vmLogin = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMLogin.class);
        vmLogin.init(getIntent());
    }

    private void initView() {

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
        findViewById(R.id.tv_tk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Intent intent = new Intent(RegActivity.this, BrowserActivity.class);
                intent.putExtra("title_web", getString(R.string.service_agreement));
                intent.putExtra("url_web",
                        "https://portal.example/mobile.html#/userProtocol");
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Intent intent = new Intent(RegActivity.this, BrowserActivity.class);
                intent.putExtra("title_web", getString(R.string.privacy_policy));
                intent.putExtra("url_web",
                        "https://portal.example/mobile.html#/privacyProtocol");
                startActivity(intent);
            }
        });
        iv_agree = findViewById(R.id.iv_agree);
        bt_verification = findViewById(R.id.bt_verification);
        tv_reg = findViewById(R.id.tv_reg);
        ly_user = findViewById(R.id.ly_user);
        ly_code = findViewById(R.id.ly_code);
        et_user = findViewById(R.id.et_user);
        et_pass = findViewById(R.id.et_password);
        et_password2 = findViewById(R.id.et_password2);
        et_code = findViewById(R.id.et_code);


    }

    private void initListener() {
        bt_verification.setOnClickListener(onClick);
        tv_reg.setOnClickListener(onClick);
        iv_agree.setOnClickListener(onClick);
        et_user.addTextChangedListener(textWatcher);
        et_pass.addTextChangedListener(textWatcher);
        et_password2.addTextChangedListener(textWatcher);
        et_code.addTextChangedListener(textWatcher);

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Only recolours the register button, using login_btn02 when all four trimmed fields are
        // non-empty and login_btn01 otherwise; clicks stay enabled, so Register repeats its own
        // checks.
        @Override
        public void afterTextChanged(Editable s) {
            String str_user = et_user.getText().toString().trim();
            String str_pass = et_pass.getText().toString().trim();
            String str_password2 = et_password2.getText().toString().trim();
            String str_code = et_code.getText().toString().trim();
            if (str_user.equals("") || str_pass.equals("")
                    || str_password2.equals("") || str_code.equals("")) {
                tv_reg.setBackgroundResource(R.drawable.login_btn01);
            } else {
                tv_reg.setBackgroundResource(R.drawable.login_btn02);
            }
        }
    };

    void initData() {
        ly_user.setVisibility(View.VISIBLE);
        ly_code.setVisibility(View.VISIBLE);
        String phone = getIntent().getStringExtra("phone");
        et_user.setText(phone);
    }

    /**
     * Checks run in this order: phone (when ly_user is visible), password present, password
     * pattern, confirmation present, passwords equal, agreement ticked, code (when ly_code is
     * visible). The first failure shows one toast and returns. The keyboard is hidden for each
     * field that passes. LOGIN_COM runs only after every check passes.
     */
    void Register() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ly_user.getVisibility() == View.VISIBLE) {
            String str = et_user.getText().toString().trim();
            if (str == null || str.length() < 1) {
                et_user.setFocusable(true);
                ToastUtils.showShort("请输入手机号");
                return;
            } else {
                imm.hideSoftInputFromWindow(et_user.getWindowToken(), 0);
            }
        }
        String str = et_pass.getText().toString().trim();
        if (str == null || str.length() < 1) {
            ToastUtils.showShort(R.string.hint_pwd);
            return;
        }
        boolean matches = Pattern.matches(regex, str);
        if (!matches) {
            ToastUtils.showShort("长度不得低于8位高于16位，" +
                    "须由数字、大小写字母、特殊字符（#?@.$^*-）组成");
            return;
        }
        str = et_password2.getText().toString().trim();
        if (str == null || str.length() < 1) {
            ToastUtils.showShort(R.string.querenmima2);
            return;
        }
        // Both fields are compared after trim, so "Abcdef1# " and "Abcdef1#" count as equal.
        if (!et_pass.getText().toString().trim()
                .equals(et_password2.getText().toString().trim())) {
            ToastUtils.showShort(R.string.hint_cmp_pwd);
            return;
        }
        imm.hideSoftInputFromWindow(et_pass.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_password2.getWindowToken(), 0);
        if (!isAgree) {
            ToastUtils.showShort("请同意用户协议和隐私政策");
            return;
        }
        if (ly_code.getVisibility() == View.VISIBLE) {
            str = et_code.getText().toString().trim();
            if (str == null || str.length() < 1) {
                ToastUtils.showShort(R.string.hint_yzm);
                return;
            } else {
                imm.hideSoftInputFromWindow(et_code.getWindowToken(), 0);
            }
        }
        // No data is attached; doProcessing reads the fields itself when the request runs.
        TWDataThread.defaultDataThread().runProcess(this, LOGIN_COM);
    }

    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.tv_reg:
                    Register();
                    break;
                case R.id.iv_agree:
                    if (isAgree) {
                        isAgree = false;
                        iv_agree.setImageResource(R.drawable.icon_choose_nor);
                    } else {
                        isAgree = true;
                        iv_agree.setImageResource(R.drawable.icon_choose_act);
                    }
                    break;
                case R.id.bt_verification:
                    // The fast-click guard runs first, then the in-flight gate, then the agreement
                    // check.
                    if (TwUtil.isFastClick()) {
                        return;
                    }
                    if (!isEnable) {
                        return;
                    }

                    if (!isAgree) {
                        ToastUtils.showShort("请勾选用户协议和隐私政策");
                        return;
                    }
                    String username = TWUtil.nvlString(et_user.getText().toString());
                    if (username.length() == 0) {
                        ToastUtils.showShort(getString(R.string.lable_info5));
                    } else {
                        // Only the length is checked, on text that is not trimmed, so any 11
                        // characters are accepted.
                        if (username.length() != 11) {
                            ToastUtils.showShort(getString(R.string.lable_info12));
                        } else {
                            // The gate closes before the request, so further taps are ignored
                            // until didProcessFinish or the countdown reopens it.
                            isEnable = false;
                            // The first request carries no captcha data; after error 4006,
                            // didProcessFinish resends with the captcha result in Data.
                            ProcessParams para = new ProcessParams(SEND_MSG);
                            TWDataThread.defaultDataThread().runProcess(RegActivity.this, para);

                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }


    @Override
    public TWException doProcessing(ProcessParams params) {
        TWException err = null;
        switch (params.Flag) {
            case LOGIN_COM:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    // Each password is encrypted separately with the public key from TwUtil before
                    // it is sent.
                    dataInfo.put("userPass", EncryptUtil.encrypt(et_pass.getText().toString().trim(), TwUtil.getPublicKey()));
                    dataInfo.put("userPass2", EncryptUtil.encrypt(et_password2.getText().toString().trim(), TwUtil.getPublicKey()));
                    dataInfo.put("userId", et_user.getText().toString().trim());
                    dataInfo.put("mobileCode", et_code.getText().toString().trim());
                    // Holds null if no code was sent successfully on this instance.
                    dataInfo.put("key", mobile_key);
                    dataInfo.put("appType", "ANDROID");
                    String phoneModel = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
                    dataInfo.put("phoneModel", phoneModel);
                    dataInfo.put("deviceId", getUUID());
                    dataInfo.put("privacyAgreementVersion", TWService.getInstance().getConfig().privacyPolicyVersion);
                    dataInfo.put("userAgreementVersion", TWService.getInstance().getConfig().serviceAgreementVersion);
                    // Registration goes through getService().getLoginData, whereas the SMS request
                    // goes through getUnLoginData.
                    params.Obj = getService().getLoginData("cps/appRegister", dataInfo);
                } catch (TWException e) {
                    err = e;
                }
                break;
            case SEND_MSG://获取手机验证码
                try {
                    TWDataInfo data = new TWDataInfo();
                    data.put("userId", et_user.getText().toString().trim());
                    data.put("appType", "Android");
                    data.put("appVersion", ContextExtKt.getVersionName(getApplicationContext()));
                    // Holds the captcha result on a retry after error 4006.
                    data.put("messageCodeToken", params.Data);
                    params.Obj = TWService.getInstance().getUnLoginData("cps/appSendMassage", data);
                } catch (TWException e) {
                    err = e;
                }
                break;
        }
        return err;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        int flag = params.Flag;
        dismissNewProjAlertDialog();
        if (err != null) {
            String msg = err.getMessage();
            if (flag == SEND_MSG) {
                isEnable = true;
                bt_verification.setText(R.string.get_verification_code);
                if (err.Code == 4006) {
                    ActivityExtKt.showCaptDialog(RegActivity.this, captchaData -> {
                        ProcessParams para = new ProcessParams(SEND_MSG);
                        para.Data = captchaData;
                        TWDataThread.defaultDataThread().runProcess(RegActivity.this, para);
                        return null;
                    });
                } else if (err.Code == 1002) {
                    vmLogin.checkAppUpdate(null);
                }
            }
            ToastUtils.showShort(msg);
            return;
        }

        switch (flag) {
            case LOGIN_COM:
                TWDataInfo data_login = (TWDataInfo) params.Obj;
                if (data_login != null) {
                    String lan = getResources().getConfiguration().locale
                            .getLanguage();
                    // Defaults to 2 and becomes 1 only when the device locale language is "zh".
                    config.Language = 2;
                    config.token = data_login.getString("token");
                    //存下token
                    UserPreferencesUtils.setParam(context, "token", config.token);
                    if (lan != null && lan.equals("zh")) {
                        config.Language = 1;
                    }
                    config.UserName = TWUtil.nvlString(et_user.getText()
                            .toString());
                    config.Is_Site = 0;
                    // Saved after trim, then Base64-encoded in UTF-8 with the DEFAULT flag, which
                    // adds a trailing newline; "Abcdef1#" becomes "QWJjZGVmMSM=" plus a newline.
                    config.UserPass = TWUtil.nvlString(et_pass.getText()
                            .toString().trim());
                    try {
                        config.UserPass = Base64.encodeToString(config.UserPass.getBytes(
                                "UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    PreferencesUtils.putSharePre(this, "username", config.UserName);
                    PreferencesUtils.putSharePre(this, "pwd", config.UserPass);
                    // Writes site name "0", autolog 1 and is_site 0 to the "adt_data" preferences
                    // along with the credentials.
                    saveShare(config.UserName, config.UserPass, "0", 1,
                            config.Is_Site);
                    // Only a non-null reply reaches here; a null reply leaves the user on this
                    // screen with the dialog already closed.
                    startActivity(new Intent(RegActivity.this, CertificationActivity.class));
                    finish();
                }
                break;
            case SEND_MSG:
                TWDataInfo data = (TWDataInfo) params.Obj;
                if (data != null) {
                    // Only a "success" value of "true" (any case) counts as success; a missing or
                    // different value takes the failure branch.
                    if (Boolean.parseBoolean(data.getString("success"))) {
                        mobile_key = data.getString("key");
                        ToastUtils.showShort(data.getString("msg"));
                        // Start the 60-second lock before launching the thread that counts it
                        // down.
                        Stime = 60;
                        time1();
                    } else {
                        ToastUtils.showShort(data.getString("msg"));
                        isEnable = true;
                        bt_verification.setText(R.string.get_verification_code);
                    }
                }
                break;
        }
    }


    void saveShare(String username, String userpass, String sitename,
                   int autolog, int lastlogin) {
        SharedPreferences sharedPreferences = getSharedPreferences("adt_data",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 存放数据
        editor.putString("username", username);
        editor.putString("userpass", userpass);
        editor.putInt("autolog", autolog);
        editor.putString("site_name", sitename);
        editor.putInt("is_site", lastlogin);
        // 完成提交
        editor.apply();
    }

    /**
     * Static so that a newer instance can interrupt an older instance's countdown; timeThread is
     * this instance's own thread.
     */
    private static Thread countThread;
    private Thread timeThread;

    @Override
    protected void onDestroy() {
        // Stop this screen's timer, and clear the static reference only if it still points to that
        // timer, so a newer instance's thread stays tracked.
        if (timeThread != null) {
            timeThread.interrupt();
            if (countThread == timeThread) {
                countThread = null;
            }
        }
        // Drop any queued countdown messages so none reach the views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Interrupts any countdown already running before starting a new one, so only one thread
     * decrements Stime.
     */
    private void time1() {
        if (countThread != null) {
            countThread.interrupt();
        }
        timeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The value is decremented before the sleep, so the first message arrives after
                // one second showing 59 and the last shows 0. An interrupt during the sleep ends
                // the thread through the catch.
                while (Stime > 0 && !Thread.currentThread().isInterrupted()) {
                    Stime--;
                    try {
                        Thread.sleep(1000);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = Stime;
                        handler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        countThread = timeThread;
        timeThread.start();
    }

    /**
     * Messages with what == 1 carry the remaining seconds; the UI is only touched here, not on the
     * timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    bt_verification.setText(msg.obj.toString() + getString(R.string.re_next_s));
                    // At 0 the countdown label is replaced with the normal text and code requests
                    // are allowed again.
                    if (msg.obj.toString().equals("0")) {
                        bt_verification.setText(R.string.get_verification_code);
                        isEnable = true;
                    }
                    break;

                default:
                    break;
            }
        }
    };




}
