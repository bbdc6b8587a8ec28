package com.belralor.csp.flutter.pigeons;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** Generated class from Pigeon. */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class GuangQiBridge {
  // Same three-element [code, message, details] error shape as the other bridges. It is not used
  // by GuangQiFlutterApi below.
  @NonNull
  protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }

  /**
   * Error class for passing custom error details to Flutter via a thrown PlatformException.
   * @see FlutterError#FlutterError 
   */
  public static class FlutterError extends RuntimeException {

    /** The error code. */
    public final String code;

    /** The error details. Must be a datatype supported by the api codec. */
    public final Object details;

    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }

  }

  /** Generated class from Pigeon that represents flutter messages that can be called from Java.*/
  public static class GuangQiFlutterApi {
    private final @NonNull BinaryMessenger binaryMessenger;
    public GuangQiFlutterApi(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }
    /** Public interface for sending reply. */
    public interface  Reply<T> {
      void reply(T reply);
    }
    /** The codec used by GuangQiFlutterApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      // A plain StandardMessageCodec with no custom types, created anew on every call. Arguments
      // must therefore be standard codec types only.
      return new StandardMessageCodec();
    }
    /**
     * Sends [orderNo, userMap] in that positional order. Every value inside userMap must be
     * encodable by StandardMessageCodec.
     */
    public void jumpToGuangQiOptionPage(@NonNull String orderNoArg, @NonNull Map<String, Object> userMapArg, @NonNull Reply<Boolean> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger, "dev.flutter.pigeon.GuangQiFlutterApi.jumpToGuangQiOptionPage", getCodec());
      ArrayList<Object> channelReply =
          new ArrayList<Object>(Arrays.asList(orderNoArg, userMapArg));
      channel.send(
          channelReply,
          channelReply2 -> {
            // Whatever Flutter replies is cast to Boolean, so a null reply reaches the callback as
            // null.
            Boolean output = (Boolean)channelReply2;
            callback.reply(output);
          }
        );
    }
  }
}
