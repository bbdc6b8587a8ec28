/*
 * Boolean callback that accepts any value and does nothing.
 */
package com.belralor.csp.flutter

internal object StartLocationOnceBooleanCallback:Function1<Boolean,Unit>{
    override fun invoke(p1: Boolean) {

    }
}
