/*
 * FaultSingleItem with a nullable code, name and node level, defaulting to empty strings and 0.
 */
package com.belralor.csp.bean

data class SubFaultAppearance(
    val faultCode: String? = "",
    val faultName: String? = "",
    val nodeLevel: Int? = 0, // 节点层级
) : FaultSingleItem()
