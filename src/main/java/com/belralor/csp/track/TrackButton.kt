package com.belralor.csp.track

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * 方法级注解：
 * 用法示例：
 * @TrackButton(buttonId = "refresh_list", buttonName = "刷新")
 * fun refresh() {}
 *
 * 或用于自定义高频动作：
 * @TrackButton(action = TrackAction.CLICK, buttonId = "filter_toggle")
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackButton(
    val action: TrackAction = TrackAction.CLICK,
    val buttonId: String,
    val buttonName: String = "",
    val pageId: String = "",
    val params: Array<String> = []
)
