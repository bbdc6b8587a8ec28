/*
 * Failure callback taking a code and message: toasts the message or a fixed fallback, then logs
 * out through the held activity.
 */
package com.belralor.csp.flutter

import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.ToastUtil

internal class GotoPageSessionExpired(private val activity: ProxyFlutterBoostActivity):Function2<Int,String?,Unit>{
    override fun invoke(p1: Int, p2: String?) {
        ToastUtil.showError(p2?:"登录信息过期，请重新登录")
        AccountUtil.getInstance().logout(activity)
    }
}
