/*
 * Sealed set of install-type requests: load a titled list of options, or choose one of them.
 */
package com.belralor.csp.vm.intent

import com.belralor.csp.ui.AppointmentExt

sealed class InstallTypeIntent {
    data class LoadInstallTypes(
        val title: String,
        val installTypes: List<AppointmentExt.AbDeliveryInstall>,
    ) : InstallTypeIntent()
    data class SelectInstallType(val selected: AppointmentExt.AbDeliveryInstall) : InstallTypeIntent()
}
