/*
 * FaultSingleItem holding a nullable reason code, name and node level, defaulting to empty strings
 * and 0.
 */
package com.belralor.csp.bean

data class SubFaultReason(
    val faultReasonCode: String? = "",
    val faultReasonName: String? = "",
    val nodeLevel: Int? = 0, // 节点层级
) : FaultSingleItem()
