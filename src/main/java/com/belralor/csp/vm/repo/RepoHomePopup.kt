/*
 * Repository that loads the home popup notice list through a suspend call wrapped by requestHttp,
 * yielding a NetResult of RespHomePopup items.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.RespHomePopup
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.ui.net.EngineerRetrofit
import com.`as`.adt.service.TWService

class RepoHomePopup : BaseRepository() {
    suspend fun fetchPopup(): NetResult<List<RespHomePopup>> = requestHttp {
        // A fresh BaseRequest carrying the current token is built on each call and sent with
        // headerMap.
        EngineerRetrofit.apiService.getAppNoticeList(headerMap, BaseRequest().apply { token = TWService.getInstance().token })
    }
}
