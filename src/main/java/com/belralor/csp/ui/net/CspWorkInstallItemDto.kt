/*
 * Read-only holder for one install item's fields, with nested ChargeTechnicalDto and ImgRemarkDto
 * values; it has no logic beyond what a data class generates.
 */
package com.belralor.csp.ui.net

/**
 * Text fields and nested values may be null, while installQty, the flags and qty are declared
 * non-null.
 */
data class CspWorkInstallItemDto(
    val chargeTechnicalDto: ChargeTechnicalDto?,
    val imgRemarkDtoList: List<ImgRemarkDto>?,
    val installMethod: String?,
    val installNo: String?,
    val installQty: Any,
    val itemCode: String?,
    val itemId: String?,
    val itemName: String?,
    val itemQueryFlag: Boolean,
    val itemSn: String?,
    val itemSpec: String?,
    val multiSnFlag: Int,
    val outerItemCode: String?,
    val outerItemName: String?,
    val prohibitMoreSnFlag: Int,
    val qty: Int
)
