/*
 * Paged message query whose type and status filters default to null; as a plain class, it has no
 * data-class equality or copy.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

class ReqWdMessage(
    val pageNo: Int,//页码
    val pageSize: Int,// 每页数量
    val msgTypeList: ArrayList<String>? = null,//消息类型
    val msgStatusList: ArrayList<Int>? = null//消息状态
) :
    BaseRequest() {
    init {
        token = TWService.getInstance().token
    }
}
