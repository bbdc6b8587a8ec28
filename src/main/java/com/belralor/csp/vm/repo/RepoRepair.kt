package com.belralor.csp.vm.repo

import com.belralor.csp.flutter.pigeons.AddedServiceBridge
import com.belralor.csp.http.model.MaintenanceItem
import com.belralor.csp.http.model.ReqSelectAddedServiceList
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.BaseActivity
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqAppointmentDeal
import com.belralor.csp.ui.net.ReqRepairPayCode
import com.belralor.csp.ui.net.ReqRepairPayList
import com.belralor.csp.util.ext.requestHttp

class RepoRepair : BaseRepository() {

    /**
     * 获取维修费用项目列表
     */
    suspend fun getPayList(
        workNo: String,
        orderNo: String
    ) = requestHttp {
        // The caller's orderNo and workNo are passed through unchanged.
        val req = ReqRepairPayList(
            workNo = workNo,
            orderNo = orderNo
        )
        EngineerRetrofit.apiService.getPayList(headerMap, req)
    }

    /**
     * 获取维修支付二维码
     */
    suspend fun getPayQrCode(
        workNo: String,
        orderNo: String,
        payPrice: String,
        maintainItemList: List<MaintenanceItem>
    ) = requestHttp {
        // Only workNo, orderNo, payPrice and the item list come from the caller. The other fields
        // are fixed here, and sessionId is read from BaseActivity.getUUID() on every call.
        val req = ReqRepairPayCode(
            workNo = workNo,
            orderNo = orderNo,
            payPrice = payPrice,
            maintainItemList = maintainItemList,
            sessionId = BaseActivity.getUUID(),
            returnUrl = "123",
            terminaType = "MOBILE",
            productName = "小程序维修费用",
            productInfo = "小程序维修费用"
        )
        EngineerRetrofit.apiService.getPayQrCode(headerMap, req)
    }

    /**
     * 提交预约处理
     */
    suspend fun checkAppointmentDeal(
        orderNo: String
    ) = requestHttp {
        // Only the order number is sent.
        val req = ReqAppointmentDeal(
            orderNo = orderNo
        )
        EngineerRetrofit.apiService.appointmentDeal(headerMap, req)
    }

    /**
     * 查询增值服务列表
     */
    suspend fun selectAddedServiceList(req: ReqSelectAddedServiceList): NetResult<List<AddedServiceBridge.AddedServiceEntity>> = requestHttp {
        EngineerRetrofit.apiService.selectAddedServiceList(headerMap, req)
    }
}
