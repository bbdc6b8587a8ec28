/*
 * Holds an optional recommendation value and time range; toMap returns a non-null map, using -1
 * and an empty string when either is missing.
 */
package com.belralor.csp.http.model

data class SpecificResult(
    val recommendationValue:Int?,
    val timeRange:String?,
) {
    fun toMap(): Map<String, Any> {
        return mapOf(
            "recommendationValue" to (recommendationValue ?: -1),
            "timeRange" to (timeRange ?: "")
        )
    }
}
