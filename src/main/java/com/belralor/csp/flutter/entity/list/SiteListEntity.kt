/*
 * Holds one work-order row as the app receives it for a list screen, and converts it into the
 * OrderDetail type used for order details. SiteListEntity is a plain serializable holder whose
 * fields are almost all nullable and mostly mutable, and it does no checking of its own.
 * transToOrderDetail reads those fields once and builds a new OrderDetail. Along the way it parses
 * numeric strings, truncates doubles, replaces some nulls with defaults and converts nested lists
 * through transToTWDataInfo and toCspWorkItemDto.
 */
package com.belralor.csp.flutter.entity.list

import com.belralor.csp.flutter.entity.CsOrderRefund
import com.belralor.csp.flutter.entity.CspWorkServiceInfoDto
import com.belralor.csp.flutter.entity.PilePayVO
import com.belralor.csp.flutter.entity.Repair
import java.io.Serializable
import com.belralor.csp.flutter.entity.OrderDetail

/**
 * Fields typed Any? take whatever value the deserializer produces, so callers must check the
 * runtime type before using them. pay, refundInfo, repairInfo, cspWorkServiceInfoDtoList and
 * packageDetailDtoList have no default, so every constructor call must pass them, even if only as
 * null. Java serialization succeeds only when each non-null nested object is itself Serializable.
 * Because equals and hashCode come from every constructor property, changing a var after storing
 * an instance in a hash-based collection changes its hash.
 */
