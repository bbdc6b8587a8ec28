/*
 * Request sending an item category code and an order number, stamped with the token when built.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqSpecByFaultReason(
    val itemCategoryCode: String,
    val orderNo: String
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
