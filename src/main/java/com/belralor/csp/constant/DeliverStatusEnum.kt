package com.belralor.csp.constant

/**
 * 送货状态
 * 5 待预约 10 待取货 20 待处理 50 已完成
 */
enum class DeliverStatusEnum(val value: String, val desc: String) {
    /**
     * Values are numeric strings, so compare on value, not ordinal.
     */
    RESERVATION("5", "待预约"),
    PICKUP("10", "待取货"),
    HANDLE("20", "待处理"),
    FINISH("50", "已完成")
}
