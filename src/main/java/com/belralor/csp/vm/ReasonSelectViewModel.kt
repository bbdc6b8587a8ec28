/*
 * Keeps the reason-picking screen's state in a StateFlow that processIntent updates by copying the
 * current value. LoadReasons turns raw records into CommReason entries and publishes them, and
 * SelectReason records the choice. resetValue clears the loading and error flags, and also clears
 * the reasons and selection when asked.
 */
package com.belralor.csp.vm

import android.content.Intent

import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.intent.ReasonSelectIntent
import com.belralor.csp.vm.intent.ReasonSelectState
import com.`as`.adt.data.TWDataInfo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ReasonSelectViewModel : BaseViewModel() {
    private val _state = MutableStateFlow(ReasonSelectState())
    val state: StateFlow<ReasonSelectState> = _state.asStateFlow()
    /**
     * Rebuilt on every load, and the state only gets a copy made by toList, so clearing this
     * buffer later leaves the published list unchanged.
     */
    private val allReasons = mutableListOf<CommReason>()

    fun processIntent(intent: ReasonSelectIntent) {
        when (intent) {
            is ReasonSelectIntent.SelectReason -> {
                _state.value = _state.value.copy(
                    selectedReason = intent.reason
                )
            }

            is ReasonSelectIntent.LoadReasons -> {
                loadReasons(intent.rawData)
            }
        }
    }

    /**
     * The default of false keeps the loaded reasons and the selection and clears only the loading
     * and error fields.
     */
    fun resetValue(resetAll: Boolean = false) {
        if (resetAll) {
            _state.value = _state.value.copy(
                reasons = emptyList(),
                selectedReason = null,
                isLoading = false,
                errorMessage = null
            )
        } else{
            _state.value = _state.value.copy(
                isLoading = false,
                errorMessage = null
            )
        }
    }
    private fun loadReasons(rawData: ArrayList<TWDataInfo>?) {
        // The loading flag is set and cleared within this same synchronous call, so a collector of
        // the conflated StateFlow may see only the final value.
        _state.value = _state.value.copy(isLoading = true, errorMessage = null)
        allReasons.clear()
        // A null rawData leaves the list empty, which still publishes an empty reasons list.
        allReasons.addAll(rawData?.map { data ->
            CommReason(
                reasonCode = "${data.get("reasoncode")}",
                reasonName = "${data.get("reasonname")}"
            )
        } ?: emptyList())
        _state.value = _state.value.copy(
            reasons = allReasons.toList(),
            isLoading = false
        )
    }

    /**
     * Does nothing here, so the state keeps its defaults until a LoadReasons intent arrives.
     */
    override fun init(intent: Intent) {}
}
