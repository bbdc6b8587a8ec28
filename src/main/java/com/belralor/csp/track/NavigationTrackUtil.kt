/*
 * Reports a navigation button click as a BUTTON/CLICK event with id
 * global_navigation_button_click. It carries the button and page names as button_name and
 * page_name, while pageId and business stay empty.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 全局_导航_按钮_点击 - 上报
 * ID: global_navigation_button_click
 */
object NavigationTrackUtil {

    @JvmStatic
    fun report(buttonName: String, pageName: String) {
        // Errors during reporting are logged and swallowed, so navigation itself is not affected.
        try {
            val extra = HashMap<String, String?>()
            extra["button_name"] = buttonName
            extra["page_name"] = pageName
            TrackCollector.report(
                type = TrackType.BUTTON,
                action = TrackAction.CLICK,
                id = "global_navigation_button_click",
                name = "全局_导航_按钮_点击",
                pageId = "",
                business = "",
                pageType = "native",
                extra = extra
            )
        } catch (e: Exception) {
            LogUtils.e("NavigationTrackUtil error: ${e.message}")
        }
    }
}
