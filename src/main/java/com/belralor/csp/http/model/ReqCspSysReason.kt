/*
 * Wraps reason-lookup parameters with fixed routing fields and a token.
 */
package com.belralor.csp.http.model

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqCspSysReason(
    val params: ReqCspSysReasonParams
) : BaseRequest() {
    /**
     * Because these are body properties, equals, hashCode and copy ignore them.
     */
    val classid = "com.csp.adapp.AppInterfaceServer"
    val action = "doCspSysReason"

    init {
        token = TWService.getInstance().token
    }
}
