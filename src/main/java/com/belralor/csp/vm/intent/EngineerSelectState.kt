/*
 * Immutable snapshot of the engineer picker. Every field has a default, so EngineerSelectState()
 * gives an empty, idle, error-free state.
 */
package com.belralor.csp.vm.intent

import com.belralor.csp.util.ext.WorkTypeEnum
import com.belralor.csp.vm.Engineer

data class EngineerSelectState(
    val engineers: List<Engineer> = emptyList(),
    val selectedEngineer: Engineer? = null,
    val searchQuery: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val workType: WorkTypeEnum? = null
)
