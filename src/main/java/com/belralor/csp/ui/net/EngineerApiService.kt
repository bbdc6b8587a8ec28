/*
 * Declares the engineer app's HTTP API as a Retrofit interface, with one suspending POST method
 * per server action. Each method takes a caller-supplied header map and a request body, and
 * Retrofit turns the call into a request on a path resolved against the base URL fixed in
 * EngineerRetrofit. All methods except the three in the login region return a WrapperBean envelope
 * around the typed payload. Because the methods return bodies rather than Response objects, a
 * non-2xx status reaches the caller as an exception thrown from the suspend call.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.flutter.pigeons.AddedServiceBridge
import com.belralor.csp.http.model.Certification
import com.belralor.csp.http.model.CheckSnCode
import com.belralor.csp.http.model.CustomLatLng
import com.belralor.csp.http.model.ReasonItem
import com.belralor.csp.http.model.ReqCheckTimeSlotParam
import com.belralor.csp.http.model.ReqCompliancePic
import com.belralor.csp.http.model.ReqCspSysReason
import com.belralor.csp.http.model.ReqReserveInfo
import com.belralor.csp.http.model.ReqSelectAddedServiceList
import com.belralor.csp.http.model.ReqValidateAppointmentParam
import com.belralor.csp.http.model.RespCheckTimeSlotParam
import com.belralor.csp.http.model.RespCspSysReason
import com.belralor.csp.http.model.RespReserveInfo
import com.belralor.csp.http.model.RespValidateAppointmentParam
import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.WrapperBean
import com.belralor.csp.vm.repo.RepoSystem
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

// 工程师API
interface EngineerApiService {
    //region 登录
    @POST("cps/appLogin")
    suspend fun appLoginPwd(@HeaderMap header: Map<String, String>, @Body reqLoginPwd: ReqLoginPwd): RespLogin
    /**
     * Returns the same RespLogin as password login, unwrapped, so both login flows can share one
     * result handler that reads status fields from RespLogin itself.
     */
    @POST("cps/appLoginCode")
    suspend fun appLoginCode(@HeaderMap header: Map<String, String>, @Body reqLoginCode: ReqLoginCode): RespLogin
    /**
     * Also unwrapped: RespSendMsgCode is parsed directly from the response body rather than from a
     * WrapperBean.
     */
    @POST("cps/appSendMassage")
    suspend fun appSendMassage(@HeaderMap header: Map<String, String>, @Body reqSendMsgCode: ReqSendMsgCode): RespSendMsgCode
    //endregion 登录

    @POST("cps/site/doUploadFileByJpOrderNo")
    suspend fun hasCompliancePic(@HeaderMap header: Map<String, String>, @Body reqCompliancePic: ReqCompliancePic): WrapperBean<Any>
    /**
     * The path prefix is "csp/" while many neighbours use "cps/"; both are resolved against the
     * same base URL, so a typo in the prefix silently targets another route.
     */
    @POST("csp/app/repair/appointmentDeal")
    suspend fun appointmentDeal(@HeaderMap header: Map<String, String>, @Body data: ReqAppointmentDeal): WrapperBean<RespAppointmentDeal>

    //region 拆机上门
    @POST("cps/appPost/aquashieldSnCheck")
    suspend fun checkSnCode(@HeaderMap header: Map<String, String>, @Body reqSnCodeCheck: ReqSnCodeCheck): WrapperBean<CheckSnCode>
    /**
     * This is one of four methods that post to the bare "cps/appPost" path, along with
     * getUnloadPage, getOverTimeReason and sendMessage. Only the body type differs between them,
     * so the server must tell them apart from the body contents.
     */
    @POST("cps/appPost")
    suspend fun getPunchPage(@HeaderMap header: Map<String, String>, @Body reqPunch: ReqPunch): WrapperBean<RespPunchPage>
    //endregion

    //region 页面打卡
    @POST("cps/appPost/doCspWorkHeadBoreDismantleFinish")
    suspend fun submitPunch(@HeaderMap header: Map<String, String>, @Body reqSubmitPunch: ReqSubmitPunch): WrapperBean<Any>
    //endregion

    //region 卸货卡
    @POST("cps/appPost")
    suspend fun getUnloadPage(@HeaderMap header: Map<String, String>, @Body reqUnload: ReqUnload): WrapperBean<RespUnloadPage>
    /**
     * The payload type is Any, so callers get no typed data back and can only inspect the
     * envelope.
     */
    @POST("cps/appPost/doCspWorkHeadServiceFinish")
    suspend fun submitUnload(@HeaderMap header: Map<String, String>, @Body reqSubmitUnload: ReqSubmitUnload): WrapperBean<Any>
    //endregion

    //region
    @POST("cps/appPost")
    suspend fun getOverTimeReason(@HeaderMap header: Map<String, String>, @Body reqCspSysReason: ReqCspSysReason): WrapperBean<RespCspSysReason>

    /**
     * Unlike most submit calls here, this one returns a typed payload, RespAppointmentFailSubmit.
     */
    @POST("cps/appPost/appointmentFailSubmit")
    suspend fun appointmentFailSubmit(@HeaderMap header: Map<String, String>, @Body reqAppointmentFailSubmit: ReqAppointmentFailSubmit): WrapperBean<RespAppointmentFailSubmit>
    //endregion

    //region
    @POST("csp/app/repair/checkSnCode")
    suspend fun checkNewBtSnCode(@HeaderMap header: Map<String, String>, @Body data: ReqCheckNewBtSnCode): WrapperBean<Boolean>

    //endregion

    //region 电子证书
    @POST("csp/app/getEgregister")
    suspend fun getEgregister(@HeaderMap header: Map<String, String>, @Body reqCspSysReason: ReqEgregister): WrapperBean<Certification>
    //endregion

    //region 校验上门时间 和 验证工程师已登录
    @POST("cps/appPost/validateAppointmentTimeSlot")
    suspend fun checkTimeSlot(@HeaderMap header: Map<String, String>, @Body data: ReqCheckTimeSlotParam): WrapperBean<RespCheckTimeSlotParam>

    /**
     * Grouped with checkTimeSlot in the region for checking the visit time and confirming the
     * engineer has logged in; it returns only an untyped envelope.
     */
    @POST("cps/appPost/doEngineerStart")
    suspend fun doEngineerStart(@HeaderMap header: Map<String, String>, @Body data: ReqEngineerStart): WrapperBean<Any>
    //endregion

    @POST("cps/appPost/logout")
    suspend fun logout(@HeaderMap header: Map<String, String>, @Body data: BaseRequest): WrapperBean<Any>

    /**
     * This is one of four calls whose body is a plain BaseRequest, along with logout,
     * getAppNoticeList and checkRealNameCertification, so only the base fields are sent.
     */
    @POST("cps/refreshCookies")
    suspend fun refreshCookie(@HeaderMap header: Map<String, String>, @Body data: BaseRequest): WrapperBean<RespRefreshCookie>

    //region 首页消息中心信息

    @POST("cps/appPost/getAppNoticeList")
    suspend fun getAppNoticeList(@HeaderMap header: Map<String, String>, @Body data: BaseRequest): WrapperBean<List<RespHomePopup>>

    /**
     * Pairs with getAppNoticeList: the list comes back as RespHomePopup items, and this call
     * reports a read through ReqNoticeRead.
     */
    @POST("csp/app/doCspNoticeRead")
    suspend fun doCspNoticeRead(@HeaderMap header: Map<String, String>, @Body data: ReqNoticeRead): WrapperBean<Any>
    //endregion

    // region BT业务
    @POST("csp/app/socialEngineer/saveCallWorkLog")
    suspend fun callPhoneLog(@HeaderMap header: Map<String, String>, @Body data: RepoSystem.ReqCallPhoneLog): WrapperBean<Any>

    /**
     * 查询付费类型和付费比例
     */
    @POST("csp/app/repair/xcxMaintaingetFeeList")
    suspend fun getPayList(@HeaderMap header: Map<String, String>, @Body data: ReqRepairPayList): WrapperBean<RespPayList>

    /**
     * 收费
     */
    @POST("csp/app/repair/pay")
    suspend fun getPayQrCode(@HeaderMap header: Map<String, String>, @Body data: ReqRepairPayCode): WrapperBean<RespRepairPayCode>



    /**
     * 获取预约备注信息
     */
    @POST("cps/appPost/getAppointmentRemark")
    suspend fun getReserveInfo(@HeaderMap header: Map<String, String>, @Body data: ReqReserveInfo): WrapperBean<RespReserveInfo>
    // endregion

    //region 服务提醒消息中心
    @POST("csp/message/center/app/warning/list")
    suspend fun getServiceRemindList(@HeaderMap header: Map<String, String>, @Body data: ReqServiceRemindMsg): WrapperBean<List<RespServiceRemindMsg>>
    /**
     * Sends the read marks as a single request list, so several reminders can be marked in one
     * round trip.
     */
    @POST("csp/message/center/app/read")
    suspend fun setServiceRemindHasRead(@HeaderMap header: Map<String, String>, @Body data: ReqServiceRemindHasReadList): WrapperBean<Any>
    /**
     * The payload is a bare Int count with no model around it, so a null or missing value arrives
     * only through the WrapperBean.
     */
    @POST("csp/message/center/app/warning/count")
    suspend fun requestTotalOrderWarningCount(@HeaderMap header: Map<String, String>, @Body data: ReqServiceRemindTotalCount): WrapperBean<Int>
    /**
     * This is the fourth method on the shared "cps/appPost" path, placed in the service-reminder
     * region.
     */
    @POST("cps/appPost")
    suspend fun sendMessage(@HeaderMap header: Map<String, String>, @Body data: ReqSendMessage): WrapperBean<Any>
    //endregion

    /**
     * 获取经纬度
     */
    @POST("cps/appPost/queryLongAndLat")
    suspend fun getLatLng(@HeaderMap header: Map<String, String>, @Body data: ReqLatLng): WrapperBean<CustomLatLng>

    //region 故障原因 维修措施 规格查询
    @POST("csp/app/repair/queryFaultReasonListWithMeasure")
    suspend fun queryFaultReasonList(@HeaderMap header: Map<String, String>, @Body data: ReqFaultReason): WrapperBean<List<ReasonItem>>

    /**
     * Returns the same List<ReasonItem> element type as queryFaultReasonList, so fault reasons and
     * repair measures share one item model.
     */
    @POST("csp/app/repair/queryMaintainMeasureListByFaultReason")
    suspend fun queryMaintainMeasureListByFaultReason(@HeaderMap header: Map<String, String>, @Body data: ReqMaintainMeasure): WrapperBean<List<ReasonItem>>

    /**
     * Specs also come back as ReasonItem, so a change to that model affects all three lookups in
     * this region.
     */
    @POST("csp/app/repair/querySpec")
    suspend fun querySpecByFaultReason(@HeaderMap header: Map<String, String>, @Body data: ReqSpecByFaultReason): WrapperBean<List<ReasonItem>>
    // endregion

    //region OCR识别 图片识别
    @POST("cps/appPost/snOcrIdentify")
    suspend fun snOcrIdentify(@HeaderMap header: Map<String, String>, @Body data: ReqSnOcrIdentify): WrapperBean<RespSnOcrIdentify>

    /**
     * Declares the same RespSnOcrIdentify result as snOcrIdentify, so its response can go through
     * the same handling as SN OCR.
     */
    @POST("csp/app/socialEngineer/aiRecognizeImageResult")
    suspend fun aiCheckBu(@HeaderMap header: Map<String, String>, @Body data: ReqAiCheckBu): WrapperBean<RespSnOcrIdentify>

    /**
     * Unlike aiCheckBu, the result is a plain Int rather than a model.
     */
    @POST("csp/app/socialEngineer/aiCheckImageResult")
    suspend fun aiCheck(@HeaderMap header: Map<String, String>, @Body data: ReqAiCheck): WrapperBean<Int>
    //endregion

    // region 灰度发布
    @POST("csp/app/engineer/track/check")
    suspend fun getGrayRelease(@HeaderMap header: Map<String, String>, @Body data: ReqGrayRelease): WrapperBean<RespGrayRelease>
    // endregion

    // region 上传相关
    /**
     * 经纬度上传
     */
    @POST("csp/app/engineer/track")
    suspend fun uploadLocation(@HeaderMap header: Map<String, String>, @Body data: ReqUploadLoc): WrapperBean<Any>

    /**
     * 更新工程师活跃时间
     */
    @POST("csp/app/user/updateEngineerActiveRecord")
    suspend fun uploadLocationOnce(@HeaderMap header: Map<String, String>, @Body data: ReqUploadLocOnce): WrapperBean<Any>
    //endregion

    @POST("cps/appPost/elecSign/realAuth")
    suspend fun checkRealNameCertification(@HeaderMap header: Map<String, String>, @Body data: BaseRequest): WrapperBean<Any>

    /**
     * 派工前校验工程师与预约，需确认时返回 confirmFlag
     */
    @POST("cps/site/validateAppointment")
    suspend fun validateAppointment(@HeaderMap header: Map<String, String>, @Body data: ReqValidateAppointmentParam): WrapperBean<RespValidateAppointmentParam>

    /**
     * 增值服务列表
     */
    @POST("csp/app/repair/getAddedServiceList")
    suspend fun selectAddedServiceList(@HeaderMap header: Map<String, String>, @Body data: ReqSelectAddedServiceList): WrapperBean<List<AddedServiceBridge.AddedServiceEntity>>

    /**
     * 按场景获取订单的拍照要求
     */
    @POST("cps/appPost/getImageData")
    suspend fun getImageData(@HeaderMap header: Map<String, String>, @Body data: ReqImageData): WrapperBean<List<com.belralor.csp.bean.ImgRemarkDto>>
}
