/*
 * Forwards a prepared parameter map to TrackCollector as a METHOD/CALL event with id
 * appointment_time_submit and page type native, leaving pageId and business empty.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 精准预约_预约时间_提交 - 上报
 * ID: appointment_time_submit
 */
object AppointmentTimeTrackUtil {

    @JvmStatic
    fun report(params: Map<String, String?>) {
        // An exception from reporting is logged and does not propagate to the caller.
        try {
            TrackCollector.report(
                type = TrackType.METHOD,
                action = TrackAction.CALL,
                id = "appointment_time_submit",
                name = "精准预约_预约时间_提交",
                pageId = "",
                business = "",
                pageType = "native",
                extra = params
            )
        } catch (e: Exception) {
            LogUtils.e("AppointmentTimeTrackUtil error: ${e.message}")
        }
    }
}
