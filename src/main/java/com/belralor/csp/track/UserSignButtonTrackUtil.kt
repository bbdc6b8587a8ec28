/*
 * Reports a sign-for button click as a BUTTON/CLICK event with a fixed event id and name, carrying
 * the pressed button's name.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

object UserSignButtonTrackUtil {
    @JvmStatic
    fun report(buttonName: String) {
        try {
            TrackCollector.report(
                TrackType.BUTTON,
                TrackAction.CLICK,
                "user_sign_for_button_click",
                "用户签收_签收_按钮_点击",
                "",
                "",
                "native",
                mapOf("button_name" to buttonName)
            )
        } catch (e: Exception) {
            // Exceptions are logged and swallowed so the caller's flow continues.
            LogUtils.e("UserSignButtonTrackUtil error: ${e.message}")
        }
    }
}
