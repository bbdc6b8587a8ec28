/*
 * Paged fault-reason lookup for a spec code and an order; the defaults ask for page 1 of 20 with
 * an empty name.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqFaultReason(
    val specCode: String,
    val orderNo: String,
    val pageSize: Int = 20,
    val pageNum: Int = 1,
    val name: String = ""
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
