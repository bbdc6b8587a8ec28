/*
 * Declares suspend Retrofit POST calls for app config, ad fetching, ad click counting and update
 * checks; each takes a caller-built header map and a body and returns a WrapperBean.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.flutter.pigeons.AppConfig
import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.WrapperBean
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface StartupApiService {
    /**
     * Headers come per call, not from the client.
     */
    @POST("csp/app/sys/config/get/value")
    suspend fun getConfig(
        @HeaderMap headers: Map<String, String>,
        @Body data: BaseRequest
    ): WrapperBean<AppConfig.AppConfigEntity>


    @POST("csp/app/advertisement/getAdvertisement")
    suspend fun getAdData(
        @HeaderMap headers: Map<String, String>,
        @Body data: ReqAd
    ): WrapperBean<List<RespAdItem>>

    /**
     * Result payload is Any, so only the envelope matters.
     */
    @POST("csp/app/advertisement/clickCount")
    suspend fun statisticAdData(
        @HeaderMap headers: Map<String, String>,
        @Body data: ReqStatisticAd
    ): WrapperBean<Any>

    @POST("cps/serverapi/appUpdate")
    suspend fun appUpdate(
        @HeaderMap headers: Map<String, String>,
        @Body data: ReqAppUpdate
    ): WrapperBean<RespAppUpdate>
}
