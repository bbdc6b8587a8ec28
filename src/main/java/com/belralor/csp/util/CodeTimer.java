/*
 * Counts down for a verification-code button and reports progress by broadcast. Each tick and the
 * finish send the same reused Intent, built from the given action, carrying STATE and MESSAGE
 * extras. The shared static flag ADTBiz.isEnable is set false on every tick and true at the end.
 * Receivers registered for that action read the extras.
 */
package com.belralor.csp.util;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.belralor.csp.R;
import com.belralor.csp.base.ADTBiz;

/**
 * 倒计时Timer
 */
public class CodeTimer extends CountDownTimer {

    public static final String STATE = "state";
    public static final String MESSAGE = "message";
    public static final String IS_ENABLE = "is_enable";

    public static final int STATE_ING = 1;
    public static final int STATE_DONE = 2;

    private Context mContext;
    private Intent mCodeReceiverIntent;


    public CodeTimer(Context context, long millisInFuture, long countDownInterval, String action) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mCodeReceiverIntent = new Intent(action);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ADTBiz.isEnable = false;
        mCodeReceiverIntent.putExtra(STATE, STATE_ING);
        // Whole seconds left, rounded down: 59,800 ms gives "59" followed by the string resource.
        mCodeReceiverIntent.putExtra(MESSAGE, (millisUntilFinished / 1000) + mContext.getString(R.string.re_next_s));
        mContext.sendBroadcast(mCodeReceiverIntent);
    }

    @Override
    public void onFinish() {
        ADTBiz.isEnable = true;
        // These overwrite the tick extras on the same Intent, so the final broadcast carries
        // STATE_DONE and the default message.
        mCodeReceiverIntent.putExtra(MESSAGE, mContext.getString(R.string.get_verification_code));
        mCodeReceiverIntent.putExtra(STATE, STATE_DONE);
        mContext.sendBroadcast(mCodeReceiverIntent);
    }

}
