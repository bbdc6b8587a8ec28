package com.belralor.csp.vm

/**
 * A reason picked from a reason list: its code is sent to the server and its name is shown.
 * Java callers read the pair as getCode() and getName().
 */
data class CommReason(
    val reasonCode: String,
    val reasonName: String
) {
    val code: String get() = reasonCode
    val name: String get() = reasonName
}
