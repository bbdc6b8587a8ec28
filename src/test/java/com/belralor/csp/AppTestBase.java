package com.belralor.csp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.view.CommEditText;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.ContinuationInterceptor;

import standin.server.StandInServer;

/** Starts the stand-in server once per JVM, reads what the app's windows show, and holds the job tests' shared steps. */
public abstract class AppTestBase {
    static final int PORT = 8089;

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        synchronized (System.class) {
            if (System.getProperty("standin.server") == null) {
                System.getProperties().put("standin.server.instance", StandInServer.start(PORT));
                System.setProperty("standin.server", "started");
            }
        }
    }

    /** Lets the main looper run what is due, and the server's replies arrive. */
    protected static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Every window's root view, dialogs and pop-ups included. */
    @SuppressWarnings("unchecked")
    protected static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that the shown views hold, one a line. */
    protected static String screenText() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Calls a test hook of the running stand-in server (lastSmsCode, signInAs, setPaid, customerSigned) by name. */
    protected static Object server(String hook, Object... args) {
        Object server = System.getProperties().get("standin.server.instance");
        for (java.lang.reflect.Method m : server.getClass().getMethods()) {
            if (m.getName().equals(hook) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(server, args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no hook " + hook);
    }

    /** Robolectric gives each test a new data folder, while FileProvider keeps the roots it read first: forget them. */
    @org.junit.Before
    public void forgetFileRoots() throws ReflectiveOperationException {
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Creates the manifest's content providers (utilcode's, androidx.startup's WorkManager), as the system does when the
     * app starts: Robolectric reads them but doesn't create them. Also gives the device its primary shared storage.
     */
    @org.junit.Before
    public void installProviders() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA).providers;
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        for (android.content.pm.ProviderInfo info : providers) {
            // WorkManager stays set up across tests in one sandbox, and refuses a second set-up.
            if (info.name.equals("androidx.startup.InitializationProvider") && androidx.work.WorkManager.isInitialized()) continue;
            org.robolectric.Robolectric.buildContentProvider(
                    Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
        }
    }

    /**
     * Robolectric empties the main looper between tests. A dispatch that Compose's one main dispatcher had posted when an
     * earlier test ended (a list row's ComposeView) is lost with it, and the dispatcher then waits for it for good: screens
     * compose once but never recompose. Runs the lost dispatch, as the looper would have.
     */
    @org.junit.Before
    public void wakeCompose() {
        try {
            Object main = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
            Field callback = main.getClass().getDeclaredField("dispatchCallback");
            callback.setAccessible(true);
            ((Runnable) callback.get(main)).run();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on ActLogin the way a user does and returns the screen it opens. eng01 is the seed engineer. */
    protected static Intent logIn(String account, String password) {
        server("signInAs", account);
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        idle();
        ((CommEditText) login.findViewById(R.id.ed_user_name)).setText(account);
        ((CommEditText) login.findViewById(R.id.ed_password)).setText(password);
        login.doCheckAgreement(true);
        login.doLogin();
        idle();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertNotNull("login as " + account + " opens no screen:\n" + screenText(), next);
        return next;
    }

    /** Logs in as eng01 the way a user does on ActLogin and returns the screen it starts. */
    protected static Intent logIn() {
        return logIn("eng01", "Passw0rd1");
    }

    private static final Map<Activity, ActivityController<?>> OPEN = new HashMap<>();

    @org.junit.Before
    public void forgetOpenScreens() {
        OPEN.clear();
    }

    /** Starts the screen that an intent names, with its extras, and lets its first calls answer. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            OPEN.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes a screen that has finished, as the system does, so that its window goes. */
    protected static void close(Activity activity) {
        OPEN.remove(activity).pause().stop().destroy();
        idle();
    }

    /** The screen that an activity started. */
    protected static Intent next(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened; toast " + toastText() + ":\n" + screenText(), next);
        return next;
    }

    /** The screen that an activity started, which must be of the given type. */
    protected static Intent next(Activity from, Class<?> expected) {
        Intent next = next(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The text of the last toast, which the app shows through utilcode's ToastUtils. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder out = new StringBuilder();
        collectText(toast.getView(), out);
        return out.toString().trim();
    }

    /** The texts of the view and all below it, in a row. */
    protected static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Whether this toast was shown in this test, before or after others (a screen still open may toast its reload after it). */
    protected static boolean toasted(String text) {
        return ShadowToast.showedToast(text) || ("\n" + toasts()).contains("\n" + text + "\n");
    }

    /** Asserts that the app showed a toast with the text during the test (a reply of an earlier test's call may show one after it). */
    protected static void assertToasted(String text) {
        assertTrue(text + " not among the toasts:\n" + toasts(), toasted(text));
    }

    private static String toasts() {
        StringBuilder all = new StringBuilder();
        for (Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null) collectText(toast.getView(), all);
            all.append('\n');
        }
        return all.toString();
    }

    /** Asserts that every text shows in some window, after laying out the lists not yet laid out. */
    protected static void assertShows(String... texts) {
        List<View> views = new ArrayList<>(windows());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof RecyclerView && view.getHeight() == 0) layOut((RecyclerView) view);
            if (view instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) views.add(((ViewGroup) view).getChildAt(c));
        }
        String screen = screenText();
        for (String text : texts) assertTrue(text + " not shown in:\n" + screen, screen.contains(text));
    }

    /** Lays a list out tall enough for all its rows to be bound. */
    protected static void layOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
    }

    /** Taps the last shown view whose text is the given one, in any window (pop-ups included). */
    protected static void clickText(String text) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) find(root, text, found);
        assertTrue("no " + text + " in:\n" + screenText(), !found.isEmpty());
        // The tap lands on the row or button around the text when the text itself has no listener.
        View view = found.get(found.size() - 1);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The shown views below this one whose text is the given one, lists not yet laid out laid out first. */
    protected static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView && view.getHeight() == 0) layOut((RecyclerView) view);
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** Taps the view with the given id in the topmost window that holds one (pop-ups included). */
    protected static void clickId(int id) {
        shown(id).performClick();
        idle();
    }

    /** The last shown view with the given id, in any window (pop-ups included). */
    protected static View shown(int id) {
        List<View> views = new ArrayList<>(windows());
        View found = null;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.getId() == id && view.isShown()) found = view;
            if (view instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) views.add(((ViewGroup) view).getChildAt(c));
        }
        assertNotNull("no view " + id + " in:\n" + screenText(), found);
        return found;
    }

    /** Gives the app the device's location, and the camera and storage permissions, as a phone on site has them. */
    protected static void onSite() {
        freshTaps();
        Application app = RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putInt(app.getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE,
                android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA);
        app.getSystemService(android.app.AppOpsManager.class).setMode("android:manage_external_storage", android.os.Process.myUid(),
                app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        com.baidu.location.LocationClient.setAgreePrivacy(true);
        com.baidu.location.LocationClient.setDeviceLocation(39.9288, 116.4176, "北京市东城区东四北大街1号", "北京市", "东四北大街");
    }

    /**
     * Robolectric starts each test's clock afresh, while the double-tap guards (the app's and PictureSelector's) keep the
     * time of a tap in an earlier test: forget it, as a new start of the app does.
     */
    protected static void freshTaps() {
        try {
            for (Class<?> guard : new Class<?>[]{com.belralor.csp.util.TwUtil.class, com.luck.picture.lib.utils.DoubleUtils.class}) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The test as the camera: the photo it takes (a real small image) goes to the listener the screen gave PictureSelector's forResult. */
    protected static void cameraTakes(String name) {
        com.luck.picture.lib.config.SelectorProviders selectors = com.luck.picture.lib.config.SelectorProviders.getInstance();
        com.luck.picture.lib.interfaces.OnResultCallbackListener<LocalMedia> listener = selectors.getSelectorConfig().onResultCallListener;
        assertNotNull("the camera was not opened:\n" + toastText(), listener);
        listener.onResult(photoTaken(name));
        // PictureSelector lets its set-up go once it has handed the result back.
        selectors.destroy();
        idle();
    }

    /** The result PictureSelector's camera hands back: one compressed photo, a small image file. */
    protected static Intent cameraResult(String name) {
        return PictureSelector.putIntentResult(photoTaken(name));
    }

    private static ArrayList<LocalMedia> photoTaken(String name) {
        try {
            java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.getPath());
            media.setCompressed(true);
            media.setCompressPath(media.getRealPath());
            ArrayList<LocalMedia> taken = new ArrayList<>();
            taken.add(media);
            return taken;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a screen the camera's or picker's result, as the system does on return. */
    protected static void activityResult(Activity activity, int requestCode, Intent data) {
        try {
            java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** A record of the stand-in server's store, as it holds it now. */
    protected static Object serverRecord(String table, String key, String value) {
        try {
            Object server = System.getProperties().get("standin.server.instance");
            java.lang.reflect.Method store = server.getClass().getDeclaredMethod("store");
            store.setAccessible(true);
            Object s = store.invoke(server);
            java.lang.reflect.Method find = s.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
            find.setAccessible(true);
            Object found = find.invoke(s, table, key, value);
            assertNotNull(table + " has no " + value, found);
            return found;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The order as the stand-in server holds it now. */
    protected static com.google.gson.JsonObject serverOrder(String orderNo) {
        return (com.google.gson.JsonObject) serverRecord("orders", "orderNo", orderNo);
    }

    /** The Dart side of the Flutter engine that FlutterBoost started. */
    protected static DartExecutor dart() {
        return FlutterBoost.instance().getEngine().getDartExecutor();
    }

    /** The codec of a pigeon API. */
    @SuppressWarnings("unchecked")
    protected static MessageCodec<Object> codec(Class<?> api) throws ReflectiveOperationException {
        java.lang.reflect.Method method = api.getDeclaredMethod("getCodec");
        method.setAccessible(true);
        return (MessageCodec<Object>) method.invoke(null);
    }

    /** Sends as Dart to a native handler, encoded with the codec, and decodes its reply. */
    protected static Object callNative(String channel, MessageCodec<Object> codec, Object message) {
        return callNative(dart(), channel, codec, message);
    }

    protected static Object callNative(DartExecutor dart, String channel, MessageCodec<Object> codec, Object message) {
        Object[] reply = new Object[1];
        boolean[] answered = new boolean[1];
        dart.sendFromDart(channel, codec.encodeMessage(message), bytes -> {
            answered[0] = true;
            reply[0] = bytes == null ? null : codec.decodeMessage(bytes);
        });
        assertTrue("no reply on " + channel, answered[0]);
        return reply[0];
    }

    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** Dart's FlutterSendCommandToNative event, with its data map. */
    protected static void command(String command, Map<String, Object> data) {
        Map<String, Object> arguments = map("command", command);
        if (data != null) arguments.put("data", data);
        callNative(FlutterBoostPlugin.EVENT_TO_NATIVE, StandardMessageCodec.INSTANCE,
                map("key", "FlutterSendCommandToNative", "arguments", arguments));
    }

    /** Dart's BoostNavigator.push of a native route. */
    protected static void pushNative(String pageName, Map<String, Object> arguments) {
        callNative(FlutterBoostPlugin.PUSH_NATIVE_ROUTE, StandardMessageCodec.INSTANCE,
                map("pageName", pageName, "arguments", arguments));
    }
}
