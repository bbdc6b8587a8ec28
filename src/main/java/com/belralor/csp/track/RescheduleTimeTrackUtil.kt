/*
 * Reports submission of a rescheduled appointment time as a METHOD/CALL event carrying the
 * caller's params.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

object RescheduleTimeTrackUtil {

    @JvmStatic
    fun report(params: Map<String, String?>) {
        try {
            // The event's timestamp is taken when TrackCollector builds the event, not when the
            // caller collected params.
            TrackCollector.report(
                type = TrackType.METHOD,
                action = TrackAction.CALL,
                id = "reschedule_time_submit",
                name = "用户改期_改约时间_提交",
                extra = params
            )
        } catch (e: Exception) {
            LogUtils.e("RescheduleTimeTrackUtil error: ${e.message}")
        }
    }
}
