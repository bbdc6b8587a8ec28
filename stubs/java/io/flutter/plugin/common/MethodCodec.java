// Stand-in for the Flutter embedding (not served by any registry): encodes method calls and their result envelopes.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/** The Dart side encodes calls and decodes envelopes; the native side does the reverse. */
public interface MethodCodec {

    @NonNull
    ByteBuffer encodeMethodCall(@NonNull MethodCall methodCall);

    @NonNull
    MethodCall decodeMethodCall(@NonNull ByteBuffer methodCall);

    @NonNull
    ByteBuffer encodeSuccessEnvelope(@Nullable Object result);

    @NonNull
    ByteBuffer encodeErrorEnvelope(@NonNull String errorCode, @Nullable String errorMessage,
            @Nullable Object errorDetails);

    /** Returns the result of a success envelope; an error envelope throws IllegalStateException("code: message"). */
    @Nullable
    Object decodeEnvelope(@NonNull ByteBuffer envelope);
}
