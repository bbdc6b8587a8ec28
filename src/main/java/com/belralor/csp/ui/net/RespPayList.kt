/*
 * Holds a fee total and its items, and counts the items whose validFlag is true; a null list
 * counts zero.
 */
package com.belralor.csp.ui.net

data class RespPayList(
    val orderSumAmount: String, //总费用金额
    val feeDetails: List<PayItemDetail>?, //费用项明细

) {

    //validFlag为true的项目数
    fun getValidCount(): Int {
        if (feeDetails == null) {
            return 0
        }
        return feeDetails.count { it.validFlag == true }
    }
}
