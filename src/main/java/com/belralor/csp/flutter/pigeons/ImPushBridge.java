/*
 * Sends instant-message push events from Java to Flutter over two message channels. One channel
 * carries a FlutterImPushData and the other a logout notice with no payload. FlutterImPushData
 * holds three required strings whose setters reject null, so both the Builder and fromList fail at
 * once on a missing value. ImPushFlutterApiCodec tags the entity with type byte 128 and encodes it
 * as its three-element list, and ImPushFlutterApi uses that codec for both calls.
 */
package com.belralor.csp.flutter.pigeons;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;

/** Generated class from Pigeon. */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class ImPushBridge {
  // Turns a Throwable into a three-entry list. For a FlutterError it takes the code, message and
  // details. For any other exception it uses toString, the simple class name, and the cause with
  // the stack trace.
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

    /**
     * The message is handed to RuntimeException, which is where getMessage, used by wrapError,
     * reads it from.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }

  }

  /**
   * 推送内容
   *
   * Generated class from Pigeon that represents data sent in messages.
   */
  public static final class FlutterImPushData {
    private @NonNull String title;
    public @NonNull String getTitle() {
      return title;
    }

    public void setTitle(@NonNull String setterArg) {
      // Throws IllegalStateException instead of storing null, so a built or decoded entity never
      // holds a null title; content and ext follow the same rule.
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"title\" is null.");
      }
      this.title = setterArg;
    }

    private @NonNull String content;
    public @NonNull String getContent() {
      return content;
    }

    public void setContent(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"content\" is null.");
      }
      this.content = setterArg;
    }

    private @NonNull String ext;
    public @NonNull String getExt() {
      return ext;
    }

    public void setExt(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"ext\" is null.");
      }
      this.ext = setterArg;
    }

    /** Constructor is non-public to enforce null safety; use Builder. */
    FlutterImPushData() {}

    /**
     * Fields start as null and are checked only when build passes them to the entity setters.
     */
    public static final class Builder {

      private @Nullable String title;
      public @NonNull Builder setTitle(@NonNull String setterArg) {
        this.title = setterArg;
        return this;
      }
      private @Nullable String content;
      public @NonNull Builder setContent(@NonNull String setterArg) {
        this.content = setterArg;
        return this;
      }
      private @Nullable String ext;
      public @NonNull Builder setExt(@NonNull String setterArg) {
        this.ext = setterArg;
        return this;
      }
      /**
       * Throws IllegalStateException if title, content or ext was never set or was set to null;
       * title is checked first, so it is the one reported when several are missing.
       */
      public @NonNull FlutterImPushData build() {
        FlutterImPushData pigeonReturn = new FlutterImPushData();
        pigeonReturn.setTitle(title);
        pigeonReturn.setContent(content);
        pigeonReturn.setExt(ext);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      // The order title, content, ext must match the indexes that fromList reads.
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(title);
      toListResult.add(content);
      toListResult.add(ext);
      return toListResult;
    }

    /**
     * A list with fewer than three entries throws IndexOutOfBoundsException, and a null entry
     * throws IllegalStateException through its setter.
     */
    static @NonNull FlutterImPushData fromList(@NonNull ArrayList<Object> list) {
      FlutterImPushData pigeonResult = new FlutterImPushData();
      Object title = list.get(0);
      pigeonResult.setTitle((String)title);
      Object content = list.get(1);
      pigeonResult.setContent((String)content);
      Object ext = list.get(2);
      pigeonResult.setExt((String)ext);
      return pigeonResult;
    }
  }
  // On read, tag 128 rebuilds a FlutterImPushData from the list that follows it. On write, the
  // entity goes out as that byte and then its list, and all other values fall through to
  // StandardMessageCodec.
  private static class ImPushFlutterApiCodec extends StandardMessageCodec {
    public static final ImPushFlutterApiCodec INSTANCE = new ImPushFlutterApiCodec();
    private ImPushFlutterApiCodec() {}
    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)128: 
          return FlutterImPushData.fromList((ArrayList<Object>) readValue(buffer));
        default:        
          return super.readValueOfType(type, buffer);
      }
    }
    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, @NonNull Object value) {
      if (value instanceof FlutterImPushData) {
        // write keeps the low eight bits of 128, the same byte that (byte)128 matches in
        // readValueOfType.
        stream.write(128);
        writeValue(stream, ((FlutterImPushData) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated class from Pigeon that represents flutter messages that can be called from Java.*/
  public static class ImPushFlutterApi {
    /**
     * Used to open a new channel on every call; the instance holds no other state.
     */
    private final @NonNull BinaryMessenger binaryMessenger;
    public ImPushFlutterApi(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }
    /** Public interface for sending reply. */
    public interface  Reply<T> {
      void reply(T reply);
    }
    /** The codec used by ImPushFlutterApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return ImPushFlutterApiCodec.INSTANCE;
    }
    /**
     * Sends the data as a one-element list. Flutter's answer is ignored, and callback receives
     * null each time the reply handler runs.
     */
    public void onReceiveImPush(@NonNull FlutterImPushData dataArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger, "dev.flutter.pigeon.ImPushFlutterApi.onReceiveImPush", getCodec());
      ArrayList<Object> channelReply =
          new ArrayList<Object>(Collections.singletonList(dataArg));
      channel.send(
          channelReply,
          channelReply2 -> {
            callback.reply(null);
          }
        );
    }
    public void onLogout(@NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger, "dev.flutter.pigeon.ImPushFlutterApi.onLogout", getCodec());
      // Sends a null message, since a logout carries no arguments; the callback again receives
      // null whatever Flutter replies.
      channel.send(
          null,
          channelReply -> {
            callback.reply(null);
          }
        );
    }
  }
}
