/*
 * Level-three fault class code and name, stored as a FaultSingleItem subtype.
 */
package com.belralor.csp.bean

data class FaultLevel3(
    val faultClassLevel3Code: String,
    val faultClassLevel3Name: String
) : FaultSingleItem()
