/*
 * Passes the caller's map unchanged as extra for the arrive-and-check-in result event,
 * position_arrive_button_result, sent as METHOD/CALL with an empty pageId and business.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 位置_到达签到_结果 - 上报
 * ID: position_arrive_button_result
 */
object ArriveResultTrackUtil {

    @JvmStatic
    fun report(params: Map<String, String?>) {
        // A reporting exception is caught and logged only.
        try {
            TrackCollector.report(
                type = TrackType.METHOD,
                action = TrackAction.CALL,
                id = "position_arrive_button_result",
                name = "位置_到达签到_结果",
                pageId = "",
                business = "",
                pageType = "native",
                extra = params
            )
        } catch (e: Exception) {
            LogUtils.e("ArriveResultTrackUtil error: ${e.message}")
        }
    }
}
