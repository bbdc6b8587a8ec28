/*
 * Declares the Retrofit endpoints for these screens. Each one is a suspend POST that sends a
 * caller-built header map and a request object as the body. It returns the server's WrapperBean
 * envelope around the typed payload. WdRetrofit builds the implementation and resolves each
 * relative path against its configured server URL, so callers use WdRetrofit.apiService from
 * inside a coroutine. The functions return the body directly, so a non-2xx response is thrown as
 * an HttpException and a network failure is thrown as an exception, rather than coming back as an
 * error WrapperBean. Callers need to catch both.
 */
package com.belralor.csp.wd.net

import com.belralor.csp.bean.MessageBean
import com.belralor.csp.bean.MessageTabBean
import com.belralor.csp.bean.ReqDetailReserveNoFinish
import com.belralor.csp.bean.ReqWdMessageCount
import com.belralor.csp.bean.ReqWdReserveNoFinish
import com.belralor.csp.bean.RespWdReserveNoFinish
import com.belralor.csp.http.model.Notice
import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.WrapperBean
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface WdApiService {

    /**
     * 二次分拣预约单&有货在途
     */
    @POST("cps/site/doWorkersList")
    suspend fun getWdReserveNoFinish(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqWdReserveNoFinish
    ): WrapperBean<RespWdReserveNoFinish>

    /**
     * 二次分拣详情
     */
    @POST("cps/site/doWorkersListDetails")
    suspend fun getWdDetailReserveNoFinish(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqDetailReserveNoFinish
    ): WrapperBean<JsonObject>

    /**
     *  二次分拣-消息
     */
    @POST("cps/appPost/getNoticeMsg")
    suspend fun getWdMessage(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqWdMessage
    ): WrapperBean<List<MessageBean>>

    /**
     *  二次分拣-消息统计
     */
    @POST("cps/appPost/countNoticeMsg")
    suspend fun countNoticeMsg(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqWdMessageCount
    ): WrapperBean<Long>

    /**
     *  按单号更新消息
     */
    @POST("cps/appPost/updateNoticeMsgByOrderNo")
    suspend fun updateNoticeMsgByOrderNo(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqUpdateNoticeMsg
    ): WrapperBean<Any>

    /**
     *  按网点更新消息
     */
    @POST("cps/appPost/updateNoticeMsgBySite")
    suspend fun updateNoticeMsgBySite(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqUpdateTypeMsg
    ): WrapperBean<Any>

    /**
     *  二次分拣-消息头部
     */
    @POST("cps/appPost/getNoticeMsgType")
    suspend fun getNoticeMsgType(
        @HeaderMap headers: Map<String, String?>,
        @Body data: BaseRequest
    ): WrapperBean<List<MessageTabBean>>

    /**
     *  消息单据列表
     */
    @POST("cps/appPost/getNoticeOrder")
    suspend fun getNoticeOrders(
        @HeaderMap headers: Map<String, String?>,
        @Body data: BaseRequest
    ): WrapperBean<List<MessageBean>>


    /**
     *代分单-维修
     */
    @POST("cps/app/company/appointUnFinish")
    suspend fun getFgsReserveNoFinish(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqWdReserveNoFinish
    ): WrapperBean<RespWdReserveNoFinish>

    /**
     *代分单-维修详情
     */
    @POST("cps/app/company/appointUnFinishDetail")
    suspend fun getFgsDetailReserveNoFinish(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqDetailReserveNoFinish
    ): WrapperBean<JsonObject>

    /**
     * 外发维修-SN码(单子)
     */
    @POST("csp/app/repair/getSnCodeList")
    suspend fun getSnCodeList(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqSnCodeList
    ): WrapperBean<List<String>>

    /**
     * SN码校验
     */
    @POST("cps/site/checkSnRule")
    suspend fun checkSnCodeLegal(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqSnLegalCheck
    ): WrapperBean<Any>

    /**
     * 通知公告
     */
    @POST("csp/app/doCspNoticeSearch")
    suspend fun getWdNotice(
        @HeaderMap headers: Map<String, String?>,
        @Body data: BaseRequest
    ): WrapperBean<List<Notice>>

    /**
     * 补件
     */
    @POST("cps/appPost/getAppositiveDamaged")
    suspend fun getByProductId(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqBrokenItem
    ): WrapperBean<RespBrokenItem>

    /**
     * 网点-补件
     */
    @POST("cps/site/getAppositiveDamaged")
    suspend fun getByProductIdSite(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqBrokenItem
    ): WrapperBean<RespBrokenItem>

    /**
     * 网点列表
     */
    @POST("cps/site/doBelralorSiteAuthDtoList")
    suspend fun siteList(
        @HeaderMap headers: Map<String, String?>,
        @Body data: BaseRequest
    ): WrapperBean<List<SiteItem>>

    /**
     * 网点详情
     */
    @POST("cps/site/doBelralorSite")
    suspend fun siteData(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqSiteDetail
    ): WrapperBean<SiteItem>

    /**
     * 汇总待签收数量
     */
    @POST("cps/site/waitSiteSignTotal")
    suspend fun getSummaryPendingSignTotal(
        @HeaderMap headers: Map<String, String?>,
        @Body data: BaseRequest,
    ): WrapperBean<RespSummaryPendingSign>

    /**
     * 汇总待签收列表
     */
    @POST("cps/site/waitSiteSignList")
    suspend fun getSummaryPendingSignList(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqSummaryPendingSign,
    ): WrapperBean<RespSummaryPendingSign>

    /**
     * 移动仓扫描单号:库包查询
     */
    @POST("cps/appPost/outWarehouse/scanOrderNo")
    suspend fun warehouseScanOrderNo(
        @HeaderMap headers: Map<String, String?>,
        @Body data: ReqWarehouseScanOrderNo,
    ): WrapperBean<RespWarehouseScanOrderNo>

}
