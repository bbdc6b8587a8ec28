/*
 * Damaged-image record holding a remark, type and url; each field is nullable and defaults to
 * empty.
 */
package com.belralor.csp.wd.net

data class DamagedImg(
        val imgRemark: String? = "",
        val type: String? = "",
        val url: String? = ""
)
