/*
 * Records a click on a button of the my page as a BUTTON/CLICK event with id my_page_button_click.
 * extra holds only button_name.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 我的页面_按钮_点击 - 上报
 * ID: my_page_button_click
 */
object MyPageTrackUtil {

    @JvmStatic
    fun report(buttonName: String) {
        // A reporting exception is caught and logged, not rethrown.
        try {
            TrackCollector.report(
                type = TrackType.BUTTON,
                action = TrackAction.CLICK,
                id = "my_page_button_click",
                name = "我的页面_按钮_点击",
                pageId = "",
                business = "",
                pageType = "native",
                extra = mapOf("button_name" to buttonName)
            )
        } catch (e: Exception) {
            LogUtils.e("MyPageTrackUtil error: ${e.message}")
        }
    }
}
