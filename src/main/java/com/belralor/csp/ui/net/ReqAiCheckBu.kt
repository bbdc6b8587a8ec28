package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

/**
 * Subsidy form of ReqAiCheck: serialNum, subsidyBuType and itemId are required for subsidy checks,
 * yet nothing here enforces them.
 */
data class ReqAiCheckBu(
    val aiFlag: Int?,  // 是否补贴
    val aiOperationType: Int?,  // 1修改图片对应的商品  2修改图片的订单数量（ai识别方式识别图片自动填入，不传手动识别）
    val imageUrl: String?,  // 图片地址
    val orderNo: String?,   // 订单号
    val imgRemark: String?, // 上传图片备注 如 标识色块放置位置
    val itemCode: String?,  // aiOperationType = 1时必传
    val itemName: String?,  // aiOperationType= 1时必传
    val serialNum: String?, //补贴校验必传 补贴水牌编号
    val subsidyBuType: Int?,  //补贴校验必传 补贴类型（1代表有机蔬菜、2代表富硒猕猴桃、3代表海南冷梅花鲍、4代表液氮鲍鱼（舟山、连云港、大连）、5代表液氮鲍鱼（广西））
    val itemId: String?,  //补贴校验必传
) : BaseRequest() {
    /**
     * Token captured once here, not at send time.
     */
    init {
        token = TWService.getInstance().token
    }
}
