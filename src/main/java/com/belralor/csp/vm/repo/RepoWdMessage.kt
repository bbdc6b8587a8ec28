/*
 * Builds request bodies for the message endpoints of WdRetrofit.apiService and runs each call
 * through requestHttp, which yields a NetResult. Every call passes the inherited headerMap. The
 * notice-order and message-type calls send a BaseRequest carrying the current TWService token,
 * while the others use their own request beans. No state is kept between calls.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.bean.MessageBean
import com.belralor.csp.bean.MessageTabBean
import com.belralor.csp.bean.ReqWdMessageCount
import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.wd.net.ReqUpdateNoticeMsg
import com.belralor.csp.wd.net.ReqUpdateTypeMsg
import com.belralor.csp.wd.net.ReqWdMessage
import com.belralor.csp.wd.net.WdRetrofit
import com.`as`.adt.service.TWService

class RepoWdMessage : BaseRepository() {

    /**
     * Null type or status lists are passed unchanged into ReqWdMessage.
     */
    suspend fun getMessageData(pageNo: Int, pageSize: Int, msgTypeList: ArrayList<String>? = null, msgStatusList: ArrayList<Int>? = null): NetResult<List<MessageBean>> {
        return requestHttp {
            WdRetrofit.apiService.getWdMessage(
                headerMap,
                ReqWdMessage(
                    pageNo,
                    pageSize,
                    msgTypeList,
                    msgStatusList
                )
            )
        }
    }

    suspend fun getNoticeOrders(): NetResult<List<MessageBean>> {
        return requestHttp {
            WdRetrofit.apiService.getNoticeOrders(headerMap, BaseRequest().apply {
                // The token is read from the TWService singleton at call time, so each request
                // carries whatever token is current then.
                token = TWService.getInstance().token
            })
        }
    }

    suspend fun updateNoticeMsgByOrderNo(orderNo: String, msgTypeList: ArrayList<String>) : NetResult<Any> {
        return requestHttp { WdRetrofit.apiService.updateNoticeMsgByOrderNo(headerMap, ReqUpdateNoticeMsg(orderNo, msgTypeList)) }
    }

    suspend fun updateNoticeAll(msgTypeList: ArrayList<String>? = null) : NetResult<Any> {
        return requestHttp { WdRetrofit.apiService.updateNoticeMsgBySite(headerMap, ReqUpdateTypeMsg(msgTypeList)) }
    }

    suspend fun getNoticeMsgType() : NetResult<List<MessageTabBean>> {
        return requestHttp { WdRetrofit.apiService.getNoticeMsgType(headerMap, BaseRequest().apply {
            token = TWService.getInstance().token
        }) }
    }

    /**
     * The status filter is fixed to STATUS_UNREAD (0), so only unread messages are counted. A null
     * msgTypeList is passed through as is.
     */
    suspend fun countUnreadNoticeMsg(msgTypeList: ArrayList<String>? = null): NetResult<Long> {
        return requestHttp {
            WdRetrofit.apiService.countNoticeMsg(
                headerMap,
                ReqWdMessageCount(
                    arrayListOf(STATUS_UNREAD),
                    msgTypeList
                )
            )
        }
    }

}
