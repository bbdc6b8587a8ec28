/*
 * Holds one pending-sign order's receiver, volume and quantity figures, and derives a display
 * string from its item class names.
 */
package com.belralor.csp.bean

data class SummaryPendingSignItem(
    val orderNo: String?,
    val customerOrderNo: String?,
    val receiverDetailAddr: String?,
    val receiverName: String?,
    val receiverMobile: String?,
    val totalVolume: Double,
    val customerTotalQty: Double,
    val itemClassNameList: List<String>,
    val originalOrderNo: String?
) {
    /**
     * Declared in the body, so it is recomputed on each read and left out of equals, hashCode and
     * toString.
     */
    val itemClassName: String
        get() {
            val builder = StringBuilder()
            itemClassNameList.forEachIndexed { index, name ->
                builder.append(name)
                // Separator goes only between names: [A, B, C] gives "A | B | C", and an empty
                // list gives "".
                if (index != itemClassNameList.size - 1) {
                    builder.append(" | ")
                }
            }
            return builder.toString()
        }
}
