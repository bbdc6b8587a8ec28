/*
 * Time-slot check result; both fields are nullable and need null checks.
 */
package com.belralor.csp.http.model

data class RespCheckTimeSlotParam(
    val message: String?,
    val valid: Boolean?
) {
}
