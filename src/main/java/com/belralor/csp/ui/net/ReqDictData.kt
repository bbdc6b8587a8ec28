package com.belralor.csp.ui.net

/**
 * 字典请求
 */
data class ReqDictData(val dictType: String)
