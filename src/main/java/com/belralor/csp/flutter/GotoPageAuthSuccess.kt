/*
 * Success callback: ignores its argument, toasts a fixed success text, then sends
 * "GetPushToMideaSign" to Flutter.
 */
package com.belralor.csp.flutter

import com.belralor.csp.ui.HjApplication
import com.belralor.csp.util.ToastUtil

internal object GotoPageAuthSuccess:Function1<Any?,Unit>{
    override fun invoke(p1: Any?) {
        ToastUtil.showSuccess("实名认证成功")
        HjApplication.app.sendEvent2Flutter("GetPushToMideaSign")
    }
}
