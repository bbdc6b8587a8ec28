/*
 * Request holding a site code, name and id, with its token copied from TWService at construction.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

class ReqSiteDetail(private val siteCode: String, private val siteName: String, val id: String) : BaseRequest() {
    init {
        token = TWService.getInstance().token
    }

    /**
     * siteCode and siteName are private constructor properties, so these getters are their only
     * outside access.
     */
    fun getSiteCode(): String {
        return siteCode
    }

    fun getSiteName(): String {
        return siteName
    }
}
