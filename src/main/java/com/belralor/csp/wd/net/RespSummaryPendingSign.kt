/*
 * Response body for the pending-sign summary calls: an optional item list plus three totals held
 * as Double.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.bean.SummaryPendingSignItem

data class RespSummaryPendingSign(
    val cspWorkHeadDtoList: List<SummaryPendingSignItem>?,
    val orderCount: Double,
    val customerTotalCount: Double,
    val volumeCount: Double,
)
