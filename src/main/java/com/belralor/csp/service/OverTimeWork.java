/*
 * Plays an alert sound every two hours while the user is logged in, driven by a WorkManager job
 * that reschedules itself. Each doWork run checks the 08:00–20:10 window and the login flag. It
 * then uses the input flags and two stored timestamps to decide whether to ask the server for the
 * expired count, and enqueues its own next run at the next even hour. The server call starts
 * asynchronously from the main thread and plays the sound only when expireNum is positive;
 * playSound writes the timestamps that later runs read. Leaving the window, being logged out, or
 * an authorization-expired failure cancels all requests tagged TAG_OUTPUT.
 */
package com.belralor.csp.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class OverTimeWork extends Worker {

    /**
     * Tag put on every request setWorkRequest builds; cancelWork cancels by this tag, so both must
     * agree.
     */
    public static String TAG_OUTPUT = "over_time";

    public OverTimeWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Both flags default to false when the enqueuing code omits them; requests built by
        // setWorkRequest carry no input data, so every rescheduled run takes the non-first path
        // with the "background" flag false.
        boolean isFirst = getInputData().getBoolean("first", false);
        boolean isForeground = getInputData().getBoolean("background", false);

        Calendar timeStart = Calendar.getInstance(), timeEnd = Calendar.getInstance(),
                calendar = Calendar.getInstance();
        timeStart.set(Calendar.HOUR_OF_DAY, 8);
        timeStart.set(Calendar.MINUTE, 0);
        timeEnd.set(Calendar.HOUR_OF_DAY, 20);
        timeEnd.set(Calendar.MINUTE, 10);
        // Runs only between 08:00 and 20:10 today; the bounds keep the current seconds and
        // milliseconds, so they are exact only to the minute.
        if (timeStart.getTimeInMillis() <= calendar.getTimeInMillis() && timeEnd.getTimeInMillis() >= calendar.getTimeInMillis()) {
            if (TWService.getInstance().getConfig().isLogin) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long broadTime = PreferencesUtils.getSharePreLong(getApplicationContext(), "broadTime");
                long loginTime = PreferencesUtils.getSharePreLong(getApplicationContext(), "loginBroadTime");
                long currenttime = System.currentTimeMillis();
                // Milliseconds since the last alert played on a first run, since playSound writes
                // loginBroadTime only then.
                long diff = currenttime - loginTime;
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                if (isFirst) {
                    // Integer division counts whole hours, so 7,199,999 ms gives 1 and does not
                    // qualify; such a first run still alerts if it lands in the first ten minutes
                    // of an even hour.
                    if (diff / (1000 * 60 * 60) >= 2) {
                        getOvertimeRemind(true);
                    } else {
                        if (hour % 2 == 0 && min < 10) {
                            getOvertimeRemind(true);
                        }
                    }
                } else {
                    Calendar broadCalendar = Calendar.getInstance();
                    broadCalendar.setTimeInMillis(broadTime);
                    // Later runs alert only in the first ten minutes of an even hour: 14:05
                    // qualifies, 14:10 and 15:05 do not.
                    if (hour % 2 == 0 && min < 10) {
                        if (isForeground) {
                            // Compares date and hour of day, so only an alert already played in
                            // this same slot today blocks it.
                            if (broadCalendar.get(Calendar.HOUR_OF_DAY) != hour
                                    || broadCalendar.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)
                                    || broadCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                                getOvertimeRemind(false);
                            }
                        } else {
                            getOvertimeRemind(false);
                        }
                    }
                }
                // Rescheduling happens whether or not an alert was requested, and before the
                // asynchronous request has answered.
                setWorkRequest(isFirst, calendar, format, hour);
            } else {
                LogUtils.e("退出登录");
                cancelWork();
            }
        } else {
            LogUtils.e("后台");
            cancelWork();
        }

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }

    /**
     * doWork runs on a WorkManager background thread; this posts the work to the main looper so
     * the HTTP call is started from the main thread.
     */
    private void runOnUIThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * Moves calendar to the next even hour: 13 becomes 14, 14 becomes 16, 19 becomes 20 (still
     * inside the window), and 20 becomes 08 the next day. Minute is then 1 or 2 and second 1–60,
     * where 60 rolls into the next minute because Calendar is lenient.
     */
    private void setWorkRequest(boolean isFirst, Calendar calendar, SimpleDateFormat format, int h) {
        if (h % 2 == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, h + 2);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, h + 1);
        }
        if (h == 20) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 8);
        }
        int random = (int) (Math.random() * 2 + 1);
        calendar.set(Calendar.MINUTE, random);
        calendar.set(Calendar.SECOND, (int) (Math.random() * 60 + 1));
        LogUtils.e("下次播放时间：" + format.format(calendar.getTime()));

        Calendar now = Calendar.getInstance();
        // Always positive, since the target hour is later than the current one, e.g. 13:59:59 to
        // 14:01:xx.
        long diff = calendar.getTimeInMillis() - now.getTimeInMillis();
        LogUtils.e("延迟多久：" + diff);

        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(OverTimeWork.class)
                        .setInitialDelay(diff, TimeUnit.MILLISECONDS)
                        .addTag(TAG_OUTPUT)
                        .build();
        // REPLACE under the fixed name "MyWork" keeps only one pending run of this chain.
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork(
                "MyWork", ExistingWorkPolicy.REPLACE, workRequest);
    }

    /**
     * 获取超时订单数量
     */
    public void getOvertimeRemind(boolean isFirst) {
        // Returns at once; isFirst is carried into the callback so a first-run alert also updates
        // loginBroadTime.
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                OverTimeApi api = new OverTimeApi();
                api.url = HttpConfig.OVERTIME_REMIND;
                api.deliverEngineerId = TWService.getInstance().getEngineerId();
                EasyHttp.post(new ApplicationLifecycle())
                        .api(api)
                        .request(new OnHttpListener<NewData<OrderRemind>>() {
                            @Override
                            public void onSucceed(NewData<OrderRemind> result) {
                                // Zero or missing data stays silent and writes no timestamp.
                                if (result.getData() != null) {
                                    if (result.getData().expireNum > 0) {
                                        playSound(isFirst);
                                    }
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                // Only an HttpException caused by a SpecialException with exactly
                                // this authorization message logs out and stops the schedule;
                                // other failures are ignored and the already-enqueued next run
                                // still fires.
                                if (e instanceof HttpException) {
                                    HttpException exception = (HttpException) e;
                                    if (exception.getCause() instanceof SpecialException) {
                                        if (((SpecialException) exception.getCause()).getMessage().equals("授权失效，请重新登录！")) {
                                            //退出登录
                                            TWService.getInstance().getConfig().isLogin = false;
                                            cancelWork();
                                        }
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Cancels by tag, not by the unique name, so every request carrying TAG_OUTPUT stops.
     */
    public void cancelWork() {
        WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(TAG_OUTPUT);
    }

    private void playSound(boolean isFirst) {
        LogUtils.e("播放");
        MediaPlayerUtil.getMediaPlayer().playSound("overtime.mp3");
        // broadTime feeds the same-slot check in doWork; loginBroadTime is updated only for
        // first-run alerts and feeds the two-hour check.
        PreferencesUtils.putSharePre(getApplicationContext(), "broadTime", System.currentTimeMillis());
        if (isFirst) {
            PreferencesUtils.putSharePre(getApplicationContext(), "loginBroadTime", System.currentTimeMillis());
        }
    }

}
