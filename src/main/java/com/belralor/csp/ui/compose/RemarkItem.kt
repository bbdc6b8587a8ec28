/*
 * Holds one remark's nullable title, creator role code and content, and maps the role code to a
 * display label.
 */
package com.belralor.csp.ui.compose

// Data class representing a remark item
data class RemarkItem(
    val title: String?,
    val createRole: Int?,
    val remarkContent: String?
) {
    val createRoleStr: String?
        get() {
            // Codes 0 to 3 map to fixed labels. Null, or any other code such as 4, yields null.
            return when (createRole) {
                0 -> "用户"
                1 -> "总部"
                2 -> "信息员"
                3 -> "工程师"
                else -> null
            }
        }
}
