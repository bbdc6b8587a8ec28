/*
 * Converts OrderWarningPushInfo to and from a flat JSON object of eleven fields using Moshi.
 * Reading matches each name against a fixed options table, decodes values through one shared
 * String adapter and one shared Int adapter, and clears a bit in a mask for each field found. If
 * every field arrived, the primary constructor is called directly. Otherwise a cached reflective
 * constructor receives the mask, so the class's Kotlin defaults fill the absent fields. Writing
 * emits all eleven fields in the same order as the options table.
 */
package com.belralor.csp.bean.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderWarningPushInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderWarningPushInfo>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson and
     * also the mask bit cleared there, so reordering this list means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msgType",
        "deliverState", "workNo", "workSubNo", "workType", "sourceSystem", "businessNo",
        "businessType", "scene", "type", "voiceRemind")

    /**
     * One String adapter is shared by the five string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "msgType")

    /**
     * One primitive Int adapter is shared by the six int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "deliverState")

    @Volatile
    private var constructorRef: Constructor<OrderWarningPushInfo>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OrderWarningPushInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderWarningPushInfo {
        var msgType: String? = null
        // Int fields start at 0 rather than null so that the defaults constructor gets a usable
        // primitive placeholder when the field is absent, because its mask bit makes the
        // constructor ignore the value.
        var deliverState: Int? = 0
        var workNo: String? = null
        var workSubNo: String? = null
        var workType: Int? = 0
        var sourceSystem: String? = null
        var businessNo: String? = null
        var businessType: Int? = 0
        var scene: Int? = 0
        var type: Int? = 0
        var voiceRemind: Int? = 0
        // All 32 bits start set, and each field read clears its own bit, so any low bit still set
        // at the end marks a parameter that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names that are not in options come back as -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed to leave the reader at the next
                    // name.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of leaving the field unset, so an explicit null
                    // is not treated as absent.
                    msgType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("msgType", "msgType", reader)
                    // Case n clears bit n; for example, case 10 clears 1024.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    deliverState = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("deliverState", "deliverState", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    workNo = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("workNo", "workNo", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    workSubNo = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("workSubNo", "workSubNo", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    workType = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("workType", "workType", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    sourceSystem = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sourceSystem", "sourceSystem", reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    businessNo = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("businessNo", "businessNo", reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    businessType = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("businessType", "businessType", reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    scene = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("scene", "scene", reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    type = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    voiceRemind = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("voiceRemind", "voiceRemind", reader)
                    mask0 = mask0 and (1024.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is the starting mask with the low 11 bits cleared, meaning every field was
        // present. If only scene is missing, bit 8 (256) stays set, which gives 0xfffff900 and
        // takes the reflective path.
        if (mask0 == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OrderWarningPushInfo(
                msgType = msgType!!,
                deliverState = deliverState!!,
                workNo = workNo!!,
                workSubNo = workSubNo!!,
                workType = workType!!,
                sourceSystem = sourceSystem!!,
                businessNo = businessNo!!,
                businessType = businessType!!,
                scene = scene!!,
                type = type!!,
                voiceRemind = voiceRemind!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OrderWarningPushInfo> =
                this.constructorRef ?: OrderWarningPushInfo::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Caching skips getDeclaredConstructor on later objects that have missing
                    // fields.
                    this.constructorRef = it
                }
            // The arguments follow the lookup's parameter order: the eleven values, then the mask
            // that selects which defaults to apply, then the null marker.
            return localConstructor.newInstance(
                msgType,
                deliverState,
                workNo,
                workSubNo,
                workType,
                sourceSystem,
                businessNo,
                businessType,
                scene,
                type,
                voiceRemind,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every field is written unconditionally, including those that still hold default values.
     */
    override fun toJson(writer: JsonWriter, value_: OrderWarningPushInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msgType")
        stringAdapter.toJson(writer, value_.msgType)
        writer.name("deliverState")
        intAdapter.toJson(writer, value_.deliverState)
        writer.name("workNo")
        stringAdapter.toJson(writer, value_.workNo)
        writer.name("workSubNo")
        stringAdapter.toJson(writer, value_.workSubNo)
        writer.name("workType")
        intAdapter.toJson(writer, value_.workType)
        writer.name("sourceSystem")
        stringAdapter.toJson(writer, value_.sourceSystem)
        writer.name("businessNo")
        stringAdapter.toJson(writer, value_.businessNo)
        writer.name("businessType")
        intAdapter.toJson(writer, value_.businessType)
        writer.name("scene")
        intAdapter.toJson(writer, value_.scene)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("voiceRemind")
        intAdapter.toJson(writer, value_.voiceRemind)
        writer.endObject()
    }
}
