/*
 * Reports the outcome of a sign-for action as a METHOD/CALL event, passing the caller's params map
 * through unchanged as the last argument.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

object UserSignResultTrackUtil {
    @JvmStatic
    fun report(params: Map<String, String>) {
        try {
            TrackCollector.report(
                TrackType.METHOD,
                TrackAction.CALL,
                "user_sign_for_result",
                "用户签收_结果",
                "",
                "",
                "native",
                params
            )
        } catch (e: Exception) {
            // Exceptions are logged rather than rethrown.
            LogUtils.e("UserSignResultTrackUtil error: ${e.message}")
        }
    }
}
