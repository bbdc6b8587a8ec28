/*
 * Paging request with page number and size; the token is copied from TWService at construction.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqSummaryPendingSign(
    val pageNum: Int,
    val pageSize: Int
) :
    BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
