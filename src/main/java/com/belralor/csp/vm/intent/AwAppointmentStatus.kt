/*
 * Two possible appointment outcomes: SUCCESS or FAIL.
 */
package com.belralor.csp.vm.intent

enum class AwAppointmentStatus {
    SUCCESS, FAIL
}
