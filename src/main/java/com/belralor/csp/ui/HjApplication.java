/*
 * Application entry point that wires process-wide setup before any screen opens: it installs
 * MultiDex, stores static handles to itself and its context, and sets the default HTTPS socket
 * factory and host check plus the EasyConfig request client. Third-party SDKs (maps, crash
 * reporting, analytics, Flutter routing, push) start only through initSDKAfterPrivacy, which
 * onCreate calls only when the "is_first" preference is true. Process-lifecycle observers track
 * foreground state and start or cancel the OverTimeWork job. Activity callbacks feed
 * ActivityManageUtils. The sendEvent2Flutter overloads and the FlutterBoost event listener form
 * the message bridge with the Flutter side.
 */
package com.belralor.csp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.belralor.csp.base.ADTBiz;
import com.belralor.csp.base.Global;
import com.belralor.csp.flutter.FlutterUtil;
import com.belralor.csp.flutter.ProxyFlutterBoostActivity;
import com.belralor.csp.flutter.TransparentFlutterActivity;
import com.belralor.csp.flutter.plugin.ChannelManager;
import com.belralor.csp.http.EasyRequestInterceptor;
import com.belralor.csp.http.ReleaseServer;
import com.belralor.csp.http.RequestHandler;
import com.belralor.csp.service.AutoForegroundObserver;
import com.belralor.csp.service.OverTimeWork;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.ActivityManageUtils;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.JniManager;
import com.belralor.csp.util.MediaPlayerUtil;
import com.belralor.csp.util.PushUtil;
import com.as.adt.im.util.PreferencesUtils;
import com.as.adt.service.TWService;
import com.amap.api.location.AMapLocationClient;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.UriConfig;
import com.bytedance.applog.encryptor.EncryptorUtil;
import com.hjq.http.EasyConfig;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 应用入口
 */
public class HjApplication extends Application {

    /**
     * Static handles set at the start of onCreate, so they are null until the Application has been
     * created.
     */
    public static HjApplication app;
    public static LocationClient mLocationClient;
    public static MyLocationListener mMyLocationListener;

    public static Context context;
    /**
     * Receives location results from MyLocationListener as RECEIVE_LOC messages; it stays null
     * unless other code assigns it, and while it is null those results are dropped.
     */
    public Handler mHandler = null;
    /**
     * Message.what tag that marks a BDLocation payload sent to mHandler.
     */
    public static final int RECEIVE_LOC = 999;
    public static boolean isNetworkAvailable;
    public static boolean skipLogin;

    public static int flag = -1;

    /**
     * Single shared instance, registered with the process lifecycle as the last step of onCreate.
     */
    public static AutoForegroundObserver foregroundObserver = new AutoForegroundObserver();

