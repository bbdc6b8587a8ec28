/*
 * Request model pairing an order number with a chosen date and slot.
 */
package com.belralor.csp.http.model

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqCheckTimeSlotParam(
    val orderNo: String,
    val selectedDate: String,
    val selectedTimeSlot: String
) : BaseRequest() {

    init {
        // Read once when constructed.
        token = TWService.getInstance().token
    }
}
