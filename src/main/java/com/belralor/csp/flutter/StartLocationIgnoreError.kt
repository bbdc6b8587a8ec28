/*
 * Callback taking an Int and a nullable String that ignores both.
 */
package com.belralor.csp.flutter

internal object StartLocationIgnoreError:Function2<Int,String?,Unit>{
    override fun invoke(p1: Int, p2: String?) {
        // ignore
    }
}
