/*
 * Maps suspend calls that return a WrapperBean into NetResult values, and supplies TLS pieces for
 * an HTTPS client. The two mappers differ in which code means success: 200 in one and 0 in the
 * other. Any exception thrown by call is printed and converted by handleExceptionMessage, so
 * callers always get a NetResult rather than an exception.
 */
package com.belralor.csp.util.ext

import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.http.okhttp.bean.WrapperBean
import com.belralor.csp.ui.base.BaseRepository
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

suspend fun <T> BaseRepository.requestHttp(call: suspend () -> WrapperBean<T>): NetResult<T> {
    try {
        val response = call()
        // For example, 200 gives Success(data), 401 gives Expire, and 500 gives an Error whose
        // ApiException carries the code and msg.
        return when (response.code) {
            200 ->
                NetResult.Success(response.data)
            401 ->
                NetResult.Expire(response.code, response.msg)
            else -> NetResult.Error(ApiException(response.code, response.msg))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return NetResult.Error(handleExceptionMessage(e))
    }
}

suspend fun <T> BaseRepository.requestOssHttp(call: suspend () -> WrapperBean<T>): NetResult<T> {
    try {
        val response = call()
        return when (response.code) {
            0 ->
                NetResult.Success(response.data)
            1 ->{
                // Code 1 means expiry only with this exact message; any other message with code 1
                // becomes an Error.
                if (response.msg == "登录异常"){
                    NetResult.Expire(response.code, response.msg)
                }else{
                    NetResult.Error(ApiException(response.code, response.msg))
                }
            }
            401 ->
                NetResult.Expire(response.code, response.msg)

            else -> NetResult.Error(ApiException(response.code, response.msg))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return NetResult.Error(handleExceptionMessage(e))
    }
}

fun Any.getSSLSocketFactory(): SSLSocketFactory {
    val sc = SSLContext.getInstance("SSL")
    // Null key managers means no client certificate is sent; server trust comes from
    // getTrustManagers.
    sc.init(null, arrayOf(getTrustManagers()), SecureRandom())
    return sc.socketFactory
}

fun Any.getHostnameVerifier(): HostnameVerifier {
    return HttpsURLConnection.getDefaultHostnameVerifier()
}

fun Any.getTrustManagers(): X509TrustManager {
    // Platform default trust manager, validating the server certificate chain
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory use the platform's default trust store.
    factory.init(null as KeyStore?)
    // first throws NoSuchElementException if the factory offers no X509TrustManager.
    return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
}
