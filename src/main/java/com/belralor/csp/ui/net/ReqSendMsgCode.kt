package com.belralor.csp.ui.net

/**
 * No BaseRequest token. messageCodeToken defaults to null when not passed.
 */
data class ReqSendMsgCode(
    val userId: String,
    //类型 0 客户 1 司机
    val appType: String,
    //小程序版本
    val appVersion: String,
    //令牌，codeType为8的时候传入 uuid形式
    val messageCodeToken: String? = null

)
