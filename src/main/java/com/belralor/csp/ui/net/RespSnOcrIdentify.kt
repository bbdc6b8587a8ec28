/*
 * Gson mapping of an OCR identify reply.
 */
package com.belralor.csp.ui.net

import com.google.gson.annotations.SerializedName

data class RespSnOcrIdentify(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("identifyCount")
    val identifyCount: Int,
    @SerializedName("cspOcrIdentifyRespList")
    val cspOcrIdentifyRespList: Any?
)
