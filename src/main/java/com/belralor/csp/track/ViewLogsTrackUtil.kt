/*
 * Reports a click on the view-logs button as a BUTTON/CLICK event, tagged with the button name and
 * the page it was pressed on.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

object ViewLogsTrackUtil {
    @JvmStatic
    fun report(buttonName: String, pageName: String) {
        try {
            // A fresh map is built on each call, so both keys are always present.
            val params = HashMap<String, String>()
            params["button_name"] = buttonName
            params["page_name"] = pageName
            TrackCollector.report(
                TrackType.BUTTON,
                TrackAction.CLICK,
                "global_view_logs_button_click",
                "全局_查看日志_按钮_点击",
                "",
                "",
                "native",
                params
            )
        } catch (e: Exception) {
            // Exceptions are logged and swallowed.
            LogUtils.e("ViewLogsTrackUtil error: ${e.message}")
        }
    }
}
