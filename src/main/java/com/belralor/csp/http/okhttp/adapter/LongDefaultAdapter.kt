/*
 * A Gson deserializer for longs that maps a JSON null, an empty string or "null" to 0 and wraps
 * parse failures.
 */
package com.belralor.csp.http.okhttp.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * Reads a long; an empty string or "null" gives 0.
 */
class LongDefaultAdapter : JsonDeserializer<Long> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Long {
        if (json.isJsonNull || json.asString.isEmpty() || json.asString == "null") {
            return 0L
        }
        try {
            // A quoted number such as "42" is parsed from its text. Text like "4x" throws
            // NumberFormatException, which is rethrown as JsonSyntaxException.
            return json.asLong
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }
}
