package com.belralor.csp.util.ext

/**
 * 认证状态
 */
enum class CerStatEnum(val stat: Int, val showName: String) {
    NO(0, "未认证"),  // 未认证
    AUDITING(1, "认证中"),  // 认证中
    FINISH(2, "认证通过"),  // 认证成功
    /**
     * EXPIRED is declared before REJECTED, so ordinal never equals stat here.
     */
    EXPIRED(4, "已过期"),  // 认证过期
    REJECTED(3, "已驳回");  // 认证失败

}
