/*
 * One date with its list of time strings, both of which may be null.
 */
package com.belralor.csp.http.model

data class AwRecommendDateItem(
    val date: String?,
    val times: List<String>?
)
