package com.belralor.csp.vm.repo

import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqFaultReason
import com.belralor.csp.ui.net.ReqMaintainMeasure
import com.belralor.csp.ui.net.ReqSpecByFaultReason
import com.belralor.csp.util.ext.requestHttp

/**
 * 型号类别相关接口
 */
class RepoSpec : BaseRepository() {

    /**
     * 根据物料类别CODE获取对应型号项
     * @param itemCategoryCode String
     * @param orderNo String
     */
    suspend fun querySpecByFaultReason(itemCategoryCode: String, orderNo: String) = requestHttp {
        // Both are Strings passed by position, so swapping itemCategoryCode and orderNo still
        // compiles but fills the wrong request fields.
        EngineerRetrofit.apiService.querySpecByFaultReason(
            headerMap,
            ReqSpecByFaultReason(itemCategoryCode, orderNo)
        )

    }

    /**
     * 根据型号项获取故障原因
     * @param specCode String
     * @param orderNo String
     * @param pageSize Int
     * @param pageNum Int
     * @param name String
     */
    suspend fun queryFaultReasonList(
        specCode: String,
        orderNo: String,
        pageSize: Int = 20,
        pageNum: Int = 1,
        name: String = ""
    ) = requestHttp {
        // The defaults ask for the first page of 20 rows with an empty name, so callers that load
        // further pages must pass pageNum.
        EngineerRetrofit.apiService.queryFaultReasonList(
            headerMap,
            ReqFaultReason(specCode, orderNo, pageSize, pageNum, name)
        )
    }

    /**
     * 根据型号项与故障信息获取维修措施
     * @param specCode String
     * @param orderNo String
     * @param faultReasonCode String
     * @param pageSize Int
     * @param pageNum Int
     * @param name String
     */
    suspend fun queryMaintainMeasureList(
        specCode: String,
        orderNo: String,
        faultReasonCode: String,
        pageSize: Int = 20,
        pageNum: Int = 1,
        name: String = ""
    ) = requestHttp {
        // faultReasonCode sits between orderNo and the paging values to match the positional order
        // of ReqMaintainMeasure.
        EngineerRetrofit.apiService.queryMaintainMeasureListByFaultReason(
            headerMap,
            ReqMaintainMeasure(specCode, orderNo, faultReasonCode, pageSize, pageNum, name)
        )
    }
}
