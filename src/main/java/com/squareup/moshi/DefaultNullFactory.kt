/*
 * Wraps Moshi's next adapter for String and primitive int, long, double, float and boolean so that
 * a JSON null reads as "", 0 or false; writing passes through unchanged.
 */
package com.squareup.moshi

import java.lang.reflect.Type

/**
 * A JSON null read into a String or a primitive gives its default ("", 0, false) instead of failing.
 */
class DefaultNullFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Qualified types fall through to the next factory.
        if (annotations.isNotEmpty()) {
            return null
        }
        // Boxed types such as Integer (a Kotlin Int?) match no branch, so they keep reading null
        // as null.
        val default: Any = when (type) {
            String::class.java -> ""
            Int::class.javaPrimitiveType -> 0
            Long::class.javaPrimitiveType -> 0L
            Double::class.javaPrimitiveType -> 0.0
            Float::class.javaPrimitiveType -> 0f
            Boolean::class.javaPrimitiveType -> false
            else -> return null
        }
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                if (reader.peek() == JsonReader.Token.NULL) {
                    // Consumes the null so that the reader moves past it.
                    reader.nextNull<Any>()
                    return default
                }
                return delegate.fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                delegate.toJson(writer, value)
            }
        }
    }
}
