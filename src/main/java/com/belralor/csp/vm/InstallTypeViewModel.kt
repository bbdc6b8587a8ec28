/*
 * Holds the install-type picker's state as a StateFlow. Loading stores the title and puts the list
 * carried by the intent straight into state, and selecting records the chosen entry. resetValue
 * either restores the empty state or only clears the loading flag and error.
 */
package com.belralor.csp.vm

import com.belralor.csp.vm.intent.InstallTypeIntent
import com.belralor.csp.vm.intent.InstallTypeState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InstallTypeViewModel: VMNode() {

    private val _state = MutableStateFlow(InstallTypeState.empty)
    val state: StateFlow<InstallTypeState> = _state.asStateFlow()

    /**
     * A plain property outside the flow, so changing it notifies no collector.
     */
    var title: String = ""

    fun processIntent(intent: InstallTypeIntent) {
        when (intent) {
            is InstallTypeIntent.LoadInstallTypes -> {
                title = intent.title
                _state.value = _state.value.copy(isLoading = true, error = null)
                try {
                    // The list arrives with the intent, so isLoading is set back to false within
                    // the same call.
                    _state.value = _state.value.copy(
                        installTypes = intent.installTypes,
                        isLoading = false
                    )
                } catch (e: Exception) {
                    _state.value = _state.value.copy(
                        isLoading = false,
                        error = e.message
                    )
                }
            }
            is InstallTypeIntent.SelectInstallType -> {
                _state.value = _state.value.copy(selectedInstallType = intent.selected)
            }
        }
    }

    fun resetValue(resetAll: Boolean = false) {
        if (resetAll) {
            _state.value = InstallTypeState.empty
        } else {
            _state.value = _state.value.copy(
                isLoading = false,
                error = null
            )
        }

    }
}
