/*
 * A reusable callback object; each time it is invoked, it sends the view model an intent setting
 * the Aw appointment status to FAIL.
 */
package com.belralor.csp.view

import com.belralor.csp.vm.VMAppointmentNode
import com.belralor.csp.vm.intent.AppointmentIntent
import com.belralor.csp.vm.intent.AwAppointmentStatus

class AwStatusFailAction(private val viewModel: VMAppointmentNode):()->Unit {

    override fun invoke() {
        viewModel.processIntent(AppointmentIntent.UpdateAwAppointmentStatus(AwAppointmentStatus.FAIL))
    }

}
