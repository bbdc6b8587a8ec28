/*
 * Request body for reporting a failed appointment on workNo, with an optional fault reason, next
 * appointment slot, uploads and remark.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqAppointmentFailSubmit(
    val workNo: String,
    val sourceSystem: String?,
    val faultReasonCode: String?,
    val faultReasonName: String?,
    val nextAppointmentDate: String?,
    val nextAppointmentStartTime: String?,
    val nextAppointmentEndTime: String?,
    val uploadList: List<Any>?,
    val remark: String?
) : BaseRequest() {
    /**
     * The token is read once here, and copy() runs this again, so it reads the token anew.
     */
    init {
        token = TWService.getInstance().token
    }
}
