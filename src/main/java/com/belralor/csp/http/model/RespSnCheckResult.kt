/*
 * Holds a check outcome as an integer result code plus a message string.
 */
package com.belralor.csp.http.model

data class RespSnCheckResult(
    val checkResult:Int,
    val checkMessage:String
)
