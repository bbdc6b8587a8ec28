/*
 * Parameters for a reason lookup, nested as params inside ReqCspSysReason.
 */
package com.belralor.csp.http.model

data class ReqCspSysReasonParams(
    val workNo: String,
    val reasonType: String,
    val workType: Int
) {
}
