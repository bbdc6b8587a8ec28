/*
 * An OkHttp interceptor that rewrites a JSON object request body so it carries the device info
 * under TWConfig's key. Every other request passes through untouched.
 */
package com.belralor.csp.http.okhttp.interceptor

import com.`as`.adt.service.TWConfig
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

/**
 * Adds the device info (commDeviceInfo) to every JSON object body, as the other request layers do.
 */
class CommonParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        val type = body?.contentType()
        // Form, multipart and bodiless requests skip the copying below.
        if (body == null || type == null || type.subtype != "json") {
            return chain.proceed(request)
        }
        val buffer = Buffer()
        body.writeTo(buffer)
        val text = buffer.readUtf8()
        // A JSON array body passes unchanged, since only an object can take the extra key.
        if (!text.trimStart().startsWith("{")) {
            return chain.proceed(request)
        }
        val json = JSONObject(text)
        // put replaces any value the caller already set under the same key.
        json.put(TWConfig.PARAM_DEVICE, TWConfig.getDeviceInfoJson())
        return chain.proceed(request.newBuilder().method(request.method, json.toString().toRequestBody(type)).build())
    }
}
