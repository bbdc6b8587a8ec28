/*
 * Success callback that stamps lastUploadTime with the current time, restarting startLocation's
 * upload throttle.
 */
package com.belralor.csp.flutter

internal class StartLocationUpdateTime(private val activity: ProxyFlutterBoostActivity):Function1<Any?,Unit>{
    override fun invoke(p1: Any?) {
        activity.lastUploadTime = System.currentTimeMillis()
    }
}
