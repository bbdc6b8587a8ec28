/*
 * Request naming a notice by its unique id and type; init copies the shared service token in.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqNoticeRead(
    val noticeUniId: Long,
    val noticeType: Int
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
