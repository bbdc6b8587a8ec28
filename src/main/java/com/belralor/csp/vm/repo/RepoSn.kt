/*
 * Exposes two SN-code requests as suspend functions; each packs its arguments into a request body,
 * sends it with the inherited headerMap and runs the call through requestHttp.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.wd.net.ReqSnCodeList
import com.belralor.csp.wd.net.ReqSnLegalCheck
import com.belralor.csp.wd.net.WdRetrofit

class RepoSn : BaseRepository() {
    /**
     * 校验 SN 码
     */
    suspend fun checkSnCodeLegal(orderNo: String, code: String) = requestHttp {
        WdRetrofit.apiService.checkSnCodeLegal(headerMap, ReqSnLegalCheck(orderNo, code))
    }

    /**
     * Unlike the check above, this lookup also sends itemCode and waybillNo.
     */
    suspend fun getSnCodeList(orderNo: String, itemCode: String, waybillNo: String) = requestHttp {
        WdRetrofit.apiService.getSnCodeList(headerMap, ReqSnCodeList(orderNo, itemCode, waybillNo))
    }
}
