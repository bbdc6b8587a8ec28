/*
 * Pairs a repair measure description with a price string, and formats that price for display.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.model.ReasonItem

import java.math.BigDecimal

data class RespRepairMeasure(
        val maintainMeasureDesc: String?,
        val price: String?
) : ReasonItem() {

    fun getPriceShow(): String {
        var price = price
        if (price != null) {
            // Rounds half up to two decimals, e.g. "3.456" gives "3.46" and "5" gives "5.00";
            // non-numeric text throws NumberFormatException.
            price = BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        } else {
            price = ""
        }
        return price
    }
}
