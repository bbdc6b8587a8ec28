/*
 * Request body naming the app platform, "android" unless given otherwise.
 */
package com.belralor.csp.ui.net

data class ReqAppUpdate(
    val appType: String = "android",
)
