/*
 * Request body for selecting added services by item, order and source system. The token is filled
 * from TWService on construction.
 */
package com.belralor.csp.http.model

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqSelectAddedServiceList(
    var itemCode: String? = null,
    var orderNo: String? = null,
    var sourceSystem: String? = null
) : BaseRequest() {

    init {
        token = TWService.getInstance().token
    }
}
