/*
 * Request carrying an order number and scene; the service token is copied in at construction.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

/**
 * 图片扫描
 */
data class ReqImageData(val orderNo: String, val scene: String): BaseRequest() {

    init {
        token = TWService.getInstance().token
    }
}
