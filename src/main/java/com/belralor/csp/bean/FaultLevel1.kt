/*
 * Level-one fault class code and name, stored as a FaultSingleItem subtype.
 */
package com.belralor.csp.bean

data class FaultLevel1(
    val faultClassLevel1Code: String,
    val faultClassLevel1Name: String
) : FaultSingleItem()
