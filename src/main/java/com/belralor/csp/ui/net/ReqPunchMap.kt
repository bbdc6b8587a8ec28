/*
 * Punch fields sent nested as ReqPunch.params; all are strings with no defaults.
 */
package com.belralor.csp.ui.net

data class ReqPunchMap(
    val deliverState: String,     //到车状态
    val workType: String,
    val workNo: String,
    val workSubNo: String,
)
