package com.belralor.csp.ui.net

/**
 * @Name: com.belralor.csp.ui.net Charge
 * @Description: 收款
 */
data class Charge(
    val name: String?,
    val url: String?
)
