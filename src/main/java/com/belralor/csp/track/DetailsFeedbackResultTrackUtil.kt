/*
 * Reports the result of an order details feedback submission as a METHOD/CALL event with id
 * details_feedback_submit_result. It passes the given parameter map straight through as extra.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 工单详情_异常反馈_提交_结果 - 上报
 * ID: details_feedback_submit_result
 */
object DetailsFeedbackResultTrackUtil {

    @JvmStatic
    fun report(params: Map<String, String?>) {
        // A reporting exception stays inside this method; it is only logged.
        try {
            TrackCollector.report(
                type = TrackType.METHOD,
                action = TrackAction.CALL,
                id = "details_feedback_submit_result",
                name = "工单详情_异常反馈_提交_结果",
                pageId = "",
                business = "",
                pageType = "native",
                extra = params
            )
        } catch (e: Exception) {
            LogUtils.e("DetailsFeedbackResultTrackUtil error: ${e.message}")
        }
    }
}
