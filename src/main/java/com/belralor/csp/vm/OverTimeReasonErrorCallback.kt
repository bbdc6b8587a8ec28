package com.belralor.csp.vm

import com.belralor.csp.http.okhttp.ApiException

/** 加班原因错误回调 */
internal class OverTimeReasonErrorCallback(
    private val error: ((code: Int?, error: String) -> Unit)?
) : (Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        // ApiException reaches the listener with its code; any other exception, or null, reaches it
        // without a code.
        if (e is ApiException && null != error) {
            error.invoke(e.code, e.message ?: "未知错误")
        } else if (null != error) {
            error.invoke(null, e?.message ?: "未知错误")
        }
    }
}
