package com.belralor.csp.bean.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *    desc   : 推送扩展
 */
@JsonClass(generateAdapter = true)
data class ModifyPhonePushInfo(
    @Json(name = "msgType") val msgType: String? = "",
    @Json(name = "orderNo") val orderNo: String? = "",
    @Json(name = "appointmentFlag") val appointmentFlag: Int? = 0
)
