/*
 * A callback object; each time it is invoked, it asks the view model to set the Aw appointment
 * status to SUCCESS.
 */
package com.belralor.csp.view

import com.belralor.csp.vm.VMAppointmentNode
import com.belralor.csp.vm.intent.AppointmentIntent
import com.belralor.csp.vm.intent.AwAppointmentStatus

class AwStatusSuccessAction(
    private val viewModel: VMAppointmentNode
) : () -> Unit {

    override fun invoke() {
        viewModel.processIntent(AppointmentIntent.UpdateAwAppointmentStatus(AwAppointmentStatus.SUCCESS))
    }
}
