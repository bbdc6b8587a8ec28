/*
 * Reports the outcome of an order cancellation application as a METHOD/CALL event, passing the
 * caller's params map straight to TrackCollector.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

/**
 * 订单取消结果埋点上报
 *
 * 使用示例（Java）：
 *   OrderCancelResultTrackUtil.report(params);
 */
object OrderCancelResultTrackUtil {

    @JvmStatic
    fun report(params: Map<String, String>) {
        try {
            TrackCollector.report(
                type = TrackType.METHOD,
                action = TrackAction.CALL,
                id = "global_order_cancel_application_start",
                name = "全局_订单取消_申请_提交结果",
                params = params
            )
        } catch (e: Exception) {
            // Any exception is only logged and never rethrown, so tracking cannot break the cancel
            // flow.
            LogUtils.e("OrderCancelResultTrackUtil error: ${e.message}")
        }
    }
}
