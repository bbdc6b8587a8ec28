package com.belralor.csp.http.okhttp.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads a list; anything but a JSON array (null, "", an object) gives an empty list.
 */
class ArrayDefaultAdapter : JsonDeserializer<List<*>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<*> {
        if (!json.isJsonArray) {
            return ArrayList<Any>()
        }
        val itemType: Type = (typeOfT as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
        return json.asJsonArray.mapTo(ArrayList()) { context.deserialize<Any>(it, itemType) }
    }
}
