/*
 * Reports an overhaul record submission result as a METHOD/CALL event, forwarding the caller's
 * params unchanged to TrackCollector.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

object OverhaulRecordTrackUtil {

    @JvmStatic
    fun report(params: Map<String, String>) {
        try {
            TrackCollector.report(
                type = TrackType.METHOD,
                action = TrackAction.CALL,
                id = "overhaul_record_submit_result",
                name = "检修档案_提交_结果",
                params = params
            )
        } catch (e: Exception) {
            // Failures are logged and swallowed so the submit flow continues.
            LogUtils.e("OverhaulRecordTrackUtil error: ${e.message}")
        }
    }
}
