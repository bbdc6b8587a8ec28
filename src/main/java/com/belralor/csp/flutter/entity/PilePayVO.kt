/*
 * Carries a payment total and trade status; the total defaults to null and the status to empty.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

data class PilePayVO(
    val totalAmount: Double? = null,
    val tradeStatus: String? = ""
) : Serializable
