// Stand-in for flutter_boost (not served by any registry): the route and event hub in front of one shared stand-in engine.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * setup() makes the shared engine, attaches the boost channels (see FlutterBoostPlugin) and then
 * lets the app configure the engine. There is no Dart side: open() hands the route straight to the
 * app's delegate as a Flutter page, with a new container id. currentActivity() is the activity last created or resumed.
 */
public class FlutterBoost {

    public static final String ENGINE_ID = "flutter_boost_default_engine";

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterEngine engine;
    private FlutterBoostPlugin plugin;
    private Activity topActivity;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        engine = new FlutterEngine(application);
        plugin = new FlutterBoostPlugin(delegate);
        engine.getPlugins().add(plugin);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public Activity currentActivity() {
        return topActivity;
    }

    /** Null before setup(). */
    public FlutterEngine getEngine() {
        return engine;
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    /** The delegate gets a copy of the arguments, as they would come back from the Dart side. */
    public void open(FlutterBoostRouteOptions options) {
        plugin.getDelegate().pushFlutterRoute(new FlutterBoostRouteOptions.Builder()
                .pageName(options.pageName())
                .arguments(new HashMap<>(options.arguments()))
                .requestCode(options.requestCode())
                .uniqueId(options.uniqueId() != null ? options.uniqueId()
                        : FlutterBoostUtils.createUniqueId(options.pageName()))
                .build());
    }

    public void sendEventToFlutter(String key, Map<String, Object> args) {
        plugin.sendEventToFlutter(key, args);
    }

    public void addEventListener(String key, EventListener listener) {
        plugin.addEventListener(key, listener);
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }
}
