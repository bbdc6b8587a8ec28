/*
 * Pairs a spare-part code and name with an optional extra data string.
 */
package com.belralor.csp.bean

data class SpareReasonItem(
    val sparePartCode: String,
    val sparePartName: String,
    val sparePartDataStr: String? = null
)
