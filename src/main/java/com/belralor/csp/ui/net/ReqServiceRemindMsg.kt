package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

/**
 * 根据types和status查询符合要求的提示消息
 */
data class ReqServiceRemindMsg(
    /**
     * 提示消息类型
     * @see TYPE_WARNING  预警
     * @see TYPE_NOTICE  通知
     * @see TYPE_PUNISH_PLATFORM  平台处罚
     * @see  TYPE_SYSTEM_SERVICE 系统服务
     */
    val types: MutableList<String>,
    /**
     * 提示消息读取状态
     * @see STATUS_UNREAD 未读
     * @see STATUS_HAS_READ 已读
     * @see STATUS_ALL 全部
     */
    val status: Int?=STATUS_ALL
) : BaseRequest(
    token = TWService.getInstance().token
) {

    /**
     * STATUS_ALL is null, not a number. A request with the default status therefore carries null,
     * which is documented as "all". Keep this value null and not const, because const cannot hold
     * a null.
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

        // 消息读取状态：全部
        val STATUS_ALL = null

        // 消息读取状态：未读
        const val STATUS_UNREAD = 0

        // 消息状态：已读
        const val STATUS_HAS_READ = 1
    }
}
