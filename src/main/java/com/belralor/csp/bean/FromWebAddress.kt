package com.belralor.csp.bean

/**
 * H5传递过来的地址信息
 *
 * @param address 司机位置地址
 * @param lng 司机位置经纬度
 * @param lat 司机位置纬度
 *
 */
data class FromWebAddress(
    val address: String,
    val lng: Double,
    val lat: Double,
)
