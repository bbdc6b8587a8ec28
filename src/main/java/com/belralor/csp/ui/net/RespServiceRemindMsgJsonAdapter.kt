/*
 * Converts RespServiceRemindMsg to and from a JSON object with thirteen keys, using one Moshi
 * adapter per value type. fromJson reads keys in any order into local variables and clears one bit
 * of a mask for each key it sees. If every key arrived, it calls the plain constructor; otherwise
 * it calls the Kotlin defaults constructor, which is found by reflection and cached. toJson writes
 * all thirteen keys back in a fixed order.
 */
package com.belralor.csp.ui.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RespServiceRemindMsgJsonAdapter(moshi: Moshi) :
    JsonAdapter<RespServiceRemindMsg>() {
  /**
   * selectName returns a name's position in this list, and fromJson's branches and mask bits use
   * those positions: appOpen is bit 0 and xcxOpen is bit 12. If keys are added or reordered, the
   * branches, the full-mask constant and the constructor signature must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appOpen", "businessNo",
      "businessType", "content", "link", "parameter", "pcOpen", "scope", "sender", "status",
      "title", "useTemplate", "xcxOpen")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "appOpen")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "businessNo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "businessType")

  private val parameterAdapter: JsonAdapter<RespServiceRemindMsg.Parameter> =
      moshi.adapter(RespServiceRemindMsg.Parameter::class.java, emptySet(), "parameter")

  /**
   * This is filled on the first fromJson call that misses a key and is reused afterwards. If two
   * threads race on the first lookup, each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RespServiceRemindMsg>? = null

  /**
   * The capacity of 42 is the exact length of the result: 21 characters of prefix, 20 of the class
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RespServiceRemindMsg").append(')') }

  override fun fromJson(reader: JsonReader): RespServiceRemindMsg {
    // The false and 0 starting values are only placeholders for slots whose key is absent, because
    // the defaults constructor then computes the declared default for that slot.
    var appOpen: Boolean? = false
    var businessNo: String? = null
    var businessType: Int? = 0
    var content: String? = null
    var link: String? = null
    var parameter: RespServiceRemindMsg.Parameter? = null
    var pcOpen: Boolean? = false
    var scope: Boolean? = false
    var sender: String? = null
    var status: Int? = 0
    var title: String? = null
    var useTemplate: Boolean? = false
    var xcxOpen: Boolean? = false
    // All 32 bits start set, so a bit still set among the low 13 marks a key that was absent from
    // the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws a JsonDataException that names the key, rather than
          // falling back to the default. If a key repeats, the last value wins and its bit stays
          // cleared.
          appOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appOpen",
              "appOpen", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          businessNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessNo",
              "businessNo", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          businessType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessType",
              "businessType", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
              reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          parameter = parameterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameter",
              "parameter", reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          pcOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pcOpen", "pcOpen",
              reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          scope = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope",
              reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          sender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender", "sender",
              reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          useTemplate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useTemplate",
              "useTemplate", reader)
          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          xcxOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xcxOpen",
              "xcxOpen", reader)
          mask = mask and (1 shl 12).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 is -1 with bits 0 to 12 cleared, so equality means all thirteen keys were
    // present. If only title is missing, bit 10 stays set, mask is 0xffffe400 and the reflective
    // branch runs.
    if (mask == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return RespServiceRemindMsg(
        appOpen = appOpen as Boolean,
        businessNo = businessNo as String,
        businessType = businessType as Int,
        content = content as String,
        link = link as String,
        parameter = parameter as RespServiceRemindMsg.Parameter,
        pcOpen = pcOpen as Boolean,
        scope = scope as Boolean,
        sender = sender as String,
        status = status as Int,
        title = title as String,
        useTemplate = useTemplate as Boolean,
        xcxOpen = xcxOpen as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RespServiceRemindMsg> =
          this.constructorRef ?:
          RespServiceRemindMsg::class.java.getDeclaredConstructor(Boolean::class.java, String::class.java, Int::class.java, String::class.java, String::class.java, RespServiceRemindMsg.Parameter::class.java, Boolean::class.java, Boolean::class.java, String::class.java, Int::class.java, String::class.java, Boolean::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the thirteen properties in constructor order, then the mask, then a null
      // marker. Each set bit in the mask makes the constructor use the declared default for that
      // slot. The types passed to getDeclaredConstructor must match this list exactly, or the
      // lookup throws NoSuchMethodException.
      return localConstructor.newInstance(
        appOpen,
        businessNo,
        businessType,
        content,
        link,
        parameter,
        pcOpen,
        scope,
        sender,
        status,
        title,
        useTemplate,
        xcxOpen,
        mask,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every property is written, so the output always has all thirteen keys in the same order as
   * options, even if some of them came from defaults when the object was parsed.
   */
  override fun toJson(writer: JsonWriter, value_: RespServiceRemindMsg?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("appOpen")
    booleanAdapter.toJson(writer, value_.appOpen)
    writer.name("businessNo")
    stringAdapter.toJson(writer, value_.businessNo)
    writer.name("businessType")
    intAdapter.toJson(writer, value_.businessType)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("parameter")
    parameterAdapter.toJson(writer, value_.parameter)
    writer.name("pcOpen")
    booleanAdapter.toJson(writer, value_.pcOpen)
    writer.name("scope")
    booleanAdapter.toJson(writer, value_.scope)
    writer.name("sender")
    stringAdapter.toJson(writer, value_.sender)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("useTemplate")
    booleanAdapter.toJson(writer, value_.useTemplate)
    writer.name("xcxOpen")
    booleanAdapter.toJson(writer, value_.xcxOpen)
    writer.endObject()
  }
}
