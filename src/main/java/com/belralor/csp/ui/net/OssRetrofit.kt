/*
 * Builds the OSS upload service lazily against the server URL with "/api-csp-admin" removed.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.BaseRetrofitClient
import com.`as`.adt.service.TWService

object OssRetrofit : BaseRetrofitClient() { //  by lazy 实现懒加载
    /**
     * For example, "<base>/api-csp-admin/" becomes "<base>/". Every occurrence is removed, a URL
     * without it is left unchanged, and the URL is read only once, on first access.
     */
    val apiService: OssApiService by lazy {
        getService(
            OssApiService::class.java,
            TWService.getInstance().config.serverUrl.replace("/api-csp-admin","")
        )
    }
}
