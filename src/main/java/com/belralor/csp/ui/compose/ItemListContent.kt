/*
 * Lays out the fault item list as a LazyColumn with 8dp padding, whose rows come from
 * ItemListBuilder over the shared UI state and view model. When the incoming bits show no change
 * and the composer may skip, it skips to the group end. Otherwise it composes the column, wrapped
 * in trace events while tracing is active.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belralor.csp.vm.MaintenanceUiState
import com.belralor.csp.vm.MaintenanceViewModel

/**
 * 项列表
 */
internal class ItemListContent(
    private val uiStateDelegate: State<MaintenanceUiState>,
    private val viewModel: MaintenanceViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2077923189, changed, -1, "com.belralor.csp.ui.compose.MaintenanceBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MaintenanceBottomSheet.kt:175)")
            }
            LazyColumn(
                modifier = Modifier.padding(8.dp),
                content = ItemListBuilder(uiStateDelegate, viewModel)
            )
            // Guarded by the same check as the start event.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
