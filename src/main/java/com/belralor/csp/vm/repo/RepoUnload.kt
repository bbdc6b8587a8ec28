/*
 * Sends unload-page requests to the engineer API. Each suspend method packs its arguments into a
 * request object, passes it with headerMap to one apiService call, and returns what requestHttp
 * makes of that call. The methods share no state of their own and can be called in any order.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqLatLng
import com.belralor.csp.ui.net.ReqSendMessage
import com.belralor.csp.ui.net.ReqSendMessageMap
import com.belralor.csp.ui.net.ReqSubmitUnload
import com.belralor.csp.ui.net.ReqSubmitUnloadParam
import com.belralor.csp.ui.net.ReqUnload
import com.belralor.csp.ui.net.ReqUnloadPage
import com.belralor.csp.util.ext.requestHttp

class RepoUnload : BaseRepository() {

    /**
     * 获取页面数据
     */
    suspend fun getPageData(
        workSubNo: String,
        workType: Int,
        workNo: String,
        deliverState: String

    ) = requestHttp {
        // Values go by position into ReqUnloadPage, so their order must match its constructor; the
        // result becomes the params of ReqUnload.
        EngineerRetrofit.apiService.getUnloadPage(
            headerMap, ReqUnload(
                params = ReqUnloadPage(
                    workSubNo,
                    workType,
                    workNo,
                    deliverState
                )
            )
        )
    }

    /**
     * 提交页面数据
     */
    suspend fun submitPageData(req: ReqSubmitUnloadParam) = requestHttp {
        // The caller builds the whole parameter object, and it is only wrapped in ReqSubmitUnload
        // before sending.
        EngineerRetrofit.apiService.submitUnload(headerMap, ReqSubmitUnload(req))
    }

    /**
     * 获取经纬度
     */
    suspend fun getLatLng(orderNo: String) = requestHttp {
        EngineerRetrofit.apiService.getLatLng(headerMap, ReqLatLng(orderNo = orderNo))
    }

    /**
     * 短信提醒
     */
    suspend fun sendMessage(
        workSubNo: String,
        workType: Int,
        receiverMobile: String,
        orderNo: String,
        sendTextOperatorType: Int,
        showVirtualPhone: Boolean,
    ) = requestHttp {
        // Six values go by position into ReqSendMessageMap, so reordering either parameter list
        // can swap same-typed fields such as workSubNo and receiverMobile.
        EngineerRetrofit.apiService.sendMessage(
            headerMap, ReqSendMessage(
                params = ReqSendMessageMap(
                    workSubNo,
                    workType,
                    receiverMobile,
                    orderNo,
                    sendTextOperatorType,
                    showVirtualPhone
                )
            )
        )

    }
}
