/*
 * Sends the delivery order entry result to TrackCollector as a METHOD/CALL event with id
 * order_list_delivery_order_entry_result. The caller builds the whole extra map.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 工单列表_提货订单录入_结果 - 上报
 * ID: order_list_delivery_order_entry_result
 */
object DeliveryOrderEntryResultTrackUtil {

    @JvmStatic
    fun report(params: Map<String, String?>) {
        // A reporting exception is logged through LogUtils and not rethrown.
        try {
            TrackCollector.report(
                type = TrackType.METHOD,
                action = TrackAction.CALL,
                id = "order_list_delivery_order_entry_result",
                name = "工单列表_提货订单录入_结果",
                pageId = "",
                business = "",
                pageType = "native",
                extra = params
            )
        } catch (e: Exception) {
            LogUtils.e("DeliveryOrderEntryResultTrackUtil error: ${e.message}")
        }
    }
}
