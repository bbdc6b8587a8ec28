/*
 * Holds the assign-engineer screen state in a StateFlow that its single intent updates with the
 * chosen install option. Both selected engineers are plain vars outside that flow, so state
 * observers never see them change, and resetValue clears only those two.
 */
package com.belralor.csp.vm

import android.content.Intent
import com.belralor.csp.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class VMAssign : BaseViewModel() {
    private val _state = MutableStateFlow(AssignEngineerState())
    val state = _state.asStateFlow()
    override fun init(intent: Intent) {

    }

    var selectedDeliveryEngineer: Engineer? = null
    var selectedInstallEngineer: Engineer? = null


    fun processIntent(intent: AssignEngineerIntent) {
        when (intent) {
            is AssignEngineerIntent.SelectInstallOption -> {
                // intent.select fills AssignEngineerState's first constructor parameter
                // positionally; all other fields keep their current values.
                _state.value = _state.value.copy(intent.select)
            }
        }
    }


    fun resetValue() {
        selectedDeliveryEngineer = null
        selectedInstallEngineer = null
    }
}
