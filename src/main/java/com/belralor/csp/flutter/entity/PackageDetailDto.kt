/*
 * Holds a package's totals, codes, integer status flags and item list as a serializable record.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * All fields are mutable; strings and flags default to empty or zero, while the totals default to
 * null.
 */
data class PackageDetailDto(
    var totalVolume: Double? = null,
    var totalWeight: Double? = null,
    var packageCode: String? = "",
    var subWaybillNo: String? = "",
    var scanFlag: Int? = 0,
    var siteSignFlag: Int? = 0,
    var siteSignedFlag: Int? = 0,
    var engineerPickFlag: Int? = 0,
    var totalQty: Double? = null,
    var packageItems: List<CspPackageItem>? = emptyList()
) : Serializable
