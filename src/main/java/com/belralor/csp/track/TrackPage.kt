package com.belralor.csp.track

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * 页面级注解：标记一个 Activity 是否采集进入/退出
 * 用法示例：
 * @TrackPage(business = "task", pageId = "task_list", pageName = "任务列表")
 * class TaskListActivity : AppCompatActivity()
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackPage(
    val business: String = "",
    val pageId: String,
    val pageName: String = "",
    val pageType: String = "native",
    val reportExit: Boolean = true
)
