/*
 * Holds one label and value pair taken from a dictionary list.
 */
package com.belralor.csp.http.model

data class RespSnCheckReasonItem(
    val dictLabel: String,
    val dictValue: String,
)
