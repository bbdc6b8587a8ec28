/*
 * Values sent as "refreshType" in RefreshOrderList events; the activity here sends ARRIVE and
 * HANDLE.
 */
package com.belralor.csp.flutter

enum class RefreshType(val value: String) {
    ARRIVE("arrive"),
    MODIFY_APPOINTMENT("changeAppointment"),
    HANDLE("handle")
}
