/*
 * Reports a click on a message center entrance as a BUTTON/CLICK event with id
 * message_center_message_entrance_buttons_click. extra holds a single button_name entry, and no
 * page name is sent.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 消息中心_消息入口_按钮_点击 - 上报
 * ID: message_center_message_entrance_buttons_click
 */
object MessageCenterEntranceTrackUtil {

    @JvmStatic
    fun report(buttonName: String) {
        // Exceptions from TrackCollector are logged here instead of reaching the click handler.
        try {
            TrackCollector.report(
                type = TrackType.BUTTON,
                action = TrackAction.CLICK,
                id = "message_center_message_entrance_buttons_click",
                name = "消息中心_消息入口_按钮_点击",
                pageId = "",
                business = "",
                pageType = "native",
                extra = mapOf("button_name" to buttonName)
            )
        } catch (e: Exception) {
            LogUtils.e("MessageCenterEntranceTrackUtil error: ${e.message}")
        }
    }
}
