/*
 * Response with two nullable lists of raw JSON objects and a nullable pagination string.
 */
package com.belralor.csp.bean

import com.google.gson.JsonObject

data class RespWdReserveNoFinish(
    val cspWorkSiteDtoList: List<JsonObject>?,
    val siteCspWorkHeadDtoList: List<JsonObject>?,
    val pagination: String?
)
