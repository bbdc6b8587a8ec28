/*
 * Sealed hierarchy of three dialog events, so a when over them can be exhaustive. Each carries the
 * selectable items and a product position, and the reason and measure events add a fault position.
 */
package com.belralor.csp.vm

import com.belralor.csp.bean.SingleSelectItem

sealed class CopOtpEvent {
    data class ShowSpecDialog(val data: List<SingleSelectItem>, val productPos: Int) : CopOtpEvent()
    data class ShowReasonDialog(val data: List<SingleSelectItem>, val productPos: Int, val faultPos: Int) : CopOtpEvent()
    data class ShowMeasureDialog(val data: List<SingleSelectItem>, val productPos: Int, val faultPos: Int) : CopOtpEvent()
}
