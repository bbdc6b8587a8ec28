/*
 * Reason record whose code and name may be null, but not id or type.
 */
package com.belralor.csp.ui.net

data class CspWorkSysReasonDto(
    val reasonCode: String?,
    val reasonId: Int,
    val reasonName: String?,
    val reasonType: Int
)
