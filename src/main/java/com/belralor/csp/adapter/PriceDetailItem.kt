/*
 * Price row model whose display text is derived from its fields.
 */
package com.belralor.csp.adapter

data class PriceDetailItem(
    val name: String,
    val price: String,
    val specName: String?,
    val number: Int? = null,
    val popupText: String? = null,
    val valid: Boolean = true,
    val isNet: Boolean = false,
    var isReduce: Boolean = false,
) {
    /**
     * number 0 gives "0.00"; null or any other number gives price unchanged.
     */
    val showPrice: String
        get() = if (number == null || number != 0) price else "0.00"

    val showName: String
        get() {
            if (isNet) return name
            // specName "L" with name "Oil" gives "L|Oil"; with no specName and number 2 it gives
            // "Oil*2". isNet skips both forms.
            return if (specName != null && specName.isNotEmpty()) {
                "$specName|$name"
            } else {
                if (number != null) "$name*$number" else name
            }
        }
}
