/*
 * Item line with Double quantities and price; text fields are nullable, flags and ids are not.
 */
package com.belralor.csp.ui.net

data class WorkItemDto(
    val appointmentFlag: Int,
    val brand: String?,
    val changeFlag: Int,
    val colorType: Int,
    val finalRejectQty: Double,
    val finishQty: Double,
    val itemCode: String?,
    val itemId: Long,
    val itemName: String?,
    val planQty: Double,
    val workNo: String?,
    val price: Double,

    )
