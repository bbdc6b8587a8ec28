/*
 * Uploads a location through uploadLocationOnce; the success result is ignored, an exception is
 * logged, and the third callback ignores its values.
 */
package com.belralor.csp.flutter

import com.amap.api.location.AMapLocation

internal suspend fun uploadStartLocationOnce(activity: ProxyFlutterBoostActivity, location: AMapLocation){
    activity.repoHome.uploadLocationOnce(location.longitude.toString(),location.latitude.toString(),location.address).checkResult(
        StartLocationOnceIgnoreResult,
        StartLocationOnceLogError,
        StartLocationOnceIgnoreError)
}
