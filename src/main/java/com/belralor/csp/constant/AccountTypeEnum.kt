package com.belralor.csp.constant

/**
 * 账号类型, the user info's loginUserType.
 */
enum class AccountTypeEnum(val type: Int, val desc: String) {
    NORMAL(1, "工程师"),
    SITE(2, "站点"),
    BRANCH(3, "分公司");
}
