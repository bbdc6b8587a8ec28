/*
 * An error listener that drops the code and shows only the message as an error toast.
 */
package com.belralor.csp.vm

import com.belralor.csp.util.ToastUtil

/** 错误回调：显示错误 Toast */
private object ProcessIntentToast12 : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        ToastUtil.showError(p2)
    }
}
