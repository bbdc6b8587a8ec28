/*
 * Actions for reason selection: load raw data, which may be null, or pick a single reason.
 */
package com.belralor.csp.vm.intent

import com.belralor.csp.vm.CommReason
import com.`as`.adt.data.TWDataInfo
import java.util.ArrayList

sealed class ReasonSelectIntent {
    data class LoadReasons(val rawData: ArrayList<TWDataInfo>?) : ReasonSelectIntent()
    data class SelectReason(val reason: CommReason) : ReasonSelectIntent()
}
