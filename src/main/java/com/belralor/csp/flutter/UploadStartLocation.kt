/*
 * Uploads a location's longitude, latitude and address as strings via the activity's RepoHome; on
 * success lastUploadTime is refreshed, the exception callback logs, and the third callback ignores
 * its values.
 */
package com.belralor.csp.flutter

import com.amap.api.location.AMapLocation

internal suspend fun uploadStartLocation(activity: ProxyFlutterBoostActivity, location: AMapLocation){
    activity.repoHome.uploadLocation(location.longitude.toString(),location.latitude.toString(),location.address).checkResult(
        StartLocationUpdateTime(activity),
        StartLocationLogError,
        StartLocationIgnoreError)
}
