/*
 * Builds a StartupApiService via BaseRetrofitClient with the retry and timeout overrides below.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.BaseRetrofitClient
import com.`as`.adt.service.TWService

/**
 * 短超时的 Retrofit 客户端
 */
object ShortRetrofit : BaseRetrofitClient() {


    override fun getRetryCount(): Int {
        return 1
    }

    override fun getTimeout(): Int {
        return 5
    }

    /**
     * Built on first access, reading serverUrl only then.
     */
    val apiService by lazy {
        getService(StartupApiService::class.java, TWService.getInstance().config.serverUrl)
    }
}
