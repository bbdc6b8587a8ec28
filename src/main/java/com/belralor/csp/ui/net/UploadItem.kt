/*
 * Gson mapping of an uploaded item; only itemName is declared nullable.
 */
package com.belralor.csp.ui.net

import com.google.gson.annotations.SerializedName

data class UploadItem(
    @SerializedName("itemCode")
    val itemCode: String,
    @SerializedName("itemName")
    val itemName: String?,
    @SerializedName("url")
    val url: String,
)
