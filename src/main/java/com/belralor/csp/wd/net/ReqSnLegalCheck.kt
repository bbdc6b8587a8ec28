/*
 * Request body pairing an order number with an SN code, plus the TWService token.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqSnLegalCheck(
    val orderNo: String,
    val snCode: String
) :
    BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
