// Stand-in for the Flutter embedding (not served by any registry): turns a message into bytes and back.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {

    /** Returns null for a null message, else a direct buffer holding the bytes up to its position. */
    @Nullable
    ByteBuffer encodeMessage(@Nullable T message);

    @Nullable
    T decodeMessage(@Nullable ByteBuffer message);
}
