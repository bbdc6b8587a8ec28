/*
 * Requests RespBrokenItem data for a product from two WdRetrofit endpoints. Both suspend methods
 * pack the same five arguments into a ReqBrokenItem, send it with the inherited headerMap, and let
 * requestHttp wrap the call so callers get a NetResult<RespBrokenItem>. The only difference is
 * which apiService method is invoked: getByProductId or getByProductIdSite.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.wd.net.ReqBrokenItem
import com.belralor.csp.wd.net.RespBrokenItem
import com.belralor.csp.wd.net.WdRetrofit

class RepoBroken : BaseRepository() {
    /**
     * 通过产品ID 获取 故障现象列表
     */
    suspend fun getByProductId(
        itemCode: String,
        snCode: String,
        orderNo: String,
        workNo: String ?= null,
        workItemId: String ?= null
    ): NetResult<RespBrokenItem> {

        return requestHttp {
            // workNo and workItemId default to null, so callers can omit them; they are passed
            // into the request unchanged.
            WdRetrofit.apiService.getByProductId(
                headerMap,
                ReqBrokenItem(itemCode = itemCode, snCode = snCode, orderNo = orderNo, workNo = workNo, workItemId = workItemId)
            )
        }
    }

    /**
     * @describe 通过产品ID 获取 故障现象列表
     */
    suspend fun getByProductIdSite(
        itemCode: String,
        snCode: String,
        orderNo: String,
        workNo: String ?= null,
        workItemId: String ?= null
    ): NetResult<RespBrokenItem> {

        return requestHttp {
            WdRetrofit.apiService.getByProductIdSite(
                headerMap,
                ReqBrokenItem(itemCode = itemCode, snCode = snCode, orderNo = orderNo, workNo = workNo, workItemId = workItemId)
            )
        }
    }
}
