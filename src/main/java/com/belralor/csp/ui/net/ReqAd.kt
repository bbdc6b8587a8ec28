/*
 * Request keyed by an integer type.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqAd(
    val type: Int
) : BaseRequest() {
    init {
        // The token is read once, when the object is built.
        token = TWService.getInstance().token
    }
}
