/*
 * Pairs a navigation URL with an optional, nullable map of parameters.
 */
package com.belralor.csp.util

data class WebNavigateRequest(
    val url: String,
    val param: Map<String, Any>?
)
