/*
 * Paged request filtered by spec code, order number and fault reason code; init copies the shared
 * service token in.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqMaintainMeasure(
    val specCode: String,
    val orderNo: String,
    val faultReasonCode: String,
    val pageSize: Int = 20,
    val pageNum: Int = 1,
    val name: String = ""
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
