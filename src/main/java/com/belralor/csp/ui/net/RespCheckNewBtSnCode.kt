/*
 * Carries a bind or unbind result; snCode sits outside the data-class constructor, so equals and
 * copy ignore it.
 */
package com.belralor.csp.ui.net

data class RespCheckNewBtSnCode(
    val result: Boolean = false,// false表示解绑,true表示绑定
) {
    var snCode: String? = null
}
