/*
 * Request wrapping a TWDataInfo payload with constant classid and action strings and the token.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.data.TWDataInfo
import com.`as`.adt.service.TWService

/**
 * @description 拆包打卡
 */
data class ReqSubmitPunch(val params: TWDataInfo) : BaseRequest() {

    /**
     * These are declared in the body, so equals, hashCode and copy ignore them.
     */
    val classid = "com.csp.adapp.AppInterfaceServer"
    val action = "doCspWorkHeadBoreDismantleFinish"


    init {
        token = TWService.getInstance().token
    }
}
