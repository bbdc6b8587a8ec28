/*
 * Serializable holder of watermark text, date, remark, messages and two Int flags.
 */
package com.belralor.csp.bean

import com.`as`.adt.data.TWDataInfo

import java.io.Serializable

/**
 * cspWorkSysReasonDtoList sits in the class body, so equals, hashCode, copy and toString skip it.
 */
data class ModifyAppointPopBean(
    // 水印文字
    val waterMarkText: String? = "",
    val isYuyue: Int,
    val isAppointment: Int,
    //  日期
    val finalSignPlanTime: String? = "",
    //  备注
    val remark: String?,
    //  提示消息
    val appointmentMsg: String? = "",
    //  阿里提示消息
    val aliReservationMsg: String? = ""
) : Serializable {
    // 阿里的原因
    var cspWorkSysReasonDtoList: ArrayList<TWDataInfo> = arrayListOf()
}
