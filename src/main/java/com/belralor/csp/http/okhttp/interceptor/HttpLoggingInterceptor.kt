/*
 * An OkHttp interceptor that logs nothing at level NONE. Otherwise it logs the request line,
 * headers and body, then the response status, elapsed time, headers and body.
 */
package com.belralor.csp.http.okhttp.interceptor

import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request and its response; BODY adds the headers and both bodies.
 */
class HttpLoggingInterceptor(private val level: Level) : Interceptor {

    enum class Level { NONE, BODY }

    companion object {
        private const val MAX_BODY = 1024L * 1024
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) {
            return chain.proceed(request)
        }
        // Multipart bodies are only named, since they may hold large binary files.
        val requestBody = request.body?.let { body ->
            if (body.contentType()?.type == "multipart") "(multipart)" else Buffer().also { body.writeTo(it) }.readUtf8()
        }
        LogUtils.d("--> ${request.method} ${request.url}\n${request.headers}$requestBody")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Nanoseconds become whole milliseconds by integer division, so 2,600,000 ns logs as 2ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        // peekBody copies at most MAX_BODY bytes without consuming the body, so the caller can
        // still read the full response.
        val responseBody = response.peekBody(MAX_BODY).string()
        LogUtils.d("<-- ${response.code} ${request.url} (${tookMs}ms)\n${response.headers}$responseBody")
        return response
    }
}
