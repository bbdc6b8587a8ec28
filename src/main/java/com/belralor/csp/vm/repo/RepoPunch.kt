/*
 * Sends engineer punch requests: a text message, loading the punch page, submitting a punch and
 * checking a product serial code. Each method wraps its arguments in the matching request object,
 * passes the inherited headerMap, and runs the Retrofit call inside requestHttp, which produces
 * the result.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.model.CheckSnCode
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqPunch
import com.belralor.csp.ui.net.ReqPunchMap
import com.belralor.csp.ui.net.ReqSendMessage
import com.belralor.csp.ui.net.ReqSendMessageMap
import com.belralor.csp.ui.net.ReqSnCodeCheck
import com.belralor.csp.ui.net.ReqSubmitPunch
import com.belralor.csp.ui.net.RespPunchPage
import com.belralor.csp.util.ext.requestHttp
import com.`as`.adt.data.TWDataInfo

class RepoPunch : BaseRepository() {

    /**
     * The arguments go to ReqSendMessageMap by position. Three of them are Strings (workSubNo,
     * receiverMobile and orderNo), so reordering either parameter list would mix these values up
     * without any compile error.
     */
    suspend fun sendMessage(workSubNo:String,workType:Int,
                            receiverMobile:String,orderNo:String,
                            sendTextOperatorType:Int,showVirtualPhone:Boolean) = requestHttp {
         EngineerRetrofit.apiService.sendMessage(headerMap,
            ReqSendMessage(
                ReqSendMessageMap(
                    workSubNo,
                    workType,
                    receiverMobile,
                    orderNo,
                    sendTextOperatorType,
                    showVirtualPhone))
        )
    }

    /**
     * All four String arguments go to ReqPunchMap by position. The explicit
     * NetResult<RespPunchPage> return type fixes what requestHttp must produce.
     */
    suspend fun getPageData(deliverState:String,workType:String,workNo:String,workSubNo:String):NetResult<RespPunchPage>{
        return requestHttp{
            EngineerRetrofit.apiService.getPunchPage(headerMap, ReqPunch(ReqPunchMap(deliverState,workType,workNo,workSubNo)))
        }
    }

    //打卡
    suspend fun submitPageData(info: TWDataInfo) = requestHttp{ EngineerRetrofit.apiService.submitPunch(headerMap,ReqSubmitPunch(info)) }

    //校验产品
    suspend fun checkSnCode(orderNo:String,code:String):NetResult<CheckSnCode>{
        // orderNo and code are both Strings passed to ReqSnCodeCheck by position, so swapping them
        // would still compile but would send the wrong values.
        return requestHttp { EngineerRetrofit.apiService.checkSnCode(headerMap,ReqSnCodeCheck(orderNo,code)) }
    }




}
