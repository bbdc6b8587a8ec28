/*
 * Shows an error toast with an ApiException's message if it has one, and otherwise the fixed
 * submit-failure text.
 */
package com.belralor.csp.vm

import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.util.ToastUtil

/** 预约失败单提交错误回调 —— 显示错误 Toast */
internal object SubmitErrorToast : (Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        ToastUtil.showError(if (e is ApiException) e.message ?: "提交失败" else "提交失败")
    }
}
