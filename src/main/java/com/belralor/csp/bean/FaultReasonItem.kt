package com.belralor.csp.bean

/**
 * Pairs a reason name and code; two items compare equal whatever their selected state.
 */
data class FaultReasonItem(val faultReasonName: String, val faultReasonCode: String) : FaultSingleItem()
