/*
 * Request wrapping unload parameters, with its token taken from the TWService singleton when
 * built.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

/**
 * @description 卸货完成
 */
data class ReqSubmitUnload(val params: ReqSubmitUnloadParam) : BaseRequest() {

    init {
        token = TWService.getInstance().token
    }
}
