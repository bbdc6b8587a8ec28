/*
 * Gives each order-warning business scene an integer code and a Chinese description, with codes
 * running from 1 to 10 without gaps.
 */
package com.belralor.csp.bean.push

/**
 * 业务场景码
 */
enum class OrderWarningSceneEnum(
    val code: Int,
    val desc: String,
) {
    NOT_DELIVERED(1, "未下发"),
    LINE_NOT_ARRIVED(2, "支线未到"),
    NOT_RECEIVED(3, "未签收"),
    NOT_APPOINTED_LOGISTICS(4, "未预约(物流单)"),
    NOT_APPOINTED_SERVICE(5, "未预约(服务单)"),
    NOT_ARRIVED(6, "未抵达"),
    NOT_COMPLETED(7, "未完工-正向"),
    NOT_STORED(8, "未入库"),
    NOT_SHIPPED_REVERSE(9, "未出库-逆向"),
    NOT_COMPLETED_REVERSE(10, "未完工-逆向"),
}
