/*
 * Immutable snapshot of a measure-picking list screen: loaded and filtered items, current
 * selection, keyword, loading flags and paging, defaulting to page 1 of 20.
 */
package com.belralor.csp.vm

import com.belralor.csp.bean.SingleSelectItem

data class MeasureUiState(
    val data: List<SingleSelectItem> = emptyList(),
    val filteredData: List<SingleSelectItem> = emptyList(),
    val selectedMeasure: SingleSelectItem? = null,
    val errorMessage: String? = null,
    val keyword: String = "",
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val currentPage: Int = 1,
    val pageSize: Int = 20
)
