package com.belralor.csp.ui.net

/**
 * Only resultCode 0 means success; every other value is a distinct failure case.
 */
data class RespAppointmentDeal(
    val resultCode: Int,// -2为运单未推送至CSP 确认无法接单 ，-1 为其他未知错误， 0为成功， 1为单子重复接单，2为IM失败， 3为重复拒单  4为单据不存在
)
