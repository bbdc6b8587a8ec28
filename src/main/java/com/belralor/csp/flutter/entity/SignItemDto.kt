/*
 * Holds one item's install, serial-number, image and display fields as a Serializable value of
 * read-only properties; equality and copy cover every constructor property.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * Only itemName, itemCode, qty, itemQueryFlag, itemId and workNo have defaults; every other
 * parameter is nullable but must be passed explicitly.
 */
data class SignItemDto(
    val installNo: String?,
    val itemSpec: String?,
    val itemName: String = "",
    val itemCode: String = "",
    val qty: Int = 0,
    val installQty: Double?,
    val itemSn: String?,
    val installMethod: String?,
    val multiSnFlag: Int?,
    val prohibitMoreSnFlag: Int?,
    val chargeTechnicalDto: ChargeTechnicalDto?,
    val imgRemarkDtoList: List<ImgRemarkDto>?,
    val itemQueryFlag: Boolean=false,
    val outerItemCode: String?,
    val outerItemName: String?,
    val itemId: String = "",
    val workNo: String = "",
    val finishImgList: List<ImgEntity>?,
    val cspUploadFiles: List<ImgEntity>?,
    val tmInstallForm: String?,
    val mustSn: String?,
    val snCodeHint: String?,
    val snCodeHintColor: String?
) : Serializable
