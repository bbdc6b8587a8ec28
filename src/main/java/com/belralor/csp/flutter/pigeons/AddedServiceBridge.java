/*
 * Carries added-service data between Flutter and Android over named platform message channels.
 * Three records (AddedServiceEntity, AddedServiceItem, UploadList) flatten to positional lists
 * with toList and rebuild from them with fromList. Two codecs put one tag byte before each record
 * so records survive StandardMessageCodec encoding, even when nested inside one another. Inbound,
 * AddedServiceHostApi.setup registers a handler that decodes the argument list, calls the Android
 * implementation and replies with a one-element result list or the three-element list built by
 * wrapError. Outbound, AddedServiceFlutterApi.onItemChanged encodes an entity and a position,
 * sends them to Flutter and reports completion through its Reply callback.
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
import java.util.Arrays;
import java.util.List;

/**
 * Acts only as a namespace: it has no fields or instance methods, and every member is static, so
 * nothing here needs an instance of the outer class.
 */
public class AddedServiceBridge {
  /**
   * Turns any throwable into the three-element error list sent back over a channel in the order
   * code, message, details. A FlutterError supplies its own three values. Anything else becomes
   * its toString, its simple class name, and a string joining its cause with its stack trace; for
   * example, an IllegalStateException with message x and no cause gives the entries
   * "java.lang.IllegalStateException: x", "IllegalStateException", and "Cause: null, Stacktrace: "
   * followed by the trace.
   */
  @NonNull
  protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      // For a plain exception the full toString text fills the code slot and the class name fills
      // the message slot, so readers of the list find the exception text where a FlutterError
      // would put its code.
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      // Concatenating getCause() prints the word null when there is no cause, and
      // Log.getStackTraceString renders the whole trace as one string, so the details entry is
      // always a non-null String here.
      errorList.add(
        "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }

  /**
   * Error class for passing custom error details to Flutter via a thrown PlatformException.
   */
  public static class FlutterError extends RuntimeException {

    /** The error code. */
    public final String code;

    /** The error details. Must be a datatype supported by the api codec. */
    public final Object details;

    /**
     * The message goes to RuntimeException so getMessage returns it, and wrapError reads it as the
     * second entry; code and details stay in final fields that wrapError reads directly as the
     * first and third entries.
     */
    public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * Extends StandardMessageCodec with three extra tags: a tagged record is written as its tag byte
   * followed by its toList encoded as an ordinary list, and every other value falls through to the
   * base encoding. One shared INSTANCE exists because the constructor is private.
   */
  private static class AddedServiceHostApiCodec extends StandardMessageCodec {
    public static final AddedServiceHostApiCodec INSTANCE = new AddedServiceHostApiCodec();

    private AddedServiceHostApiCodec() {}
    /**
     * The base codec calls this after it reads a type byte. Bytes are signed in Java, so tag 128
     * arrives as -128, and the (byte) cast in each case label is what makes the constants match.
     * For a known tag it reads the next value, which the writer encoded as a list, and rebuilds
     * the record from it.
     */
    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)128:
          // readValue decodes the nested list through this same codec, element by element, so
          // tagged entries inside it are already record objects, not raw lists, by the time
          // fromList casts them.
          return AddedServiceEntity.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)129:
          return AddedServiceItem.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)130:
          return UploadList.fromList((ArrayList<Object>) readValue(buffer));
        default:
          // Tags other than 128 to 130 go to the base codec, which decodes its own built-in types
          // such as String, Long, Double, lists and maps.
          return super.readValueOfType(type, buffer);

      }
    }
    /**
     * Mirrors readValueOfType. stream.write(128) keeps only the low eight bits and writes byte
     * 0x80, which reads back as (byte)128, so the tag values here and in the reader must stay
     * identical.
     */
    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value)     {
      if (value instanceof AddedServiceEntity) {
        stream.write(128);
        // This call re-enters the overridden writeValue for the field list, so nested records get
        // their own tags. For example, an entity holding one item that holds one upload is written
        // as 128 and a nine-entry list, with 129 and a 38-entry list inside it, and 130 and a
        // three-entry list inside that.
        writeValue(stream, ((AddedServiceEntity) value).toList());
      } else 
      if (value instanceof AddedServiceItem) {
        stream.write(129);
        writeValue(stream, ((AddedServiceItem) value).toList());
      } else 
      if (value instanceof UploadList) {
        stream.write(130);
        writeValue(stream, ((UploadList) value).toList());
      } else 
{
        // Strings, numbers, plain lists, null and other built-in values take the base encoding
        // unchanged.
        super.writeValue(stream, value);
      }
    }
  }

  /**
   * Generated interface from Pigeon that represents a handler of messages from Flutter.
   */
  public interface AddedServiceHostApi {

    /**
     * Called once per incoming message from the handler that setup registers; data is the first
     * argument and position the second, already widened to Long. Any exception thrown here becomes
     * an error reply instead of propagating out of the handler.
     */
    void onItemChildClick(@NonNull AddedServiceEntity data, @Nullable Long position);

    /** The codec used by AddedServiceHostApi. */
    static MessageCodec<Object> getCodec() {
      // Returns the shared host codec. Its tag table is the same as AddedServiceFlutterApiCodec,
      // so a record encoded by either one decodes correctly with the other.
      return AddedServiceHostApiCodec.INSTANCE;
    }

    /** Sets up an instance of `AddedServiceHostApi` to handle messages through the `binaryMessenger`. */
    static void setup(BinaryMessenger binaryMessenger, AddedServiceHostApi api) {
      {
        // The channel name is the key that messages are routed by. Only messages sent under
        // exactly this string reach the handler, and the codec given here decodes them.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.AddedServiceHostApi.onItemChildClick", getCodec());
        // A null api clears the handler for this channel name, which is how a caller detaches.
        // Calling setup again with a non-null api replaces the earlier handler for the same name
        // on the messenger.
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                // Ends up as either [null] on success or the three-element error list from
                // wrapError, and that list is what the reply sends.
                ArrayList<Object> wrapped = new ArrayList<Object>();
                // The message is the decoded argument list in send order: index 0 holds the
                // entity, already rebuilt by the codec from tag 128, and index 1 holds the
                // position.
                ArrayList<Object> args = (ArrayList<Object>) message;
                AddedServiceEntity dataArg = (AddedServiceEntity) args.get(0);
                // Read as Number because the standard codec decodes integers that fit in 32 bits
                // as Integer and larger ones as Long; longValue handles both, so an Integer 3
                // becomes 3L.
                Number positionArg = (Number) args.get(1);
                try {
                  // The null test keeps a missing position as null instead of unboxing it, which
                  // would throw NullPointerException.
                  api.onItemChildClick(dataArg, (positionArg == null) ? null : positionArg.longValue());
                  // The method returns void, so the success payload is a single null entry at
                  // index 0.
                  wrapped.add(0, null);
                }
 catch (Throwable exception) {
                  wrapped = wrapError(exception);
                }
                // Sent after the try block so one call covers both outcomes and each message gets
                // exactly one reply from this handler.
                reply.reply(wrapped);
              });
        } else {
          // Unregisters any handler on this name so later messages are not delivered to a previous
          // api.
          channel.setMessageHandler(null);
        }
      }
    }
  }

  /**
   * Same tag table and logic as AddedServiceHostApiCodec, used only by AddedServiceFlutterApi.
   * Changing a tag in one codec and not the other would make records sent in one direction decode
   * differently from those sent in the other.
   */
  private static class AddedServiceFlutterApiCodec extends StandardMessageCodec {
    /**
     * Single shared instance; the private constructor below prevents any other.
     */
    public static final AddedServiceFlutterApiCodec INSTANCE = new AddedServiceFlutterApiCodec();

    private AddedServiceFlutterApiCodec() {}
    /**
     * Reads tags 128, 129 and 130 as entity, item and upload records and passes other tags to the
     * base codec, exactly as in the host codec.
     */
    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)128:
          return AddedServiceEntity.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)129:
          return AddedServiceItem.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)130:
          return UploadList.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);

      }
    }
    /**
     * Writes the tag byte and then the record's field list, which re-enters this method so nested
     * records inside the list are tagged too.
     */
    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value)     {
      if (value instanceof AddedServiceEntity) {
        stream.write(128);
        writeValue(stream, ((AddedServiceEntity) value).toList());
      } else 
      if (value instanceof AddedServiceItem) {
        stream.write(129);
        writeValue(stream, ((AddedServiceItem) value).toList());
      } else 
      if (value instanceof UploadList) {
        stream.write(130);
        writeValue(stream, ((UploadList) value).toList());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /**
   * Sends calls from Android to Flutter. It holds only the messenger, so one instance can serve
   * any number of calls, and each call builds a new channel object on the same name.
   */
  public static class AddedServiceFlutterApi {
    private final @NonNull BinaryMessenger binaryMessenger;
    /**
     * The messenger is stored once and used for every later send; it must be the one connected to
     * the Flutter side that listens on the channel name.
     */
    public AddedServiceFlutterApi(@NonNull BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    /**
     * Completion callback for outbound calls; onItemChanged always passes null to it, so T is Void
     * in practice.
     */
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by AddedServiceFlutterApi. */
    static MessageCodec<Object> getCodec() {
      return AddedServiceFlutterApiCodec.INSTANCE;
    }

    /**
     * Sends the entity and the position as a two-entry list in that order, which is the order the
     * receiver reads them by index. The entity and its nested items and uploads are tagged by the
     * codec. The reply payload is ignored and callback receives null when the channel delivers a
     * reply, so the caller learns only that the exchange finished, not whether the other side
     * succeeded.
     */
    public void onItemChanged(@NonNull AddedServiceEntity addedServiceEntityArg, @Nullable Long positionArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AddedServiceFlutterApi.onItemChanged", getCodec());
      channel.send(
          new ArrayList<Object>(Arrays.asList(addedServiceEntityArg, positionArg)),
          channelReply -> {
            // channelReply is never inspected, so an error list coming back is dropped just like a
            // normal result.
            callback.reply(null);
          });
    }
  }
  /**
   * 增值服务费下拉选项
   */
  public static final class AddedServiceEntity {
    /** 增值服务编码 */
    private @Nullable String addedServiceCode;

    /**
     * Every field of the entity is nullable and its setters store whatever they receive, so a
     * newly constructed entity holds all nulls and none of its accessors or setters throw.
     */
    public @Nullable String getAddedServiceCode() {
      return addedServiceCode;
    }

    public void setAddedServiceCode(@Nullable String setterArg) {
      this.addedServiceCode = setterArg;
    }

    /** 增值服务名称 */
    private @Nullable String addedServiceName;

    /**
     * Plain accessor; the value round-trips through the channel at index 1 of the list from
     * toList.
     */
    public @Nullable String getAddedServiceName() {
      return addedServiceName;
    }

    public void setAddedServiceName(@Nullable String setterArg) {
      this.addedServiceName = setterArg;
    }

    /** 独立支付增值服务费用列表 */
    private @Nullable List<AddedServiceItem> addedServiceChargeList;

    /**
     * Returns the stored list itself, so changes made through it show in the entity and in the
     * next toList.
     */
    public @Nullable List<AddedServiceItem> getAddedServiceChargeList() {
      return addedServiceChargeList;
    }

    /**
     * Stores the caller's list reference as given, so later edits by the caller are visible here
     * too.
     */
    public void setAddedServiceChargeList(@Nullable List<AddedServiceItem> setterArg) {
      this.addedServiceChargeList = setterArg;
    }

    /** 服务事项名称 */
    private @Nullable String itemName;

    public @Nullable String getItemName() {
      return itemName;
    }

    public void setItemName(@Nullable String setterArg) {
      this.itemName = setterArg;
    }

    /** 服务事项编码 */
    private @Nullable String itemCode;

    public @Nullable String getItemCode() {
      return itemCode;
    }

    public void setItemCode(@Nullable String setterArg) {
      this.itemCode = setterArg;
    }

    /** 服务事项ID */
    private @Nullable String itemId;

    /**
     * Read back from index 5 of the list; itemId is a String here even though other ids in this
     * document are Long.
     */
    public @Nullable String getItemId() {
      return itemId;
    }

    public void setItemId(@Nullable String setterArg) {
      this.itemId = setterArg;
    }

    /** 水印文字 */
    private @Nullable String waterMarkTxt;

    public @Nullable String getWaterMarkTxt() {
      return waterMarkTxt;
    }

    public void setWaterMarkTxt(@Nullable String setterArg) {
      this.waterMarkTxt = setterArg;
    }

    /** 订单号 */
    private @Nullable String orderNo;

    /**
     * The order number travels at index 7 of the entity list.
     */
    public @Nullable String getOrderNo() {
      return orderNo;
    }

    public void setOrderNo(@Nullable String setterArg) {
      this.orderNo = setterArg;
    }

    /** 增值服务来源 */
    private @Nullable String sourceSystem;

    public @Nullable String getSourceSystem() {
      return sourceSystem;
    }

    /**
     * sourceSystem is the last entity field and sits at index 8, the highest index fromList reads.
     */
    public void setSourceSystem(@Nullable String setterArg) {
      this.sourceSystem = setterArg;
    }

    /**
     * Collects values in its own fields and copies them in build. One builder can build several
     * entities; each is a new object, but they share any list reference set on the builder.
     */
    public static final class Builder {

      private @Nullable String addedServiceCode;
      public @NonNull Builder setAddedServiceCode(@Nullable String setterArg) {
        this.addedServiceCode = setterArg;
        return this;
      }
      private @Nullable String addedServiceName;
      public @NonNull Builder setAddedServiceName(@Nullable String setterArg) {
        this.addedServiceName = setterArg;
        return this;
      }
      private @Nullable List<AddedServiceItem> addedServiceChargeList;
      public @NonNull Builder setAddedServiceChargeList(@Nullable List<AddedServiceItem> setterArg) {
        this.addedServiceChargeList = setterArg;
        return this;
      }
      private @Nullable String itemName;
      public @NonNull Builder setItemName(@Nullable String setterArg) {
        this.itemName = setterArg;
        return this;
      }
      private @Nullable String itemCode;
      public @NonNull Builder setItemCode(@Nullable String setterArg) {
        this.itemCode = setterArg;
        return this;
      }
      private @Nullable String itemId;
      public @NonNull Builder setItemId(@Nullable String setterArg) {
        this.itemId = setterArg;
        return this;
      }
      private @Nullable String waterMarkTxt;
      public @NonNull Builder setWaterMarkTxt(@Nullable String setterArg) {
        this.waterMarkTxt = setterArg;
        return this;
      }
      private @Nullable String orderNo;
      public @NonNull Builder setOrderNo(@Nullable String setterArg) {
        this.orderNo = setterArg;
        return this;
      }
      private @Nullable String sourceSystem;
      public @NonNull Builder setSourceSystem(@Nullable String setterArg) {
        this.sourceSystem = setterArg;
        return this;
      }
      /**
       * Cannot fail, since no entity setter checks its argument; this is unlike
       * AddedServiceItem.Builder.build.
       */
      public @NonNull AddedServiceEntity build() {
        AddedServiceEntity pigeonReturn = new AddedServiceEntity();
        pigeonReturn.setAddedServiceCode(addedServiceCode);
        pigeonReturn.setAddedServiceName(addedServiceName);
        pigeonReturn.setAddedServiceChargeList(addedServiceChargeList);
        pigeonReturn.setItemName(itemName);
        pigeonReturn.setItemCode(itemCode);
        pigeonReturn.setItemId(itemId);
        pigeonReturn.setWaterMarkTxt(waterMarkTxt);
        pigeonReturn.setOrderNo(orderNo);
        pigeonReturn.setSourceSystem(sourceSystem);
        return pigeonReturn;
      }
    }
    /**
     * Flattens the entity into nine positional entries. Position is the contract: fromList reads
     * the same indices (0 addedServiceCode, 1 addedServiceName, 2 addedServiceChargeList, up to 8
     * sourceSystem), and any peer decoding the list must use the same order.
     */
    @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(9);
      toListResult.add(addedServiceCode);
      toListResult.add(addedServiceName);
      toListResult.add(addedServiceChargeList);
      toListResult.add(itemName);
      toListResult.add(itemCode);
      toListResult.add(itemId);
      toListResult.add(waterMarkTxt);
      toListResult.add(orderNo);
      toListResult.add(sourceSystem);
      return toListResult;
    }
    /**
     * Rebuilds an entity from a list of at least nine entries. A shorter list throws
     * IndexOutOfBoundsException, an entry of the wrong type throws ClassCastException at its cast,
     * and a null entry simply leaves that field null.
     */
    static @NonNull AddedServiceEntity fromList(@NonNull ArrayList<Object> list) {
      AddedServiceEntity pigeonResult = new AddedServiceEntity();
      Object addedServiceCode = list.get(0);
      pigeonResult.setAddedServiceCode((String)addedServiceCode);
      Object addedServiceName = list.get(1);
      pigeonResult.setAddedServiceName((String)addedServiceName);
      Object addedServiceChargeList = list.get(2);
      // The cast does not check element types; the entries are AddedServiceItem objects because
      // the codec decoded each tagged element before this runs.
      pigeonResult.setAddedServiceChargeList((List<AddedServiceItem>)addedServiceChargeList);
      Object itemName = list.get(3);
      pigeonResult.setItemName((String)itemName);
      Object itemCode = list.get(4);
      pigeonResult.setItemCode((String)itemCode);
      Object itemId = list.get(5);
      pigeonResult.setItemId((String)itemId);
      Object waterMarkTxt = list.get(6);
      pigeonResult.setWaterMarkTxt((String)waterMarkTxt);
      Object orderNo = list.get(7);
      pigeonResult.setOrderNo((String)orderNo);
      Object sourceSystem = list.get(8);
      pigeonResult.setSourceSystem((String)sourceSystem);
      return pigeonResult;
    }
  }
  /**
   * 单个增值服务选项信息
   */
  public static final class AddedServiceItem {
    /** 增值服务编码 */
    private @Nullable String addedServiceCode;

    /**
     * Optional string, stored as given; the item's first list entry at index 0.
     */
    public @Nullable String getAddedServiceCode() {
      return addedServiceCode;
    }

    public void setAddedServiceCode(@Nullable String setterArg) {
      this.addedServiceCode = setterArg;
    }

    /** 增值服务名称 */
    private @Nullable String addedServiceName;

    public @Nullable String getAddedServiceName() {
      return addedServiceName;
    }

    public void setAddedServiceName(@Nullable String setterArg) {
      this.addedServiceName = setterArg;
    }

    /** 增值服务类型 */
    private @NonNull Long addedServiceType;

    /**
     * Annotated non-null, yet an item made with the package-private constructor and never given
     * this value returns null here. build and fromList always call the checking setter, so items
     * they return hold a value.
     */
    public @NonNull Long getAddedServiceType() {
      return addedServiceType;
    }

    public void setAddedServiceType(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"addedServiceType\" is null.");
      }
      this.addedServiceType = setterArg;
    }

    /** 结算方式 */
    private @NonNull Long settleMode;

    public @NonNull Long getSettleMode() {
      return settleMode;
    }

    /**
     * Same null rule as setAddedServiceType; settleMode travels at index 3.
     */
    public void setSettleMode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"settleMode\" is null.");
      }
      this.settleMode = setterArg;
    }

    /** 申请和收费规则 */
    private @NonNull Long applyType;

    public @NonNull Long getApplyType() {
      return applyType;
    }

    public void setApplyType(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"applyType\" is null.");
      }
      this.applyType = setterArg;
    }

    /** 是否需要申请 */
    private @NonNull Long needApply;

    public @NonNull Long getNeedApply() {
      return needApply;
    }

    /**
     * Same null rule; needApply is at index 5 and is a Long rather than a boolean, so any whole
     * number the peer sends is stored unchanged.
     */
    public void setNeedApply(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"needApply\" is null.");
      }
      this.needApply = setterArg;
    }

    /** 是否验收 */
    private @NonNull Long needCheck;

    public @NonNull Long getNeedCheck() {
      return needCheck;
    }

    public void setNeedCheck(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"needCheck\" is null.");
      }
      this.needCheck = setterArg;
    }

    /** 规则模式区分 */
    private @NonNull Long businessMode;

    public @NonNull Long getBusinessMode() {
      return businessMode;
    }

    /**
     * Last of the six required Longs that sit at indices 2 to 7; businessMode is at index 7.
     */
    public void setBusinessMode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"businessMode\" is null.");
      }
      this.businessMode = setterArg;
    }

    /** 计量单位 */
    private @Nullable String measurementUnit;

    public @Nullable String getMeasurementUnit() {
      return measurementUnit;
    }

    /**
     * The first optional string after the required block; index 8 onward mixes strings with
     * optional numbers.
     */
    public void setMeasurementUnit(@Nullable String setterArg) {
      this.measurementUnit = setterArg;
    }

    /** 服务单位 */
    private @Nullable String serviceUnit;

    public @Nullable String getServiceUnit() {
      return serviceUnit;
    }

    public void setServiceUnit(@Nullable String setterArg) {
      this.serviceUnit = setterArg;
    }

    /** 商品Code */
    private @Nullable String productCategoryCode;

    public @Nullable String getProductCategoryCode() {
      return productCategoryCode;
    }

    public void setProductCategoryCode(@Nullable String setterArg) {
      this.productCategoryCode = setterArg;
    }

    /** 品牌id */
    private @Nullable String brandCode;

    public @Nullable String getBrandCode() {
      return brandCode;
    }

    public void setBrandCode(@Nullable String setterArg) {
      this.brandCode = setterArg;
    }

    /** 品类ID */
    private @Nullable String categoryCode;

    public @Nullable String getCategoryCode() {
      return categoryCode;
    }

    public void setCategoryCode(@Nullable String setterArg) {
      this.categoryCode = setterArg;
    }

    /** 客户编码 */
    private @Nullable String customerCode;

    public @Nullable String getCustomerCode() {
      return customerCode;
    }

    public void setCustomerCode(@Nullable String setterArg) {
      this.customerCode = setterArg;
    }

    /** 数据源系统 */
    private @Nullable String sourceSystem;

    public @Nullable String getSourceSystem() {
      return sourceSystem;
    }

    public void setSourceSystem(@Nullable String setterArg) {
      this.sourceSystem = setterArg;
    }

    /** 增值服务Id */
    private @Nullable Long chargingId;

    public @Nullable Long getChargingId() {
      return chargingId;
    }

    /**
     * Nullable unlike the required Longs, so fromList passes a null entry at index 15 through
     * without error.
     */
    public void setChargingId(@Nullable Long setterArg) {
      this.chargingId = setterArg;
    }

    /** 量房师傅提成比例 */
    private @Nullable Double engineerProportion;

    public @Nullable Double getEngineerProportion() {
      return engineerProportion;
    }

    /**
     * Optional Double at index 16; fromList casts it directly, with no widening from integer
     * types.
     */
    public void setEngineerProportion(@Nullable Double setterArg) {
      this.engineerProportion = setterArg;
    }

    /** 附件文件记录字段 */
    private @Nullable String attachmentRemark;

    public @Nullable String getAttachmentRemark() {
      return attachmentRemark;
    }

    public void setAttachmentRemark(@Nullable String setterArg) {
      this.attachmentRemark = setterArg;
    }

    /** 费用编码 */
    private @Nullable String feeCode;

    public @Nullable String getFeeCode() {
      return feeCode;
    }

    public void setFeeCode(@Nullable String setterArg) {
      this.feeCode = setterArg;
    }

    /** 收入价 */
    private @Nullable Double incomePrice;

    public @Nullable Double getIncomePrice() {
      return incomePrice;
    }

    public void setIncomePrice(@Nullable Double setterArg) {
      this.incomePrice = setterArg;
    }

    /** 成本价 */
    private @Nullable Double costPrice;

    public @Nullable Double getCostPrice() {
      return costPrice;
    }

    public void setCostPrice(@Nullable Double setterArg) {
      this.costPrice = setterArg;
    }

    /** 价格确定模式 */
    private @NonNull Long priceModel;

    public @NonNull Long getPriceModel() {
      return priceModel;
    }

    /**
     * Required Long at index 21 under the same null rule.
     */
    public void setPriceModel(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"priceModel\" is null.");
      }
      this.priceModel = setterArg;
    }

    /** 行来源模式 */
    private @NonNull Long sourceModel;

    public @NonNull Long getSourceModel() {
      return sourceModel;
    }

    /**
     * Required Long at index 22 under the same null rule, read right after priceModel.
     */
    public void setSourceModel(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sourceModel\" is null.");
      }
      this.sourceModel = setterArg;
    }

    /** 备注 */
    private @Nullable String remark;

    public @Nullable String getRemark() {
      return remark;
    }

    public void setRemark(@Nullable String setterArg) {
      this.remark = setterArg;
    }

    /** 预计上传服务费时间 (节点备注) */
    private @Nullable String engineerRemark;

    public @Nullable String getEngineerRemark() {
      return engineerRemark;
    }

    public void setEngineerRemark(@Nullable String setterArg) {
      this.engineerRemark = setterArg;
    }

    /** 分组限价规则上限 */
    private @Nullable Double incomePriceMax;

    public @Nullable Double getIncomePriceMax() {
      return incomePriceMax;
    }

    /**
     * Optional; stored as given, with no comparison against incomePriceMin or incomePrice anywhere
     * in this class.
     */
    public void setIncomePriceMax(@Nullable Double setterArg) {
      this.incomePriceMax = setterArg;
    }

    /** 分组限价规则下限 */
    private @Nullable Double incomePriceMin;

    public @Nullable Double getIncomePriceMin() {
      return incomePriceMin;
    }

    public void setIncomePriceMin(@Nullable Double setterArg) {
      this.incomePriceMin = setterArg;
    }

    /** 收费项目名称 */
    private @Nullable String chargingName;

    public @Nullable String getChargingName() {
      return chargingName;
    }

    public void setChargingName(@Nullable String setterArg) {
      this.chargingName = setterArg;
    }

    /** 增值服务单位 */
    private @Nullable String addedServiceUnit;

    public @Nullable String getAddedServiceUnit() {
      return addedServiceUnit;
    }

    public void setAddedServiceUnit(@Nullable String setterArg) {
      this.addedServiceUnit = setterArg;
    }

    /** 是否收费标识 */
    private @NonNull Long chargeFlag;

    public @NonNull Long getChargeFlag() {
      return chargeFlag;
    }

    /**
     * Required Long at index 29 under the same null rule.
     */
    public void setChargeFlag(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"chargeFlag\" is null.");
      }
      this.chargeFlag = setterArg;
    }

    /** 回款比例 */
    private @NonNull Double receivedRate;

    public @NonNull Double getReceivedRate() {
      return receivedRate;
    }

    /**
     * First of the six required Doubles, at index 30; unlike the Long setters, fromList feeds it
     * through a direct Double cast.
     */
    public void setReceivedRate(@NonNull Double setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"receivedRate\" is null.");
      }
      this.receivedRate = setterArg;
    }

    /** 成本比例 */
    private @NonNull Double costRate;

    public @NonNull Double getCostRate() {
      return costRate;
    }

    public void setCostRate(@NonNull Double setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"costRate\" is null.");
      }
      this.costRate = setterArg;
    }

    /** 单价 */
    private @NonNull Double unitPrice;

    public @NonNull Double getUnitPrice() {
      return unitPrice;
    }

    /**
     * Required Double at index 32 under the same null rule.
     */
    public void setUnitPrice(@NonNull Double setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"unitPrice\" is null.");
      }
      this.unitPrice = setterArg;
    }

    /** 回款单价 */
    private @NonNull Double receivedUnitPrice;

    public @NonNull Double getReceivedUnitPrice() {
      return receivedUnitPrice;
    }

    public void setReceivedUnitPrice(@NonNull Double setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"receivedUnitPrice\" is null.");
      }
      this.receivedUnitPrice = setterArg;
    }

    /** 实际服务费数量 */
    private @NonNull Double serviceCount;

    public @NonNull Double getServiceCount() {
      return serviceCount;
    }

    /**
     * Required Double at index 34; stored as given, with no range or sign check.
     */
    public void setServiceCount(@NonNull Double setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"serviceCount\" is null.");
      }
      this.serviceCount = setterArg;
    }

    /** 是否菜鸟对接 */
    private @NonNull Long cainiaoFlag;

    public @NonNull Long getCainiaoFlag() {
      return cainiaoFlag;
    }

    /**
     * Last required Long, at index 35, checked like the others.
     */
    public void setCainiaoFlag(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"cainiaoFlag\" is null.");
      }
      this.cainiaoFlag = setterArg;
    }

    /** 总金额，增值服务行总金额 */
    private @NonNull Double totalAmount;

    public @NonNull Double getTotalAmount() {
      return totalAmount;
    }

    /**
     * Required Double at index 36; stored as given and never computed from unitPrice or
     * serviceCount in this class.
     */
    public void setTotalAmount(@NonNull Double setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"totalAmount\" is null.");
      }
      this.totalAmount = setterArg;
    }

    /** 证照上传信息 */
    private @Nullable List<UploadList> uploadList;

    public @Nullable List<UploadList> getUploadList() {
      return uploadList;
    }

    /**
     * Stores the caller's list reference as given; its UploadList elements are tagged 130 when the
     * item is encoded.
     */
    public void setUploadList(@Nullable List<UploadList> setterArg) {
      this.uploadList = setterArg;
    }

    /** Constructor is non-public to enforce null safety; use Builder. */
    AddedServiceItem() {}

    /**
     * Every builder field is nullable, including those the item requires, so a missing value is
     * caught only when build runs the checking setters.
     */
    public static final class Builder {

      private @Nullable String addedServiceCode;
      public @NonNull Builder setAddedServiceCode(@Nullable String setterArg) {
        this.addedServiceCode = setterArg;
        return this;
      }
      private @Nullable String addedServiceName;
      public @NonNull Builder setAddedServiceName(@Nullable String setterArg) {
        this.addedServiceName = setterArg;
        return this;
      }
      private @Nullable Long addedServiceType;
      public @NonNull Builder setAddedServiceType(@Nullable Long setterArg) {
        this.addedServiceType = setterArg;
        return this;
      }
      private @Nullable Long settleMode;
      public @NonNull Builder setSettleMode(@Nullable Long setterArg) {
        this.settleMode = setterArg;
        return this;
      }
      private @Nullable Long applyType;
      public @NonNull Builder setApplyType(@Nullable Long setterArg) {
        this.applyType = setterArg;
        return this;
      }
      private @Nullable Long needApply;
      public @NonNull Builder setNeedApply(@Nullable Long setterArg) {
        this.needApply = setterArg;
        return this;
      }
      private @Nullable Long needCheck;
      public @NonNull Builder setNeedCheck(@Nullable Long setterArg) {
        this.needCheck = setterArg;
        return this;
      }
      private @Nullable Long businessMode;
      public @NonNull Builder setBusinessMode(@Nullable Long setterArg) {
        this.businessMode = setterArg;
        return this;
      }
      private @Nullable String measurementUnit;
      public @NonNull Builder setMeasurementUnit(@Nullable String setterArg) {
        this.measurementUnit = setterArg;
        return this;
      }
      private @Nullable String serviceUnit;
      public @NonNull Builder setServiceUnit(@Nullable String setterArg) {
        this.serviceUnit = setterArg;
        return this;
      }
      private @Nullable String productCategoryCode;
      public @NonNull Builder setProductCategoryCode(@Nullable String setterArg) {
        this.productCategoryCode = setterArg;
        return this;
      }
      private @Nullable String brandCode;
      public @NonNull Builder setBrandCode(@Nullable String setterArg) {
        this.brandCode = setterArg;
        return this;
      }
      private @Nullable String categoryCode;
      public @NonNull Builder setCategoryCode(@Nullable String setterArg) {
        this.categoryCode = setterArg;
        return this;
      }
      private @Nullable String customerCode;
      public @NonNull Builder setCustomerCode(@Nullable String setterArg) {
        this.customerCode = setterArg;
        return this;
      }
      private @Nullable String sourceSystem;
      public @NonNull Builder setSourceSystem(@Nullable String setterArg) {
        this.sourceSystem = setterArg;
        return this;
      }
      private @Nullable Long chargingId;
      public @NonNull Builder setChargingId(@Nullable Long setterArg) {
        this.chargingId = setterArg;
        return this;
      }
      private @Nullable Double engineerProportion;
      public @NonNull Builder setEngineerProportion(@Nullable Double setterArg) {
        this.engineerProportion = setterArg;
        return this;
      }
      private @Nullable String attachmentRemark;
      public @NonNull Builder setAttachmentRemark(@Nullable String setterArg) {
        this.attachmentRemark = setterArg;
        return this;
      }
      private @Nullable String feeCode;
      public @NonNull Builder setFeeCode(@Nullable String setterArg) {
        this.feeCode = setterArg;
        return this;
      }
      private @Nullable Double incomePrice;
      public @NonNull Builder setIncomePrice(@Nullable Double setterArg) {
        this.incomePrice = setterArg;
        return this;
      }
      private @Nullable Double costPrice;
      public @NonNull Builder setCostPrice(@Nullable Double setterArg) {
        this.costPrice = setterArg;
        return this;
      }
      private @Nullable Long priceModel;
      public @NonNull Builder setPriceModel(@Nullable Long setterArg) {
        this.priceModel = setterArg;
        return this;
      }
      private @Nullable Long sourceModel;
      public @NonNull Builder setSourceModel(@Nullable Long setterArg) {
        this.sourceModel = setterArg;
        return this;
      }
      private @Nullable String remark;
      public @NonNull Builder setRemark(@Nullable String setterArg) {
        this.remark = setterArg;
        return this;
      }
      private @Nullable String engineerRemark;
      public @NonNull Builder setEngineerRemark(@Nullable String setterArg) {
        this.engineerRemark = setterArg;
        return this;
      }
      private @Nullable Double incomePriceMax;
      public @NonNull Builder setIncomePriceMax(@Nullable Double setterArg) {
        this.incomePriceMax = setterArg;
        return this;
      }
      private @Nullable Double incomePriceMin;
      public @NonNull Builder setIncomePriceMin(@Nullable Double setterArg) {
        this.incomePriceMin = setterArg;
        return this;
      }
      private @Nullable String chargingName;
      public @NonNull Builder setChargingName(@Nullable String setterArg) {
        this.chargingName = setterArg;
        return this;
      }
      private @Nullable String addedServiceUnit;
      public @NonNull Builder setAddedServiceUnit(@Nullable String setterArg) {
        this.addedServiceUnit = setterArg;
        return this;
      }
      private @Nullable Long chargeFlag;
      public @NonNull Builder setChargeFlag(@Nullable Long setterArg) {
        this.chargeFlag = setterArg;
        return this;
      }
      private @Nullable Double receivedRate;
      public @NonNull Builder setReceivedRate(@Nullable Double setterArg) {
        this.receivedRate = setterArg;
        return this;
      }
      private @Nullable Double costRate;
      public @NonNull Builder setCostRate(@Nullable Double setterArg) {
        this.costRate = setterArg;
        return this;
      }
      private @Nullable Double unitPrice;
      public @NonNull Builder setUnitPrice(@Nullable Double setterArg) {
        this.unitPrice = setterArg;
        return this;
      }
      private @Nullable Double receivedUnitPrice;
      public @NonNull Builder setReceivedUnitPrice(@Nullable Double setterArg) {
        this.receivedUnitPrice = setterArg;
        return this;
      }
      private @Nullable Double serviceCount;
      public @NonNull Builder setServiceCount(@Nullable Double setterArg) {
        this.serviceCount = setterArg;
        return this;
      }
      private @Nullable Long cainiaoFlag;
      public @NonNull Builder setCainiaoFlag(@Nullable Long setterArg) {
        this.cainiaoFlag = setterArg;
        return this;
      }
      private @Nullable Double totalAmount;
      public @NonNull Builder setTotalAmount(@Nullable Double setterArg) {
        this.totalAmount = setterArg;
        return this;
      }
      private @Nullable List<UploadList> uploadList;
      public @NonNull Builder setUploadList(@Nullable List<UploadList> setterArg) {
        this.uploadList = setterArg;
        return this;
      }
      /**
       * Throws IllegalStateException for the first required field left unset, in setter order. For
       * example, a builder with only addedServiceCode set stops at setAddedServiceType with the
       * message Nonnull field "addedServiceType" is null, and no item is returned.
       */
      public @NonNull AddedServiceItem build() {
        AddedServiceItem pigeonReturn = new AddedServiceItem();
        pigeonReturn.setAddedServiceCode(addedServiceCode);
        pigeonReturn.setAddedServiceName(addedServiceName);
        // First checked setter; the two optional strings before it never throw.
        pigeonReturn.setAddedServiceType(addedServiceType);
        pigeonReturn.setSettleMode(settleMode);
        pigeonReturn.setApplyType(applyType);
        pigeonReturn.setNeedApply(needApply);
        pigeonReturn.setNeedCheck(needCheck);
        pigeonReturn.setBusinessMode(businessMode);
        pigeonReturn.setMeasurementUnit(measurementUnit);
        pigeonReturn.setServiceUnit(serviceUnit);
        pigeonReturn.setProductCategoryCode(productCategoryCode);
        pigeonReturn.setBrandCode(brandCode);
        pigeonReturn.setCategoryCode(categoryCode);
        pigeonReturn.setCustomerCode(customerCode);
        pigeonReturn.setSourceSystem(sourceSystem);
        pigeonReturn.setChargingId(chargingId);
        pigeonReturn.setEngineerProportion(engineerProportion);
        pigeonReturn.setAttachmentRemark(attachmentRemark);
        pigeonReturn.setFeeCode(feeCode);
        pigeonReturn.setIncomePrice(incomePrice);
        pigeonReturn.setCostPrice(costPrice);
        pigeonReturn.setPriceModel(priceModel);
        pigeonReturn.setSourceModel(sourceModel);
        pigeonReturn.setRemark(remark);
        pigeonReturn.setEngineerRemark(engineerRemark);
        pigeonReturn.setIncomePriceMax(incomePriceMax);
        pigeonReturn.setIncomePriceMin(incomePriceMin);
        pigeonReturn.setChargingName(chargingName);
        pigeonReturn.setAddedServiceUnit(addedServiceUnit);
        pigeonReturn.setChargeFlag(chargeFlag);
        pigeonReturn.setReceivedRate(receivedRate);
        pigeonReturn.setCostRate(costRate);
        pigeonReturn.setUnitPrice(unitPrice);
        pigeonReturn.setReceivedUnitPrice(receivedUnitPrice);
        pigeonReturn.setServiceCount(serviceCount);
        pigeonReturn.setCainiaoFlag(cainiaoFlag);
        pigeonReturn.setTotalAmount(totalAmount);
        // Reached only if all sixteen required values were set; uploadList may still be null.
        pigeonReturn.setUploadList(uploadList);
        return pigeonReturn;
      }
    }
    /**
     * Produces 38 entries in a fixed order, with required values included as boxed numbers. Index
     * n here must match list.get(n) in fromList; for example priceModel is at 21 and uploadList is
     * last at 37.
     */
    @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(38);
      toListResult.add(addedServiceCode);
      toListResult.add(addedServiceName);
      toListResult.add(addedServiceType);
      toListResult.add(settleMode);
      toListResult.add(applyType);
      toListResult.add(needApply);
      toListResult.add(needCheck);
      toListResult.add(businessMode);
      toListResult.add(measurementUnit);
      toListResult.add(serviceUnit);
      toListResult.add(productCategoryCode);
      toListResult.add(brandCode);
      toListResult.add(categoryCode);
      toListResult.add(customerCode);
      toListResult.add(sourceSystem);
      toListResult.add(chargingId);
      toListResult.add(engineerProportion);
      toListResult.add(attachmentRemark);
      toListResult.add(feeCode);
      toListResult.add(incomePrice);
      toListResult.add(costPrice);
      toListResult.add(priceModel);
      toListResult.add(sourceModel);
      toListResult.add(remark);
      toListResult.add(engineerRemark);
      toListResult.add(incomePriceMax);
      toListResult.add(incomePriceMin);
      toListResult.add(chargingName);
      toListResult.add(addedServiceUnit);
      toListResult.add(chargeFlag);
      toListResult.add(receivedRate);
      toListResult.add(costRate);
      toListResult.add(unitPrice);
      toListResult.add(receivedUnitPrice);
      toListResult.add(serviceCount);
      toListResult.add(cainiaoFlag);
      toListResult.add(totalAmount);
      toListResult.add(uploadList);
      return toListResult;
    }
    /**
     * Reverses toList. Required and optional Long fields accept either Integer or Long from the
     * codec, while Double fields are cast directly, so an integer-typed entry there throws
     * ClassCastException. A null in any required slot throws IllegalStateException from its
     * setter.
     */
    static @NonNull AddedServiceItem fromList(@NonNull ArrayList<Object> list) {
      AddedServiceItem pigeonResult = new AddedServiceItem();
      Object addedServiceCode = list.get(0);
      pigeonResult.setAddedServiceCode((String)addedServiceCode);
      Object addedServiceName = list.get(1);
      pigeonResult.setAddedServiceName((String)addedServiceName);
      Object addedServiceType = list.get(2);
      // A conditional mixing Integer and Long unboxes both and promotes them to long, so the
      // result is boxed as Long: an Integer 2 becomes 2L. The null test comes first because
      // unboxing null would throw NullPointerException; with it, the setter receives null and
      // reports the missing field instead.
      pigeonResult.setAddedServiceType(addedServiceType == null ? null : ((addedServiceType  instanceof Integer) ? (Integer)addedServiceType : (Long)addedServiceType));
      Object settleMode = list.get(3);
      pigeonResult.setSettleMode(settleMode == null ? null : ((settleMode  instanceof Integer) ? (Integer)settleMode : (Long)settleMode));
      Object applyType = list.get(4);
      pigeonResult.setApplyType(applyType == null ? null : ((applyType  instanceof Integer) ? (Integer)applyType : (Long)applyType));
      Object needApply = list.get(5);
      pigeonResult.setNeedApply(needApply == null ? null : ((needApply  instanceof Integer) ? (Integer)needApply : (Long)needApply));
      Object needCheck = list.get(6);
      pigeonResult.setNeedCheck(needCheck == null ? null : ((needCheck  instanceof Integer) ? (Integer)needCheck : (Long)needCheck));
      Object businessMode = list.get(7);
      pigeonResult.setBusinessMode(businessMode == null ? null : ((businessMode  instanceof Integer) ? (Integer)businessMode : (Long)businessMode));
      Object measurementUnit = list.get(8);
      // Optional strings from index 8 to 14 are cast directly, and a null entry becomes a null
      // field.
      pigeonResult.setMeasurementUnit((String)measurementUnit);
      Object serviceUnit = list.get(9);
      pigeonResult.setServiceUnit((String)serviceUnit);
      Object productCategoryCode = list.get(10);
      pigeonResult.setProductCategoryCode((String)productCategoryCode);
      Object brandCode = list.get(11);
      pigeonResult.setBrandCode((String)brandCode);
      Object categoryCode = list.get(12);
      pigeonResult.setCategoryCode((String)categoryCode);
      Object customerCode = list.get(13);
      pigeonResult.setCustomerCode((String)customerCode);
      Object sourceSystem = list.get(14);
      pigeonResult.setSourceSystem((String)sourceSystem);
      Object chargingId = list.get(15);
      // Same Integer-or-Long widening, but chargingId is nullable, so a null entry is kept as
      // null.
      pigeonResult.setChargingId(chargingId == null ? null : ((chargingId  instanceof Integer) ? (Integer)chargingId : (Long)chargingId));
      Object engineerProportion = list.get(16);
      // Cast straight to Double; no widening from Integer or Long is done for Double fields.
      pigeonResult.setEngineerProportion((Double)engineerProportion);
      Object attachmentRemark = list.get(17);
      pigeonResult.setAttachmentRemark((String)attachmentRemark);
      Object feeCode = list.get(18);
      pigeonResult.setFeeCode((String)feeCode);
      Object incomePrice = list.get(19);
      pigeonResult.setIncomePrice((Double)incomePrice);
      Object costPrice = list.get(20);
      pigeonResult.setCostPrice((Double)costPrice);
      Object priceModel = list.get(21);
      // Required Long read with the same widening; a null here throws from setPriceModel.
      pigeonResult.setPriceModel(priceModel == null ? null : ((priceModel  instanceof Integer) ? (Integer)priceModel : (Long)priceModel));
      Object sourceModel = list.get(22);
      pigeonResult.setSourceModel(sourceModel == null ? null : ((sourceModel  instanceof Integer) ? (Integer)sourceModel : (Long)sourceModel));
      Object remark = list.get(23);
      pigeonResult.setRemark((String)remark);
      Object engineerRemark = list.get(24);
      pigeonResult.setEngineerRemark((String)engineerRemark);
      Object incomePriceMax = list.get(25);
      pigeonResult.setIncomePriceMax((Double)incomePriceMax);
      Object incomePriceMin = list.get(26);
      pigeonResult.setIncomePriceMin((Double)incomePriceMin);
      Object chargingName = list.get(27);
      pigeonResult.setChargingName((String)chargingName);
      Object addedServiceUnit = list.get(28);
      pigeonResult.setAddedServiceUnit((String)addedServiceUnit);
      Object chargeFlag = list.get(29);
      // Required Long read with the same widening; a null here throws from setChargeFlag.
      pigeonResult.setChargeFlag(chargeFlag == null ? null : ((chargeFlag  instanceof Integer) ? (Integer)chargeFlag : (Long)chargeFlag));
      Object receivedRate = list.get(30);
      // Required Double read by direct cast; a null passes the cast and then throws from
      // setReceivedRate.
      pigeonResult.setReceivedRate((Double)receivedRate);
      Object costRate = list.get(31);
      pigeonResult.setCostRate((Double)costRate);
      Object unitPrice = list.get(32);
      pigeonResult.setUnitPrice((Double)unitPrice);
      Object receivedUnitPrice = list.get(33);
      pigeonResult.setReceivedUnitPrice((Double)receivedUnitPrice);
      Object serviceCount = list.get(34);
      pigeonResult.setServiceCount((Double)serviceCount);
      Object cainiaoFlag = list.get(35);
      pigeonResult.setCainiaoFlag(cainiaoFlag == null ? null : ((cainiaoFlag  instanceof Integer) ? (Integer)cainiaoFlag : (Long)cainiaoFlag));
      Object totalAmount = list.get(36);
      // Last required value; a null at index 36 throws from setTotalAmount before uploadList is
      // read.
      pigeonResult.setTotalAmount((Double)totalAmount);
      Object uploadList = list.get(37);
      // Unchecked cast; the elements are UploadList objects because the codec decoded each entry
      // tagged 130 before this runs.
      pigeonResult.setUploadList((List<UploadList>)uploadList);
      return pigeonResult;
    }
  }
  /**
   * 证照上传信息
   */
  public static final class UploadList {
    /** 单张图片地址 */
    private @Nullable String url;

    /**
     * All three fields are nullable strings with plain setters, so any mix of values, including
     * all null, round-trips without error.
     */
    public @Nullable String getUrl() {
      return url;
    }

    public void setUrl(@Nullable String setterArg) {
      this.url = setterArg;
    }

    /** 选项名称 类型 */
    private @Nullable String type;

    public @Nullable String getType() {
      return type;
    }

    public void setType(@Nullable String setterArg) {
      this.type = setterArg;
    }

    /** 字段code 字段名字 */
    private @Nullable String imgRemark;

    public @Nullable String getImgRemark() {
      return imgRemark;
    }

    public void setImgRemark(@Nullable String setterArg) {
      this.imgRemark = setterArg;
    }

    /**
     * Copies its three values into a new UploadList in build, which never throws.
     */
    public static final class Builder {

      private @Nullable String url;
      public @NonNull Builder setUrl(@Nullable String setterArg) {
        this.url = setterArg;
        return this;
      }
      private @Nullable String type;
      public @NonNull Builder setType(@Nullable String setterArg) {
        this.type = setterArg;
        return this;
      }
      private @Nullable String imgRemark;
      public @NonNull Builder setImgRemark(@Nullable String setterArg) {
        this.imgRemark = setterArg;
        return this;
      }
      public @NonNull UploadList build() {
        UploadList pigeonReturn = new UploadList();
        pigeonReturn.setUrl(url);
        pigeonReturn.setType(type);
        pigeonReturn.setImgRemark(imgRemark);
        return pigeonReturn;
      }
    }
    /**
     * Three entries in the order url, type, imgRemark; fromList reads indices 0, 1 and 2 in that
     * same order.
     */
    @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(url);
      toListResult.add(type);
      toListResult.add(imgRemark);
      return toListResult;
    }
    /**
     * Needs a list of at least three entries; a shorter one throws IndexOutOfBoundsException, and
     * a non-String entry throws ClassCastException at its cast.
     */
    static @NonNull UploadList fromList(@NonNull ArrayList<Object> list) {
      UploadList pigeonResult = new UploadList();
      Object url = list.get(0);
      pigeonResult.setUrl((String)url);
      Object type = list.get(1);
      pigeonResult.setType((String)type);
      Object imgRemark = list.get(2);
      pigeonResult.setImgRemark((String)imgRemark);
      return pigeonResult;
    }
  }
}
