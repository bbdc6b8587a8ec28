/*
 * Plain pair of work and order numbers; no token is attached.
 */
package com.belralor.csp.ui.net

data class ReqRepairPayStatus(
    val workNo: String, //工单号
    val orderNo: String, //业务单号
)
