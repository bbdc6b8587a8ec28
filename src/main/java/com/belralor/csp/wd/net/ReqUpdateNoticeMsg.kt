/*
 * Request naming an order and a list of message types, with the TWService token set in init.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqUpdateNoticeMsg(
    val orderNo: String,
    val msgTypeList: ArrayList<String>
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
