/*
 * Small helpers for system services: copying text to the clipboard with a confirming toast, and
 * describing the device and app build for web pages.
 */
package com.belralor.csp.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import com.belralor.csp.ui.BaseActivity
import com.belralor.csp.util.ext.getVersion
import com.belralor.csp.util.ext.getVersionName
import com.blankj.utilcode.util.ToastUtils

/**
 * 系统相关: the clipboard and the app's and device's description for web pages.
 */
object SystemUtil {

    /**
     * Copies the text and confirms it with a toast.
     */
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null text becomes an empty clip, so the clipboard is replaced in either case.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        ToastUtils.showShort("已复制")
    }

    /**
     * mapOf keeps the keys in the order they are listed.
     */
    fun getSysInfo(context: Context): Map<String, Any> = mapOf(
        "platform" to "Android",
        "osVersion" to Build.VERSION.RELEASE,
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "packageName" to context.packageName,
        "appVersion" to context.getVersionName(),
        "versionCode" to context.getVersion(),
        "deviceId" to BaseActivity.getUUID()
    )
}
