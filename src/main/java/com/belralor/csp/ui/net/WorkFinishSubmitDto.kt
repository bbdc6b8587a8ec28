/*
 * Bundles image uploads, work identifiers and service info; only workTyp is non-nullable.
 */
package com.belralor.csp.ui.net

data class WorkFinishSubmitDto(
    val uploadList: List<ReqImageDto>?,
    val workTyp: Int,
    val workNo: String?,
    val workSubNo: String?,
    val orderNo: String?,
    val sourceSystem: String?,
    val cspWorkServiceInfoDtoList: List<CspWorkServiceInfoDto>?,
)
