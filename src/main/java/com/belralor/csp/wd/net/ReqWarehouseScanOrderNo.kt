/*
 * Request pairing a jpNo with an order number, with the token filled from TWService when
 * constructed.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqWarehouseScanOrderNo(
    val jpNo: String,
    val orderNo: String
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
