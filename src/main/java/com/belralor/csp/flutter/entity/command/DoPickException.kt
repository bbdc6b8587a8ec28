/*
 * Holds the work, customer-order and order numbers for a pick, plus an optional exception type.
 */
package com.belralor.csp.flutter.entity.command

data class DoPickException(
    val workSubNo: String,
    val customerOrderNo: String,
    val orderNo: String,
    val exceptionType: Int? = null,
)
