/*
 * Request with an optional message-type list that defaults to null; the token comes from
 * TWService.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqUpdateTypeMsg(
    val msgTypeList: ArrayList<String>? = null
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
