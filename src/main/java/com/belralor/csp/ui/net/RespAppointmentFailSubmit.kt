package com.belralor.csp.ui.net

/**
 * When success is false, message carries the reason but may still be null.
 */
data class RespAppointmentFailSubmit(
    val success: Boolean,// 是否成功 false-失败，true成功
    val message: String?,// 返回信息：失败原因
)
