/*
 * Fetches announcement data from WdRetrofit's notice endpoint through requestHttp.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.wd.net.WdRetrofit
import com.`as`.adt.service.TWService

class RepoWdAnnounce : BaseRepository() {

    /**
     * 获取公告
     */
    suspend fun getAnnounceData() = requestHttp {
        // The token in the request body is read from the TWService singleton at call time, not
        // cached.
        WdRetrofit.apiService.getWdNotice(getHeaderMap(),BaseRequest().apply { token = TWService.getInstance().token })
    }
}
