// Stand-in for the Flutter embedding (not served by any registry): the engine's messenger, with the Dart side played by tests.
package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Holds two handler tables: the native one (setMessageHandler) and the Dart one. There is no Dart
 * VM here, so the Dart side is whoever uses the two public methods below (a test):
 * <ul>
 * <li>{@link #setDartMessageHandler} listens, as Dart, to what native code sends on a channel;</li>
 * <li>{@link #sendFromDart} sends, as Dart, a message to the native handler of a channel and
 * receives its reply.</li>
 * </ul>
 * Delivery is synchronous, on the caller's thread. A message to a channel with no handler on the
 * other side is answered with null, as the engine does.
 */
public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> nativeHandlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(@NonNull String channel, @Nullable ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(@NonNull String channel, @Nullable ByteBuffer message,
            @Nullable BinaryReply callback) {
        deliver(dartHandlers.get(channel), message, callback);
    }

    @Override
    public void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler) {
        register(nativeHandlers, channel, handler);
    }

    /** Dart side: handles what native code sends on the channel (null stops). */
    public void setDartMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler) {
        register(dartHandlers, channel, handler);
    }

    /** Dart side: sends a message to the channel's native handler; the callback gets its reply. */
    public void sendFromDart(@NonNull String channel, @Nullable ByteBuffer message,
            @Nullable BinaryReply callback) {
        deliver(nativeHandlers.get(channel), message, callback);
    }

    private static void register(Map<String, BinaryMessageHandler> handlers, String channel,
            BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    private static void deliver(BinaryMessageHandler handler, ByteBuffer message,
            final BinaryReply callback) {
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        handler.onMessage(copy(message), reply -> {
            if (callback != null) {
                callback.reply(copy(reply));
            }
        });
    }

    /** The bytes from zero to the position, in a fresh direct buffer positioned at zero. */
    private static ByteBuffer copy(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        ByteBuffer bytes = buffer.duplicate();
        bytes.position(0);
        bytes.limit(buffer.position());
        ByteBuffer copy = ByteBuffer.allocateDirect(bytes.remaining());
        copy.put(bytes);
        copy.flip();
        return copy;
    }
}
