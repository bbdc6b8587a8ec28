/*
 * Request holding item code, SN code and order number, plus optional work number and work item id;
 * its token is copied from TWService when constructed.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqBrokenItem(
    val itemCode: String,
    val snCode: String,
    val orderNo: String,
    val workNo: String? = null,
    val workItemId: String? = null
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
