package com.belralor.csp.bean

import com.belralor.csp.ui.net.ChargeTechnicalDto

/**
 *
 * @Description   数据模型：派工单物品记录
 */
data class CspWorkInstallItemDto(
    val chargeTechnicalDto: ChargeTechnicalDto,
    val imgRemarkDtoList: List<ImgRemarkDto>,
    val installMethod: String?,
    val installNo: String?,
    val installQty: Int,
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
    val qty: Int,
    val tmInstallForm: List<DynamicItem>
)
