/*
 * Wraps a dismiss lambda in a callable object that runs it once per invocation.
 */
package com.belralor.csp.ui.compose

/**
 * 关闭的回调
 */
internal class DismissCallback(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke()
    }
}
