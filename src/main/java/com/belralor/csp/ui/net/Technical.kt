/*
 * Pairs a nullable name with a nullable url.
 */
package com.belralor.csp.ui.net

data class Technical(
    val name: String?,
    val url: String?
)
