package com.belralor.csp.bean

/**
 * 费用项数据类。
 *
 * @param itemName 费用项名称
 * @param itemCode 费用项编码
 * @param totalQty 费用项数量
 */
data class PackageItems(
    val itemName: String?,
    val itemCode: String?,
    val totalQty: Int,
)
