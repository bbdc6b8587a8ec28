/*
 * Request body that sends a parameter map under a fixed class id and action.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqException(val params: Map<String, Any>) : BaseRequest() {
    val classid = "com.csp.adapp.AppInterfaceServer"
    val action = "doCspWorkSysReasonComit"

    /**
     * Each new instance copies the service's current token into the inherited field.
     */
    init {
        token = TWService.getInstance().token
    }
}
