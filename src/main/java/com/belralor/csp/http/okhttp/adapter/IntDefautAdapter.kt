/*
 * A Gson deserializer for ints that reads null, empty or "null" values as 0 and reports other bad
 * text as a syntax error.
 */
package com.belralor.csp.http.okhttp.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * Reads an int; an empty string or "null" gives 0.
 */
class IntDefautAdapter : JsonDeserializer<Int> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int {
        if (json.isJsonNull || json.asString.isEmpty() || json.asString == "null") {
            return 0
        }
        try {
            // A JSON number is truncated, so 3.7 gives 3. The string "3.7" fails integer parsing
            // and becomes a JsonSyntaxException.
            return json.asInt
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }
}
