/*
 * Sends the install files submission result as a METHOD/CALL event with id
 * install_files_submit_result, using the caller's map as extra and page type native.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 安装档案_提交_结果 - 上报
 * ID: install_files_submit_result
 */
object InstallFilesTrackUtil {

    @JvmStatic
    fun report(params: Map<String, String?>) {
        // Exceptions are caught and logged so reporting cannot interrupt the caller.
        try {
            TrackCollector.report(
                type = TrackType.METHOD,
                action = TrackAction.CALL,
                id = "install_files_submit_result",
                name = "安装档案_提交_结果",
                pageId = "",
                business = "",
                pageType = "native",
                extra = params
            )
        } catch (e: Exception) {
            LogUtils.e("InstallFilesTrackUtil error: ${e.message}")
        }
    }
}
