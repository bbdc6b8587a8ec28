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
public class InstallProcessBridge {

  /**
   * 安装进度：让 Flutter 展示一单的安装检测进度
   *
   * Generated class from Pigeon that represents Flutter messages that can be called from Java.
   */
  public static class InstallProcessFlutterApi {
    private final @NonNull BinaryMessenger binaryMessenger;
    public InstallProcessFlutterApi(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }
    /** Public interface for sending reply. */
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by InstallProcessFlutterApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      // Only standard codec types are sent, so no custom tags are needed.
      return new StandardMessageCodec();
    }
    /**
     * Sends [orderNo, firstCheck]; Flutter answers with a number, passed to the callback as Long
     * (null when it sends none).
     */
    public void show(@NonNull String orderNoArg, @NonNull Boolean firstCheckArg, @NonNull Reply<Long> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger, "dev.flutter.pigeon.InstallProcessFlutterApi.show", getCodec());
      channel.send(
          new ArrayList<Object>(Arrays.asList(orderNoArg, firstCheckArg)),
          channelReply -> {
            // The standard codec decodes small integers as Integer, so the reply is widened here.
            Long output = channelReply == null ? null : ((Number) channelReply).longValue();
            callback.reply(output);
          }
        );
    }
  }
}
