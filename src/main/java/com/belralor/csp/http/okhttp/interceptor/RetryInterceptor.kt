/*
 * Retries a request whose response is not successful, up to maxCount more times, and returns the
 * last response. A maxCount of 0 returns the first response as it is.
 */
package com.belralor.csp.http.okhttp.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Desc: 请求失败自动重试
 * 0代表不重试，否则设置重试次数
 */
class RetryInterceptor(private val maxCount: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response = chain.proceed(request)
        var retryCount = 0
        while (!response.isSuccessful && retryCount < maxCount) {
            retryCount++
            Thread.sleep((1000 * retryCount).toLong())
            response.close()
            response = chain.proceed(request)
        }
        return response
    }
}
