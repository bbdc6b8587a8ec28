/*
 * Holds one package entry with its codes, totals, flags, selection state and item list.
 */
package com.belralor.csp.flutter.entity.list

/**
 * Only packageItems lacks a default, so every constructor call must pass it.
 */
data class SiteListPackageDetailDtoList(
    var selected: Boolean? = false, // 是否被选中
    var totalVolume: Any? = null,
    var totalWeight: Any? = null,
    var packageCode: String? = "",
    var subWaybillNo: String? = "",
    var scanFlag: Int? = 0,
    var siteSignFlag: Any? = null,
    var siteSignedFlag: Int? = 0,
    var engineerPickFlag: Any? = null,
    var totalQty: Any? = null,
    var packageItems: List<SiteListPackageDetailDtoListPackageItems>?,
)
