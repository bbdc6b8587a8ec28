/*
 * Wraps one page of RespUnload entries; the list may be null.
 */
package com.belralor.csp.ui.net

data class RespUnloadPage(
    val cspWorkInfoDtoList: List<RespUnload>?
)
