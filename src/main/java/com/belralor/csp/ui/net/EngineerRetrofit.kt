/*
 * Holds the single lazily built EngineerApiService, bound to the configured server URL.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.BaseRetrofitClient
import com.`as`.adt.service.TWService

// 工程师API借助这个实例执行HTTP请求。
object EngineerRetrofit : BaseRetrofitClient() { //  by lazy 实现懒加载
    val apiService: EngineerApiService by lazy {
        getService(EngineerApiService::class.java, TWService.getInstance().config.serverUrl)
    }
}
