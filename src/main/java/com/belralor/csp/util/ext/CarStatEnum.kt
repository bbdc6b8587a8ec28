/*
 * Vehicle binding states, each pairing an integer status code with its display label.
 */
package com.belralor.csp.util.ext

/**
 * 车辆状态
 */
enum class CarStatEnum(val stat: Int, val showName: String) {
    NO(99, "未绑定车辆"),
    ADD(1, "已录入"),
    AUDITING(2, "审核中"),
    FINISH(3, "已生效"),
    REFUSE(4, "已失效"),
    INVALID(5, "已拉黑")
}
