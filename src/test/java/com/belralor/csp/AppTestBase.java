package com.belralor.csp;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Starts the stand-in server once per JVM and reads what the app's windows show. */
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
}
