/*
 * Holds one ad entry with activity, timing, placement, priority and redirect fields, all nullable,
 * and converts it to and from JSON through GsonUtils.
 */
package com.belralor.csp.ui.net

import com.blankj.utilcode.util.GsonUtils

data class RespAdItem(
    val activityCode: String?,
    val activityId: Int?,
    val activityName: String?,
    val adName: String?,
    val adType: Int?,
    val endTime: String?,
    val id: Int?,
    val aid: Int?,
    val insertPosition: Int?,
    val interfaceUrl: String?,
    val priority: Int?,
    val redirectType: Int?,
    val startTime: String?,
    val uploadIcon: String?,
) {
    fun toJson(): String {
        return GsonUtils.toJson(this);
    }
    /**
     * Reads nothing from this instance; it parses str into a new RespAdItem.
     */
    fun fromJson(str: String): RespAdItem {
        return GsonUtils.fromJson(str, RespAdItem::class.java)
    }
}
