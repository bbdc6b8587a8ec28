/*
 * Request sending an engineer id with an image string, stamped with the current token when built.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqEngineerStart(
    val engineerId: String,
    val img: String
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
