/*
 * Turns a TrackEvent into a flat JSON object and sends it to the AppLog SDK under the event's id.
 * Before that, it refreshes AppLog's header with the current user's token and cookie string. Base
 * fields use the companion keys. Each non-null entry of event.params is then added at the top
 * level, so a param with a matching key overwrites a base field. AppLog failures are swallowed and
 * logged only when enableLog is true.
 */
package com.belralor.csp.track

import android.util.Log
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.util.TwUtil
import com.bytedance.applog.AppLog
import org.json.JSONObject

/**
 * 默认埋点上报实现：上报到 APPLOG SDK
 * 可在 [enableLog] 为 true 时打印上报日志
 */
class AppLogTrackSink(private val enableLog: Boolean = false) : TrackSink {

    companion object {
        private const val TAG = "AppLogTrackSink"

        // 埋点基础字段key
        const val KEY_TYPE = "track_type"
        const val KEY_ACTION = "track_action"
        const val KEY_NAME = "name"
        const val KEY_PAGE_ID = "page_id"
        const val KEY_BUSINESS = "business"
        const val KEY_PAGE_TYPE = "page_type"
        const val KEY_TS = "ts"
        const val KEY_UPTIME = "uptime"

        // 扩展字段key
        const val KEY_ID = "id"
    }

    override fun report(event: TrackEvent) {
        if (enableLog) {
            Log.d(TAG, "report: $event")
        }
        val context = HjApplication.app.applicationContext
        // The header is set again on every report so it follows the current user. With no user
        // info, both values become empty strings.
        AppLog.setHeaderInfo(
            hashMapOf(
                "token" to (TwUtil.getUserInfo(context)?.token ?: ""),
                "cookie" to (TwUtil.getUserInfo(context)?.getCookiesString() ?: "")
            )
        )
//        1. 序列化处理
        val json = JSONObject()
        // Enum names are lowercased, e.g. TrackType.METHOD is sent as "method".
        json.put(KEY_TYPE, event.type.name.lowercase())
        json.put(KEY_ACTION, event.action.name.lowercase())
        // Empty strings are left out rather than sent as empty values. The same rule applies to
        // pageId, business and pageType.
        if (event.name.isNotEmpty()) {
            json.put(KEY_NAME, event.name)
        }
        if (event.pageId.isNotEmpty()) {
            json.put(KEY_PAGE_ID, event.pageId)
        }
        if (event.business.isNotEmpty()) {
            json.put(KEY_BUSINESS, event.business)
        }
        if (event.pageType.isNotEmpty()) {
            json.put(KEY_PAGE_TYPE, event.pageType)
        }
        // ts and uptime are always written, even when zero.
        json.put(KEY_TS, event.timestamp)
        json.put(KEY_UPTIME, event.uptimeMillis)
        for ((key, value) in event.params) {
            // Null values are skipped because org.json's put with null removes the key, which
            // could erase a base field written above.
            if (value != null) {
                json.put(key, value)
            }
        }
        // 2. 上报
        runCatching {
            AppLog.onEventV3(event.id, json)
        }.onFailure {
            if (enableLog) {
                Log.w(TAG, "AppLog report failed: ${it.message}")
            }
        }
    }

}
