package com.belralor.csp.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * JSON 与 Map/对象 互转 (Gson: JSON numbers come back as Double).
 */
object JsonUtils {
    private val gson = Gson()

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
