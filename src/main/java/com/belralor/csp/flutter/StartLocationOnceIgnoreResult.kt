/*
 * Accepts any value, null included, and discards it without side effects.
 */
package com.belralor.csp.flutter

internal object StartLocationOnceIgnoreResult:Function1<Any?,Unit>{
    override fun invoke(p1: Any?) {
        // ignore
    }
}
