package com.belralor.csp.bean

/**
 * Reason node with level and sub-reason list; every field is nullable, defaulting to empty or
 * zero.
 */
data class FaultReasonWithTitle(
    val faultReasonCode: String? = "",
    val faultReasonName: String? = "",
    val nodeLevel: Int? = 0,
    val subFaultReasonList: List<SubFaultReason>? = emptyList()
) : FaultSingleItem()
