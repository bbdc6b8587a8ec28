/*
 * Shows the maintenance fault list from the view model's UI state as a padded lazy column, with
 * one MaintenanceItem per FaultSingleItem. Each row's selected flag sets its isSelected look, and
 * a tap sends the row's position to the view model.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belralor.csp.bean.FaultSingleItem
import com.belralor.csp.vm.MaintenanceUiState
import com.belralor.csp.vm.MaintenanceViewModel

@Composable
private fun LazyColumnContent(
    uiState: State<MaintenanceUiState>, viewModel: MaintenanceViewModel
) {

    // Because uiState.value is read inside the composable item scope, a new UI state recomposes
    // the list.
    LazyColumn(
        modifier = Modifier.padding(16.dp), content = {
            itemsIndexed(
                items = uiState.value.data,
                itemContent = { index: Int, item: FaultSingleItem ->
                    MaintenanceItem(
                        title = getContentFromItem(item),
                        isSelected = item.selected,
                        onClick = {
                            viewModel.selectOrUnselect(index)
                        })
                    // Gap between items, none after the last one
                    if (index < uiState.value.data.size - 1) {
                        // With three items, only indices 0 and 1 get the 10 dp gap below them.
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            )
        })
}
