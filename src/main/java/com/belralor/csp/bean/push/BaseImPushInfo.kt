package com.belralor.csp.bean.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *    desc   : IM 推送消息基础结构
 */
@JsonClass(generateAdapter = true)
data class BaseImPushInfo<T>(
    @Json(name = "content") val content: String? = "",
    @Json(name = "title") val title: String? = "",
    @Json(name = "ext") val ext: T? = null
)
