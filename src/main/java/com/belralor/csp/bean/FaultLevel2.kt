/*
 * Level-two fault class code and name, stored as a FaultSingleItem subtype.
 */
package com.belralor.csp.bean

data class FaultLevel2(
    val faultClassLevel2Code: String,
    val faultClassLevel2Name: String
) : FaultSingleItem()
