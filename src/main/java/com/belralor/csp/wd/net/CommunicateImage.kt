/*
 * Image record holding a remark, type and url; each field is nullable and defaults to an empty
 * string.
 */
package com.belralor.csp.wd.net

data class CommunicateImage(
        val imgRemark: String? = "",
        val type: String? = "",
        val url: String? = ""
)
