// Stand-in for the Flutter embedding (not served by any registry): an engine's plugins.
package io.flutter.embedding.engine.plugins;

import androidx.annotation.NonNull;

import java.util.Set;

public interface PluginRegistry {

    /** Attaches the plugin to the engine, unless one of its class is already there. */
    void add(@NonNull FlutterPlugin plugin);

    void add(@NonNull Set<FlutterPlugin> plugins);
}