    /**
     * Order matters: the static context and app must be set before initSDKAfterPrivacy and the
     * observers run, because both read them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        app = this;
        // 关闭 WorkManager 诊断广播接收器
        CommonUtil.disableComponent(context, "androidx.work.impl.diagnostics.DiagnosticsReceiver");
        //隐私协议弹窗同意之后在执行以下操作
        if (PreferencesUtils.getSharePreBoolean(app, "is_first")) {
            // The same SDK chain can run later through the public initSDKAfterPrivacy; here it
            // runs only if the preference was already true at startup.
            initSDKAfterPrivacy();
        }
        // Version 28 is Android P, the first release where the reflection in closeAndroidPDialog
        // has an effect.
        if (Build.VERSION.SDK_INT >= 28) {
            closeAndroidPDialog();
        }

        // This must run before any HTTP request, because it installs the EasyConfig client that
        // the request layer uses.
        handleSSLHandshake();

        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);

        if (Build.VERSION.SDK_INT >= 24) {//Android 7.0以上解决FileUriExposedException问题
            // Replaces the VM policy with an empty one, which drops the file-URI exposure check on
            // Android 7.0 and later.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        // Keeps ActivityManageUtils' list in step with live activities: each activity is added on
        // creation and removed on destruction. The other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                ActivityManageUtils.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityManageUtils.getInstance().finishActivity(activity);
            }
        });

        // Three process observers are registered. ProcessLifecycleOwner sends process-wide events,
        // which are delayed briefly after the last activity stops, so brief activity switches do
        // not count as leaving the app.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        // Toggles ADTBiz.isForeground and controls the OverTimeWork job as the whole app resumes
        // or pauses.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
                ADTBiz.isForeground = true;
                // Both bounds are built from the current time with only the hour and minute
                // changed, so they keep today's date and the current seconds.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(Calendar.HOUR_OF_DAY, 8);
                startCalendar.set(Calendar.MINUTE, 0);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(Calendar.HOUR_OF_DAY, 20);
                endCalendar.set(Calendar.MINUTE, 10);

                Calendar now = Calendar.getInstance();

                // Runs only between 08:00 and 20:10 today and only when logged in. For example, a
                // resume at 19:30 while logged in enqueues the job, but a resume at 20:15 does
                // not.
                if ((startCalendar.getTimeInMillis() <= now.getTimeInMillis() &&
                        endCalendar.getTimeInMillis() >= now.getTimeInMillis()) && TWService.getInstance().getConfig().isLogin) {
                    // The "background" flag is the job's only input.
                    Data data = new Data.Builder()
                            .putBoolean("background", true)
                            .build();

                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(OverTimeWork.class)
                            .setInitialDelay(0, TimeUnit.MILLISECONDS)
                            .addTag(OverTimeWork.TAG_OUTPUT)
                            .setInputData(data)
                            .build();
                    // The unique name with REPLACE means repeated resumes cancel any pending
                    // "MyWork" request instead of stacking copies.
                    WorkManager.getInstance(getApplicationContext())
                            .enqueueUniqueWork("MyWork", ExistingWorkPolicy.REPLACE, workRequest);
                }


            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                // Playback stops and every job tagged TAG_OUTPUT is cancelled only when the
                // "is_first" preference is true, so before that preference is set a pause only
                // clears the foreground flag.
                DefaultLifecycleObserver.super.onPause(owner);
                ADTBiz.isForeground = false;
                if (PreferencesUtils.getSharePreBoolean(app, "is_first")) {
                    MediaPlayerUtil.getMediaPlayer().stopPlay();
                    WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(OverTimeWork.TAG_OUTPUT);
                }
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }
        });
        // The shared AutoForegroundObserver also receives process events, after the two observers
        // above.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(foregroundObserver);
    }

    /**
     * 头条
     */
    public void initAppLog(Activity activity) {
        // Uses a private reporting domain with the SDK's encryptor; automatic page, click and
        // Fragment tracking is on, and SDK logging is off.
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "CSP");
        config.setEncryptor(EncryptorUtil::encrypt);// 提升私密性
        config.setUriConfig(UriConfig.createByDomain("https://applog.example", null));// 私有化部署
        config.setAutoTrackEnabled(true); // 无埋点
        config.setLogEnable(false); // 日志
        config.setLogger(new ILogger() {// 日志
            @Override
            public void log(String s, Throwable throwable) {
                Log.e("AppLog------->: ",s);
            }
        });
        config.setAutoTrackFragmentEnabled(true);// 在用户没有嵌套Fragment的情况下，Fragment 会通过 Fragment.onResume() 和 Fragment#onStop() 传递，当嵌套的情况下，这个机制需要用户自己传递
        AppLog.setEncryptAndCompress(false);// 不进行加解密
        config.setH5BridgeEnable(true);
        // Limits the H5 bridge to hosts matching this wildcard pattern.
        config.setH5BridgeAllowlist(Arrays.asList("*.belralor.*"));

