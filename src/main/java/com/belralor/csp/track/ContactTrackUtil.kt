/*
 * Reports a contact-user button click as a BUTTON/CLICK event with id
 * global_contact_user_button_click. It carries button_name and page_name in extra, while pageId
 * and business stay empty.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 全局_联系用户_按钮_点击 - 上报
 * ID: global_contact_user_button_click
 */
object ContactTrackUtil {

    @JvmStatic
    fun report(buttonName: String, pageName: String) {
        // Failures inside reporting are logged and swallowed, so the caller never sees them.
        try {
            val extra = HashMap<String, String?>()
            extra["button_name"] = buttonName
            extra["page_name"] = pageName
            TrackCollector.report(
                type = TrackType.BUTTON,
                action = TrackAction.CLICK,
                id = "global_contact_user_button_click",
                name = "全局_联系用户_按钮_点击",
                pageId = "",
                business = "",
                pageType = "native",
                extra = extra
            )
        } catch (e: Exception) {
            LogUtils.e("ContactTrackUtil error: ${e.message}")
        }
    }
}
