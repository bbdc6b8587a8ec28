// Stand-in for the Flutter embedding (not served by any registry): method calls and envelopes in the standard message format.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/**
 * Each is one list in the message codec: a call is [method, arguments], a success envelope
 * [0, result], an error envelope [1, code, message, details].
 */
public final class StandardMethodCodec implements MethodCodec {

    public static final StandardMethodCodec INSTANCE =
            new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(@NonNull StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    @NonNull
    public ByteBuffer encodeMethodCall(@NonNull MethodCall methodCall) {
        // This stub wraps the name and arguments in one list; the real codec writes them as two
        // values in a row, so the bytes differ.
        return messageCodec.encodeMessage(Arrays.asList(methodCall.method, methodCall.arguments));
    }

    @Override
    @NonNull
    public MethodCall decodeMethodCall(@NonNull ByteBuffer methodCall) {
        Object call = messageCodec.decodeMessage(methodCall);
        if (call instanceof List && ((List<?>) call).size() == 2) {
            List<?> parts = (List<?>) call;
            if (parts.get(0) instanceof String) {
                return new MethodCall((String) parts.get(0), parts.get(1));
            }
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    @NonNull
    public ByteBuffer encodeSuccessEnvelope(@Nullable Object result) {
        // Real envelopes start with a bare 0 or 1 byte followed by the values, not with a list.
        return messageCodec.encodeMessage(Arrays.asList(0, result));
    }

    @Override
    @NonNull
    public ByteBuffer encodeErrorEnvelope(@NonNull String errorCode, @Nullable String errorMessage,
            @Nullable Object errorDetails) {
        return messageCodec.encodeMessage(Arrays.asList(1, errorCode, errorMessage, errorDetails));
    }

    @Override
    @Nullable
    public Object decodeEnvelope(@NonNull ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        List<?> parts = (List<?>) messageCodec.decodeMessage(envelope);
        if (parts != null && Integer.valueOf(0).equals(parts.get(0)) && parts.size() == 2) {
            return parts.get(1);
        }
        if (parts != null && Integer.valueOf(1).equals(parts.get(0)) && parts.size() == 4) {
            throw new IllegalStateException(parts.get(1) + ": " + parts.get(2));
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }
}
