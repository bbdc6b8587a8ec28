/*
 * Converts between JSON objects and BaseImPushInfo, taking the adapter for the generic ext field
 * from the single type argument given at construction. fromJson walks the object key by key and
 * records in a bit mask which of the three fields appeared. That mask then picks either the plain
 * constructor or a reflective constructor that fills in defaults. toJson writes the three keys
 * back in a fixed order.
 */
package com.belralor.csp.bean.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class BaseImPushInfoJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<BaseImPushInfo<T>>() {
  init {
    // Exactly one Type is needed because types[0] supplies the adapter for T; any other count
    // fails with IllegalArgumentException.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("content", "title", "ext")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "ext")

  @Volatile
  private var constructorRef: Constructor<BaseImPushInfo<T>>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BaseImPushInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): BaseImPushInfo<T>? {
    // All bits start set, and bits 0 to 2 are cleared as content, title and ext are read, so a bit
    // still set marks a field left to its default.
    var mask0 = -1
    var content: String? = null
    var title: String? = null
    var ext: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so content becomes null rather than the
          // default "".
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          ext = nullableTNullableAnyAdapter.fromJson(reader)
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
    // -8 means bits 0 to 2 are all clear, so every key was present and the ordinary constructor is
    // enough; a repeated key keeps its last value.
    if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      return BaseImPushInfo<T>(
          content = content,
          title = title,
          ext = ext
      )
    } else {
      // Example: reading only "content" leaves the mask at -2, so bits 1 and 2 stay set and the
      // defaults constructor gives title "" and ext null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BaseImPushInfo<T>> = this.constructorRef ?:
          (BaseImPushInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          as Constructor<BaseImPushInfo<T>>).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          content,
          title,
          ext,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BaseImPushInfo<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("ext")
    // Whether a null ext is written as null or left out follows the writer's serializeNulls
    // setting.
    nullableTNullableAnyAdapter.toJson(writer, value_.ext)
    writer.endObject()
  }
}