data class SiteListEntity (
    var pickSelected:Boolean?=false,
    var engineerProcessFlag:Int?=0,// 师傅处理标识(1:师傅可以处理；0师傅不允许处理)
    var workNo:String?="",
    var orderNo:String?="",
    var customerOrderNo:String?="",
    var workSubNo:String?="",
    var workSubState:Int?=0,
    var waybillNo:String?="",
    var siteCode:Any?=null,
    var siteName:Any?=null,
    var linkName:Any?=null,
    var linkPhone:Any?=null,
    var deliveryAddr:Any?=null,
    var deliveryStartDate:String?="",
    var deliveryEndDate:String?="",
    var deliverState:Int?=0,
    var workType:Int?=0,
    var receiverName:String?="",
    var receiverMobile:String?="",
    var receiverDetailAddr:String?="",
    var expectAmount:Double?=null,
    var serviceTime:String?="",
    var receiverSumQty:Double?=null,
    var scanSumQty:Int?=0,
    var showMsg:Any?=null,
    var orderStatus:String?="",
    var realInstallDate:Any?=null,
    var cspWorkItemDtoList:List<SiteListCspWorkItemDtoList>?=emptyList(),
    var itemClassName:Any?=null,
    var realSignQty:Any?=null,
    var changeFlag:Int?=0,
    var businessMode:String?="",
    var colorType:String?="",
    var sourceSystem:String?="",
    var sourceSystemName:String?="",
    var orderSourcePlatform:String?=null,
    var userSignTime:String?="",
    var userTakeTime:String?="",
    var typeFlag:Int?=0,
    var sourceOfOrder:String?="",
    var buyerRemark:Any?=null,
    var productCategoryCode:String?="",
    var productCategoryName:String?="",
    var createTime:String?="",
    var tsOrderNo:String?="",
    var tsFlag:String?="",
    var totalQty:Double?=null,
    var totalPkgQty:Double?=null,
    var userLevel:Int?=0,
    var freightType:Int?=0,
    var oldnewCustomNo:Any?=null,
    var totalAllPkgQty:Any?=null,
    var pickAddrName:String?="",
    var deliveryType:String?="",
    var pickDetailAddr:String?="",
    var pickLinkName:String?="",
    var pickLinkPhone:String?="",
    var userName:Any?=null,
    var orderStorageLocationList:List<SiteListOrderStorageLocationList>?=emptyList(),
    var itemCategoryName:String?="",
    var itemsName:String?="",
    var collectionFlag:String?="",
    var contractCustomerName:String?="",
    var compareAppointmentDays:Int?=0,
    var isAppointment:Any?=null,
    var appointmentStartDate:String?="",
    var appointmentEndDate:Any?=null,
    var workState:Int?=0,
    var deliveryTmoutFlag:Any?=null,
    var showVirtualPhone:Boolean?=false,
    var projectClassify:String?="",
    var onlySendNotPack:Boolean?=false,
    var auditFlag:Any?=null,
    var oldEvcSn:Any?=null,
    var newEvcSn:Any?=null,
    var serviceMethod:String?=null,
    var cnInstallFlag:Int?=0,
    var installMethod:Any?=null,
    var orderSource:String?="",
    var warehouseAddress:Any?=null,
    var sku:String?="",
    var finalSignPlanTime:String?="",
    var networkArrivePlanTime:Any?=null,
    var specificFlag:Int?=0,
    var expectArriveDate:String?="",
    var appointmentTag:Int?=0,
    var businessLabelList:List<SiteListBusinessLabelList>?=emptyList(),
    var appointmentAgeing:Int?=0,
    var appointmentFlag:Int?=-1,
    var upperReceiverName:String?="",
    var aliReservationMsg:String?="",
    var preciseDeliveryFlag:Int?=0,
    var disclaimers:Any?=null,
    var zones:Any?=null,
    var deliveryRequirement:Any?=null,
    var logisticsStatus:Int?=0,
    var reverseLogisticsStatus:Any?=null,
    var firstNoticeAppointmentFlag:Int?=0,
    var driverName:String?=null,
    var driverTel:String?=null,
    var vehicleCard:Any?=null,
    var jpOrderNo:String?="",
    var txFlag:Any?=null,
    var transferStatus:Int?=0,
    var goodsReturnNo:Any?=null,
    var orderStatusStr:String?="",
    var xcxPayFlag:Int?=0,
    var xcxPayAmount:String?="",
    var payAmount:String?="",
    var fixAmount:String?="",
    var userAddAmount:String?="",
    var totalAmount:String?="",
    var secondVisitApplyFlag:Any?=null,
    var receiverLng:String?="",
    var receiverLat:String?="",
    var deliverStateTag:Int?=0,
    var exceptionTag:Any?=null,
    var userSignType:Any?=null,
    var arriveFlag:Int?=0,
    var csOrderStatus:Int? = null,
    var detectionStatus:Any?=null,
    var bidTime:Any?=null,
    var appointmentCountDownTime:Any?=null,// 自动预约倒计时时间戳
    var refundId:Int?=0, // 售后单ID
    var refundStatus:Any?=null, // refundStatus 售后单状态
    var refundDate:Any?=null,// refundDate 售后单时间
    var imageUrl:Any?=null,// 缩略图
    var secondArriveFlag:Int?=0, //二次到达标识:1支持二次到达，0不支持二次到站
    var finishTimeDate:String?="", //订单完成日期
    var arriveDistance:String?="", //到达距离 例如：10米内、100米内
    var arriveExceptionFlag:Int?=0, //到达异常标识: 0默认，1可提交2不可提交，
    var sceneToInstallFlag:Int?=0, //电站安装订单完成截图标识,0:正常订单，1安装订单，2空气能订单
    var businessModeFlag:Int?=0,//0:正常 1-新产品线
    var qualityTestStatus:Int?=0, //质检结果(0:默认 70:不合格 80:合格)

    val serviceFee:Double?=0.0,
    val pay: PilePayVO?,
    val refundInfo: CsOrderRefund?,
    val repairInfo: Repair?,
    val cspWorkServiceInfoDtoList: List<CspWorkServiceInfoDto>?,
    val detectionState:Int?=0,
    val ditState: Int? = 0,
    val finishDate:String?="",// finishDate 接单完成时间 订单完成截图使用
    val newDeliveryEngineerMobile:String?="",
    val newDeliveryEngineerName:String?="",
    val newDistributionInstallFlag:Int?=0,
    val orderRemark:String?="", // orderRemark : 订单备注
    val packageDetailDtoList:List<SiteListPackageDetailDtoList>?, // 子母件商品列表包装数据
    val originalOrderNo:String?="",
    val arriveExceptionAuditFlag:Int?=0,// arriveExceptionAuditFlag: 到达异常审核标识: 0无审核处理，1允许工程商审核提交
    val arriveSubmitTips:String?=null, // arriveSubmitTips: 到达提交异常提示语：当 arriveExceptionAuditFlag参数为1时，展示这个字段
):Serializable

/**
 * Builds a new OrderDetail from a subset of this entity's properties and leaves the entity
 * unchanged. Any property not named in the call below, such as pickSelected, siteName or the
 * pick-up address fields, is not passed on. pay, refundInfo and repairInfo are passed as the same
 * object references, so a change made through the OrderDetail also shows through this entity.
 */
