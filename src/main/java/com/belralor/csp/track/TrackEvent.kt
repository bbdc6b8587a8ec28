package com.belralor.csp.track

import android.os.SystemClock

/** 统一事件模型 */
data class TrackEvent(
    val type: TrackType,
    val action: TrackAction,
    val id: String,
    val name: String = "",
    val pageId: String = "",
    val business: String = "",
    val pageType: String = "native",
    val params: Map<String, String> = emptyMap(),
    val timestamp: Long = System.currentTimeMillis(),
    val uptimeMillis: Long = SystemClock.elapsedRealtime()
)
