/*
 * Wraps two EngineerRetrofit calls. Each sends the inherited headerMap with a request object, and
 * requestHttp wraps the call into a NetResult. getEgregister sends imei and returnUrl and yields a
 * Certification. doEngineerStart sends engineerId and img and yields an untyped result.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.model.Certification
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqEgregister
import com.belralor.csp.ui.net.ReqEngineerStart
import com.belralor.csp.util.ext.requestHttp

class RepoCenter : BaseRepository() {

    suspend fun getEgregister(imei: String, returnUrl: String): NetResult<Certification> {

        return requestHttp {
            EngineerRetrofit.apiService.getEgregister(headerMap, ReqEgregister(imei, returnUrl))
        }
    }

    suspend fun doEngineerStart(engineerId: String, img: String): NetResult<Any?> {
        return requestHttp {
            EngineerRetrofit.apiService.doEngineerStart(
                headerMap,
                ReqEngineerStart(engineerId, img)
            )
        }
    }
}
