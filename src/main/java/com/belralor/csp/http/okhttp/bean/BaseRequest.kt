package com.belralor.csp.http.okhttp.bean

/**
 * Request body base: every body carries the session token.
 */
open class BaseRequest(var token: String? = null) {
    @JvmName("putToken")
    fun setToken(token: String?) {
        this.token = token
    }
}
