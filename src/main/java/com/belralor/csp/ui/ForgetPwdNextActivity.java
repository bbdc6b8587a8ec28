/*
 * Handles the second step of a password reset. It takes the "token" extra, checks the new password
 * and its confirmation, encrypts both with TwUtil's public key and posts them with the token. A
 * successful reply returns RESULT_OK, which lets the calling screen close too.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.databinding.ActivityForgetpwd2Binding;
import com.belralor.csp.util.EncryptUtil;
import com.belralor.csp.util.TwUtil;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.regex.Pattern;

public class ForgetPwdNextActivity extends TwActivity<ActivityForgetpwd2Binding> implements IDataProcess {
    final int SAVE_DATA = 1000;

    /**
     * Reset token from the launching intent; it is null if the extra is missing.
     */
    private String mToke;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.title_layout).init();
        mToke = getIntent().getStringExtra("token");
        setOnClickListener(viewBinding.ivBack, viewBinding.tvFinish);
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.ivBack) {
            finish();
        } else if (v == viewBinding.tvFinish) {
            if (TextUtils.isEmpty(viewBinding.etNewPwd.getText())) {
                ToastUtils.showShort(getString(R.string.set_new_pwd_toa01));
                return;
            } else {
                // The lookaheads require at least one uppercase letter, one lowercase letter, one
                // digit and one of #?@.$^*-, and the whole string must be 8 to 16 characters.
                // "Abcdef1#" (8 characters) passes, "abcdef1#" fails for lack of an uppercase
                // letter, and a 17-character password fails on length.
                String regex = "^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#?@.$^*-]).{8,16}$";
                if (!Pattern.matches(regex, viewBinding.etNewPwd.getText().toString())) {
                    ToastUtils.showShort("长度不得低于8位高于16位，须由数字、大小写字母、特殊字符（#?@.$^*-）组成");
                    return;
                }
            }

            // The confirm field is only checked for emptiness and for equality, and both failures
            // show the same set_new_pwd_toa02 message.
            if (TextUtils.isEmpty(viewBinding.etNewPwd2.getText())) {
                ToastUtils.showShort(getString(R.string.set_new_pwd_toa02));
                return;
            }
            String newPwd = viewBinding.etNewPwd.getText().toString();
            String newPwd2 = viewBinding.etNewPwd2.getText().toString();
            if (!newPwd.equals(newPwd2)) {
                ToastUtils.showShort(getString(R.string.set_new_pwd_toa02));
                return;
            }

            ProcessParams params = new ProcessParams(SAVE_DATA);
            TWDataInfo info = new TWDataInfo();
            // Each field is encrypted separately, so both values are sent even though they are
            // equal.
            info.put("userPass", EncryptUtil.encrypt(newPwd, TwUtil.getPublicKey()));
            info.put("userPass2", EncryptUtil.encrypt(newPwd2, TwUtil.getPublicKey()));
            info.put("token", mToke);
            // This screen sends "ANDROID" in upper case, while ForgetPwdActivity sends "Android".
            info.put("appType", "ANDROID");
            params.Obj = info;
            TWDataThread.defaultDataThread().runProcess(this, params);
        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        switch (params.Flag) {
            case SAVE_DATA: {
                try {
                    TWDataInfo info = new TWDataInfo();
                    // The prepared fields are copied into a new TWDataInfo before params.Obj is
                    // overwritten with the reply.
                    info.putAll((TWDataInfo) params.Obj);
                    TWDataInfo dataInfo = TWService.getInstance().getUnLoginData("cps/appRegisterResetPwd", info);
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
            ToastUtils.showShort(err.getMessage());
            return;
        }
        switch (params.Flag) {
            case SAVE_DATA: {
                TWDataInfo dataInfo = (TWDataInfo) params.Obj;
                if (dataInfo != null) {
                    if (Boolean.parseBoolean(dataInfo.getString("success"))) {
                        ToastUtils.showShort(R.string.edit_pwd_success);
                        // ForgetPwdActivity's onActivityResult waits for RESULT_OK before
                        // finishing itself.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(dataInfo.getString("msg"));
                    }
                }
            }
            break;
        }
    }


}
