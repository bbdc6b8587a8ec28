/*
 * Screen for adding a bank card: the send-code button checks the entered phone number and then
 * starts CodeTimerService, and a broadcast receiver copies the service's "message" extra back onto
 * that button's text. The service intent and the receiver's filter both use the CODE action, so
 * they only connect while that string is shared. The receiver is registered in initView and
 * unregistered in onDestroy. The three IDataProcess callbacks are empty, so no data processing
 * happens here.
 */
package com.belralor.csp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.base.ADTBiz;
import com.belralor.csp.databinding.AddCardActivityBinding;
import com.belralor.csp.util.CodeTimerService;
import com.belralor.csp.util.TwUtil;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 添加银行卡
 */

public class AddCardActivity extends TwActivity<AddCardActivityBinding> implements IDataProcess {
    private Intent mCodeTimerServiceIntent;
    /**
     * Used both as the action of the intent sent to the service and as the broadcast action the
     * receiver filters on, so changing it changes both sides.
     */
    public final String CODE = "code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bank_t01);
        showTitleBar(true);

        initView();
    }

    void initView() {
        // Built once and reused by every send-code tap.
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);

        IntentFilter codeFilter = new IntentFilter(CODE);
        // Registered once per initView and unregistered in onDestroy; the two calls must stay
        // paired. Android 14 and later requires an export flag for this app-only broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(mCodeTimerReceiver, codeFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mCodeTimerReceiver, codeFilter);
        }
        // The save button is wired here too, but its branch in onClick is empty.
        setOnClickListener(new View[]{viewBinding.tvSave, viewBinding.tvSendCode});
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.tvSave) {

        } else if (v == viewBinding.tvSendCode) {
            // Returns before any checks when TwUtil.isFastClick() reports true, so taps in quick
            // succession start the service at most once.
            if (TwUtil.isFastClick()) {
                return;
            }
            // Nothing happens when ADTBiz.isEnable is false, and no toast is shown.
            if (!ADTBiz.isEnable) {
                return;
            }
            // The text goes through TWUtil.nvlString before its length is read, and both checks
            // below depend on that result.
            String phone = TWUtil.nvlString(viewBinding.etE05.getText().toString());
            //判断是否输入手机号
            if (phone.length() == 0) {
                ToastUtils.showShort(getString(R.string.bank_t06_toa));
                return;
            }
            //判断是否输入手机号长度
            if (phone.length() != 11) {
                ToastUtils.showShort(getString(R.string.lable_info12));
                return;
            }
            //发送验证码
            startService(mCodeTimerServiceIntent);
        }


    }

    /**
     * Assigned as a field initializer, so it already exists when initView registers it during
     * onCreate.
     */
    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Filters on the action again, so only CODE broadcasts change the button text.
            if (CODE.equals(intent.getAction())) {
                String message = intent.getStringExtra("message");
                viewBinding.tvSendCode.setText(message);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView; unregistering before super.onDestroy removes
        // the receiver while the view binding it writes to still exists.
        unregisterReceiver(mCodeTimerReceiver);
        super.onDestroy();
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {

    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException twException) {

    }
}
