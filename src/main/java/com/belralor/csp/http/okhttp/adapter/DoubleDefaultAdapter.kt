/*
 * A Gson deserializer that turns a null or blank number into 0.0 and turns other text it cannot
 * parse into a Gson syntax error.
 */
package com.belralor.csp.http.okhttp.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * Reads a double; an empty string or "null" gives 0.
 */
class DoubleDefaultAdapter : JsonDeserializer<Double> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Double {
        // isJsonNull is tested first because asString on JsonNull would throw.
        if (json.isJsonNull || json.asString.isEmpty() || json.asString == "null") {
            return 0.0
        }
        try {
            return json.asDouble
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }
}
