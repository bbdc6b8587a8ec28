package com.belralor.csp.http.okhttp.bean

/**
 * The server's `{code, msg, data}` envelope.
 */
data class WrapperBean<T>(val code: Int, val msg: String, val data: T?)
