/*
 * Logs the given exception, possibly null, at error level via LogUtils.
 */
package com.belralor.csp.flutter

import com.blankj.utilcode.util.LogUtils

internal object StartLocationOnceLogError:Function1<Exception?,Unit>{
    override fun invoke(p1: Exception?) {
        LogUtils.e(p1)
    }
}
