/*
 * Appointment validation result. Every field is nullable, so fields the response omits stay null.
 */
package com.belralor.csp.http.model

data class RespValidateAppointmentParam(
    val confirmFlag: Boolean?,
    val confirmType: Int?,
    val confirmMessage: String?
)
