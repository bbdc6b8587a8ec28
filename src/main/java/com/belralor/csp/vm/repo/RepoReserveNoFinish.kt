/*
 * Fetches unfinished reservation orders from the WdRetrofit service, either as paged lists or as
 * the detail of one order. Each method builds a request bean from its arguments and sends it with
 * the headerMap inherited from BaseRepository. requestHttp wraps the suspending call and returns a
 * NetResult. The Wd and Fgs methods come in pairs that take the same arguments and differ only in
 * the endpoint they call.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.bean.ReqDetailReserveNoFinish
import com.belralor.csp.bean.ReqWdReserveNoFinish
import com.belralor.csp.bean.RespWdReserveNoFinish
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.wd.net.WdRetrofit
import com.google.gson.JsonObject

/**
 * Keeps no state of its own beyond what BaseRepository supplies, so the calls need no set order.
 */
class RepoReserveNoFinish : BaseRepository() {

    /**
     *  获取"未完成预约单"列表
     *  workType  预约单操作类型
     *  startTime 预约计划开始日期
     *  endTime   预约计划结束日期
     *  pagination 页码
     *  searchStr  搜索字符串 模糊
     * */
    suspend fun getWdReserveNoFinish(
        workType: Int,
        startTime: String,
        endTime: String,
        pagination: String,
        searchStr: String?
    ): NetResult<RespWdReserveNoFinish> = requestHttp {
        // The arguments go into ReqWdReserveNoFinish in the order received, and a null searchStr
        // is passed on unchanged.
        WdRetrofit.apiService.getWdReserveNoFinish(
            headerMap,
            ReqWdReserveNoFinish(workType, startTime, endTime, pagination, searchStr)
        )
    }

    /**
     *  获取"未完成预约单"列表
     *  workType  预约单操作类型
     *  startTime 预约计划开始日期
     *  endTime   预约计划结束日期
     *  pagination 页码
     *  searchStr  搜索字符串 模糊
     * */
    suspend fun getFgsReserveNoFinish(
        workType: Int,
        startTime: String,
        endTime: String,
        pagination: String,
        searchStr: String?
    ): NetResult<RespWdReserveNoFinish> = requestHttp {
        // Reuses ReqWdReserveNoFinish and RespWdReserveNoFinish, so a change to either bean
        // affects both list queries.
        WdRetrofit.apiService.getFgsReserveNoFinish(
            headerMap,
            ReqWdReserveNoFinish(workType, startTime, endTime, pagination, searchStr)
        )
    }


    /**
     * 获取未完成预约单详情
     * workNo    预约单号
     * workSubNo 预约子单号
     * workType  预约单操作类型
     * */
    suspend fun getWdDetailReserveNoFinish(
        workNo: String,
        workSubNo: String,
        workType: Int
    ): NetResult<JsonObject> =
        requestHttp {
            // The detail comes back as a raw JsonObject rather than a typed bean, so callers must
            // read its fields by name.
            WdRetrofit.apiService.getWdDetailReserveNoFinish(
                headerMap, ReqDetailReserveNoFinish(
                    workNo,
                    workSubNo,
                    workType
                )
            )
        }

    /**
     * 获取未完成预约单详情
     * workNo    预约单号
     * workSubNo 预约子单号
     * workType  预约单操作类型
     * */
    suspend fun getFgsDetailReserveNoFinish(
        workNo: String,
        workSubNo: String,
        workType: Int
    ): NetResult<JsonObject> =
        requestHttp {
            WdRetrofit.apiService.getFgsDetailReserveNoFinish(
                headerMap, ReqDetailReserveNoFinish(
                    workNo,
                    workSubNo,
                    workType
                )
            )
        }
}
