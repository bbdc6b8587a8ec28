/*
 * Turns a request failure into the caller's (code, message) call: an ApiException keeps its code,
 * and an IOException, any other exception or null reports -1 with fallback text.
 */
package com.belralor.csp.vm

import com.belralor.csp.http.okhttp.ApiException
import java.io.IOException

/** 预约信息错误回调 */
internal class ReserveInfoErrorCallback(
    private val error: ((code: Int, error: String) -> Unit)?
) : (Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        when {
            e is ApiException -> error?.invoke(e.code, e.message ?: "未知错误")
            e is IOException -> error?.invoke(-1, e.message ?: "网络出现错误，请重试")
            else -> error?.invoke(-1, "未知错误，请重试")
        }
    }
}
