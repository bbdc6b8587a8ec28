/*
 * Completes submit after a server time-slot check. Only valid == true hands the info captured at
 * construction to popCallBack, posts SubmitSuccess and shows a success toast; a null response or a
 * false valid shows only an error toast.
 */
package com.belralor.csp.vm

import com.belralor.csp.http.model.RespCheckTimeSlotParam
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.vm.intent.AppointmentUIState
import com.`as`.adt.data.TWDataInfo

/** 时间段校验成功回调，根据校验结果决定是否推进下一步流程。*/
internal class TimeSlotCheckSuccessCallback(
    private val node: VMAppointmentNode,
    private val info: TWDataInfo
) : (RespCheckTimeSlotParam?) -> Unit {
    override fun invoke(it: RespCheckTimeSlotParam?) {
        if (it?.valid == true) {
            // 校验通过，回传所选数据
            val state = node._state.value
            // popCallBack is read from the current state, while info reflects the form as it was
            // at submit.
            state.appointmentRequiredInput.popCallBack.onClick(info)
            node._liveUI.postValue(
                AppointmentUIState.SubmitSuccess
            )
            ToastUtil.showSuccess(it.message ?: "时间校验通过")
        } else {
            ToastUtil.showError(it?.message ?: "时间校验失败")
        }
    }
}
