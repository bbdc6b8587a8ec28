/*
 * A shared do-nothing callback, usable wherever a () -> Unit is needed.
 */
package com.belralor.csp.view

val AppointmentScreenNoOp: () -> Unit = {}
