/*
 * Holds an update check reply: download address, must_upload flag and version number.
 */
package com.belralor.csp.ui.net

data class RespAppUpdate(
    val appDownUrl: String?,// 下载地址
    val must_upload: Int,
    val rev: Int// 版本号
)
