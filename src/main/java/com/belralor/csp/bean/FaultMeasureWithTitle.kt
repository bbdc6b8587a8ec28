/*
 * Measure node with level, series and sub-measure list; every field is nullable and defaults to
 * empty or zero, and the inherited selected flag is left out of data-class equality.
 */
package com.belralor.csp.bean

data class FaultMeasureWithTitle(
    val maintainMeasureCode: String? = "",
    val maintainMeasureName: String? = "",
    val nodeLevel: Int? = 0,
    val seriesCode: String? = "",
    val subMaintainMeasureList: List<SubMaintainMeasure>? = emptyList()
) : FaultSingleItem()
