package com.belralor.csp.bean

/**
 * 产品信息
 */
data class ProductModelItem(
    val productCategory: String,
    val productType: String,
    val customerItemCode: String
) : FaultSingleItem() {

}
