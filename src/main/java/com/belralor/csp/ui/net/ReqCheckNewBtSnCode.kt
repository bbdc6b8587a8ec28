/*
 * Request to check an SN code against a work order, with the token set at construction.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqCheckNewBtSnCode(
    val workNo: String,
    val snCode: String
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
