/*
 * Lets a user change their password with an SMS code. The phone field is filled in from the
 * service config, a send button asks for a code, and a submit button posts the code, its key and
 * the new password twice. Each click puts a flag into a ProcessParams and passes it to the default
 * TWDataThread, which drives the IDataProcess callbacks below. doProcessing makes the request and
 * stores the reply in params.Obj, and didProcessFinish reads it back using the same flag. A
 * broadcast receiver is registered in initView and removed in onDestroy; it updates the send
 * button's text while the timer service runs.
 */
package com.belralor.csp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belralor.csp.R;
import com.belralor.csp.base.ADTBiz;
import com.belralor.csp.util.CodeTimerService;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.view.FButton;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;

public class EditPwdActivity extends BaseActivity implements IDataProcess {
    /**
     * These flag values route a request through the switch statements in doProcessing and
     * didProcessFinish. SAVE_DATA submits the new password and SEND_MSG asks for an SMS code.
     */
    final int SAVE_DATA = 1000;
    final int SEND_MSG = 1001;

    private LinearLayout ly_back;
    private EditText et_phone;
    private EditText et_yzm;
    private EditText et_new_pwd;
    private EditText et_again_pwd;
    private FButton bt_verification;
    /**
     * Key from the last successful SEND_MSG reply, sent as "key" with the password change. It
     * stays null until a send succeeds, so a submit made earlier sends a null key.
     */
    private String mobile_key;
    /**
     * The timer service intent and the receiver's filter share this action. The receiver also
     * checks against the literal "code", so the two must stay equal.
     */
    final String CODE = "code";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_pwd_activity);

        //初始化沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(!statusBarDarkFont())
                .keyboardEnable(false)
                .init();

        // initView must run before initData, because initData writes to et_phone, which initView
        // looks up.
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        // This matches the registration in initView. Unregistering a receiver that was never
        // registered throws, so the two calls must stay in step.
        unregisterReceiver(mCodeTimerReceiver);
        super.onDestroy();
    }

    void initData() {
        et_phone.setText(TWService.getInstance().getConfig().UserName);
    }

    void initView() {
        ly_back = findViewById(R.id.ly_back);
        et_phone = findViewById(R.id.et_phone);
        et_yzm = findViewById(R.id.et_code);
        et_new_pwd = findViewById(R.id.et_new_pwd);
        et_again_pwd = findViewById(R.id.et_again_pwd);
        bt_verification = findViewById(R.id.bt_verification);


        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TWDataInfo info = new TWDataInfo();
                /*输入手机名*/
                String phone = et_phone.getText().toString();
                // The phone is checked for emptiness first, then for a simple mobile format.
                // Either failure shows a toast and sends nothing.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.zhanghao2);
                    return;
                } else {
                    if (!RegexUtils.isMobileSimple(phone)) {
                        ToastUtils.showShort(R.string.zhanghao3);
                        return;
                    }
                }
                info.put("userId", phone);
                /*输入推送过来的验证码*/
                String code = et_yzm.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(R.string.bank_t07_toa);
                    return;
                }
                info.put("mobileCode", code);
                info.put("key", mobile_key);
                /*输入新密码*/
                String newPwd = et_new_pwd.getText().toString();
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showShort(R.string.set_t05_toa);
                    return;
                }
                // The password is sent as Base64 of its string bytes. It is added before the
                // confirm checks, but an early return discards info, so nothing goes out.
                info.put("userPass", EncodeUtils.base64Encode2String(ConvertUtils.string2Bytes(newPwd)));
                /*再输入密码*/
                String againPwd = et_again_pwd.getText().toString();
                if (TextUtils.isEmpty(againPwd)) {
                    ToastUtils.showShort(R.string.set_t06_toa);
                    return;
                }
                // This is an exact, case-sensitive match: "Abc1" against "abc1" stops here.
                if (!againPwd.equals(newPwd)) {
                    ToastUtils.showShort(R.string.set_t08_toa);
                    return;
                }
                info.put("userPass2", EncodeUtils.base64Encode2String(ConvertUtils.string2Bytes(againPwd)));


                //开始处理
                ProcessParams params = new ProcessParams(SAVE_DATA);
                params.Obj = info;
                // The filled info travels in params.Obj to doProcessing, which replaces it with
                // the server reply.
                TWDataThread.defaultDataThread().runProcess(EditPwdActivity.this, params);
            }
        });
        bt_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Repeated taps inside TwUtil's fast-click window, or a false ADTBiz.isEnable,
                // return silently with no toast.
                if (TwUtil.isFastClick()) {
                    return;
                }
                if (!ADTBiz.isEnable) {
                    return;
                }
                //获取短信传输的key
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.zhanghao2);
                    return;
                } else {
                    if (!RegexUtils.isMobileSimple(phone)) {
                        ToastUtils.showShort(R.string.zhanghao3);
                        return;
                    }
                }

                // No data is attached here. doProcessing reads et_phone again, so any edit made
                // between this click and the request is what gets sent.
                ProcessParams params = new ProcessParams(SEND_MSG);
                TWDataThread.defaultDataThread().runProcess(EditPwdActivity.this, params);


            }
        });

        // The intent is built once here and is only started after a successful send, in
        // didProcessFinish.
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter mIntentFilter = new IntentFilter(CODE);
        // From Android 14, a receiver registered at runtime must declare whether it is exported.
        // The flag form is used there, and the plain call on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(mCodeTimerReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mCodeTimerReceiver, mIntentFilter);
        }
    }

    private Intent mCodeTimerServiceIntent;
    /**
     * Field initialisers run at construction, so this receiver already exists when initView
     * registers it. It copies the "message" extra of each "code" broadcast into the send button's
     * text.
     */
    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("code".equals(intent.getAction())) {
                String message = intent.getStringExtra("message");
                bt_verification.setText(message);
            }
        }
    };


    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            switch (params.Flag) {
                case SAVE_DATA: {
                    TWDataInfo info = (TWDataInfo) params.Obj;
                    // The save uses getLoginData with cps/appUpdatePass. A TWException is caught
                    // below and returned rather than thrown, and that return is how
                    // didProcessFinish learns of a failure.
                    TWDataInfo res = getService().getLoginData("cps/appUpdatePass", info);
                    params.Obj = res;
                }
                break;

                case SEND_MSG: {
                    //获取短信传输的key
                    TWDataInfo info = new TWDataInfo();
                    info.put("userId", et_phone.getText().toString());
                    // The code request goes through getUnLoginData, unlike the password save
                    // above.
                    TWDataInfo dataInfo = TWService.getInstance().getUnLoginData("cps/appSendMassage", info);
                    params.Obj = dataInfo;
                }
                break;

            }
        } catch (TWException twe) {
            return twe;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {

        dismissNewProjAlertDialog();
        // Errors from either flag are only shown as a toast; the send button's text is not reset
        // on this path.
        if (err != null) {
            ToastUtils.showShort(err.getMessage());
            return;
        }
        switch (params.Flag) {
            case SAVE_DATA: {
                TWDataInfo dataInfo = (TWDataInfo) params.Obj;
                if (dataInfo != null) {
                    // Here "success" must equal the exact string "true", while SEND_MSG uses
                    // Boolean.parseBoolean, which also accepts "TRUE". A null reply shows nothing
                    // at all.
                    if ("true".equals(dataInfo.getString("success"))) {
                        ToastUtils.showShort(R.string.set_t09);
                        finish();
                    } else {
                        ToastUtils.showShort(dataInfo.getString("msg"));
                    }
                }
            }
            break;
            case SEND_MSG: {
                TWDataInfo dataInfo = (TWDataInfo) params.Obj;
                if (dataInfo != null) {
                    if (Boolean.parseBoolean(dataInfo.getString("success"))) {
                        // Only a successful send stores the key and starts the timer service. A
                        // failure restores the button's original label.
                        mobile_key = dataInfo.getString("key");
                        ToastUtils.showShort(dataInfo.getString("msg"));
                        startService(mCodeTimerServiceIntent);
                    } else {
                        ToastUtils.showShort(dataInfo.getString("msg"));
                        bt_verification.setText(R.string.get_verification_code);
                    }
                }
            }
        }
    }


}
