/*
 * Sends a warehouse scan of an order number, with jpNo, to WdRetrofit's service through
 * requestHttp.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.wd.net.ReqWarehouseScanOrderNo
import com.belralor.csp.wd.net.WdRetrofit

class RepoWarehouse: BaseRepository() {
    suspend fun scanOrderNo(orderNo: String, jpNo: String) = requestHttp{
        // Named arguments keep the two String values from being swapped.
        val req = ReqWarehouseScanOrderNo(
            jpNo = jpNo,
            orderNo = orderNo
        )
        WdRetrofit.apiService.warehouseScanOrderNo(getHeaderMap(), req)
    }
}
