/*
 * Reads and writes ModifyPhonePushInfo as a JSON object with the keys msgType, orderNo and
 * appointmentFlag. fromJson matches each key to its index in options and tracks the fields it
 * found in a three-bit mask. If any key is missing, it calls the reflective defaults constructor.
 * toJson requires a non-null value and writes all three keys.
 */
package com.belralor.csp.bean.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModifyPhonePushInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModifyPhonePushInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("msgType", "orderNo",
      "appointmentFlag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msgType")

  /**
   * The boxed Integer class is requested so that a JSON null decodes to null, where a primitive
   * int adapter would fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "appointmentFlag")

  /**
   * Volatile so that a constructor found by one thread is visible to others; two threads may still
   * both do the lookup, and the last write is the one cached.
   */
  @Volatile
  private var constructorRef: Constructor<ModifyPhonePushInfo>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ModifyPhonePushInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): ModifyPhonePushInfo? {
    var mask0 = -1
    var msgType: String? = null
    var orderNo: String? = null
    var appointmentFlag: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name, whose name and
      // value are then skipped.
      when (reader.selectName(options)) {
        0 -> {
          msgType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          orderNo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          appointmentFlag = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"orderNo":"A1"} leaves the mask at -3, not -8, so the reflective path runs and
    // msgType gets "" and appointmentFlag gets 0.
    if (mask0 == -8) {
      return ModifyPhonePushInfo(
          msgType = msgType,
          orderNo = orderNo,
          appointmentFlag = appointmentFlag
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ModifyPhonePushInfo> = this.constructorRef ?:
          ModifyPhonePushInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask's set bits tell this constructor which parameters take their declared defaults;
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          msgType,
          orderNo,
          appointmentFlag,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ModifyPhonePushInfo?) {
    if (value_ == null) {
      // This adapter cannot write a null input; wrapping it with nullSafe() writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msgType")
    nullableStringAdapter.toJson(writer, value_.msgType)
    writer.name("orderNo")
    nullableStringAdapter.toJson(writer, value_.orderNo)
    writer.name("appointmentFlag")
    nullableIntAdapter.toJson(writer, value_.appointmentFlag)
    writer.endObject()
  }
}
