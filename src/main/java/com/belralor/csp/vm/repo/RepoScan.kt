/*
 * Runs two engineer checks, real-name certification and a new BtSn code, through
 * EngineerRetrofit's apiService, and wraps each one in requestHttp to return a NetResult.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqCheckNewBtSnCode
import com.belralor.csp.util.ext.requestHttp
import com.`as`.adt.service.TWService

class RepoScan : BaseRepository() {

    /**
     * 检查实名认证
     * */
    suspend fun checkRealNameCertification() = requestHttp {
        // The token is read from the TWService singleton each time this runs, and the result type
        // is inferred from the service method.
        EngineerRetrofit.apiService.checkRealNameCertification(
            headerMap,
            BaseRequest().apply { token = TWService.getInstance().token }
        )
    }

    /**
     * 校验新的 BtSn 码
     * workNo  工单号
     * code    待校验的码
     * */
    suspend fun checkNewBtSnCode(workNo: String, code: String): NetResult<Boolean> = requestHttp {
        EngineerRetrofit.apiService.checkNewBtSnCode(
            headerMap,
            ReqCheckNewBtSnCode(workNo, code)
        )
    }
}
