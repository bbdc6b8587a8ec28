/*
 * Describes one repaired item's text details plus an integer place flag that defaults to zero.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

data class RepairDetail(
    val itemDescription: String? = "",
    val faultDescription: String? = "",
    val brand: String? = "",
    val assetNumber: String? = "",
    val purchaseTime: String? = "",
    val placeFlag: Int? = 0,
) : Serializable
