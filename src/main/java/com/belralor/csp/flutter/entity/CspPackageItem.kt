/*
 * Immutable, Serializable record of one package line item, carrying quantities, item and waybill
 * numbers, and three integer flags.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * Both quantities default to null, unlike the other fields, so a missing total stays distinct from
 * zero.
 */
data class CspPackageItem(

    val createUserCode: String? = "",
    val createTime: String? = "",
    val updateUserCode: String? = "",
    val updateTime: String? = "",
    val id: Int? = 0,
    val totalQty: Double? = null,
    val subWaybillTotalQty: Double? = null,
    val itemCode: String? = "",
    val itemLineNo: String? = "",
    val itemName: String? = "",
    val subWaybillNo: String? = "",
    val waybillNo: String? = "",
    val orderNo: String? = "",
    val scanFlag: Int? = 0,
    val siteSignFlag: Int? = 0,
    val engineerPickFlag: Int? = 0
):  Serializable
