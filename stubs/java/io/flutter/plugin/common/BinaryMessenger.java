// Stand-in for the Flutter embedding (not served by any registry): the platform-message transport between native code and Dart.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * A message is a direct ByteBuffer whose bytes lie between position zero and its current position
 * (what the codecs return); a receiver gets a fresh buffer positioned at zero.
 */
public interface BinaryMessenger {

    void send(@NonNull String channel, @Nullable ByteBuffer message);

    void send(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback);

    /** A null handler removes the one set for the channel. */
    void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(@Nullable ByteBuffer message, @NonNull BinaryReply reply);
    }

    interface BinaryReply {
        /** A null reply means that no handler answered (or that the answer is empty). */
        void reply(@Nullable ByteBuffer reply);
    }
}
