package com.belralor.csp.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 验证码倒计时: runs a 60 s CodeTimer that broadcasts each second under the starting intent's
 * action, then stops. A start while counting is ignored.
 */
public class CodeTimerService extends Service {
    private static final long TOTAL = 60 * 1000L;
    private static final long INTERVAL = 1000L;
    private CodeTimer mCodeTimer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mCodeTimer == null && intent != null) {
            mCodeTimer = new CodeTimer(this, TOTAL, INTERVAL, intent.getAction()) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    mCodeTimer = null;
                    stopSelf();
                }
            };
            mCodeTimer.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
