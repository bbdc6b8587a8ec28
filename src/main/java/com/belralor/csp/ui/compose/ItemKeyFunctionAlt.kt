/*
 * Same lookup as ItemKeyFunction: fetches the item at the index and returns what the key lambda
 * yields for both.
 */
package com.belralor.csp.ui.compose

import com.belralor.csp.bean.FaultSingleItem

/**
 * 项 key
 */
class ItemKeyFunctionAlt(
    private val key: (Int, FaultSingleItem) -> Any,
    private val items: List<FaultSingleItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(index, items[index])
    }
}
