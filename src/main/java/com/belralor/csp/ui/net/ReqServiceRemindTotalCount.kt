package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

/**
 * 根据types查询提示消息总数
 */
data class ReqServiceRemindTotalCount(
    /**
     * 提示消息类型
     * @see TYPE_WARNING  预警
     * @see TYPE_NOTICE  通知
     * @see TYPE_PUNISH_PLATFORM  平台处罚
     * @see  TYPE_SYSTEM_SERVICE 系统服务
     */
    val types: MutableList<String>
) : BaseRequest(
    token = TWService.getInstance().token
) {

    /**
     * These type strings repeat those in ReqServiceRemindMsg. Keep both sets identical when adding
     * or renaming a type, so that counts match queries.
     */
    companion object {

        // 消息类型：预警
        const val TYPE_WARNING = "WARNING"

        // 消息类型：通知
        const val TYPE_NOTICE = "NOTICE"

        // 消息类型：平台处罚
        const val TYPE_PUNISH_PLATFORM = "PUNISH_PLATFORM"

        // 消息类型：系统服务
        const val TYPE_SYSTEM_SERVICE = "SYSTEM_SERVICE"
    }

}
