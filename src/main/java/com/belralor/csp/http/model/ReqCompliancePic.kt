/*
 * Request model for uploading images against an order, tagged with an upload-type code.
 */
package com.belralor.csp.http.model

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqCompliancePic(
    val jpOrderNo: String,
    val jpImages: ArrayList<String> = ArrayList(),
    val uploadType: Int
) : BaseRequest() {

    init {
        token = TWService.getInstance().token
    }

    /**
     * Int codes for upload kinds; the constructor takes the raw Int, not this enum.
     */
    enum class UploadType(val value: Int) {
        FACE(1),
        JP(2)
    }
}
