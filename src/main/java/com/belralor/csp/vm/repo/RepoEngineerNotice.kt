/*
 * Suspend wrappers for engineer notice and service-reminder calls: each builds a request object
 * from its arguments and sends it with headerMap through EngineerRetrofit.apiService inside
 * requestHttp, which yields a NetResult.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqNoticeRead
import com.belralor.csp.ui.net.ReqServiceRemindHasRead
import com.belralor.csp.ui.net.ReqServiceRemindHasReadList
import com.belralor.csp.ui.net.ReqServiceRemindMsg
import com.belralor.csp.ui.net.ReqServiceRemindTotalCount
import com.belralor.csp.ui.net.RespServiceRemindMsg
import com.belralor.csp.util.ext.requestHttp

class RepoEngineerNotice : BaseRepository() {

    /**
     * Marks one notice as read, identified by its id together with its type.
     */
    suspend fun doCspNoticeRead(
        noticeUniId: Long,
        noticeType: Int,
    ): NetResult<Any> = requestHttp{ EngineerRetrofit.apiService.doCspNoticeRead(headerMap, ReqNoticeRead(noticeUniId, noticeType)) }

    /**
     * The type list is copied with toMutableList, so the request never holds the caller's list.
     */
    suspend fun getServiceRemindList(
            typeList: List<String>,
            status: Int
    ): NetResult<List<RespServiceRemindMsg>> = requestHttp{ EngineerRetrofit.apiService.getServiceRemindList(headerMap, ReqServiceRemindMsg(typeList.toMutableList(), status)) }


    /**
     * All entries go in one wrapped request rather than one call each.
     */
    suspend fun setServiceRemindHasRead(
            list: List<ReqServiceRemindHasRead>
    ): NetResult<Any> = requestHttp{ EngineerRetrofit.apiService.setServiceRemindHasRead(headerMap, ReqServiceRemindHasReadList(list)) }

    /**
     * Sends only the type filter to requestTotalOrderWarningCount and expects an Int count back.
     */
    suspend fun requestServiceRemindTotalCount(
            typeList: List<String>
    ): NetResult<Int> = requestHttp{ EngineerRetrofit.apiService.requestTotalOrderWarningCount(headerMap, ReqServiceRemindTotalCount(typeList.toMutableList())) }

}
