/*
 * Reports a click on a reschedule button as a BUTTON/CLICK event with button_name and page_name
 * params.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

object RescheduleTrackUtil {

    @JvmStatic
    fun report(buttonName: String, pageName: String) {
        try {
            // An empty name is dropped from params by TrackCollector rather than sent blank.
            TrackCollector.report(
                type = TrackType.BUTTON,
                action = TrackAction.CLICK,
                id = "global_reschedule_button_click",
                name = "全局_改约_按钮_点击",
                params = hashMapOf(
                    "button_name" to buttonName,
                    "page_name" to pageName
                )
            )
        } catch (e: Exception) {
            LogUtils.e("RescheduleTrackUtil error: ${e.message}")
        }
    }
}
