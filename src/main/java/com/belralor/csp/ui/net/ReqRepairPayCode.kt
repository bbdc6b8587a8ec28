package com.belralor.csp.ui.net

import com.belralor.csp.http.model.MaintenanceItem
import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

//请求数据
data class ReqRepairPayCode(


    //工单号
    val workNo: String,
    //业务单号
    val orderNo: String,
    //总金额
    val payPrice: String,
    //子单报价项目
    val maintainItemList: List<MaintenanceItem>,
    //支付会话id
    val sessionId: String,
    //返回地址
    val returnUrl: String,
    //支付终端0 PC  1 WAP 2 APP
    val terminaType: String,
    //商品描述
    val productName: String,
    //商品明细  {"applyId":"***","applyName":"***"}
    val productInfo: String
) : BaseRequest() {
    /**
     * Token is read from TWService at construction. It is not a constructor property, so equals
     * and hashCode ignore it, and copy re-reads it.
     */
    init {
        token = TWService.getInstance().token
    }
}
