/*
 * Request sending aid and statySecond values, stamped with the service token at construction.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqStatisticAd(
    val aid: Int,
    val statySecond: Int
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
