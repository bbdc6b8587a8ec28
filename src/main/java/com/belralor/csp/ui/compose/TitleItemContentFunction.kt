/*
 * Renders one title row in a lazy list. It looks the entry up by index in the captured list and
 * passes its title text, selected flag and an index-bound title click callback to TitleItem. Unset
 * change bits for the scope and the index are filled in from the composer before it decides
 * whether to skip.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation

import com.belralor.csp.bean.FaultSingleItem
import com.belralor.csp.vm.MaintenanceViewModel

/**
 * 标题项 item 内容
 */
class TitleItemContentFunction(
    private val items: List<FaultSingleItem>,
    private val viewModel: MaintenanceViewModel
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C180@8213L26:LazyDsl.kt#428nma")
        var changed = changed
        if (changed and 0b1110 == 0) {
            changed = changed or if (composer.changed(itemScope)) 0b0100 else 0b0010
        }
        // E.g. incoming 0 and an equal index add 0b010000; a new index adds 0b100000.
        if (changed and 0b1110000 == 0) {
            changed = changed or if (composer.changed(index)) 0b100000 else 0b010000
        }
        // 参数均未变化且可跳过时跳过重组
        if (changed and 0b1011011011 != 0b0010010010 || !composer.skipping) {
            val item = items[index]
            TitleItem(
                getTitleFromItem(item),
                item.selected,
                TitleItemClickCallback(viewModel, index),
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
