/*
 * Request holding one code, stamped at construction with the token from TWService.getInstance().
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqGrayRelease(
    val code: String
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }

}
