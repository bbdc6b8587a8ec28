/*
 * Sends each tracking event out to all registered sinks. The typed overload and the static Java
 * helpers build a TrackEvent and end in report(event), which drops params with an empty key or
 * value, logs when debugging, and hands one cleaned copy to every sink while ignoring any sink's
 * failure. A separate set holds page ids marked entered but not exited; markEnter and markExit
 * return whether the set changed, so entering "a" twice gives true then false.
 */
package com.belralor.csp.track

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

/**
 * 埋点数据收敛：提供多分发（多 Sink）、调试开关、线程安全。
 * 对外方法：report/reportTrack/reportLaunch/reportTerminate/reportCrash
 */
object TrackCollector {
    private const val TAG = "TrackCollector"
    /**
     * addIfAbsent keeps a sink from being registered twice, so a sink never receives the same
     * event twice.
     */
    private val sinks = CopyOnWriteArrayList<TrackSink>()
    /**
     * Defaults to true, so every event is written to Logcat until setDebugLog(false) is called.
     */
    private var debugLog: Boolean = true

    // 维护“进入后未退出”的页面 scene 集合
    private val activePageScenes = HashSet<String>()

    /** 注册/注销 Sink */
    fun addSink(sink: TrackSink) { sinks.addIfAbsent(sink) }
    fun removeSink(sink: TrackSink) { sinks.remove(sink) }

    /** 控制控制台日志 */
    fun setDebugLog(enable: Boolean) { debugLog = enable }

    /** 直接上报一个事件（最底层入口） */
    fun report(event: TrackEvent) {
        // 清理：丢弃空 key/value，避免脏数据
        val cleaned = event.copy(
            params = event.params.filter { (key, value) -> !key.isNullOrEmpty() && !value.isNullOrEmpty() }
        )
        // The copy keeps the original timestamp and uptimeMillis, and only params shrink, e.g.
        // {a="", b="1"} becomes {b="1"}.
        if (debugLog) Log.d(TAG, cleaned.toString())
        sinks.forEach { sink ->
            runCatching { sink.report(cleaned) } // 单个 Sink 崩溃不影响其他
        }
    }

    /** 快捷上报 */
    fun report(
        type: TrackType,
        action: TrackAction,
        id: String,
        name: String = "",
        pageId: String = "",
        business: String = "",
        pageType: String = "native",
        params: Map<String, String> = emptyMap()
    ) {
        // runCatching also swallows failures while building the event, so callers never see an
        // exception from this overload.
        runCatching {
            report(
                TrackEvent(
                    type = type,
                    action = action,
                    id = id,
                    name = name,
                    pageId = pageId,
                    business = business,
                    pageType = pageType,
                    params = params
                )
            )
        }
    }

    /* ---------------- Java 友好 @JvmStatic ---------------- */

    @JvmStatic
    fun reportTrack(
        type: TrackType, action: TrackAction, id: String, name: String,
        pageId: String, business: String, pageType: String
    ) = report(TrackEvent(type, action, id, name, pageId, business, pageType, emptyMap()))

    @JvmStatic
    fun reportLaunch(startType: String, durationMs: Long) {
        // durationMs becomes a decimal string, e.g. 1234L gives "1234", and an empty startType is
        // dropped by cleaning.
        report(TrackEvent(
            type = TrackType.METHOD,
            action = TrackAction.CALL,
            id = "app_launch",
            name = "应用启动",
            params = mapOf("start_type" to startType, "total_start_time" to durationMs.toString())
        ))
    }

    @JvmStatic
    fun reportTerminate() {
        report(TrackEvent(
            type = TrackType.METHOD,
            action = TrackAction.CALL,
            id = "app_terminate",
            name = "应用退出"
        ))
    }

    @JvmStatic
    fun reportCrash() {
        report(TrackEvent(
            type = TrackType.METHOD,
            action = TrackAction.ERROR,
            id = "app_crash",
            name = "应用崩溃"
        ))
    }

    /* ---------------- 页面进入/退出管理 ---------------- */

    /** 标记 ENTER：返回 false 表示已处于进入状态 */
    internal fun markEnter(pageId: String): Boolean = activePageScenes.add(pageId)

    /** 标记 EXIT：返回 false 表示没有对应的 ENTER */
    internal fun markExit(pageId: String): Boolean = activePageScenes.remove(pageId)

    /** 查询当前是否已处于进入状态 */
    internal fun isActive(pageId: String): Boolean = activePageScenes.contains(pageId)

    /** 快捷上报：扩展字段放 extra，值为 null 的字段与空值一样被丢弃 */
    @JvmName("reportExtra")
    fun report(
        type: TrackType, action: TrackAction, id: String, name: String = "", pageId: String = "",
        business: String = "", pageType: String = "native", extra: Map<String, String?>
    ) = report(type, action, id, name, pageId, business, pageType, extra.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
}
