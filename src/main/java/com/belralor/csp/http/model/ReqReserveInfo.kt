/*
 * Wraps an order-number parameter under params and sets the token at construction.
 */
package com.belralor.csp.http.model

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqReserveInfo(
    val params: ReqReserveInfoParam
) : BaseRequest() {

    init {
        token = TWService.getInstance().token
    }
}
