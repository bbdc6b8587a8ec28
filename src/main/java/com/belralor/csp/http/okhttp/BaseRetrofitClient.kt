/*
 * Builds Retrofit service proxies on top of a freshly configured OkHttp client. getService calls
 * getClient, wraps the client in TrackCallFactory so each request gets a sequential numeric tag,
 * and registers Gson then Moshi converters. TrackEventListenerFactory later turns that tag into
 * the id reported by TrackEventListener. Subclasses adjust the client by overriding the protected
 * hooks for gzip, the no-network interceptor, the cache, the retry count and the timeout, which
 * getClient reads while assembling the interceptor chain.
 */
package com.belralor.csp.http.okhttp

import com.belralor.csp.http.okhttp.adapter.ArrayDefaultAdapter
import com.belralor.csp.http.okhttp.adapter.DoubleDefaultAdapter
import com.belralor.csp.http.okhttp.adapter.IntDefautAdapter
import com.belralor.csp.http.okhttp.adapter.LongDefaultAdapter
import com.belralor.csp.http.okhttp.interceptor.CommonParamsInterceptor
import com.belralor.csp.http.okhttp.interceptor.GzipRequestInterceptor
import com.belralor.csp.http.okhttp.interceptor.HttpLoggingInterceptor
import com.belralor.csp.http.okhttp.interceptor.NoNetworkInterceptor
import com.belralor.csp.http.okhttp.interceptor.RetryInterceptor
import com.belralor.csp.util.ext.getHostnameVerifier
import com.belralor.csp.util.ext.getSSLSocketFactory
import com.belralor.csp.util.ext.getTrustManagers
import com.belralor.csp.util.moshi.MoshiUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

open class BaseRetrofitClient {


    private var gson: Gson? = null


    private fun getClient(): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
            .addInterceptor(CommonParamsInterceptor())
        // Application interceptors run in the order they are added, so logging sees the request
        // after common parameters are added but before gzip, and retries happen inside it.
        okHttpClientBuilder.addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Level.BODY))
        okHttpClientBuilder
            .eventListenerFactory(TrackEventListenerFactory)
            .connectTimeout(getTimeout().toLong(), TimeUnit.SECONDS)
            .writeTimeout(getTimeout().toLong(), TimeUnit.SECONDS)
            .readTimeout(getTimeout().toLong(), TimeUnit.SECONDS)
            .hostnameVerifier(this.getHostnameVerifier())
            .sslSocketFactory(this.getSSLSocketFactory(), this.getTrustManagers())
        if (isGzip()) {
            okHttpClientBuilder.addInterceptor(GzipRequestInterceptor())
        }
        if (isNoNetwork()) {
            okHttpClientBuilder.addInterceptor(NoNetworkInterceptor())
        }
        // The retry interceptor is added only for a positive count, so overriding getRetryCount to
        // return 0 turns retries off; the default is 3.
        if (getRetryCount() > 0) {
            okHttpClientBuilder.addInterceptor(RetryInterceptor(getRetryCount()))
        }
        val cacheFile = getCacheFile()
        // A cache is installed only when the hook returns a pair whose file is non-null and whose
        // size is positive; for example, Pair(dir, 0) gives no cache.
        if (cacheFile != null && cacheFile.first != null && cacheFile.second > 0) {
            okHttpClientBuilder.cache(Cache(cacheFile.first!!, cacheFile.second))
        }
        return okHttpClientBuilder.build()
    }

    /**
     * Each call builds a separate OkHttpClient and Retrofit instance, so services created by
     * separate calls do not share a client.
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {

        val builder = Retrofit.Builder()
            .callFactory(TrackCallFactory(getClient()))
            .addConverterFactory(GsonConverterFactory.create(buildGson()))
            .addConverterFactory(MoshiConverterFactory.create(MoshiUtil.instance.moshi))
        return builder.baseUrl(baseUrl)
            .build()
            .create(serviceClass)
    }

    // 处理gson数据类型异常
    private fun buildGson(): Gson {
        // Returns the stored gson when it is set; otherwise it builds a new instance with the
        // default-value adapters for primitive int, double and long and for List.
        return gson ?: GsonBuilder()
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntDefautAdapter())
            .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleDefaultAdapter())
            .registerTypeAdapter(Long::class.javaPrimitiveType, LongDefaultAdapter())
            .registerTypeAdapter(List::class.java, ArrayDefaultAdapter())
            .create()
    }

    // gzip request
    protected open fun isGzip(): Boolean = false

    // no network cache
    protected open fun isNoNetwork(): Boolean = false

    // cache file
    protected open fun getCacheFile(): Pair<File?, Long>? = null

    // 是否需要http缓存
    protected open fun needHttpCache(): Boolean = false

    // 失败重试个数
    protected open fun getRetryCount(): Int = RETRY

    // 网络连接时间，单位s
    protected open fun getTimeout(): Int = TIME_OUT


    companion object {
        /**
         * Default retry count and default timeout in seconds, returned by the overridable hooks.
         */
        private const val RETRY = 3
        private const val TIME_OUT = 20
    }

    class TrackCallFactory(private val factory: Call.Factory) : Call.Factory {

        /**
         * Starts at 1 and is atomic, so concurrent newCall invocations on one factory still
         * receive distinct ids.
         */
        private val callId = AtomicLong(1)

        override fun newCall(request: Request): Call {
            val tag = callId.getAndIncrement()
            // The tag is stored on the rebuilt request, where TrackEventListenerFactory reads it
            // back through request().tag().
            val newRequest = request.newBuilder()
                .tag(tag)
                .build()
            return factory.newCall(newRequest)
        }
    }
}
