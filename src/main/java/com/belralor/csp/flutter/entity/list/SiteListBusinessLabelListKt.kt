package com.belralor.csp.flutter.entity.list

import com.`as`.adt.data.TWDataInfo

/**
 * Keys repeat the property names, and null fields are passed to put as they are.
 */
fun SiteListBusinessLabelList.tansToTWDataInfo(): TWDataInfo {
    return TWDataInfo().apply {
        put("code", this@tansToTWDataInfo.code)
        put("name", this@tansToTWDataInfo.name)
        put("color", this@tansToTWDataInfo.color)
    }
}
