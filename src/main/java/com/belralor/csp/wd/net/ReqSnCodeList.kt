/*
 * Request holding order, item and waybill numbers; its token is copied from TWService when
 * constructed.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqSnCodeList(
    val orderNo: String,
    val itemCode: String,
    val waybillNo: String
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
