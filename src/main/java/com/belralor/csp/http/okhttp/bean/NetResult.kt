package com.belralor.csp.http.okhttp.bean

/**
 * Outcome of one request: the payload, an expired session, or an error.
 */
sealed class NetResult<out T> {
    data class Success<out T>(val data: T?) : NetResult<T>()
    data class Expire(val code: Int, val msg: String) : NetResult<Nothing>()
    data class Error(val exception: Exception) : NetResult<Nothing>()

    /**
     * Hands the outcome to the one handler that matches it.
     */
    inline fun checkResult(success: (T?) -> Unit, error: (Exception) -> Unit, expire: (Int, String) -> Unit) {
        when (this) {
            is Success -> success(data)
            is Error -> error(exception)
            is Expire -> expire(code, msg)
        }
    }

    /**
     * Runs success only when the request succeeded; errors and expiry are left to others.
     */
    inline fun checkSuccess(success: (T?) -> Unit) {
        if (this is Success) success(data)
    }
}
