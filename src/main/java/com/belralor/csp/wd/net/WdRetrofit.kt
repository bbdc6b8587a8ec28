/*
 * Holds a single WdApiService, built lazily on first access using the server URL read at that
 * moment.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.http.okhttp.BaseRetrofitClient
import com.`as`.adt.service.TWService

object WdRetrofit : BaseRetrofitClient() {
    val apiService: WdApiService by lazy {
        getService(
            WdApiService::class.java,
            TWService.getInstance().config.serverUrl
        )
    }

}
