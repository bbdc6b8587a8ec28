/*
 * Gson-mapped response with a nullable check result, an identify count defaulting to zero, a
 * message and texts.
 */
package com.belralor.csp.ui.net

import com.google.gson.annotations.SerializedName

data class RespAiCheckBu(
    @SerializedName("checkResult")
    val checkResult: Int? = null,
    @SerializedName("identifyCount")
    val identifyCount: Int = 0,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("texts")
    val texts: MutableList<String>? = null
)
