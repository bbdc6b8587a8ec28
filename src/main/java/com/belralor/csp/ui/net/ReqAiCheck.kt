package com.belralor.csp.ui.net

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.`as`.adt.service.TWService

/**
 * itemCode and itemName are required only when aiOperationType is 1, but nullable types leave that
 * to the caller.
 */
data class ReqAiCheck(
    val aiFlag: Int?,  // 1非补贴 2补贴
    val aiOperationType: Int?,  // 1修改图片对应的商品  2修改图片的订单数量（ai识别方式识别图片自动填入，不传手动识别）
    val imageUrl: String?,  // 图片地址
    val orderNo: String?,   // 订单号
    val imgRemark: String?, // 上传图片备注 如 标识色块放置位置
    val itemCode: String?,  // aiOperationType = 1时必传
    val itemName: String?,  // aiOperationType= 1时必传
) : BaseRequest() {
    /**
     * Token taken at construction; rebuild the request after the token changes.
     */
    init {
        token = TWService.getInstance().token
    }
}
