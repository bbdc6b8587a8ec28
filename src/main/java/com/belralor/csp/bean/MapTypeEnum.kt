/*
 * Parses a map-type string, falling back to GAODE when it is null or unknown.
 */
package com.belralor.csp.bean

/**
 * @description: 地图类型
 */
enum class MapTypeEnum(val value: String) {
    //默认
    GAODE("GAODE"),
    BAIDU("BAIDU");

    companion object{
        fun fromValue(value: String?): MapTypeEnum = MapTypeEnum.values().find { it.value == value } ?: GAODE
    }
}
