// Stand-in for flutter_boost (not served by any registry): the boost channels between native code and the Dart side.
package com.idlefish.flutterboost;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Channels, all in StandardMessageCodec:
 * <ul>
 * <li>{@value #EVENT_TO_FLUTTER} (to Dart): {"key": event name, "arguments": map};</li>
 * <li>{@value #EVENT_TO_NATIVE} (from Dart): the same map, handed to the listeners of that key;</li>
 * <li>{@value #PUSH_NATIVE_ROUTE} and {@value #PUSH_FLUTTER_ROUTE} (from Dart):
 * {"pageName", "arguments", "requestCode"}, handed to the app's delegate;</li>
 * <li>{@value #APP_STATE} (to Dart): "foreground".</li>
 * </ul>
 */
public class FlutterBoostPlugin implements FlutterPlugin {

    public static final String EVENT_TO_FLUTTER = "flutter_boost/event_to_flutter";
    public static final String EVENT_TO_NATIVE = "flutter_boost/event_to_native";
    public static final String PUSH_NATIVE_ROUTE = "flutter_boost/push_native_route";
    public static final String PUSH_FLUTTER_ROUTE = "flutter_boost/push_flutter_route";
    public static final String APP_STATE = "flutter_boost/app_state";

    private final FlutterBoostDelegate delegate;
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private BinaryMessenger messenger;

    FlutterBoostPlugin(FlutterBoostDelegate delegate) {
        this.delegate = delegate;
    }

    FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        messenger = binding.getBinaryMessenger();
        channel(EVENT_TO_NATIVE).setMessageHandler((message, reply) -> {
            Map<?, ?> event = (Map<?, ?>) message;
            dispatchEvent((String) event.get("key"), asArguments(event.get("arguments")));
            reply.reply(null);
        });
        channel(PUSH_NATIVE_ROUTE).setMessageHandler((message, reply) -> {
            delegate.pushNativeRoute(route((Map<?, ?>) message));
            reply.reply(null);
        });
        channel(PUSH_FLUTTER_ROUTE).setMessageHandler((message, reply) -> {
            delegate.pushFlutterRoute(route((Map<?, ?>) message));
            reply.reply(null);
        });
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel(EVENT_TO_NATIVE).setMessageHandler(null);
        channel(PUSH_NATIVE_ROUTE).setMessageHandler(null);
        channel(PUSH_FLUTTER_ROUTE).setMessageHandler(null);
        messenger = null;
    }

    public void onForeground() {
        if (messenger != null) {
            channel(APP_STATE).send("foreground");
        }
    }

    void sendEventToFlutter(String key, Map<String, Object> args) {
        if (messenger == null) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("key", key);
        event.put("arguments", args);
        channel(EVENT_TO_FLUTTER).send(event);
    }

    /**
     * Listeners can only be added here: this stub returns nothing and gives no way to remove one,
     * whereas flutter_boost's addEventListener returns a ListenerRemover that unregisters the
     * listener.
     */
    void addEventListener(String key, EventListener listener) {
        synchronized (listeners) {
            List<EventListener> list = listeners.get(key);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(key, list);
            }
            list.add(listener);
        }
    }

    private void dispatchEvent(String key, Map<String, Object> args) {
        List<EventListener> list;
        synchronized (listeners) {
            list = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : new ArrayList<>();
        }
        for (EventListener listener : list) {
            listener.onEvent(key, args);
        }
    }

    private BasicMessageChannel<Object> channel(String name) {
        return new BasicMessageChannel<>(messenger, name, StandardMessageCodec.INSTANCE);
    }

    private static FlutterBoostRouteOptions route(Map<?, ?> message) {
        Object requestCode = message.get("requestCode");
        return new FlutterBoostRouteOptions.Builder()
                .pageName((String) message.get("pageName"))
                .arguments(asArguments(message.get("arguments")))
                .requestCode(requestCode instanceof Number ? ((Number) requestCode).intValue() : 0)
                .build();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asArguments(Object arguments) {
        return (Map<String, Object>) arguments;
    }
}
