/*
 * Private title-bar callback singleton that does nothing when invoked.
 */
package com.belralor.csp.ui.compose

private object TitleBarNoOp : () -> Unit {
    override fun invoke() = Unit
}
