package com.belralor.csp.ui.net

/**
 * @Name: com.belralor.csp.ui.net BusinessItem
 * @Description: 服务项
 */
data class BusinessItem(
    val code: String?,
    val color: String?,
    val name: String?
)
