/*
 * Request body sending a work order's appointment date and delivery and install engineers for
 * validation.
 */
package com.belralor.csp.http.model

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

data class ReqValidateAppointmentParam(
    val workNo: String?,
    val workType: Int,
    val workSubNo: String?,
    val appointmentInstallDate: String?,
    val operationType: Int?,
    val deliverEngineerId: Long?,
    val deliverEngineerName: String?,
    val installEngineerId: Long?,
    val installEngineerName: String?
) : BaseRequest() {
    /**
     * Runs on every construction, copy() included, so each instance takes the TWService token
     * current at that moment.
     */
    init {
        token = TWService.getInstance().token
    }
}
