/*
 * Keeps a two-hourly reminder running during the day. Each start checks the time window and login
 * state, may ask the server for overdue orders, and then schedules its own next start through
 * AlarmManager. The alarm fires AlarmReceiver, which starts this service again, so the chain lasts
 * only while every run re-arms it. A sound plays only when the server reports a positive
 * expireNum, and playSound stores times in shared preferences that later runs read to avoid
 * repeats. onDestroy cancels the pending alarm, so a stop after this instance has set an alarm
 * also ends the chain.
 */
package com.belralor.csp.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.OverTimeApi;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.OrderRemind;
import com.belralor.csp.util.MediaPlayerUtil;
import com.as.adt.im.util.PreferencesUtils;
import com.as.adt.service.TWService;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@Deprecated
public class OverTimeService extends Service {
    private AlarmManager manager;
    public int startTime = 8;
    public int endTime = 20;
    private String CHANNEL_ID_STRING = "service_01";

    public OverTimeService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean firstLogin = false;
        boolean isBack = false;
        // A null intent, such as on a system restart, leaves both flags false, so the run is
        // treated as neither a first login nor a background start.
        if (intent != null) {
            firstLogin = intent.getBooleanExtra("first", false);
            isBack = intent.getBooleanExtra("background", false);
        }
        // The active window is today from 08:00 to 20:10; the extra ten minutes after 20:00 let
        // the run woken by the 20:0x alarm still pass. At 20:15, for example, end is before now,
        // so the service stops without re-arming.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 8);
        start.set(Calendar.MINUTE, 0);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 20);
        end.set(Calendar.MINUTE, 10);
        Calendar now = Calendar.getInstance();
        if (start.getTimeInMillis() > now.getTimeInMillis() || end.getTimeInMillis() < now.getTimeInMillis()) {
            LogUtils.e("后台");
            stopSelf();
        } else {
            if (TWService.getInstance().getConfig().isLogin) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long broadTime = PreferencesUtils.getSharePreLong(getBaseContext(), "broadTime");
                long loginBroadTime = PreferencesUtils.getSharePreLong(getBaseContext(), "loginBroadTime");
                long loginTime = System.currentTimeMillis() - loginBroadTime;
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int min = now.get(Calendar.MINUTE);
                if (firstLogin) {
                    // Whole hours since loginBroadTime come from integer division: 7,199,999 ms
                    // gives 1 and falls to the even-hour check, while 7,200,000 ms gives 2 and
                    // reminds at once.
                    if (loginTime / (1000 * 60 * 60) >= 2) {
                        getOvertimeRemind(true);
                    } else {
                        // Short of the two-hour gap, a reminder is requested only during minutes 0
                        // to 9 of an even hour, the slot that setAlarms aims at.
                        if (hour % 2 == 0 && min < 10) {
                            getOvertimeRemind(true);
                        }
                    }
                } else {
                    Calendar broadCalendar = Calendar.getInstance();
                    broadCalendar.setTimeInMillis(broadTime);
                    if (hour % 2 == 0 && min < 10) {
                        if (isBack) {
                            // When started from the background, a broadcast already recorded in
                            // this hour suppresses a repeat. The date and the hour of day are compared.
                            if (broadCalendar.get(Calendar.HOUR_OF_DAY) != hour || broadCalendar.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) || broadCalendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                                getOvertimeRemind(false);
                            }
                        } else {
                            getOvertimeRemind(false);
                        }
                    }
                }
                // The next alarm is set without waiting for the server, since getOvertimeRemind
                // only queues an asynchronous request. On Android 12 and later, if exact alarms
                // are not permitted, nothing is scheduled and the chain ends after this run.
                manager = (AlarmManager) getSystemService(ALARM_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (manager.canScheduleExactAlarms()) {
                        setAlarms(firstLogin, now, simpleDateFormat, hour);
                    }
                } else {
                    setAlarms(firstLogin, now, simpleDateFormat, hour);
                }
            } else {
                // With no logged-in session, the service stops and no next alarm is set.
                LogUtils.e("退出登录");
                stopSelf();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Moves the caller's now Calendar in place to the next even hour: 14 becomes 16 and 15 becomes
     * 16, while 20 rolls to 08 the next day. The minute is set to 1 or 2 so the next run lands
     * inside the ten-minute even-hour slot. The second is set from 1 to 60, and 60 rolls into the
     * following minute under Calendar's default leniency.
     */
    private void setAlarms(boolean firstLogin, Calendar now, SimpleDateFormat simpleDateFormat, int hour) {
        if (hour % 2 == 0) {
            now.set(Calendar.HOUR_OF_DAY, hour + 2);
        } else {
            now.set(Calendar.HOUR_OF_DAY, hour + 1);
        }
        if (hour == 20) {
            now.add(Calendar.DATE, 1);
            now.set(Calendar.HOUR_OF_DAY, 8);
        }
        now.set(Calendar.MINUTE, (int) (Math.random() * 2 + 1));
        now.set(Calendar.SECOND, (int) (Math.random() * 60 + 1));
        LogUtils.e(simpleDateFormat.format(now.getTime()));
        Intent intent2 = new Intent(this, AlarmReceiver.class);
        PendingIntent pi = null;
        // Request code 0 and the same explicit intent make every call refer to one PendingIntent,
        // so each setExact replaces the previous alarm and onDestroy can cancel it. Android 12 and
        // later require an explicit mutability flag, hence FLAG_MUTABLE there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getBroadcast(this, 0, intent2, PendingIntent.FLAG_MUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(this, 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        // RTC does not wake the device; an alarm that comes due while the device sleeps is
        // delivered when it next wakes.
        manager.setExact(AlarmManager.RTC, now.getTimeInMillis(), pi);
    }


    /**
     * Posts the engineer's ID to the overtime endpoint, tied to the application lifecycle rather
     * than to any screen; isFirst only travels through to playSound.
     */
    public void getOvertimeRemind(boolean isFirst) {
        OverTimeApi api = new OverTimeApi();
        api.url = HttpConfig.OVERTIME_REMIND;
        api.deliverEngineerId = TWService.getInstance().getEngineerId();
        EasyHttp.post(new ApplicationLifecycle())
                .api(api)
                .request(new OnHttpListener<NewData<OrderRemind>>() {

                    @Override
                    public void onSucceed(NewData<OrderRemind> data) {
                        if (data.getData() != null && data.getData().expireNum > 0) {
                            playSound(isFirst);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            // Only this authorization failure, matched on the exact message of a
                            // SpecialException cause, logs the session out and stops the service,
                            // and the stop cancels the alarm through onDestroy. Every other
                            // failure is ignored, and the alarm already set runs on.
                            if (exception.getCause() instanceof SpecialException && ((SpecialException) (exception.getCause())).getMessage().equals("授权失效，请重新登录！")) {
                                TWService.getInstance().getConfig().isLogin = false;
                                stopSelf();

                            }
                        }
                    }

                });
    }

    /**
     * broadTime feeds the same-hour check for background starts; loginBroadTime is updated only
     * for first-login reminders and drives the two-hour test.
     */
    private void playSound(boolean isFirstLogin) {
        LogUtils.e("播放");
        MediaPlayerUtil.getMediaPlayer().playSound("overtime.mp3");
        PreferencesUtils.putSharePre(getBaseContext(), "broadTime", System.currentTimeMillis());
        if (isFirstLogin) {
            PreferencesUtils.putSharePre(getBaseContext(), "loginBroadTime", System.currentTimeMillis());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtils.e( "stop");
        // manager is set only by a logged-in run inside the window, so an instance that stopped
        // before reaching that point skips the cancel. The PendingIntent is rebuilt the same way
        // as in setAlarms so that it matches the scheduled one.
        if (manager != null) {
            Intent intent2 = new Intent(this, AlarmReceiver.class);
            PendingIntent pi = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pi = PendingIntent.getBroadcast(this, 0, intent2, PendingIntent.FLAG_MUTABLE);
            } else {
                pi = PendingIntent.getBroadcast(this, 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            manager.cancel(pi);
        }
        super.onDestroy();
    }
}
