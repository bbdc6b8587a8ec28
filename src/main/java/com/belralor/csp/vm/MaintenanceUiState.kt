/*
 * Immutable snapshot of the maintenance screen, where selected titles and details are sets, so
 * adding the same string twice keeps one entry.
 */
package com.belralor.csp.vm

import com.belralor.csp.bean.FaultSingleItem

data class MaintenanceUiState(
    val isLoading: Boolean = false,
    val data: List<FaultSingleItem> = listOf(),
    val titleData: List<FaultSingleItem> = listOf(),
    val errorMessage: String? = null,
    val currentTitle: String? = null,
    val selectedTitles: Set<String> = emptySet(),
    val selectedDetails: Set<String> = emptySet()
)
