/*
 * Holds a business label's code, name and color, each nullable and starting as an empty string.
 */
package com.belralor.csp.flutter.entity.list

data class SiteListBusinessLabelList(
    /**
     * 业务label的标识代码
     */
    var code: String? = "",

    /**
     * 业务label的显示名称
     */
    var name: String? = "",

    /**
     * 业务label的颜色
     */
    var color: String? = "",
)
