/*
 * Holds cookies as a nullable list of untyped maps, which is null when not given.
 */
package com.belralor.csp.ui.net

data class RespRefreshCookie(
        val cookies: List<Map<String, Any>>? = null
)
