/*
 * One-off upload of the last active coordinates and optional address; the TWService token is set
 * at construction.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqUploadLocOnce(
    val lastActiveLng: String,
    val lastActiveLat: String,
    val lastActiveAddress: String?
) : BaseRequest() {
    init {
        setToken(TWService.getInstance().token)
    }
}
