/*
 * Carries a result string, optional fee detail items and an optional order total string.
 */
package com.belralor.csp.ui.net

data class RespRepairPayCode(
        val result: String,
        val feeDetails: List<PayItemDetail>?,
        val orderSumAmount: String?
)
