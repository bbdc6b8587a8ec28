/*
 * Private file-level function object that takes no arguments and does nothing when invoked.
 */
package com.belralor.csp.ui.compose

private object NoOpClick : () -> Unit {
    override fun invoke() = Unit
}
