/*
 * Converts RespServiceRemindMsg.Parameter to and from a JSON object of ten keys, five holding
 * strings and five holding ints. fromJson uses the same mask scheme as the message adapter: keys
 * fill local variables and clear mask bits. A complete object goes to the plain constructor, and a
 * partial one goes through the cached reflective defaults constructor. toJson always writes all
 * ten keys.
 */
package com.belralor.csp.ui.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RespServiceRemindMsg_ParameterJsonAdapter(moshi: Moshi) :
    JsonAdapter<RespServiceRemindMsg.Parameter>() {
  /**
   * A key's position here is both the index that selectName returns and the mask bit that fromJson
   * clears, so href is bit 0 and type is bit 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("href", "orderNo", "time",
      "workNo", "sourceSystem", "workType", "workSubNo", "deliverState", "scene", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "time")

  /**
   * This is looked up only when some key is missing, then kept for later calls.
   */
  @Volatile
  private var constructorRef: Constructor<RespServiceRemindMsg.Parameter>? = null

  /**
   * 52 = 21 characters of prefix + 30 of the qualified class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RespServiceRemindMsg.Parameter").append(')') }

  override fun fromJson(reader: JsonReader): RespServiceRemindMsg.Parameter {
    var href: String? = null
    var orderNo: String? = null
    // Int slots start at 0 only as placeholders for the defaults constructor when the key is
    // absent.
    var time: Int? = 0
    var workNo: String? = null
    var sourceSystem: String? = null
    var workType: Int? = 0
    var workSubNo: String? = null
    var deliverState: Int? = 0
    var scene: Int? = 0
    var type: Int? = 0
    // Starting from -1, every bit is set, and the low ten bits track the keys still missing.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names outside options give -1, and they are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws through Util.unexpectedNull instead of taking the default.
          href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          orderNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo",
              "orderNo", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          workNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workNo", "workNo",
              reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          sourceSystem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceSystem",
              "sourceSystem", reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          workType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workType",
              "workType", reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          workSubNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workSubNo",
              "workSubNo", reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          deliverState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliverState",
              "deliverState", reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          scene = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scene", "scene", reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and (1 shl 9).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has exactly bits 0 to 9 cleared. A body holding only href and orderNo leaves mask
    // at 0xfffffffc, so bits 2 to 9 stay set and those eight properties take their defaults
    // through the reflective call.
    if (mask == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RespServiceRemindMsg.Parameter(
        href = href as String,
        orderNo = orderNo as String,
        time = time as Int,
        workNo = workNo as String,
        sourceSystem = sourceSystem as String,
        workType = workType as Int,
        workSubNo = workSubNo as String,
        deliverState = deliverState as Int,
        scene = scene as Int,
        type = type as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RespServiceRemindMsg.Parameter> =
          this.constructorRef ?:
          RespServiceRemindMsg.Parameter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java,
          String::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must match the getDeclaredConstructor list: ten properties, then the
      // Int mask, then the marker slot passed as null.
      return localConstructor.newInstance(
        href,
        orderNo,
        time,
        workNo,
        sourceSystem,
        workType,
        workSubNo,
        deliverState,
        scene,
        type,
        mask,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * fromJson accepts missing keys, but this side always writes all ten. An object that is parsed
   * and then written back therefore gains every key that was defaulted.
   */
  override fun toJson(writer: JsonWriter, value_: RespServiceRemindMsg.Parameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.name("orderNo")
    stringAdapter.toJson(writer, value_.orderNo)
    writer.name("time")
    intAdapter.toJson(writer, value_.time)
    writer.name("workNo")
    stringAdapter.toJson(writer, value_.workNo)
    writer.name("sourceSystem")
    stringAdapter.toJson(writer, value_.sourceSystem)
    writer.name("workType")
    intAdapter.toJson(writer, value_.workType)
    writer.name("workSubNo")
    stringAdapter.toJson(writer, value_.workSubNo)
    writer.name("deliverState")
    intAdapter.toJson(writer, value_.deliverState)
    writer.name("scene")
    intAdapter.toJson(writer, value_.scene)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
