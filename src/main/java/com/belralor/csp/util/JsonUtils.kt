package com.belralor.csp.util

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * JSON 与 Map/对象 互转 (whole JSON numbers come back as Int or Long, others as Double).
 */
object JsonUtils {
    private val gson = GsonBuilder().setObjectToNumberStrategy { reader ->
        reader.nextString().let { it.toIntOrNull() ?: it.toLongOrNull() ?: it.toDouble() }
    }.create()

    /**
     * An empty or "null" text gives an empty map; malformed text throws.
     */
    @JvmStatic
    fun parseToMap(json: String?): Map<String, Any> {
        if (json.isNullOrEmpty()) return emptyMap()
        return gson.fromJson<Map<String, Any>>(json, object : TypeToken<Map<String, Any>>() {}.type)
            ?: emptyMap()
    }

    fun toJson(any: Any?): String = gson.toJson(any)
}
