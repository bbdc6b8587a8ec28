/*
 * Immutable snapshot of reason selection; the defaults give an empty, idle state with nothing
 * selected and no error.
 */
package com.belralor.csp.vm.intent

import com.belralor.csp.vm.CommReason

data class ReasonSelectState(
    val reasons: List<CommReason> = emptyList(),
    val selectedReason: CommReason? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
