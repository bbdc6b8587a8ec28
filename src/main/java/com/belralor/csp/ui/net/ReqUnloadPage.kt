/*
 * Query parameters ReqUnload sends: work order numbers, work type, delivery state.
 */
package com.belralor.csp.ui.net

data class ReqUnloadPage(
    val workSubNo: String,
    val workType: Int,
    val workNo: String,
    val deliverState: String
)
