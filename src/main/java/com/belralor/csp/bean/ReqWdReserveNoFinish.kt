/*
 * Paged request filtered by workType, a createBDate to createEDate range and an optional
 * searchValue; type defaults to 80.
 */
package com.belralor.csp.bean

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

class ReqWdReserveNoFinish(
    val workType: Int,
    val createBDate: String,
    val createEDate: String,
    val pagination: String,
    val searchValue: String?,
    val type: Int = 80
) :
    BaseRequest() {
    /**
     * The token is read once, when the object is built.
     */
    init {
        setToken(TWService.getInstance().token)
    }
}
