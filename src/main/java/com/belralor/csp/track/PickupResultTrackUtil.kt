/*
 * Reports a site pickup result from the order list as a METHOD/CALL event with caller-supplied
 * params.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

object PickupResultTrackUtil {

    @JvmStatic
    fun report(params: Map<String, String>) {
        try {
            // Entries with an empty key or value are removed later by TrackCollector.
            TrackCollector.report(
                type = TrackType.METHOD,
                action = TrackAction.CALL,
                id = "order_list_site_pickup_result",
                name = "工单列表_站点取件_结果",
                params = params
            )
        } catch (e: Exception) {
            LogUtils.e("PickupResultTrackUtil error: ${e.message}")
        }
    }
}
