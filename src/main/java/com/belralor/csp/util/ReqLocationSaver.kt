/*
 * Holds an image's latitude, longitude and address text, with defaults of 0.0 and an empty string.
 */
package com.belralor.csp.util

open class ReqLocationSaver (
    var imageLat: Double? = 0.0, //纬度
    var imageLng: Double? = 0.0, //经度
    var imageDetailAddress: String? = "", //详细定位地址
)
