/*
 * Describes a spare-part line and derives its total from unit price and quantity.
 */
package com.belralor.csp.bean

import java.math.BigDecimal

data class SpareItem(
    var sparePartName: String,
    var sparePartCode: String,
    var sparePartNumber: Int,
    var useFlag: Int,
    val sparePartId: String,
    var sparePartDataStr: String? = null,
    var price: String? = null
) {
    /**
     * Only a useFlag of exactly 1 counts as used.
     */
    val used: Boolean
        get() = useFlag == 1

    fun getTotalPrice(): String {
        price?.let {
            if (it.isNotEmpty() && sparePartNumber != 0) {
                // Rounds away from zero to two decimals; for example, price 1.005 times 3 gives
                // 3.015, returned as "3.02".
                return BigDecimal(it)
                    .multiply(BigDecimal(sparePartNumber))
                    .setScale(2, BigDecimal.ROUND_UP)
                    .toString()
            }
        }
        // Reached when price is null or empty, or the quantity is zero.
        return "0.00"
    }
}
