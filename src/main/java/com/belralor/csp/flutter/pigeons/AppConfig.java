/*
 * Answers a request from Flutter for the app's configuration over a message channel.
 * AppConfigEntity holds twelve nullable values that travel as a positional list: toList writes
 * them in a fixed order and fromList reads them back by the same indexes. AppConfigApiCodec marks
 * that list with a one-byte type tag, so the entity can pass through StandardMessageCodec.
 * AppConfigApi.setup binds an implementation to the channel, and each incoming message calls
 * getAppConfig and replies with either a one-element result list or the three-element list built
 * by wrapError.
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
import java.util.List;

/** Generated class from Pigeon. */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class AppConfig {
  // Builds the three-entry error reply. For a FlutterError it takes the code, message and details.
  // For any other Throwable it uses toString as the first entry, the simple class name as the
  // second, and the cause plus the full stack trace as the third. The success reply in setup has
  // one entry, so the length alone tells the two apart.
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
     * The message is passed to RuntimeException, which is where getMessage, used by wrapError,
     * reads it back from.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }

  }

  /**
   * AppConfig属性
   *
   * Generated class from Pigeon that represents data sent in messages.
   */
  public static final class AppConfigEntity {
    /**
     * Every field of the entity is nullable and its setter stores the argument without checks, so
     * an empty entity is valid and serialises as twelve nulls.
     */
    private @Nullable String transferTimiOutMinute;
    public @Nullable String getTransferTimiOutMinute() {
      return transferTimiOutMinute;
    }

    public void setTransferTimiOutMinute(@Nullable String setterArg) {
      this.transferTimiOutMinute = setterArg;
    }

    private @Nullable Long miitRegisterFlag;
    public @Nullable Long getMiitRegisterFlag() {
      return miitRegisterFlag;
    }

    public void setMiitRegisterFlag(@Nullable Long setterArg) {
      this.miitRegisterFlag = setterArg;
    }

    private @Nullable String signCheckMobileTip;
    public @Nullable String getSignCheckMobileTip() {
      return signCheckMobileTip;
    }

    public void setSignCheckMobileTip(@Nullable String setterArg) {
      this.signCheckMobileTip = setterArg;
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

    private @Nullable Long inBusinessInstallSite;
    public @Nullable Long getInBusinessInstallSite() {
      return inBusinessInstallSite;
    }

    public void setInBusinessInstallSite(@Nullable Long setterArg) {
      this.inBusinessInstallSite = setterArg;
    }

    private @Nullable Long siteSearchFlag;
    public @Nullable Long getSiteSearchFlag() {
      return siteSearchFlag;
    }

    public void setSiteSearchFlag(@Nullable Long setterArg) {
      this.siteSearchFlag = setterArg;
    }

    private @Nullable Long newMaintainModelSiteFlag;
    public @Nullable Long getNewMaintainModelSiteFlag() {
      return newMaintainModelSiteFlag;
    }

    public void setNewMaintainModelSiteFlag(@Nullable Long setterArg) {
      this.newMaintainModelSiteFlag = setterArg;
    }

    private @Nullable List<String> appointmentFailSourceSystemList;
    public @Nullable List<String> getAppointmentFailSourceSystemList() {
      return appointmentFailSourceSystemList;
    }

    public void setAppointmentFailSourceSystemList(@Nullable List<String> setterArg) {
      this.appointmentFailSourceSystemList = setterArg;
    }

    private @Nullable List<String> appointmentFailReasonCodeList;
    public @Nullable List<String> getAppointmentFailReasonCodeList() {
      return appointmentFailReasonCodeList;
    }

    public void setAppointmentFailReasonCodeList(@Nullable List<String> setterArg) {
      this.appointmentFailReasonCodeList = setterArg;
    }

    private @Nullable String virtualNumberRealAuthlink;
    public @Nullable String getVirtualNumberRealAuthlink() {
      return virtualNumberRealAuthlink;
    }

    public void setVirtualNumberRealAuthlink(@Nullable String setterArg) {
      this.virtualNumberRealAuthlink = setterArg;
    }

    /**
     * Keeps values in its own fields and copies them into an entity only in build. Any setter that
     * was never called leaves that field null, and each build call returns a new entity from the
     * values set so far.
     */
    public static final class Builder {

      private @Nullable String transferTimiOutMinute;
      public @NonNull Builder setTransferTimiOutMinute(@Nullable String setterArg) {
        this.transferTimiOutMinute = setterArg;
        return this;
      }
      private @Nullable Long miitRegisterFlag;
      public @NonNull Builder setMiitRegisterFlag(@Nullable Long setterArg) {
        this.miitRegisterFlag = setterArg;
        return this;
      }
      private @Nullable String signCheckMobileTip;
      public @NonNull Builder setSignCheckMobileTip(@Nullable String setterArg) {
        this.signCheckMobileTip = setterArg;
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
      private @Nullable Long inBusinessInstallSite;
      public @NonNull Builder setInBusinessInstallSite(@Nullable Long setterArg) {
        this.inBusinessInstallSite = setterArg;
        return this;
      }
      private @Nullable Long siteSearchFlag;
      public @NonNull Builder setSiteSearchFlag(@Nullable Long setterArg) {
        this.siteSearchFlag = setterArg;
        return this;
      }
      private @Nullable Long newMaintainModelSiteFlag;
      public @NonNull Builder setNewMaintainModelSiteFlag(@Nullable Long setterArg) {
        this.newMaintainModelSiteFlag = setterArg;
        return this;
      }
      private @Nullable List<String> appointmentFailSourceSystemList;
      public @NonNull Builder setAppointmentFailSourceSystemList(@Nullable List<String> setterArg) {
        this.appointmentFailSourceSystemList = setterArg;
        return this;
      }
      private @Nullable List<String> appointmentFailReasonCodeList;
      public @NonNull Builder setAppointmentFailReasonCodeList(@Nullable List<String> setterArg) {
        this.appointmentFailReasonCodeList = setterArg;
        return this;
      }
      private @Nullable String virtualNumberRealAuthlink;
      public @NonNull Builder setVirtualNumberRealAuthlink(@Nullable String setterArg) {
        this.virtualNumberRealAuthlink = setterArg;
        return this;
      }
      public @NonNull AppConfigEntity build() {
        AppConfigEntity pigeonReturn = new AppConfigEntity();
        pigeonReturn.setTransferTimiOutMinute(transferTimiOutMinute);
        pigeonReturn.setMiitRegisterFlag(miitRegisterFlag);
        pigeonReturn.setSignCheckMobileTip(signCheckMobileTip);
        pigeonReturn.setInConfigSite(inConfigSite);
        pigeonReturn.setInNoPaperSite(inNoPaperSite);
        pigeonReturn.setInNetMatchingSite(inNetMatchingSite);
        pigeonReturn.setInBusinessInstallSite(inBusinessInstallSite);
        pigeonReturn.setSiteSearchFlag(siteSearchFlag);
        pigeonReturn.setNewMaintainModelSiteFlag(newMaintainModelSiteFlag);
        pigeonReturn.setAppointmentFailSourceSystemList(appointmentFailSourceSystemList);
        pigeonReturn.setAppointmentFailReasonCodeList(appointmentFailReasonCodeList);
        pigeonReturn.setVirtualNumberRealAuthlink(virtualNumberRealAuthlink);
        return pigeonReturn;
      }
    }

    /**
     * Positions 0 to 11 follow the field order here, and fromList reads the same indexes, so
     * adding, removing or reordering a field must change both methods together. Lists are placed
     * in the result by reference.
     */
    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(12);
      toListResult.add(transferTimiOutMinute);
      toListResult.add(miitRegisterFlag);
      toListResult.add(signCheckMobileTip);
      toListResult.add(inConfigSite);
      toListResult.add(inNoPaperSite);
      toListResult.add(inNetMatchingSite);
      toListResult.add(inBusinessInstallSite);
      toListResult.add(siteSearchFlag);
      toListResult.add(newMaintainModelSiteFlag);
      toListResult.add(appointmentFailSourceSystemList);
      toListResult.add(appointmentFailReasonCodeList);
      toListResult.add(virtualNumberRealAuthlink);
      return toListResult;
    }

    /**
     * Expects at least twelve entries. A shorter list makes list.get throw
     * IndexOutOfBoundsException, and an entry of the wrong type fails its cast with
     * ClassCastException.
     */
    static @NonNull AppConfigEntity fromList(@NonNull ArrayList<Object> list) {
      AppConfigEntity pigeonResult = new AppConfigEntity();
      Object transferTimiOutMinute = list.get(0);
      pigeonResult.setTransferTimiOutMinute((String)transferTimiOutMinute);
      Object miitRegisterFlag = list.get(1);
      // A number may arrive as Integer or Long, so both are accepted. Numeric promotion in the
      // conditional widens the Integer branch, so Integer 1 becomes Long 1L, while null is
      // returned directly and never unboxed. Any other numeric type fails the Long cast.
      pigeonResult.setMiitRegisterFlag((miitRegisterFlag == null) ? null : ((miitRegisterFlag instanceof Integer) ? (Integer)miitRegisterFlag : (Long)miitRegisterFlag));
      Object signCheckMobileTip = list.get(2);
      pigeonResult.setSignCheckMobileTip((String)signCheckMobileTip);
      Object inConfigSite = list.get(3);
      pigeonResult.setInConfigSite((inConfigSite == null) ? null : ((inConfigSite instanceof Integer) ? (Integer)inConfigSite : (Long)inConfigSite));
      Object inNoPaperSite = list.get(4);
      pigeonResult.setInNoPaperSite((inNoPaperSite == null) ? null : ((inNoPaperSite instanceof Integer) ? (Integer)inNoPaperSite : (Long)inNoPaperSite));
      Object inNetMatchingSite = list.get(5);
      pigeonResult.setInNetMatchingSite((inNetMatchingSite == null) ? null : ((inNetMatchingSite instanceof Integer) ? (Integer)inNetMatchingSite : (Long)inNetMatchingSite));
      Object inBusinessInstallSite = list.get(6);
      pigeonResult.setInBusinessInstallSite((inBusinessInstallSite == null) ? null : ((inBusinessInstallSite instanceof Integer) ? (Integer)inBusinessInstallSite : (Long)inBusinessInstallSite));
      Object siteSearchFlag = list.get(7);
      pigeonResult.setSiteSearchFlag((siteSearchFlag == null) ? null : ((siteSearchFlag instanceof Integer) ? (Integer)siteSearchFlag : (Long)siteSearchFlag));
      Object newMaintainModelSiteFlag = list.get(8);
      pigeonResult.setNewMaintainModelSiteFlag((newMaintainModelSiteFlag == null) ? null : ((newMaintainModelSiteFlag instanceof Integer) ? (Integer)newMaintainModelSiteFlag : (Long)newMaintainModelSiteFlag));
      Object appointmentFailSourceSystemList = list.get(9);
      // The cast is unchecked, so nothing here verifies that the elements are Strings; a wrong
      // element type only shows up when the list is read.
      pigeonResult.setAppointmentFailSourceSystemList((List<String>)appointmentFailSourceSystemList);
      Object appointmentFailReasonCodeList = list.get(10);
      pigeonResult.setAppointmentFailReasonCodeList((List<String>)appointmentFailReasonCodeList);
      Object virtualNumberRealAuthlink = list.get(11);
      pigeonResult.setVirtualNumberRealAuthlink((String)virtualNumberRealAuthlink);
      return pigeonResult;
    }
  }
  // Extends StandardMessageCodec with one custom type. An AppConfigEntity is written as tag 128
  // followed by its toList list, and on read tag 128 turns the following list back into an entity;
  // every other value uses the standard encoding.
  private static class AppConfigApiCodec extends StandardMessageCodec {
    /**
     * One stateless instance, shared by every channel built with getCodec.
     */
    public static final AppConfigApiCodec INSTANCE = new AppConfigApiCodec();
    private AppConfigApiCodec() {}
    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        // (byte)128 is -128, the same byte that stream.write(128) emits, because write keeps only
        // the low eight bits of its int argument. Reading and writing must keep using the same
        // tag.
        case (byte)128: 
          return AppConfigEntity.fromList((ArrayList<Object>) readValue(buffer));
        default:        
          return super.readValueOfType(type, buffer);
      }
    }
    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, @NonNull Object value) {
      if (value instanceof AppConfigEntity) {
        stream.write(128);
        // Re-enters this codec's writeValue, so the list and each of its elements are encoded with
        // the same type checks.
        writeValue(stream, ((AppConfigEntity) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface AppConfigApi {

    /**
     * The returned entity is placed at index 0 of the reply list. Anything thrown here is caught
     * by the channel handler and sent back as a wrapError list instead.
     */
    @NonNull
    AppConfig.AppConfigEntity getAppConfig();

    /** The codec used by AppConfigApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return AppConfigApiCodec.INSTANCE;
    }

    /**Sets up an instance of `AppConfigApi` to handle messages through the `binaryMessenger`. */
    static void setup(@NonNull BinaryMessenger binaryMessenger, @Nullable AppConfigApi api) {
      {
        // A new channel object is created on each setup call; setting a handler for the same name
        // on the same messenger replaces the earlier one.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AppConfigApi.getAppConfig", getCodec());
        if (api != null) {
          // The incoming message is ignored, since getAppConfig takes no arguments.
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            try {
              wrapped.add(0, api.getAppConfig());
            }
            catch (Throwable exception) {
              // Because Throwable is caught, even an Error from the implementation becomes an
              // error reply, and reply is still called.
              wrapped = wrapError(exception);
            }
            reply.reply(wrapped);
          });
        } else {
          // A null api removes the handler from this channel name.
          channel.setMessageHandler(null);
        }
      }
    }
  }
}
