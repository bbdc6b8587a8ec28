/*
 * Maintenance measure name and code; the name comes first when passed positionally.
 */
package com.belralor.csp.bean

data class FaultMeasureItem(
    val maintainMeasureName: String,
    val maintainMeasureCode: String,
) : FaultSingleItem()
