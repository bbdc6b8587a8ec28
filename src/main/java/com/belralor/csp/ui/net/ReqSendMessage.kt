/*
 * Wraps message-send parameters with a fixed class id and action name.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqSendMessage(
    val params: ReqSendMessageMap
) : BaseRequest() {
    //固定的com.csp.adapp.AppInterfaceServer
    val classid = "com.csp.adapp.AppInterfaceServer"
    //固定的doCspWorkHeadSendCode
    val action = "doCspWorkHeadSendCode"

    init {
        // The token is copied once from the service instance at construction.
        token = TWService.getInstance().token
    }
}
