/*
 * Pairs the fixed inputs for an appointment with mutable optional fields filled in later. Only
 * appointmentRequiredInput is in the constructor, so the generated equals, hashCode, toString and
 * copy ignore every body field.
 */
package com.belralor.csp.view

import com.`as`.adt.data.TWDataInfo

data class AppointmentInput(val appointmentRequiredInput: AppointmentRequiredInput) {

    var workNo: String? = null //工单号
    var remark: String? = null //备注

    var userPhone: String? = null
    var userName: String? = null
    var userAddress: String? = null

    var appointmentAgeing: Int = 0
    var appointmentTag: Int = 0
    /**
     * Both time flags start at -1, while the other Int fields start at 0.
     */
    var dispatchingTimeFlag = -1 //调度预约时效
    var installTimeFlag = -1 //安装预约时效
    var firstNoticeAppointmentFlag = 0
    var expectArriveDate: String? = null
    var finalSignPlanTime: String? = null
    var appointmentMsg: String? = null
    var appointmentFlag: Int = 0
    var isSite = false
    var sourceSystem: String? = null
    //预约原因列表
    var reservationReasonList: ArrayList<TWDataInfo>? = null
    //修改原因列表
    var modifyReasonList: ArrayList<TWDataInfo>? = null

    var orderSource: String? = null
}
