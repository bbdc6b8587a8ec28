/*
 * Request naming one order number, stamped with the current token when the object is built.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqLatLng(
    val orderNo : String
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
