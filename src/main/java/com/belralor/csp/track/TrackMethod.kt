package com.belralor.csp.track

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * 方法级注解：
 * 用法示例：
 * @TrackMethod(action = TrackAction.CALL, methodId = "query_task_list", methodName = "查询任务列表")
 * fun fetchTasks() {}
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackMethod(
    val action: TrackAction = TrackAction.CALL,
    val methodId: String,
    val methodName: String = "",
    val pageId: String = "",
    val params: Array<String> = [],
    val reportError: Boolean = true,
    val reportReturn: Boolean = false
)
