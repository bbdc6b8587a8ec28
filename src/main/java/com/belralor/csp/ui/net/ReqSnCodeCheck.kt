/*
 * Request pairing an order number with a code, stamped with the current service token.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqSnCodeCheck(
    val orderNo:String,
    val code:String
) :BaseRequest(){
    init {
        token=TWService.getInstance().token
    }
}
