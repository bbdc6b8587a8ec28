package com.belralor.csp.ui.net

/**
 * 设置
 */
data class ReqConfigKey(val configKey: String, val token: String)