fun SiteListEntity.transToOrderDetail(): OrderDetail {
    return OrderDetail(
        aliReservationMsg = this.aliReservationMsg,
        appointmentAgeing = this.appointmentAgeing,
        appointmentFlag = this.appointmentFlag,
        appointmentTag = this.appointmentTag,
        arriveDistance = if (this.arriveDistance.isNullOrEmpty()) 0 else
            this.arriveDistance?.toDouble()?.toInt(),
        arriveExceptionFlag = this.arriveExceptionFlag,
        arriveFlag = this.arriveFlag,
        businessLabelList = this.businessLabelList?.map {
            // A null label list becomes empty, so OrderDetail never gets null here. Each entry
            // goes through transToTWDataInfo.
            it.transToTWDataInfo()
        } ?: emptyList(),
        businessMode = this.businessMode,
        businessModeFlag = this.businessModeFlag,
        collectionFlag = this.collectionFlag,
        contractCustomerName = this.contractCustomerName,
        createTime = this.createTime,
        csOrderStatus = this.csOrderStatus ?: 0,
        cspWorkItemDtoList = this.cspWorkItemDtoList?.map {
            // Each work item is converted separately and collected into a fresh mutable list, so
            // OrderDetail can add or remove items without touching this entity's list. A null list
            // becomes a new empty mutable list instead of null.
            it.toCspWorkItemDto()
        }?.toMutableList() ?: mutableListOf(),
        cspWorkServiceInfoDtoList = this.cspWorkServiceInfoDtoList?.toMutableList(),
        customerOrderNo = this.customerOrderNo,
        deliverState = this.deliverState,
        deliverStateTag = this.deliverStateTag,
        deliveryType = this.deliveryType,
        detectionState = this.detectionState,
        driverName = this.driverName ?: "",
        driverTel = this.driverTel ?: "",
        expectArriveDate = this.expectArriveDate,
        finalSignPlanTime = this.finalSignPlanTime,
        firstNoticeAppointmentFlag = this.firstNoticeAppointmentFlag,
        fixAmount = this.fixAmount,
        freightType = this.freightType,
        jpOrderNo = this.jpOrderNo,
        logisticsStatus = this.logisticsStatus,
        orderNo = this.orderNo,
        originalOrderNo = this.originalOrderNo,
        orderSource = this.orderSource,
        orderSourcePlatform = this.orderSourcePlatform ?: "",
        orderStatus = this.orderStatus,
        pay = this.pay,
        payAmount = this.payAmount,
        preciseDeliveryFlag = this.preciseDeliveryFlag,
        productCategoryCode = this.productCategoryCode,
        projectClassify = this.projectClassify,
        qualityTestStatus = this.qualityTestStatus,
        receiverDetailAddr = this.receiverDetailAddr,
        receiverLat = if (this.receiverLat.isNullOrEmpty()) 0.0 else
            this.receiverLat?.toDouble(),
        receiverLng = if (this.receiverLng.isNullOrEmpty()) 0.0 else
            this.receiverLng?.toDouble(),
        receiverMobile = this.receiverMobile,
        receiverName = this.receiverName,
        refundId = this.refundId,
        refundInfo = this.refundInfo,
        repairInfo = this.repairInfo,
        sceneToInstallFlag = this.sceneToInstallFlag,
        secondArriveFlag = this.secondArriveFlag,
        serviceFee = this.serviceFee,
        serviceMethod = this.serviceMethod ?: "",
        serviceTime = this.serviceTime,
        showVirtualPhone = this.showVirtualPhone ?: false,
        sku = this.sku,
        sourceOfOrder = this.sourceOfOrder,
        sourceSystem = this.sourceSystem,
        sourceSystemName = this.sourceSystemName,
        totalAmount = this.totalAmount,
        totalPkgQty = this.totalPkgQty?.toInt() ?: 0,
        tsFlag = this.tsFlag,
        typeFlag = this.typeFlag,
        upperReceiverName = this.upperReceiverName ?: "",
        userAddAmount = this.userAddAmount,
        userSignTime = this.userSignTime,
        userTakeTime = this.userTakeTime,
        waybillNo = this.waybillNo,
        workNo = this.workNo,
        workSubNo = this.workSubNo,
        workSubState = this.workSubState,
        workType = this.workType,
        xcxPayAmount = this.xcxPayAmount,
        xcxPayFlag = this.xcxPayFlag,
        arriveExceptionAuditFlag = this.arriveExceptionAuditFlag,
        arriveSubmitTips = this.arriveSubmitTips,
    )
}
