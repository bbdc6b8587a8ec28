/*
 * Suspends 5000 ms, then asks the activity for one location reading; cancelling during the wait
 * skips it.
 */
package com.belralor.csp.flutter

import kotlinx.coroutines.delay

internal suspend fun startLocationOnceAfterDelay(activity: ProxyFlutterBoostActivity) {
    delay(5000)
    activity.startLocationOnce()
}
