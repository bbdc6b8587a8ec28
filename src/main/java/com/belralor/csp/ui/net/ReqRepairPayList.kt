/*
 * Request body holding a work number and an order number.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqRepairPayList(

    val workNo: String, //工单号
    val orderNo: String, //业务单号
) : BaseRequest() {
    init {
        // The token is read once, at construction.
        token = TWService.getInstance().token
    }
}
