/*
 * Copies a business label's three fields into a new TWDataInfo, keyed by their property names.
 */
package com.belralor.csp.flutter.entity.list

import com.`as`.adt.data.TWDataInfo

fun SiteListBusinessLabelList.transToTWDataInfo(): TWDataInfo {
    return TWDataInfo().apply {
        // The labelled this is needed because, inside apply, plain this refers to the new
        // TWDataInfo.
        put("code", this@transToTWDataInfo.code)
        put("name", this@transToTWDataInfo.name)
        put("color", this@transToTWDataInfo.color)
    }
}
