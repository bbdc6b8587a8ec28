/*
 * Turns the selected fault into a one-element reason list for onSubmit, as a no-argument click
 * callback.
 */
package com.belralor.csp.ui.compose

import com.belralor.csp.http.model.ReasonItem
import com.belralor.csp.vm.MaintenanceViewModel

private class SubmitClick(
    private val viewModel: MaintenanceViewModel, private val onSubmit: (ArrayList<ReasonItem>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // If createReasonItem returns null, onSubmit is not called.
        viewModel.createReasonItem(viewModel.getSelectedItem())?.let { reasonItem ->
            onSubmit(arrayListOf(reasonItem))
        }
    }
}
