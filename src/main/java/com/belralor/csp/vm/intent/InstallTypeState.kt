/*
 * Immutable install-type picker state whose defaults mean no options, no selection, not loading
 * and no error.
 */
package com.belralor.csp.vm.intent

import com.belralor.csp.ui.AppointmentExt

data class InstallTypeState(
    val installTypes: List<AppointmentExt.AbDeliveryInstall> = emptyList(),
    val selectedInstallType: AppointmentExt.AbDeliveryInstall? = null,
    val isLoading: Boolean = false,
    val error: String? = null
) {
    companion object {
        /**
         * The getter builds a new default instance on every read, and data-class equality makes
         * them all equal.
         */
        val empty: InstallTypeState
            get() = InstallTypeState()
    }
}
