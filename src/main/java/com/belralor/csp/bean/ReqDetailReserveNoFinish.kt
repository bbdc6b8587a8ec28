/*
 * Request body naming one work item by workNo, workSubNo and workType; type defaults to 80, and
 * TWService's token is set on construction.
 */
package com.belralor.csp.bean

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

/**
 * @param workNo 工作编号
 * @param workType 大类
 */
class ReqDetailReserveNoFinish(
    val workNo: String,
    val workSubNo: String,
    val workType: Int,
    val type: Int = 80) :
    BaseRequest() {
    init {
        setToken(TWService.getInstance().token)
    }
}
