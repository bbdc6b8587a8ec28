package com.belralor.csp.util.ext

/**
 * 商城订单状态 (orderstatus of C-WEB orders), told apart by colour in the order list.
 */
enum class OrderCodeEnum(val code: Int, val desc: String) {
    TO_CHECK(1, "待验收"),
    DEAL_DONE(2, "交易成功"),
    DEAL_CLOSE(3, "交易关闭");
}
