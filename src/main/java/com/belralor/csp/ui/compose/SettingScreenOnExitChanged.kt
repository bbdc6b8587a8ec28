/*
 * Private callback that receives the exit flag and ignores it.
 */
package com.belralor.csp.ui.compose

private object SettingScreenOnExitChanged : (Boolean) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") isExit: Boolean) = Unit
}
