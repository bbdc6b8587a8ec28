/*
 * Request naming a single order number; init fills in the current token.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqAppointmentDeal (
    val orderNo: String
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
