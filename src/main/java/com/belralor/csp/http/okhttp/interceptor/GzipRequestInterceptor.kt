/*
 * An OkHttp interceptor that wraps each request body in a gzip-compressing body. Bodiless requests
 * and requests that already declare an encoding are left alone.
 */
package com.belralor.csp.http.okhttp.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Compresses request bodies with gzip and marks them with Content-Encoding.
 */
class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        // Skipping when Content-Encoding is already set keeps a body from being compressed twice.
        if (body == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request)
        }
        val gzipBody = object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()

            // -1 marks the length as unknown, since the compressed size is known only after
            // writing.
            override fun contentLength(): Long = -1

            override fun writeTo(sink: BufferedSink) {
                val gzipSink = GzipSink(sink).buffer()
                body.writeTo(gzipSink)
                // Closing writes the gzip trailer. Without it the server would receive a truncated
                // stream.
                gzipSink.close()
            }
        }
        return chain.proceed(
            request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method, gzipBody)
                .build()
        )
    }
}
