/*
 * Reads and writes ExemptInfo as a JSON object with the keys addedServiceName and downPrice.
 * fromJson walks the object once and records in a bit mask which known keys appeared. When both
 * keys appear it calls the plain constructor. Otherwise it uses the default-argument constructor,
 * so each missing key gets ExemptInfo's default. toJson writes both keys every time.
 */
package com.belralor.csp.http.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExemptInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExemptInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("addedServiceName",
            "downPrice")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "addedServiceName")

    /**
     * Holds the reflective constructor after its first lookup, so later partial objects skip the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExemptInfo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ExemptInfo").append(')') }

    override fun fromJson(reader: JsonReader): ExemptInfo {
        var localConstructor: Constructor<ExemptInfo>? = constructorRef
        var addedServiceName: String? = null
        var downPrice: String? = null
        // Starts with all bits set. Reading addedServiceName clears bit 0 and reading downPrice
        // clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    addedServiceName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    downPrice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both bits are cleared only when both keys were present. For example,
        // {"addedServiceName":"a","downPrice":null} gives a downPrice of null, not the
        // empty-string default.
        if (mask0 == 0xfffffffc.toInt()) {
            return ExemptInfo(
                addedServiceName = addedServiceName,
                downPrice = downPrice
            )
        }
        // Mask bits that are still set tell the default-argument constructor which parameters take
        // their default. For example, {"downPrice":"5"} leaves bit 0 set and yields an
        // addedServiceName of "".
        val localConstructor0 = localConstructor ?: ExemptInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            localConstructor = it
            constructorRef = it
        }
        return localConstructor0.newInstance(addedServiceName, downPrice, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ExemptInfo?) {
        // A null value is rejected here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addedServiceName")
        nullableStringAdapter.toJson(writer, value_.addedServiceName)
        writer.name("downPrice")
        nullableStringAdapter.toJson(writer, value_.downPrice)
        writer.endObject()
    }
}
