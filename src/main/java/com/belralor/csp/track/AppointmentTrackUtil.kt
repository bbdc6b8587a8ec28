/*
 * Records a click on an appointment button as a BUTTON/CLICK event with id
 * global_appointment_button_click. The button and page names go in the extra fields button_name
 * and page_name.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 全局_预约_按钮_点击 - 上报
 * ID: global_appointment_button_click
 */
object AppointmentTrackUtil {

    @JvmStatic
    fun report(buttonName: String, pageName: String) {
        // Errors are logged rather than rethrown, so a failed report leaves the click handler's
        // flow unaffected.
        try {
            val extra = HashMap<String, String?>()
            extra["button_name"] = buttonName
            extra["page_name"] = pageName
            TrackCollector.report(
                type = TrackType.BUTTON,
                action = TrackAction.CLICK,
                id = "global_appointment_button_click",
                name = "全局_预约_按钮_点击",
                pageId = "",
                business = "",
                pageType = "native",
                extra = extra
            )
        } catch (e: Exception) {
            LogUtils.e("AppointmentTrackUtil error: ${e.message}")
        }
    }
}
