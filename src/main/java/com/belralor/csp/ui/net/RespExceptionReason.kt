/*
 * Wraps a list of CspWorkSysReasonDto reason entries, which may be null.
 */
package com.belralor.csp.ui.net

data class RespExceptionReason(
    val cspWorkSysReasonDtoList: List<CspWorkSysReasonDto>?,
)
