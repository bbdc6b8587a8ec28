/*
 * Error callback: toasts the exception message, or a fixed fallback text when there is none.
 */
package com.belralor.csp.flutter

import com.belralor.csp.util.ToastUtil

internal object GotoPageAuthError:Function1<Exception?,Unit>{
    override fun invoke(p1: Exception?) {
        ToastUtil.showError(p1?.message?:"未知错误")
    }
}
