/*
 * Sends images that were already uploaded to the photo-recognition endpoints of EngineerRetrofit's
 * service. One endpoint does SN OCR on a single image, and two do AI checks. Each suspend method
 * builds a request body from its arguments and adds the headers from getHeaderMap(). It then runs
 * the call inside requestHttp and returns that result. The methods share no state, so they can be
 * called in any order.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqAiCheck
import com.belralor.csp.ui.net.ReqAiCheckBu
import com.belralor.csp.ui.net.ReqSnOcrIdentify
import com.belralor.csp.ui.net.UploadItem
import com.belralor.csp.util.ext.requestHttp

class RepoUploadFile: BaseRepository() {

    /**
     * SN图片识别
     */
    suspend fun snOcrIdentify(
        orderNo: String,        // 运单号
        waybillNo: String?,      // 唯一号
        itemCode: String,       // 当前拍照项的ItemCode
        itemName: String?,       // 当前拍照项的ItemName
        url: String,            // 图片url
        sourceSystem: String?,   //pda端标识
    ) = requestHttp{
        // The single item is wrapped in a one-element list of UploadItem, so each call sends
        // exactly one image for recognition.
        EngineerRetrofit.apiService.snOcrIdentify(
            getHeaderMap(),
            ReqSnOcrIdentify(orderNo, waybillNo, listOf(UploadItem(itemCode, itemName, url)), sourceSystem)
        )
    }

    suspend fun aiCheck(
        aiFlag: Int?,           //识别返回标识(0:默认，1:自动填充，2:试算)
        aiOperationType: Int?,  //识别操作类型（0:选择图片, 1:重新拍照）
        imageUrl: String?,       //图片url
        orderNo: String?,        //运单号
        imgRemark: String?,      //备注
        itemCode: String?,       //当前拍照项的ItemCode
        itemName: String?,       //当前拍照项的ItemName
    ) = requestHttp{
        // Every argument is nullable and is passed through unchanged by position.
        EngineerRetrofit.apiService.aiCheck(
            getHeaderMap(),
            ReqAiCheck(aiFlag, aiOperationType, imageUrl, orderNo, imgRemark, itemCode, itemName)
        )
    }

    suspend fun aiCheckBu(
        aiFlag: Int?,           //识别返回标识(0:默认，1:自动填充，2:试算)
        aiOperationType: Int?,  //识别操作类型（0:选择图片, 1:重新拍照）
        imageUrl: String?,       //图片url
        orderNo: String?,        //运单号
        imgRemark: String?,      //备注
        itemCode: String?,       //当前拍照项的ItemCode
        itemName: String?,       //当前拍照项的ItemName
        serialNum: String?,      //序列号
        subsidyBuType: Int?,    //SubsidyBuType
        itemId: String?          //ItemId
    ) = requestHttp{
        // The first seven fields are the same as aiCheck's, followed by serialNum, subsidyBuType
        // and itemId. They are passed by position, so this order must match ReqAiCheckBu's
        // constructor.
        EngineerRetrofit.apiService.aiCheckBu(
            getHeaderMap(),
            ReqAiCheckBu(aiFlag, aiOperationType, imageUrl, orderNo, imgRemark, itemCode, itemName,serialNum,subsidyBuType,itemId)
        )
    }
}
