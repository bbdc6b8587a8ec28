@file:JvmName("MessageBeanKt")

package com.belralor.csp.bean

/*
workType的作用
如果是派单的消息，则去取配置的标题，如果没有配置，则使用逻辑的名称，如果有配置，就使用配置的标题
 */

const val NO_MSG = "暂无消息"
