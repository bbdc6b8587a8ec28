/*
 * Private back-handler singleton whose invocation does nothing.
 */
package com.belralor.csp.ui.compose

private object SettingScreenOnBack : () -> Unit {
    override fun invoke() = Unit
}
