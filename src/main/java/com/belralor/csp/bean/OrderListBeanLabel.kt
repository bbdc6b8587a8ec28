/*
 * Multi-item adapter row of three optional texts, always reporting view type 99.
 */
package com.belralor.csp.bean

import com.`as`.adt.data.TWDataInfo
import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderListBeanLabel(
    val deliveryRequirement: String? = null,
    val warehouse: String? = null,
    val disclaimers: String? = null,
) : MultiItemEntity {

    var parentData: TWDataInfo? = null
    override fun getItemType(): Int = 99

    companion object {
        /**
         * Each read builds a new all-null instance rather than returning a shared one.
         */
        val empty: OrderListBeanLabel
            get() = OrderListBeanLabel(null, null, null)
    }

}
