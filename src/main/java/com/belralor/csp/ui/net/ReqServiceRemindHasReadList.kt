/*
 * Request body carrying a list of read reminder entries, defaulting to empty, plus the current
 * service token.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqServiceRemindHasReadList(
    val readList: List<ReqServiceRemindHasRead> = mutableListOf()
) : BaseRequest(
    token = TWService.getInstance().token
)
