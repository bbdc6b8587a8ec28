/*
 * Gives each title row a content type; it is null for every index, so all title rows share one
 * type.
 */
package com.belralor.csp.ui.compose

import com.belralor.csp.bean.FaultSingleItem

/**
 * 标题项 content type
 */
class TitleItemContentTypeFunction(
    private val items: List<FaultSingleItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
