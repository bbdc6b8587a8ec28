/*
 * Holds a date, its optional list of time strings and an optional message.
 */
package com.belralor.csp.http.model

data class TimeSlotItem(
    val date:String,
    val times:List<String>?,
    val message:String? = null,
)
