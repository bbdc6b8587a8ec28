/*
 * Read-only holder of service details; only workType is declared non-null.
 */
package com.belralor.csp.ui.net

data class CspWorkServiceInfoDto(
    val orderNo: String?,
    val workType: Int,
    val workNo: String?,
    val workSubNo: String?,
    val finalSignPlanTime: String?,
    val remark: String?,
    val sourceSystem: String?
)
