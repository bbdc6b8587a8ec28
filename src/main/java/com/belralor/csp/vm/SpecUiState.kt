/*
 * Immutable selection state holding full and keyword-filtered item lists, the chosen item, an
 * optional error and a loading flag, defaulting to empty.
 */
package com.belralor.csp.vm

import com.belralor.csp.bean.SingleSelectItem

data class SpecUiState(
    val data: List<SingleSelectItem> = emptyList(),

    val filteredData: List<SingleSelectItem> = emptyList(),

    val selectedSpec: SingleSelectItem? = null,

    val errorMessage: String? = null,

    val keyword: String = "",

    val isLoading: Boolean = false,
)
