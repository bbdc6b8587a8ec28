/*
 * Request body filtering a message count by status codes and optional type names, carrying
 * TWService's token read at construction.
 */
package com.belralor.csp.bean

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

import java.util.ArrayList

/**
 * @param msgStatusList 消息状态
 * @param msgTypeList 消息类型
 */
class ReqWdMessageCount(val msgStatusList: ArrayList<Int>, val msgTypeList: ArrayList<String>? = null) :
    BaseRequest() {
    init {
        setToken(TWService.getInstance().token)
    }
}
