/*
 * Wraps five engineer-service HTTP calls as suspend functions. Each method packs its arguments
 * into a request model and passes it, with headerMap, to the matching EngineerRetrofit.apiService
 * endpoint inside a requestHttp block. The NetResult from that block is returned unchanged. Apart
 * from their arguments, headerMap is the only value every call reads.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.model.ReqCheckTimeSlotParam
import com.belralor.csp.http.model.ReqCspSysReason
import com.belralor.csp.http.model.ReqCspSysReasonParams
import com.belralor.csp.http.model.ReqReserveInfo
import com.belralor.csp.http.model.ReqReserveInfoParam
import com.belralor.csp.http.model.ReqValidateAppointmentParam
import com.belralor.csp.http.model.RespCheckTimeSlotParam
import com.belralor.csp.http.model.RespCspSysReason
import com.belralor.csp.http.model.RespReserveInfo
import com.belralor.csp.http.model.RespValidateAppointmentParam
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqAppointmentFailSubmit
import com.belralor.csp.ui.net.RespAppointmentFailSubmit
import com.belralor.csp.util.ext.requestHttp

class RepoNode : BaseRepository() {

    /**
     * The order number is wrapped twice, in ReqReserveInfoParam inside ReqReserveInfo, rather than
     * sent bare.
     */
    suspend fun getReserveInfo(orderNo: String): NetResult<RespReserveInfo> {
        return requestHttp {
            EngineerRetrofit.apiService.getReserveInfo(headerMap, ReqReserveInfo(ReqReserveInfoParam(orderNo)))
        }
    }

    /**
     * Unlike getReserveInfo, the three values go into one flat ReqCheckTimeSlotParam with no outer
     * wrapper. date and timeSlot are passed through as strings without any format check here.
     */
    suspend fun checkTimeSlot(
        orderNo: String,
        date: String,
        timeSlot: String,
    ): NetResult<RespCheckTimeSlotParam> {
        return requestHttp {
            EngineerRetrofit.apiService.checkTimeSlot(
                headerMap,
                ReqCheckTimeSlotParam(orderNo, date, timeSlot)
            )
        }
    }

    /**
     * All three values are wrapped twice, ReqCspSysReasonParams inside ReqCspSysReason, as in
     * getReserveInfo; workType is the only numeric one.
     */
    suspend fun getOverTimeReason(
        workNo: String,
        reasonType: String,
        workType: Int,
    ): NetResult<RespCspSysReason> {
        return requestHttp {
            EngineerRetrofit.apiService.getOverTimeReason(
                headerMap,
                ReqCspSysReason(ReqCspSysReasonParams(workNo, reasonType, workType))
            )
        }
    }

    /**
     * Arguments reach ReqAppointmentFailSubmit by position, so this order must match that
     * constructor's order. Swapping two String parameters would still compile but send the wrong
     * fields. uploadList is typed List<Any> and forwarded untouched.
     */
    suspend fun appointmentFailSubmit(
        workNo: String,
        sourceSystem: String,
        faultReasonCode: String,
        faultReasonName: String,
        nextAppointmentDate: String,
        nextAppointmentStartTime: String,
        nextAppointmentEndTime: String,
        uploadList: List<Any>,
        remark: String,
    ): NetResult<RespAppointmentFailSubmit> {
        return requestHttp {
            EngineerRetrofit.apiService.appointmentFailSubmit(
                headerMap,
                ReqAppointmentFailSubmit(
                    workNo,
                    sourceSystem,
                    faultReasonCode,
                    faultReasonName,
                    nextAppointmentDate,
                    nextAppointmentStartTime,
                    nextAppointmentEndTime,
                    uploadList,
                    remark
                )
            )
        }
    }

    /**
     * Every parameter except workNoType is nullable, and nulls are forwarded unfiltered into
     * ReqValidateAppointmentParam.
     */
    suspend fun validateAppointment(
        workNo: String?,
        workNoType: Int,
        workSubNo: String?,
        twType: String?,
        operationType: Int?,
        deliverEngineerId: Long?,
        deliverEngineerName: String?,
        installEngineerId: Long?,
        installEngineerName: String?,
    ): NetResult<RespValidateAppointmentParam> {
        return requestHttp {
            EngineerRetrofit.apiService.validateAppointment(
                headerMap,
                ReqValidateAppointmentParam(
                    workNo, workNoType, workSubNo, twType, operationType,
                    deliverEngineerId, deliverEngineerName, installEngineerId, installEngineerName
                )
            )
        }
    }
}
