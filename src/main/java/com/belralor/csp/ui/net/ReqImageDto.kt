/*
 * Plain image record of a URL, a remark and a type, all nullable, with no token.
 */
package com.belralor.csp.ui.net

data class ReqImageDto(val url: String?, val imgRemark: String?, val type: String?)
