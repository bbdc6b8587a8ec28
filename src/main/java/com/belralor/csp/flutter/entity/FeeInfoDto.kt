/*
 * Immutable, Serializable fee entry whose amount is kept as a string, not as a number.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

data class FeeInfoDto (
    /**费用名称 */
    val feeTypeName: String? = "" ,
    /**费用金额 */
    val feeAmount: String? = "" ,
    /**费用状态 */
    val payStatus: Int? = 0 ,
): Serializable
