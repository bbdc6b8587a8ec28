/*
 * Reason lookup response holding a nullable list of TWDataInfo entries.
 */
package com.belralor.csp.http.model

import com.`as`.adt.data.TWDataInfo

data class RespCspSysReason(
    val cspWorkSysReasonDtoList: List<TWDataInfo>?
) {
}
