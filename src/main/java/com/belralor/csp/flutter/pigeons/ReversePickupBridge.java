package com.belralor.csp.flutter.pigeons;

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
public class ReversePickupBridge {

  /**
   * 逆向揽件：把取件提交交给 Flutter 的取件反馈页
   *
   * Generated class from Pigeon that represents Flutter messages that can be called from Java.
   */
  public static class ReversePickupFlutterApi {
    private final @NonNull BinaryMessenger binaryMessenger;
    public ReversePickupFlutterApi(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }
    /** Public interface for sending reply. */
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by ReversePickupFlutterApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return new StandardMessageCodec();
    }
    /**
     * Sends [userInfo, params, orderNo, customerOrderNo]; every map value must be encodable by the
     * standard codec. Flutter answers true once the feedback is submitted.
     */
    public void jumpToOrderPickFeedbackPage(@NonNull Map<String, Object> userInfoArg, @NonNull Map<String, Object> paramsArg,
        @Nullable String orderNoArg, @Nullable String customerOrderNoArg, @NonNull Reply<Boolean> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger, "dev.flutter.pigeon.ReversePickupFlutterApi.jumpToOrderPickFeedbackPage", getCodec());
      channel.send(
          new ArrayList<Object>(Arrays.asList(userInfoArg, paramsArg, orderNoArg, customerOrderNoArg)),
          channelReply -> {
            // A missing answer counts as not submitted.
            Boolean output = channelReply instanceof Boolean ? (Boolean) channelReply : Boolean.FALSE;
            callback.reply(output);
          }
        );
    }
  }
}
