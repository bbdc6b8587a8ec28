/*
 * Supplies each row's content type; it is null for every index, so all rows share one type.
 */
package com.belralor.csp.ui.compose

import com.belralor.csp.bean.FaultSingleItem

/**
 * 项 content type
 */
class ItemContentTypeFunction(
    private val items: List<FaultSingleItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
