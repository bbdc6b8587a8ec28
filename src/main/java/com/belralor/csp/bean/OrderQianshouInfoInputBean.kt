package com.belralor.csp.bean

import java.io.Serializable

/**
 * inDistance holds only for 0 <= distance <= arriveDistance. For example, 150.0 with a range of
 * 200 is inside, and any negative distance counts as outside.
 */
data class OrderQianshouInfoInputBean(
    // 是否显示距离
    var needShowDistance: Boolean,
    // 是否提供反馈
    val needFeedBack: Boolean,
    // 子运单号
    val workSubNo: String,
    // 运单号
    val workNo: String,
    // 任务类型
    val workType: String,
    // 师傅的地址
    val engineerAddress: String,
    // 距离目的地
    var distance: Double,
    // 师傅的纬度
    val engineerLat: Double,
    // 师傅的经度
    val engineerLng: Double,
    // 订单号
    val orderNo: String,
    // 系统来源
    val systemSource: String,
    // 收货的纬度
    val receiverLat: Double,
    // 收货的经度
    val receiverLng: Double,
    // 客户订单号
    val customerOrderNo: String,
    // 到达距离范围
    var arriveDistance: Int
) : Serializable {

    //  是否在范围内
    val inDistance: Boolean get() = distance >= 0 && distance <= arriveDistance
}
