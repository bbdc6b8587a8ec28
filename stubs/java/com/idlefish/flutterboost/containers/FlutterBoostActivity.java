// Stand-in for flutter_boost (not served by any registry): a page container with no Flutter UI, bound to the shared stand-in engine.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Reads the page (url, url_param, unique_id) from its intent and, in onCreate, hands the shared
 * engine to configureFlutterEngine. It shows nothing of its own.
 */
public class FlutterBoostActivity extends ComponentActivity {

    private static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    /**
     * This stub writes these two extras but never reads them, so the engine is never destroyed
     * with the activity and a transparent background mode changes nothing; FlutterActivity reads
     * both.
     */
    private static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";
    private static final String EXTRA_BACKGROUND_MODE = "background_mode";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_URL_PARAM = "url_param";
    private static final String EXTRA_UNIQUE_ID = "unique_id";

    private String uniqueId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterEngine engine = getFlutterEngine();
        if (engine == null) {
            throw new IllegalStateException("FlutterBoost is not set up: no cached engine "
                    + getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID));
        }
        configureFlutterEngine(engine);
    }

    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @Nullable
    public FlutterEngine getFlutterEngine() {
        // The engine always comes from FlutterBoost, and the cached_engine_id extra is read only
        // for onCreate's error message; FlutterActivity instead looks that id up in
        // FlutterEngineCache and throws when no engine is cached under it.
        return FlutterBoost.instance().getEngine();
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        return (Map<String, Object>) getIntent().getSerializableExtra(EXTRA_URL_PARAM);
    }

    public String getUniqueId() {
        if (uniqueId == null) {
            uniqueId = getIntent().getStringExtra(EXTRA_UNIQUE_ID);
            if (uniqueId == null) {
                uniqueId = FlutterBoostUtils.createUniqueId(getUrl());
            }
        }
        return uniqueId;
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode =
                FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        private boolean destroyEngineWithActivity;
        private String uniqueId;
        private String url;
        private Map<String, Object> urlParams;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            backgroundMode = mode;
            return this;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroy) {
            destroyEngineWithActivity = destroy;
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            urlParams = params;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_CACHED_ENGINE_ID, FlutterBoost.ENGINE_ID)
                    .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name())
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_URL_PARAM, urlParams == null ? null
                            : (Serializable) new HashMap<>(urlParams))
                    .putExtra(EXTRA_UNIQUE_ID, uniqueId);
        }
    }
}
