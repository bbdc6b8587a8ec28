/*
 * Fault class code and name, usable wherever a FaultSingleItem is expected.
 */
package com.belralor.csp.bean

data class FaultClass(
    val faultClassCode: String,
    val faultClassName: String
) : FaultSingleItem()
