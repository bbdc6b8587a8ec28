/*
 * Request carrying an IMEI and a return URL; init sets token, which data-class equals() and
 * hashCode() ignore.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqEgregister(
    val imei: String,
    val returnUrl: String
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
