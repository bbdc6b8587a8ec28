/*
 * Builds the unload-page work order query, sending ReqUnloadPage as params with fixed classid and
 * action names.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

/**
 * 卸货页面 查询数据
 */
data class ReqUnload(
    val params: ReqUnloadPage
) : BaseRequest() {

    val classid: String = "com.csp.adapp.AppInterfaceServer"//业务类名
    val action: String =
        "doCspWorkHeadsInfo"//接口名称；doCspWorkHeadsInfo：查询工单信息

    /**
     * Token is captured once, at construction.
     */
    init {
        setToken(TWService.getInstance().token)
    }

}
