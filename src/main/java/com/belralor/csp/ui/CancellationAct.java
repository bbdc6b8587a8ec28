/*
 * Verifies a user's password before account cancellation and then opens the cancellation warning
 * screen. It reads the "phone" and "wholePhone" extras and shows phone in the user field. onCreate
 * fixes the mode to password verification and hides the mode toggle. Text watchers track whether
 * the code and password fields hold input, and setBtn enables or disables the Next button from
 * those flags and the current mode. On Next, check encrypts the password with TwUtil's public key
 * and posts it to the account-password check endpoint. A non-null result opens CancellationWarnAct
 * and closes this screen.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.belralor.csp.R;
import com.belralor.csp.databinding.CancellationActivityBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.UserChekApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.util.EncryptUtil;
import com.belralor.csp.util.TwUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.Objects;

public class CancellationAct extends TwActivity<CancellationActivityBinding> {

    private String phone;
    private String wholePhone;
    /**
     * 1 means verification-code mode (code row shown). Any other value means password mode.
     * setType and setBtn both branch on it.
     */
    int verificationType = 1;
    boolean isInputPass = false;
    boolean isInputCode = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注销申请");
        showTitleBar(true);
        phone = getIntent().getStringExtra("phone");
        wholePhone = getIntent().getStringExtra("wholePhone");
        viewBinding.etUser.setText(phone);
        viewBinding.tvChange.setVisibility(View.GONE);
        // Assigned after the field initializer and before setType, so the screen always starts in
        // password mode with the toggle hidden.
        verificationType = 2;
        initListener();
        setType();
    }

    private void setType() {
        if (verificationType == 1) {
            viewBinding.tvChange.setText("密码验证");
            viewBinding.llCode.setVisibility(View.VISIBLE);
            viewBinding.etPass.setVisibility(View.GONE);
        } else {
            viewBinding.tvChange.setText("验证码验证");
            viewBinding.llCode.setVisibility(View.GONE);
            viewBinding.etPass.setVisibility(View.VISIBLE);
        }

    }

    private void initListener() {
        viewBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text changes the flag, so after it becomes true clearing the
                // field does not set it back to false.
                if (!TextUtils.isEmpty(s.toString())) {
                    isInputCode = true;
                    setBtn();
                }
            }
        });
        viewBinding.etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit, so emptying the password field disables Next again.
                isInputPass = !TextUtils.isEmpty(s.toString());
                setBtn();
            }
        });
        setOnClickListener(viewBinding.tvChange,
                viewBinding.btVerification, viewBinding.btnNext);
        // The extra 300 ms makes the first tick show 60 rather than 59, since about 60300 / 1000
        // gives 60. Each later second shows one less, and while ticking the button stays disabled
        // until onFinish restores its label.
        timer = new CountDownTimer(60300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                viewBinding.btVerification.setText((millisUntilFinished / 1000) + getString(R.string.re_next_s));
                viewBinding.btVerification.setEnabled(false);
            }

            @Override
            public void onFinish() {
                viewBinding.btVerification.setText("获取验证码");
                viewBinding.btVerification.setEnabled(true);
            }
        };

    }

    private CountDownTimer timer;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewBinding.tvChange) {
            // Switches between 1 and 2 and refreshes the visible fields. setBtn is only called on
            // the next text change.
            verificationType = verificationType == 1 ? 2 : 1;
            setType();
        } else if (v == viewBinding.btVerification) {
            // Starting the timer only runs the countdown on the button. No request is sent from
            // this branch.
            if (timer != null) {
                timer.start();
            }
        } else if (v == viewBinding.btnNext) {
            check();
        }
    }

    private void check() {
        // Only password mode sends a request. In code mode the click does nothing.
        if (verificationType != 1) {
            UserChekApi userChekApi = new UserChekApi();
            userChekApi.url = HttpConfig.ACCOUNT_PWD_CHECK;
            // Whitespace at both ends is removed before encryption, so " abc " is sent as the
            // encryption of "abc".
            String userPass= Objects.requireNonNull(viewBinding.etPass.getText()).toString().trim();
            try {
                userChekApi.userPass = EncryptUtil.encrypt(userPass, TwUtil.getPublicKey());
            } catch (Exception e) {
               e.printStackTrace();
            }
            EasyHttp.post(this).api(userChekApi).request(new HttpCallback<NewData<Object>>(this) {
                @Override
                public void onSucceed(NewData<Object> result) {
                    super.onSucceed(result);
                    // Proceeds only on a non-null parsed result. The success screen replaces this
                    // one, so Back does not return here.
                    if (result!=null) {
                        startActivity(new Intent(context, CancellationWarnAct.class));
                        finish();
                    }

                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                }
            });
        }
    }

    /**
     * login_btn02 marks the enabled state and login_btn03 the disabled one. Which input flag
     * decides this follows the current verificationType.
     */
    private void setBtn() {
        if (verificationType == 1) {
            if (isInputCode) {
                viewBinding.btnNext.setBackgroundResource(R.drawable.login_btn02);
                viewBinding.btnNext.setEnabled(true);
            } else {
                viewBinding.btnNext.setBackgroundResource(R.drawable.login_btn03);
                viewBinding.btnNext.setEnabled(false);
            }
        } else {
            if (isInputPass) {
                viewBinding.btnNext.setBackgroundResource(R.drawable.login_btn02);
                viewBinding.btnNext.setEnabled(true);
            } else {
                viewBinding.btnNext.setBackgroundResource(R.drawable.login_btn03);
                viewBinding.btnNext.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the views are destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
