/*
 * A shared empty () -> Unit callback; invoking it has no effect.
 */
package com.belralor.csp.view

val NotAllowAppointmentDialogButtonNoOp: () -> Unit = {}
