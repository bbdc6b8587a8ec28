package com.belralor.csp.bean

/**
 * Reordering these constants changes their ordinal values and natural sort order.
 */
enum class SetActionEnum {
    //预约见件
    APPOINTMENT,

    //修改预约
    MODIFY_APPOINTMENT,

    //派工
    DISPATCH_WORK,

    //异常
    EXCEPTION
}
