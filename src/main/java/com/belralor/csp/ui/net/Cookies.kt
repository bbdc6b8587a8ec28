package com.belralor.csp.ui.net

/**
 * @Name: com.belralor.csp.ui.net Cookies
 */
data class Cookies(
    val name: String?,
    val value: String?
)
