/*
 * Reports a click on an order-cancel button as a BUTTON/CLICK event whose params carry the button
 * and page names given by the caller.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

/**
 * 订单取消按钮埋点上报工具类
 *
 * 使用示例：
 *   OrderCancelTrackUtil.report("取消订单", "订单详情")
 */
object OrderCancelTrackUtil {

    @JvmStatic
    fun report(buttonName: String, pageName: String) {
        try {
            // An empty buttonName or pageName is dropped by TrackCollector's cleaning, so pageName
            // "" leaves only button_name.
            TrackCollector.report(
                type = TrackType.BUTTON,
                action = TrackAction.CLICK,
                id = "global_order_cancel_application_button_click",
                name = "全局_订单取消_按钮_点击",
                params = mapOf(
                    "button_name" to buttonName,
                    "page_name" to pageName
                )
            )
        } catch (e: Exception) {
            LogUtils.e("OrderCancelTrackUtil error: ${e.message}")
        }
    }
}
