/*
 * Location upload request: coordinates as strings, optional address, with the TWService token set
 * at construction.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqUploadLoc(
    val lng: String,
    val lat: String,
    val detailAddress: String?
) : BaseRequest() {

    init {
        setToken(TWService.getInstance().token)
    }
}
