/*
 * Reports a repair record submission result as a METHOD/CALL event, passing the caller's params
 * through to TrackCollector.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

object RepairRecordTrackUtil {

    @JvmStatic
    fun report(params: Map<String, String>) {
        try {
            TrackCollector.report(
                type = TrackType.METHOD,
                action = TrackAction.CALL,
                id = "repair_record_submit_result",
                name = "维修档案_提交_结果",
                params = params
            )
        } catch (e: Exception) {
            // Only the exception message is logged, and the error is not rethrown.
            LogUtils.e("RepairRecordTrackUtil error: ${e.message}")
        }
    }
}
