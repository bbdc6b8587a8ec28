/*
 * Handles the first step of a password reset. The user asks for an SMS code, then submits the
 * account and code to get a reset token, which is passed to ForgetPwdNextActivity. Clicks start
 * work on the default TWDataThread, using either a bare flag or a ProcessParams, and the
 * IDataProcess callbacks branch on that flag. A successful send stores the reply's key in
 * mobile_key, and the check request sends it back. When the next screen returns RESULT_OK, this
 * activity closes as well.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.belralor.csp.R;
import com.belralor.csp.databinding.ActivityForgetpwdBinding;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.ActivityExtKt;
import com.belralor.csp.util.ext.ContextExtKt;
import com.belralor.csp.vm.VMLogin;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

public class ForgetPwdActivity extends TwActivity<ActivityForgetpwdBinding> implements IDataProcess {
    /**
     * These flags select the background steps. DATA_RESULT is only the request code used for the
     * next screen's result.
     */
    final int SEND_MSG = 1000;
    final int CHECK_DATA = 1001;
    final int DATA_RESULT = 1003;

    private String mobile_key;
    private VMLogin vmLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.title_layout).init();
        // This sets up the countdown button before any start() call in didProcessFinish.
        viewBinding.btVerification.setTotalTime(60);
        setOnClickListener(viewBinding.ivBack, viewBinding.tvNext, viewBinding.btVerification);
        vmLogin = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMLogin.class);
        // vmLogin is used later only by checkAppUpdate, after error code 1002.
        vmLogin.init(getIntent());
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.ivBack) {
            finish();
        } else if (v == viewBinding.tvNext) {
            // Next requires a non-empty account and code but not a prior send. Without a send,
            // mobile_key is still null in the check request.
            if (TextUtils.isEmpty(viewBinding.etUser.getText().toString())) {
                ToastUtils.showShort(getString(R.string.login_t03));
                return;
            }

            if (TextUtils.isEmpty(viewBinding.etCode.getText().toString())) {
                ToastUtils.showShort(getString(R.string.bank_t07_toa));
                return;
            }

            TWDataThread.defaultDataThread().runProcess(this, CHECK_DATA);
        } else if (v == viewBinding.btVerification) {
            if (TwUtil.isFastClick()) {
                return;
            }
            // nvlString is applied before the length check. An empty account shows login_t03, the
            // same toast as the Next path.
            if (TWUtil.nvlString(viewBinding.etUser.getText().toString()).length() == 0) {
                ToastUtils.showShort(getString(R.string.login_t03));
                return;
            }
            // Only the flag is passed here. params.Data is set only by the captcha retry below.
            TWDataThread.defaultDataThread().runProcess(this, SEND_MSG);
        }

    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        switch (params.Flag) {
            case SEND_MSG: {
                try {
                    TWDataInfo info = new TWDataInfo();
                    // The account is trimmed here, but the click check tested the untrimmed text.
                    // An account of only spaces passes that check and is sent empty.
                    info.put("userId", viewBinding.etUser.getText().toString().trim());
                    info.put("appType", "Android");
                    info.put("appVersion", ContextExtKt.getVersionName(getApplicationContext()));
                    // On a retry, this carries the captcha dialog's result.
                    info.put("messageCodeToken", params.Data);
                    TWDataInfo dataInfo = TWService.getInstance().getUnLoginData("cps/appSendMassageResetPwd", info);
                    params.Obj = dataInfo;
                } catch (TWException twe) {
                    return twe;
                }
            }
            break;
            case CHECK_DATA: {
                try {
                    TWDataInfo info = new TWDataInfo();
                    info.put("userId", viewBinding.etUser.getText().toString().trim());
                    info.put("mobileCode", viewBinding.etCode.getText().toString().trim());
                    info.put("key", mobile_key);
                    // The check uses getRegData, not the unlogged call used for the send.
                    TWDataInfo dataInfo = getService().getRegData("cps/appLoginCodeResetPwd", info);
                    params.Obj = dataInfo;
                } catch (TWException twe) {
                    return twe;
                }
            }
            break;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {

        dismissNewProjAlertDialog();
        if (err != null) {
            String message = err.getMessage();
            // Only a failed send resets the button and may trigger a follow-up; errors for other
            // flags just show a toast.
            if (params.Flag != SEND_MSG) {
                ToastUtils.showShort(message);
            } else {
                viewBinding.btVerification.setText(R.string.get_verification_code);
                ToastUtils.showShort(message);
                // Code 4006 opens the captcha dialog, whose callback reruns SEND_MSG with its args
                // in Data. Code 1002 asks vmLogin to check for an app update.
                if (err.Code == 4006) {
                    ActivityExtKt.showCaptDialog(this, args -> {
                        ProcessParams request = new ProcessParams(SEND_MSG);
                        request.Data = args;
                        TWDataThread.defaultDataThread().runProcess(ForgetPwdActivity.this, request);
                        return null;
                    });
                } else if (err.Code == 1002) {
                    vmLogin.checkAppUpdate(null);
                }
            }
            return;
        }
        switch (params.Flag) {
            case SEND_MSG: {
                TWDataInfo dataInfo = (TWDataInfo) params.Obj;
                if (dataInfo != null) {
                    // On success the key is saved and the countdown starts. Otherwise the
                    // countdown is stopped and the label reset.
                    if (Boolean.parseBoolean(dataInfo.getString("success"))) {
                        mobile_key = dataInfo.getString("key");
                        ToastUtils.showShort(dataInfo.getString("msg"));
                        viewBinding.btVerification.start();
                    } else {
                        ToastUtils.showShort(dataInfo.getString("msg"));
                        viewBinding.btVerification.stop();
                        viewBinding.btVerification.setText(R.string.get_verification_code);
                    }
                }
            }
            break;
            case CHECK_DATA: {
                TWDataInfo dataInfo = (TWDataInfo) params.Obj;
                if (dataInfo != null) {
                    // The reply's success flag is not read here. Any non-null reply forwards its
                    // token to the next screen, even if the token is null.
                    String s = dataInfo.getString("token");
                    Intent intent2 = new Intent(this, ForgetPwdNextActivity.class);
                    intent2.putExtra("token", s);
                    startActivityForResult(intent2, DATA_RESULT);
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with DATA_RESULT closes this screen. Backing out of the next
        // screen returns RESULT_CANCELED and leaves this one open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == DATA_RESULT) finish();
    }
}
