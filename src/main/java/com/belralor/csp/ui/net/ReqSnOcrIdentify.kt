/*
 * Request sending an order number, an optional waybill number and upload items, with a mutable
 * sourceSystem field.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService
import com.google.gson.annotations.SerializedName

data class ReqSnOcrIdentify(
    @SerializedName("orderNo")
    val orderNo:String,
    @SerializedName("waybillNo")
    val waybillNo:String?,
    @SerializedName("uploadList")
    val uploadList:List<UploadItem>,
    @SerializedName("sourceSystem")
    var sourceSystem:String?
):BaseRequest() {
    /**
     * Runs after BaseRequest() and overwrites its token; copy() re-runs this and reads the token
     * again.
     */
    init {
        token=TWService.getInstance().token
    }
}
