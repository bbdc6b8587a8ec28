/*
 * Fetches pending-sign summary data from WdRetrofit, either as one page of the list or as the
 * totals. Both methods run their call inside requestHttp with getHeaderMap() headers and return
 * NetResult<RespSummaryPendingSign>.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.wd.net.ReqSummaryPendingSign
import com.belralor.csp.wd.net.RespSummaryPendingSign
import com.belralor.csp.wd.net.WdRetrofit
import com.`as`.adt.service.TWService

class RepoSummaryPendingSign : BaseRepository() {
    /**
     * 获取列表数据
     */
    suspend fun getListData(pageNo: Int, pageSize: Int): NetResult<RespSummaryPendingSign> {
        return requestHttp {
            // pageNo and pageSize go into ReqSummaryPendingSign unchanged, with no range check
            // here.
            WdRetrofit.apiService.getSummaryPendingSignList(
                getHeaderMap(), ReqSummaryPendingSign(pageNo, pageSize)
            )
        }
    }

    /**
     * 获取统计数据
     */
    suspend fun getTotalStatistic(): NetResult<RespSummaryPendingSign> {
        return requestHttp {
            WdRetrofit.apiService.getSummaryPendingSignTotal(
                getHeaderMap(), BaseRequest().apply {
                    // The token is read from the TWService instance on every call, so a changed
                    // token is used on the next request.
                    token = TWService.getInstance().token
                }
            )
        }
    }
}
