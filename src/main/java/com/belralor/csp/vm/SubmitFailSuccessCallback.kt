/*
 * Posts AppointFailSuccess to the node's UI LiveData with the response message, or with null for a
 * null response; postValue lets the caller run on any thread.
 */
package com.belralor.csp.vm

import com.belralor.csp.ui.net.RespAppointmentFailSubmit
import com.belralor.csp.vm.intent.AppointmentUIState

/** 预约失败单提交成功回调 —— 发出 AppointFailSuccess UI 状态并携带提示信息 */
internal class SubmitFailSuccessCallback(
    private val node: VMAppointmentNode
) : (RespAppointmentFailSubmit?) -> Unit {
    override fun invoke(p1: RespAppointmentFailSubmit?) {
        node._liveUI.postValue(AppointmentUIState.AppointFailSuccess(p1?.message))
    }
}
