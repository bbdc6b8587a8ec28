package com.belralor.csp.ui

/**
 * 回调接口
 */

interface ActivitySnCodeCallback {

    /**
     * 校验SN码
     */
    fun checkSnCode(code: String)

}
