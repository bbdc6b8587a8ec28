/*
 * Dictionary entry pairing a display label with its value. Both fields are non-null.
 */
package com.belralor.csp.http.model

data class RespDictData(
    val dictLabel: String,
    val dictValue: String
)
