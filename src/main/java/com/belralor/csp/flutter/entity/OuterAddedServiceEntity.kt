/*
 * Holds one added-service record linked to an order, customer order and item line, with quantity,
 * prices and create/update audit fields, and can go through Java serialization.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * Every property defaults to an empty string, 0 or 0.0, so a no-argument instance holds no nulls,
 * but callers may still pass null explicitly.
 */
data class OuterAddedServiceEntity(
    val addedServiceCode: String? = "",
    val addedServiceName: String? = "",
    val addedServiceQty: Int? = 0,
    val applyNo: String? = "",
    val chargingId: Int? = 0,
    val createTime: String? = "",
    val createUserCode: String? = "",
    val customerOrderNo: String? = "",
    val deleteFlag: Int? = 0,
    val downPrice: Double? = 0.0,
    val id: Int? = 0,
    val itemCode: String? = "",
    val itemLineNo: String? = "",
    val itemName: String? = "",
    val orderNo: String? = "",
    val unitPrice: Double? = 0.0,
    val updateTime: String? = "",
    val updateUserCode: String? = ""
) : Serializable
