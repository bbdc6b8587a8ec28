/*
 * An empty () -> Unit value, kept as a shared no-op callback.
 */
package com.belralor.csp.view

val NotAllowAppointmentDialogNoOp: () -> Unit = {}
