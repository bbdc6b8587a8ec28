/*
 * Fills a lazy list with one title row per entry of the UI state's titleData, rendering each row
 * through TitleItemContentFunction. It reads the state once so the count and the rows use the same
 * list.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

import com.belralor.csp.vm.MaintenanceUiState
import com.belralor.csp.vm.MaintenanceViewModel

/**
 * 标题列表
 */
internal class TitleListBuilder(
    private val uiStateDelegate: State<MaintenanceUiState>,
    private val viewModel: MaintenanceViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val ui = uiStateDelegate.value
        val items = ui.titleData
        val itemsCount = items.size
        // A null key keys rows by position; empty titleData gives count 0 and no rows.
        scope.items(
            count = itemsCount,
            key = null,
            contentType = TitleItemContentTypeFunction(items),
            itemContent = composableLambdaInstance(-1091073711, true, TitleItemContentFunction(items, viewModel))
        )
    }
}
