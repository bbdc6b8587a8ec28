package com.belralor.csp.ui.net

import com.google.gson.annotations.SerializedName

/**
 * 识别结果
 */
data class RespOcrIdentifyItem(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("texts")
    val texts: MutableList<String>? = null,
    @SerializedName("msg")
    val msg: String? = null
)
