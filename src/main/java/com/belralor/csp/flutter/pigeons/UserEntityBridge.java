/*
 * Carries the logged-in user between Flutter and Android. UserEntity holds twelve nullable fields,
 * set directly or through its Builder, and toList and fromList turn it into and out of a list
 * whose order is fixed. UserEntityApiCodec adds tag 128 for UserEntity on top of the standard
 * encoding, and both channels that UserEntityApi.setup registers use that one codec. Each handler
 * calls the host implementation and replies with [result] on success or with the three-element
 * list from wrapError on failure. Passing null to setup removes both handlers.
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
import java.util.List;
import java.util.Map;

/** Generated class from Pigeon. */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class UserEntityBridge {
  // Packs a Throwable into the three-element error reply [code, message, details], as in the other
  // bridges.
  @NonNull
  protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    // Capacity 3 matches the fixed [code, message, details] shape that an error reply always has.
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    // A FlutterError passes its own code, message and details through unchanged, so its details
    // must be encodable by the codec.
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      // Any other throwable puts toString() in the code slot and the simple class name in the
      // message slot. For example, new IllegalStateException("x") gives
      // ["java.lang.IllegalStateException: x", "IllegalStateException", "Cause: null, Stacktrace:
      // ..."].
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      // String concatenation prints a missing cause as "null" rather than failing.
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
     * The message goes to RuntimeException, so getMessage() in wrapError returns it; code is
     * annotated non-null because it fills the error's code slot.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * 登录用户信息；every field may be absent.
   *
   * Generated class from Pigeon that represents data sent in messages.
   */
  public static final class UserEntity {
    /**
     * Each field below is nullable with a plain getter and setter; its position in toList and
     * fromList, not its name, decides where it sits on the wire.
     */
    private @Nullable String token;
    public @Nullable String getToken() {
      return token;
    }

    public void setToken(@Nullable String setterArg) {
      this.token = setterArg;
    }

    /**
     * Whole-number fields are held as Long, even when the codec delivered a smaller Integer;
     * fromList does the widening.
     */
    private @Nullable Long engineerId;
    public @Nullable Long getEngineerId() {
      return engineerId;
    }

    public void setEngineerId(@Nullable Long setterArg) {
      this.engineerId = setterArg;
    }

    private @Nullable String engineerCode;
    public @Nullable String getEngineerCode() {
      return engineerCode;
    }

    public void setEngineerCode(@Nullable String setterArg) {
      this.engineerCode = setterArg;
    }

    private @Nullable Long companyId;
    public @Nullable Long getCompanyId() {
      return companyId;
    }

    public void setCompanyId(@Nullable Long setterArg) {
      this.companyId = setterArg;
    }

    private @Nullable Long engineerType;
    public @Nullable Long getEngineerType() {
      return engineerType;
    }

    public void setEngineerType(@Nullable Long setterArg) {
      this.engineerType = setterArg;
    }

    /**
     * Each map value must be encodable by the codec; the list is stored by reference, not copied.
     */
    private @Nullable List<Map<String, Object>> cookies;
    public @Nullable List<Map<String, Object>> getCookies() {
      return cookies;
    }

    public void setCookies(@Nullable List<Map<String, Object>> setterArg) {
      this.cookies = setterArg;
    }

    private @Nullable Long fixOrgId;
    public @Nullable Long getFixOrgId() {
      return fixOrgId;
    }

    public void setFixOrgId(@Nullable Long setterArg) {
      this.fixOrgId = setterArg;
    }

    private @Nullable Long inConfigSite;
    public @Nullable Long getInConfigSite() {
      return inConfigSite;
    }

    public void setInConfigSite(@Nullable Long setterArg) {
      this.inConfigSite = setterArg;
    }

    private @Nullable Long inNoPaperSite;
    public @Nullable Long getInNoPaperSite() {
      return inNoPaperSite;
    }

    public void setInNoPaperSite(@Nullable Long setterArg) {
      this.inNoPaperSite = setterArg;
    }

    private @Nullable Long inNetMatchingSite;
    public @Nullable Long getInNetMatchingSite() {
      return inNetMatchingSite;
    }

    public void setInNetMatchingSite(@Nullable Long setterArg) {
      this.inNetMatchingSite = setterArg;
    }

    private @Nullable Long evcPageFlag;
    public @Nullable Long getEvcPageFlag() {
      return evcPageFlag;
    }

    public void setEvcPageFlag(@Nullable Long setterArg) {
      this.evcPageFlag = setterArg;
    }

    private @Nullable String roleSelect;
    public @Nullable String getRoleSelect() {
      return roleSelect;
    }

    public void setRoleSelect(@Nullable String setterArg) {
      this.roleSelect = setterArg;
    }

    /**
     * Collects values and copies them into a new UserEntity on build(); any field never set stays
     * null.
     */
    public static final class Builder {

      private @Nullable String token;
      public @NonNull Builder setToken(@Nullable String setterArg) {
        this.token = setterArg;
        return this;
      }
      private @Nullable Long engineerId;
      public @NonNull Builder setEngineerId(@Nullable Long setterArg) {
        this.engineerId = setterArg;
        return this;
      }
      private @Nullable String engineerCode;
      public @NonNull Builder setEngineerCode(@Nullable String setterArg) {
        this.engineerCode = setterArg;
        return this;
      }
      private @Nullable Long companyId;
      public @NonNull Builder setCompanyId(@Nullable Long setterArg) {
        this.companyId = setterArg;
        return this;
      }
      private @Nullable Long engineerType;
      public @NonNull Builder setEngineerType(@Nullable Long setterArg) {
        this.engineerType = setterArg;
        return this;
      }
      private @Nullable List<Map<String, Object>> cookies;
      public @NonNull Builder setCookies(@Nullable List<Map<String, Object>> setterArg) {
        this.cookies = setterArg;
        return this;
      }
      private @Nullable Long fixOrgId;
      public @NonNull Builder setFixOrgId(@Nullable Long setterArg) {
        this.fixOrgId = setterArg;
        return this;
      }
      private @Nullable Long inConfigSite;
      public @NonNull Builder setInConfigSite(@Nullable Long setterArg) {
        this.inConfigSite = setterArg;
        return this;
      }
      private @Nullable Long inNoPaperSite;
      public @NonNull Builder setInNoPaperSite(@Nullable Long setterArg) {
        this.inNoPaperSite = setterArg;
        return this;
      }
      private @Nullable Long inNetMatchingSite;
      public @NonNull Builder setInNetMatchingSite(@Nullable Long setterArg) {
        this.inNetMatchingSite = setterArg;
        return this;
      }
      private @Nullable Long evcPageFlag;
      public @NonNull Builder setEvcPageFlag(@Nullable Long setterArg) {
        this.evcPageFlag = setterArg;
        return this;
      }
      private @Nullable String roleSelect;
      public @NonNull Builder setRoleSelect(@Nullable String setterArg) {
        this.roleSelect = setterArg;
        return this;
      }
      /**
       * Each call returns a fresh instance, but they share the same cookies list object the
       * builder holds.
       */
      public @NonNull UserEntity build() {
        UserEntity pigeonReturn = new UserEntity();
        pigeonReturn.setToken(token);
        pigeonReturn.setEngineerId(engineerId);
        pigeonReturn.setEngineerCode(engineerCode);
        pigeonReturn.setCompanyId(companyId);
        pigeonReturn.setEngineerType(engineerType);
        pigeonReturn.setCookies(cookies);
        pigeonReturn.setFixOrgId(fixOrgId);
        pigeonReturn.setInConfigSite(inConfigSite);
        pigeonReturn.setInNoPaperSite(inNoPaperSite);
        pigeonReturn.setInNetMatchingSite(inNetMatchingSite);
        pigeonReturn.setEvcPageFlag(evcPageFlag);
        pigeonReturn.setRoleSelect(roleSelect);
        return pigeonReturn;
      }
    }

    /**
     * The field order here is the wire format; fromList reads the same indexes.
     */
    @NonNull
    ArrayList<Object> toList() {
      // Capacity 12 equals the field count; indexes 0 to 11 must keep the order fromList reads.
      ArrayList<Object> toListResult = new ArrayList<Object>(12);
      toListResult.add(token);
      toListResult.add(engineerId);
      toListResult.add(engineerCode);
      toListResult.add(companyId);
      toListResult.add(engineerType);
      // cookies sits at index 5, between engineerType and fixOrgId.
      toListResult.add(cookies);
      toListResult.add(fixOrgId);
      toListResult.add(inConfigSite);
      toListResult.add(inNoPaperSite);
      toListResult.add(inNetMatchingSite);
      toListResult.add(evcPageFlag);
      toListResult.add(roleSelect);
      return toListResult;
    }

    /**
     * The list must have at least 12 elements, or list.get throws IndexOutOfBoundsException; extra
     * elements are ignored.
     */
    static @NonNull UserEntity fromList(@NonNull ArrayList<Object> list) {
      UserEntity pigeonResult = new UserEntity();
      Object token = list.get(0);
      pigeonResult.setToken((String) token);
      Object engineerId = list.get(1);
      // The standard codec decodes a 32-bit value as Integer and a larger one as Long. The ternary
      // promotes both branches to long, so an Integer 7 becomes Long 7L. The null check comes
      // first because unboxing null would throw.
      pigeonResult.setEngineerId((engineerId == null) ? null : ((engineerId instanceof Integer) ? (Integer) engineerId : (Long) engineerId));
      Object engineerCode = list.get(2);
      pigeonResult.setEngineerCode((String) engineerCode);
      Object companyId = list.get(3);
      pigeonResult.setCompanyId((companyId == null) ? null : ((companyId instanceof Integer) ? (Integer) companyId : (Long) companyId));
      Object engineerType = list.get(4);
      pigeonResult.setEngineerType((engineerType == null) ? null : ((engineerType instanceof Integer) ? (Integer) engineerType : (Long) engineerType));
      Object cookies = list.get(5);
      // An unchecked cast: the element types of the list and maps are not checked here.
      pigeonResult.setCookies((List<Map<String, Object>>) cookies);
      Object fixOrgId = list.get(6);
      pigeonResult.setFixOrgId((fixOrgId == null) ? null : ((fixOrgId instanceof Integer) ? (Integer) fixOrgId : (Long) fixOrgId));
      Object inConfigSite = list.get(7);
      pigeonResult.setInConfigSite((inConfigSite == null) ? null : ((inConfigSite instanceof Integer) ? (Integer) inConfigSite : (Long) inConfigSite));
      Object inNoPaperSite = list.get(8);
      pigeonResult.setInNoPaperSite((inNoPaperSite == null) ? null : ((inNoPaperSite instanceof Integer) ? (Integer) inNoPaperSite : (Long) inNoPaperSite));
      Object inNetMatchingSite = list.get(9);
      pigeonResult.setInNetMatchingSite((inNetMatchingSite == null) ? null : ((inNetMatchingSite instanceof Integer) ? (Integer) inNetMatchingSite : (Long) inNetMatchingSite));
      Object evcPageFlag = list.get(10);
      pigeonResult.setEvcPageFlag((evcPageFlag == null) ? null : ((evcPageFlag instanceof Integer) ? (Integer) evcPageFlag : (Long) evcPageFlag));
      Object roleSelect = list.get(11);
      pigeonResult.setRoleSelect((String) roleSelect);
      return pigeonResult;
    }
  }

  // Tag 128 marks a UserEntity, encoded as its toList() output. Other values use the standard
  // encoding.
  private static class UserEntityApiCodec extends StandardMessageCodec {
    /**
     * The codec keeps no state, so one shared instance serves both channels.
     */
    public static final UserEntityApiCodec INSTANCE = new UserEntityApiCodec();
    private UserEntityApiCodec() {}
    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        // byte is signed, so 128 is written as (byte)128, which is -128. It matches the low byte
        // that stream.write(128) emits.
        case (byte)128:
          // The nested value is read with the standard decoding as a list, then rebuilt by index.
          return UserEntity.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }
    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, @NonNull Object value) {
      if (value instanceof UserEntity) {
        // Writes the tag first, then the 12-element list through the same writeValue, so nested
        // values get the standard encoding.
        stream.write(128);
        writeValue(stream, ((UserEntity) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface UserEntityApi {

    /** The logged-in user, or null when none is stored. */
    @Nullable
    UserEntity getUserInfo();

    void setUserInfo(@NonNull UserEntity user);

    /** The codec used by UserEntityApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      // Both channels must use this codec, or a UserEntity could not be encoded or decoded.
      return UserEntityApiCodec.INSTANCE;
    }

    /** Sets up an instance of `UserEntityApi` to handle messages through the `binaryMessenger`; null removes the handlers. */
    static void setup(@NonNull BinaryMessenger binaryMessenger, @Nullable UserEntityApi api) {
      {
        // Channel names must match the ones the Flutter side sends on, or messages go unanswered.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserEntityApi.getUserInfo", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            // The reply is always a list: [result] on success, even when the result is null.
            ArrayList<Object> wrapped = new ArrayList<Object>();
            try {
              // A success reply is [result]; an error reply is the three-element wrapError list.
              wrapped.add(0, api.getUserInfo());
            } catch (Throwable exception) {
              // Any Throwable from the implementation, including Errors, becomes an error reply
              // instead of escaping the handler.
              wrapped = wrapError(exception);
            }
            reply.reply(wrapped);
          });
        } else {
          // A null handler detaches this channel, so later messages on it get no host answer.
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserEntityApi.setUserInfo", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            // The message is the argument list [user], the user already rebuilt by the codec.
            ArrayList<Object> args = (ArrayList<Object>) message;
            // The unpacking runs outside the try, so only exceptions thrown by setUserInfo itself
            // become error replies.
            UserEntity userArg = (UserEntity) args.get(0);
            try {
              api.setUserInfo(userArg);
              // A void method answers [null], which tells Flutter the call succeeded.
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
}
