package com.belralor.csp.util

import com.`as`.adt.data.TWDataInfo

/**
 * The position of the last photo taken for a submission (lat and lng 0.0 and address "" until
 * one arrives), sent with the submission as imageLat, imageLng and imageDetailAddress.
 */
class LocationSaver {
    var lat: Double? = 0.0
    var lng: Double? = 0.0
    var address: String? = ""

    fun addParam(info: TWDataInfo) {
        info["imageLat"] = lat ?: 0.0
        info["imageLng"] = lng ?: 0.0
        info["imageDetailAddress"] = address ?: ""
    }
}
