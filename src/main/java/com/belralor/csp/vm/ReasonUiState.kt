/*
 * Same shape as MeasureUiState, but for picking a reason: all items, filtered items, selected
 * reason, keyword, loading flags and page-based paging state.
 */
package com.belralor.csp.vm

import com.belralor.csp.bean.SingleSelectItem

data class ReasonUiState(
    val data: List<SingleSelectItem> = emptyList(),
    val filteredData: List<SingleSelectItem> = emptyList(),
    val selectedReason: SingleSelectItem? = null,
    val errorMessage: String? = null,
    val keyword: String = "",
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val currentPage: Int = 1,
    val pageSize: Int = 20
)
