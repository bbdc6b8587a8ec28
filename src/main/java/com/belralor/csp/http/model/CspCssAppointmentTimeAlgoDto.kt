/*
 * Holds one engineer's appointment-time result and flattens it into a map through toMap. Null
 * numbers become -1, null strings become an empty string, and a null specificResults becomes an
 * empty list. Otherwise each SpecificResult is converted by its own toMap.
 */
package com.belralor.csp.http.model

data class CspCssAppointmentTimeAlgoDto(
    val afternoon: Int?,
    val allDay: Int?,
    val date: String?,
    val engineerCode: String?,
    val engineerName: String?,
    val message: String?,
    val morning: Int?,
    val specificResults: List<SpecificResult>?
) {
    fun toMap() = mapOf(
        "afternoon" to (afternoon ?: -1),
        "allDay" to (allDay ?: -1),
        "date" to (date ?: ""),
        "engineerCode" to (engineerCode ?: ""),
        "engineerName" to (engineerName ?: ""),
        "message" to (message ?: ""),
        "morning" to (morning ?: -1),
        "specificResults" to (specificResults?.map { it.toMap() }?.toList() ?: emptyList<Any>())
    )
}
