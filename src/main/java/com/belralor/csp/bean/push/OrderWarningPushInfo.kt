package com.belralor.csp.bean.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *    desc   : 工单拓展消息推送
 */
@JsonClass(generateAdapter = true)
data class OrderWarningPushInfo(
  @Json(name = "msgType") val msgType: String = "",   // 消息类型
  @Json(name = "deliverState") val deliverState: Int = 0,  // 工单派送状态
  @Json(name = "workNo") val workNo: String = "",  // 工单号
  @Json(name = "workSubNo") val workSubNo: String = "",  // 子单号
  @Json(name = "workType") val workType: Int = 0,  // 工单类型
  val sourceSystem: String = "", // 源系统
  val businessNo: String = "",  // 业务单号
  val businessType: Int = 0, // 业务类型
  val scene: Int = 0, // 场景
  val type: Int = 0, // 类型
  val voiceRemind: Int = 0, // 语音提醒开关
)
