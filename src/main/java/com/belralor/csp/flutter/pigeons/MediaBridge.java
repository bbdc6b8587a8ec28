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
import java.util.List;
import java.util.Map;

/** Generated class from Pigeon. */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class MediaBridge {
  // Packs a Throwable into the three-element error reply [code, message, details], as in the other
  // bridges.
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

  /** 播放状态 */
  public enum PlayStateEnum {
    START(0),
    STOP(1),
    ERROR(2);

    final int index;

    private PlayStateEnum(final int index) {
      this.index = index;
    }
  }

  /**
   * 播放状态事件：state, and the error text for ERROR.
   *
   * Generated class from Pigeon that represents data sent in messages.
   */
  public static final class PlayEvent {
    private @Nullable PlayStateEnum stateEnum;
    public @Nullable PlayStateEnum getStateEnum() {
      return stateEnum;
    }

    public void setStateEnum(@Nullable PlayStateEnum setterArg) {
      this.stateEnum = setterArg;
    }

    private @Nullable String error;
    public @Nullable String getError() {
      return error;
    }

    public void setError(@Nullable String setterArg) {
      this.error = setterArg;
    }

    public static final class Builder {

      private @Nullable PlayStateEnum stateEnum;
      public @NonNull Builder setStateEnum(@Nullable PlayStateEnum setterArg) {
        this.stateEnum = setterArg;
        return this;
      }
      private @Nullable String error;
      public @NonNull Builder setError(@Nullable String setterArg) {
        this.error = setterArg;
        return this;
      }
      public @NonNull PlayEvent build() {
        PlayEvent pigeonReturn = new PlayEvent();
        pigeonReturn.setStateEnum(stateEnum);
        pigeonReturn.setError(error);
        return pigeonReturn;
      }
    }

    /**
     * The field order here is the wire format; fromList reads the same indexes.
     */
    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(stateEnum == null ? null : stateEnum.index);
      toListResult.add(error);
      return toListResult;
    }

    static @NonNull PlayEvent fromList(@NonNull ArrayList<Object> list) {
      PlayEvent pigeonResult = new PlayEvent();
      Object stateEnum = list.get(0);
      pigeonResult.setStateEnum(stateEnum == null ? null : PlayStateEnum.values()[(int) stateEnum]);
      Object error = list.get(1);
      pigeonResult.setError((String) error);
      return pigeonResult;
    }
  }

  /** Asynchronous result of a host call: exactly one of success or error must be called. */
  public interface Result<T> {
    @SuppressWarnings("UnknownNullness")
    void success(T result);

    void error(@NonNull Throwable error);
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface MediaHostApi {

    /** Plays the named sound; answers true once playback starts. */
    void playMp3(@NonNull String mp3Name, @NonNull Result<Boolean> result);

    void stopPlayMp3();

    /** The codec used by MediaHostApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return MediaCodec.INSTANCE;
    }

    /** Sets up an instance of `MediaHostApi` to handle messages through the `binaryMessenger`; null removes the handlers. */
    static void setup(@NonNull BinaryMessenger binaryMessenger, @Nullable MediaHostApi api) {
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.MediaHostApi.playMp3", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> args = (ArrayList<Object>) message;
            String mp3NameArg = (String) args.get(0);
            // The reply is sent when the result is completed, not when this handler returns.
            Result<Boolean> resultCallback = new Result<Boolean>() {
              public void success(Boolean result) {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                wrapped.add(0, result);
                reply.reply(wrapped);
              }

              public void error(@NonNull Throwable error) {
                reply.reply(wrapError(error));
              }
            };
            try {
              api.playMp3(mp3NameArg, resultCallback);
            } catch (Throwable exception) {
              resultCallback.error(exception);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.MediaHostApi.stopPlayMp3", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            try {
              api.stopPlayMp3();
              wrapped.add(0, null);
            } catch (Throwable exception) {
              wrapped = wrapError(exception);
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }

  // Tag 128 marks a PlayEvent, encoded as its toList() output; the state travels as its index.
  private static class MediaCodec extends StandardMessageCodec {
    public static final MediaCodec INSTANCE = new MediaCodec();
    private MediaCodec() {}
    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)128:
          return PlayEvent.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }
    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, @NonNull Object value) {
      if (value instanceof PlayEvent) {
        stream.write(128);
        writeValue(stream, ((PlayEvent) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated class from Pigeon that represents Flutter messages that can be called from Java. */
  public static class MediaFlutterApi {
    private final @NonNull BinaryMessenger binaryMessenger;
    public MediaFlutterApi(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }
    /** Public interface for sending reply. */
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by MediaFlutterApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return MediaCodec.INSTANCE;
    }
    /** Sends [event]; the callback receives null once Flutter answers. */
    public void onPlayEvent(@NonNull PlayEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.MediaFlutterApi.onPlayEvent", getCodec());
      channel.send(
          new ArrayList<Object>(Collections.singletonList(eventArg)),
          channelReply -> callback.reply(null)
        );
    }
  }
}
