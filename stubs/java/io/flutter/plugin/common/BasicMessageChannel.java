// Stand-in for the Flutter embedding (not served by any registry): a named channel of messages in a codec, both ways.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BasicMessageChannel<T> {

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(@NonNull BinaryMessenger messenger, @NonNull String name,
            @NonNull MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(@Nullable T message) {
        send(message, null);
    }

    /** The callback gets the decoded answer, or null when no handler answered. */
    public void send(@Nullable T message, @Nullable final Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }

    /** A handler that throws answers null. A null handler stops listening. */
    public void setMessageHandler(@Nullable final MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, binaryReply) -> {
            try {
                handler.onMessage(codec.decodeMessage(message),
                        reply -> binaryReply.reply(codec.encodeMessage(reply)));
            } catch (RuntimeException e) {
                binaryReply.reply(null);
            }
        });
    }

    public interface MessageHandler<T> {
        void onMessage(@Nullable T message, @NonNull Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(@Nullable T reply);
    }
}
