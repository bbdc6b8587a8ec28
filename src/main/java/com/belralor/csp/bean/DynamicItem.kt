/*
 * Describes one dynamic form field and gives a multi-type list adapter its view type from the
 * field's type string.
 */
package com.belralor.csp.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DynamicItem(
    val id: String?,
    val name: String?,
    val selectValues: MutableList<SelectValue>?,
    val type: String,
    var value: String?,
    val required: Boolean = false
) : MultiItemEntity {
    override fun getItemType(): Int {
        // Any unmatched type, such as "date" or "", falls back to TEXT, giving 1.
        return when (type) {
            DynamicType.TEXT.type -> DynamicType.TEXT.typeInt
            DynamicType.RADIO.type -> DynamicType.RADIO.typeInt
            DynamicType.TEXT_INPUT.type -> DynamicType.TEXT_INPUT.typeInt
            DynamicType.SCAN.type -> DynamicType.SCAN.typeInt
            else -> DynamicType.TEXT.typeInt
        }
    }

    fun isRadioSelected(): Boolean {
        // A null option list yields false.
        return selectValues?.any { it.selected } ?: false
    }
}
