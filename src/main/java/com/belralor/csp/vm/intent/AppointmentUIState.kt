/*
 * Sealed set of states that an appointment screen can be in, used as an IUiState. A consumer can
 * match on it exhaustively with when. The object cases carry no data. The data-class cases carry
 * what their dialog or result needs, such as a chosen CommReason, a message, a watermark, or
 * content paired with a TWDataInfo.
 */
package com.belralor.csp.vm.intent

import com.belralor.csp.vm.CommReason
import com.`as`.adt.data.TWDataInfo

sealed class AppointmentUIState : IUiState {

    object Idle : AppointmentUIState()

    object Loading : AppointmentUIState()

    object ShowReasonDialog : AppointmentUIState() // 超时原因 失败原因

    /**
     * The selected value is nullable, so either reason dialog can be emitted with no CommReason
     * chosen.
     */
    data class ShowOverTimeReasonDialog(val selected: CommReason?) : AppointmentUIState()
    data class ShowFailReasonDialog(val selected: CommReason?) : AppointmentUIState()

    object ShowNormalTimeDialog : AppointmentUIState()

    object ShowInstallTimeDialog : AppointmentUIState()

    object ShowInstallTypeDialog : AppointmentUIState()

    /**
     * The dialog choice is a bare Int with no constants defined here, so producer and consumer
     * must agree on its values.
     */
    data class ShowDeliveryInstallDialog(val showWhichDialog: Int) : AppointmentUIState()

    object SubmitSuccess : AppointmentUIState()

    data class AppointFailSuccess(val alertMessage: String?) : AppointmentUIState()

    data class AppointmentFailed(val waterMark: String) : AppointmentUIState()

    data class ShowFinalSignPlanTimeDialog(val content: String, val info: TWDataInfo) :
        AppointmentUIState()

    object ShowFailNextTimeDialog : AppointmentUIState()
}