        // With an activity the SDK is started from that screen; initSDKAfterPrivacy passes null,
        // so at startup the context-only form is used.
        if (activity != null) {
            AppLog.init(this, config, activity);
        } else {
            AppLog.init(this, config);
        }
    }

    /**
     * Both SDK keys come from JniManager at runtime. The Baidu key must be set before
     * SDKInitializer.initialize, and locations are in BD09LL coordinates.
     */
    public void initSdk() {
        JniManager jni = new JniManager();
        // 在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.setApiKey(jni.get_baiduKey(getApplicationContext(), 1));
        SDKInitializer.initialize(this);
        // -----------location config ------------
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // Tells the AMap location SDK that its privacy notice was shown and accepted, which that
        // SDK requires before a client can be created.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);

        // Crash reports carry the installed versionName. If the package lookup fails, an empty
        // string is passed.
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppVersion(getVersionName());
        Bugly.init(getApplicationContext(), jni.get_buglyKey(getApplicationContext(), 1), false, strategy);
    }

    /**
     * Each step is in its own try block, so a failure in the first lookup does not prevent the
     * second.
     */
    private void closeAndroidPDialog() {
        try {
            // This only makes a hidden constructor accessible; nothing is created or kept.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Reads the current ActivityThread through reflection and sets its
            // mHiddenApiWarningShown field to true.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MultiDex must be installed here, before onCreate, so classes in secondary dex files can load
     * once onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    /**
     * Builds one TLS context on the platform's default trust store. It shares that context between
     * HttpsURLConnection defaults and the OkHttp client passed to EasyConfig. Both use the same
     * two-step host check.
     */
    public void handleSSLHandshake() {
        // Any exception is swallowed, so a failure skips the remaining steps, including the
        // EasyConfig setup.
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The OkHttp builder needs the trust manager itself, and this assumes the first
            // manager is an X509TrustManager.
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            // The platform verifier is captured before it is replaced, so the new verifiers can
            // call it without calling themselves.
            final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection
                    .setDefaultHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            // A host must first pass the name list and then the normal
                            // certificate-name check. If either fails, the connection is refused.
                            return inHttpsWhiteList(s) && defaultHostnameVerifier.verify(s, sslSession);//白名单
                        }
                    });

            // init okhttp
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp gets the same socket factory and host check, so both HTTP paths apply the
            // same rules.
            builder.sslSocketFactory(sc.getSocketFactory(), trustManager);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return inHttpsWhiteList(s) && defaultHostnameVerifier.verify(s, sslSession);
                }
            });
            // Connections time out after 20 s and reads after 30 s. EasyConfig adds up to 4
            // retries, so one call can take several times these limits.
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            // 设置请求框架初始化
            EasyConfig.with(builder.build())
                    // 是否打印日志
                    .setLogEnabled(false)
                    // 设置请求拦截器
                    .setInterceptor(new EasyRequestInterceptor())
                    // 设置服务器配置
                    .setServer(new ReleaseServer())
                    // 设置请求处理策略
                    .setHandler(new RequestHandler(this))
                    // 设置请求重试次数
                    .setRetryCount(4) //重试次数
                    .into();
        } catch (Exception ignored) {
        }

    }

    /**
     * Returns true for the exact host "localhost" or when any list entry occurs anywhere in the
     * host name. For example, "api.baidu.com" passes because it contains "baidu", and so does any
     * host containing "im", such as "time.example".
     */
    boolean inHttpsWhiteList(String host) {
        if ("localhost".equals(host)) return true;
        String[] whiteList = new String[]{"belralor", "midea", "amap", "baidu", "im", "push", "bugly"};
        for (String whiteHost : whiteList) {
            // Substring match, not a suffix or domain match. The first hit returns early.
            if (host.contains(whiteHost)) return true;
        }
        return false;
    }

    /**
     * Flag 0 asks for basic package info, and versionName is the only value read from it.
     */
    public String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string is returned when the lookup throws.
        return "";
    }

    /**
     * Called from initSDKAfterPrivacy after the analytics SDK has started.
     */
    private void initFlutter() {
        initBoostFlutter();
    }

    /**
     * Registers two routing callbacks and an engine hook with FlutterBoost. Native routes are
     * delegated to FlutterUtil; Flutter routes open a container activity on the cached engine.
     */
    private void initBoostFlutter() {
        FlutterBoost.instance().setup(this, new FlutterBoostDelegate() {
            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions options) {
                FlutterUtil.INSTANCE.jump2NativePage(options);
            }

            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                // 不可返回页面
                if (options.pageName().equals("CarManagerPage") ||
                        options.pageName().equals("CertificatePage") ||
                        options.pageName().equals("FaceClockInHome") ||
                        options.pageName().equals("FaceClockInResult")) {
                    // These four pages get backForbidden=true in their route arguments.
                    options.arguments().put("backForbidden", true);
                }
                // The two dialog pages open in TransparentFlutterActivity, and every other page
                // opens in ProxyFlutterBoostActivity.
                Class<? extends FlutterBoostActivity> className
                        = (options.pageName().equals("installProcessPageDialog") ||
                        (options.pageName().equals("webPageDialog")) ?
                        TransparentFlutterActivity.class :
                        ProxyFlutterBoostActivity.class);

                // The cached engine is kept when the activity closes (destroyEngineWithActivity
                // false), so later pages reuse it.
                Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(className)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .destroyEngineWithActivity(false)
                        .uniqueId(options.uniqueId())
                        .url(options.pageName())
                        .urlParams(options.arguments())
                        .build(FlutterBoost.instance().currentActivity());
                // The request code from the route options is passed on, so the caller receives the
                // page result through onActivityResult.
                FlutterBoost.instance().currentActivity().startActivityForResult(intent, options.requestCode());
            }
        }, engine -> {
            // Each engine FlutterBoost sets up gets the ChannelManager plugin, which makes the
            // app's channels available to Dart.
            engine.getPlugins().add(ChannelManager.INSTANCE.plugin(engine));
        });

        /**
         * flutter 传递所有消息将在这里监听
         */
        EventListener eventListener = (s, map) -> {
            // The ternary stops the log line from calling toString on a null map.
            LogUtils.d("flutter", "receiver event from flutter: " + (map != null ? map.toString() : map));
            // Only events named "FlutterSendCommandToNative" that carry a "command" key are
            // forwarded; all other events are logged and ignored.
            if (s.equals("FlutterSendCommandToNative") && map.containsKey("command")) {
                String command = map.get("command").toString();
                String params = null;
                // "params" wins when present and must already be a String. Otherwise a "data" map
                // is turned into JSON, and if neither key is present the command is sent with null
                // params.
                if (map.containsKey("params")) {
                    params = (String) map.get("params");
                } else if (map.containsKey("data")) {
                    // A missing or null "data" value leaves params null.
                    HashMap<String, Object> tempMap = (HashMap<String, Object>) map.get("data");
                    if (tempMap != null) {
                        params = GsonUtils.toJson(tempMap);
                    }
                }
                FlutterUtil.INSTANCE.handleEventFromFlutter(command, params);
            }

        };

        // 注册监听器
        FlutterBoost.instance().addEventListener("FlutterSendCommandToNative", eventListener);
    }

    /**
     * Each pair becomes one map entry; when two pairs share a name, the later pair's value
     * replaces the earlier one.
     */
    @SafeVarargs
    public final void sendEvent2Flutter(String eventName, Pair<String, Object>... arguments) {
        Map<String, Object> params = new HashMap<>();
        if (arguments != null) {
            for (Pair<String, Object> arg : arguments) {
                String name = arg.first;
                Object object = arg.second;
                // A null array sends an empty map rather than skipping the event.
                params.put(name, object);
            }
        }
        FlutterBoost.instance().sendEventToFlutter(eventName, params);
    }

    /**
     * A null map is replaced with an empty one, so Flutter always receives a map.
     */
    public final void sendEvent2Flutter(String eventName, Map<String, Object> arguments) {
        if (arguments == null) {
            arguments = new HashMap<>();
        }
        FlutterBoost.instance().sendEventToFlutter(eventName, arguments);
    }

    /**
     * Registers push under an id that depends on the login role: user type 1 uses the engineer id
     * and type 2 uses the uid. Any other type, or an empty id, registers nothing.
     */
    private void initPush() {
        int userType = TWService.getInstance().getConfig().loginUserType;
        // Reads the stored config once; if the user is not logged in, the type and ids come from
        // whatever that config holds.
        if (userType == 1) {//工程师
            String engineerId = TWService.getInstance().getEngineerId();
            if (!TextUtils.isEmpty(engineerId)) {
                PushUtil.INSTANCE.registerPush(getApplicationContext(), engineerId);
            }
        } else if (userType == 2) {//监工
            String uid = TWService.getInstance().getUid();
            if (!TextUtils.isEmpty(uid)) {
                PushUtil.INSTANCE.registerPush(getApplicationContext(), uid);
            }
        }
    }

    /**
     * This resolves to the static getProcessName below, so it works on versions before P too. If
     * the name cannot be found, the empty string does not match the package name and the result is
     * false.
     */
    private boolean isMainProcess() {
        String packageName = this.getPackageName();
        String processName = this.getProcessName();
        if (packageName.equals(processName)) {
            return true;
        }
        return false;
    }

    /**
     * Cache for the process name; an empty value means it has not been resolved.
     */
    private static String currentProcessName = "";

    /**
     * Returns the cached name if present. Otherwise it uses the public API on P and later, or the
     * hidden static ActivityThread.currentProcessName on older versions.
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }
        // The P and later result is cached without checking whether it is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            currentProcessName = Application.getProcessName();
            return currentProcessName;
        }
        try {
            // Loading without initialization through the framework class loader only looks up the
            // class and runs none of its static setup.
            @SuppressLint("PrivateApi") final Class<?> activityThread = Class.forName(
                    "android.app.ActivityThread",
                    false,
                    Application.class.getClassLoader());
            final String methodName = "currentProcessName";
            final Method getProcessName = activityThread.getDeclaredMethod(methodName);
            getProcessName.setAccessible(true);
            final Object ret = getProcessName.invoke(null);
            if (ret instanceof String) {
                currentProcessName = (String) ret;
                return currentProcessName;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // On failure the cache stays empty, so the next call tries the reflection again.
        return currentProcessName;
    }

    /**
     * Order: SDK keys and crash reporting first, then logging off, analytics, Flutter, and finally
     * push only in the main process, so secondary processes do not register push a second time.
     */
    public void initSDKAfterPrivacy() {
        initSdk();
        LogUtils.getConfig().setLogSwitch(false);
        initAppLog(null);
        initFlutter();
        // Push registration needs the login config, so it runs last.
        if (isMainProcess()) {
            initPush();
        }
    }

    /**
     * 接收定位结果，回调信息
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Moves each location result onto mHandler's thread as a RECEIVE_LOC message with the
         * BDLocation in obj.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Results that arrive while no handler is set are dropped, not queued.
            if (mHandler != null) {
                Message message = new Message();
                message.what = RECEIVE_LOC;
                message.obj = bdLocation;
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Refreshes the account cookie on each process ON_START, but only once Global reports that the
     * cold start has finished.
     */
    private class AppLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onEnterForeground() {
            // 应用进入前台时调用
            Log.d("AppStatus", "App in foreground");
            // On the first start the cold-start flag is not yet set, so no refresh is requested
            // then.
            if (Global.INSTANCE.getColdStartFinish()) {
                AccountUtil.Companion.getInstance().refreshCookie();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onEnterBackground() {
            // 应用进入后台时调用
            Log.d("AppStatus", "App in background");
        }
    }

    /** The same as the android.util.Pair form, for Kotlin callers passing "name" to value pairs. */
    @SafeVarargs
    public final void sendEvent2Flutter(String eventName, kotlin.Pair<String, ?> first, kotlin.Pair<String, ?>... rest) {
        // The first pair is required, so Kotlin callers always send at least one entry. Repeated
        // names keep the last value.
        Map<String, Object> params = new HashMap<>();
        params.put(first.getFirst(), first.getSecond());
        // The rest array is read without a null check.
        for (kotlin.Pair<String, ?> arg : rest) {
            params.put(arg.getFirst(), arg.getSecond());
        }
        FlutterBoost.instance().sendEventToFlutter(eventName, params);
    }

}
