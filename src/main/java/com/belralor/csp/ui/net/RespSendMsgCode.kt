/*
 * Carries a required numeric code plus an optional key, message and success flag, each defaulting
 * to null.
 */
package com.belralor.csp.ui.net

data class RespSendMsgCode(
        val code: Int,
        val key: String? = null,
        val msg: String? = null,
        val success: Boolean? = null
)
