// Stand-in for the Flutter embedding (not served by any registry): an engine with no Dart VM or renderer, only its messenger and plugins.
package io.flutter.embedding.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {

    private final Context applicationContext;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final PluginRegistry pluginRegistry = new PluginRegistry() {
        @Override
        public void add(@NonNull FlutterPlugin plugin) {
            synchronized (plugins) {
                if (plugins.containsKey(plugin.getClass())) {
                    return;
                }
                plugins.put(plugin.getClass(), plugin);
            }
            plugin.onAttachedToEngine(
                    new FlutterPlugin.FlutterPluginBinding(applicationContext, FlutterEngine.this));
        }

        @Override
        public void add(@NonNull Set<FlutterPlugin> set) {
            for (FlutterPlugin plugin : set) {
                add(plugin);
            }
        }
    };

    /**
     * Unlike the real engine, whose constructor loads Flutter's native library and starts its
     * runtime, this stub only keeps the application context, falling back to the given one.
     */
    public FlutterEngine(@NonNull Context context) {
        this.applicationContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    @NonNull
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    @NonNull
    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }
}
