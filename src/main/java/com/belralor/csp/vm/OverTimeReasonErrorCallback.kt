package com.belralor.csp.vm

import com.belralor.csp.http.okhttp.ApiException

/** 加班原因错误回调 */
internal class OverTimeReasonErrorCallback(
    private val error: ((code: Int?, error: String) -> Unit)?
) : (Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        // Only ApiException reaches the listener; any other exception, or null, is dropped without
        // a callback.
        if (e is ApiException && null != error) {
            error.invoke(e.code, e.message ?: "未知错误")
        }
    }
}
