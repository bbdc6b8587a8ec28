// Stand-in for the Flutter embedding (not served by any registry): the old plugin registration API.
package io.flutter.plugin.common;

import android.content.Context;

public interface PluginRegistry {

    interface Registrar {
        BinaryMessenger messenger();

        Context context();
    }
}
