/*
 * Reports a phone-call log entry: callPhoneLog builds a ReqCallPhoneLog and sends it with
 * headerMap inside requestHttp, returning what that produces.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.util.ext.requestHttp
import com.`as`.adt.service.TWService

class RepoSystem : BaseRepository() {

    /**
     * 拨打电话日志上报接口
     */
    suspend fun callPhoneLog(orderNo: String, workNo: String) = requestHttp {
        EngineerRetrofit.apiService.callPhoneLog(headerMap, ReqCallPhoneLog(orderNo, workNo))
    }


   data class ReqCallPhoneLog(
        val orderNo: String,
        val workNo: String,
        val callType: Int = 2
    ) : BaseRequest() {
        init {
            // The token is read when the request object is built, so each call sends the token
            // current at that moment.
            token = TWService.getInstance().getToken()
        }
    }

}
