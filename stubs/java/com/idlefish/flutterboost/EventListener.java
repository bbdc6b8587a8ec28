// Stand-in for flutter_boost (not served by any registry): hears the events that the Dart side sends to native code.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
