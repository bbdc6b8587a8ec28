/*
 * Holds a sub-waybill number, two Int flags and a mutable package item list.
 */
package com.belralor.csp.bean

data class PackageDetailDto(
    // 	子运单号
    val subWayBillNo: String?,
    // 	扫描标识
    val scanFlag: Int,
    //  集件签收标识
    val siteSignedFlag: Int,
    val packageItems: MutableList<PackageItems>
)
