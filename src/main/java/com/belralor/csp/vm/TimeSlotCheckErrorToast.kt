/*
 * Shows an error toast with an ApiException's message if it has one, and otherwise the fixed
 * time-check failure text.
 */
package com.belralor.csp.vm

import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.util.ToastUtil

/** 时间段校验错误回调 */
internal object TimeSlotCheckErrorToast : (Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        ToastUtil.showError(if (e is ApiException) e.message ?: "时间校验失败" else "时间校验失败")
    }
}
