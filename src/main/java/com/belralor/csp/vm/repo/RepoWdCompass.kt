/*
 * Fetches the site list and a single site's detail from WdRetrofit's apiService, with each call
 * run inside requestHttp, which returns a NetResult.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.wd.net.ReqSiteDetail
import com.belralor.csp.wd.net.SiteItem
import com.belralor.csp.wd.net.WdRetrofit
import com.`as`.adt.service.TWService

class RepoWdCompass : BaseRepository() {

    suspend inline fun siteList(): NetResult<List<SiteItem>> {
        return requestHttp {
            WdRetrofit.apiService.siteList(headerMap, BaseRequest().also {
                // The token is read from TWService on each call, so a changed token is used right
                // away.
                it.token = TWService.getInstance().token
            })
        }
    }

    suspend inline fun siteDetail(siteCode: String, siteName: String, id: String): NetResult<SiteItem> {
        return requestHttp {
            // Unlike siteList, this request carries no token.
            WdRetrofit.apiService.siteData(headerMap, ReqSiteDetail(siteCode, siteName, id))
        }
    }

}
