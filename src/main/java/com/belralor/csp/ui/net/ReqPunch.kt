/*
 * Wraps the punch fields in params and adds the service token when it is built.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqPunch(
    val params: ReqPunchMap
) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }

    /**
     * These fixed values sit outside the constructor, so equals and copy ignore them.
     */
    val classid = "com.csp.adapp.AppInterfaceServer"
    val action = "doCspWorkHeadsInfo"
}
