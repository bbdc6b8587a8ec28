/*
 * Holds one named price line, which may be flagged as a reduction.
 */
package com.belralor.csp.ui.net

import java.math.BigDecimal

data class PayItemDetail(
    val name: String,
    val price: BigDecimal,
    val desc: String? = null,
    val validFlag: Boolean? = null,
    val isReduce: Boolean = false  // 是否是减项
){
    /**
     * Rounds half up to two places, so 3.005 shows as "3.01".
     */
    val priceShow: String get() =  price.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
}
