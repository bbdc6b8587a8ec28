/*
 * Holds the details of one order as a flat set of nullable fields and gives the whole record value
 * equality. Every field starts as null, and the class has no constructor parameters or public
 * setters. Non-null values can therefore only arrive through something that writes fields
 * directly, such as Java deserialization of its Serializable form. Outside code can read only the
 * seven public vals; the private fields are used here only by equals and hashCode. equals walks
 * through the fields one by one, while hashCode mixes just orderNo and customerOrderNo. The two
 * stay consistent because equals also checks both of those fields.
 */
package com.belralor.csp.flutter.entity

import com.`as`.adt.data.TWDataInfo
import java.io.Serializable

/**
 * Implements java.io.Serializable without an explicit serialVersionUID, so the JVM derives one
 * from the class shape. Adding, removing or retyping a field changes that value, and earlier
 * serialized streams then fail to load. Writing an instance also needs every non-null field value
 * at runtime to be Serializable, including list elements, map contents and nested DTOs; otherwise
 * NotSerializableException is thrown.
 */
class OrderDetail : Serializable {
    //安装结束时间
    private val acceptEndTime: Int? = null
    //安装状态
    private val acceptStatus: String? = null
    //安装开始时间
    private val acceptTime: String? = null
    /**
     * One of the seven public vals, so other code reads this fee as a String rather than a number.
     * Any arithmetic needs a parse first, and callers must handle null because nothing in this
     * class ever assigns it.
     */
    val addServiceFee: String? = null


    private val addServiceFeePayStatus: Int? = null
    //售后方式selected
    private val addedServiceSelected: List<CspAddedServiceApplyRecordDto>? = null
    //售后方式
    private val addedservices: List<CspAddedServiceApplyRecordDto>? = null

    private val aesOrderNo: String? = null
    private val aliReservationMsg: String? = null

    private val allowPartPick: Int? = null
    private val appointmentAgeing: Int? = null
    //多等待时长
    private val appointmentCountDownTime: String? = null
    //预约标识（1，已预约；0，未预约）
    private val appointmentFlag: Int? = null
    //预约单联系方式和预约时间信息
    private val appointmentMsg: String? = null
    private val appointmentTag: Int? = null
    //预约时间
    private val appointmentTime: String? = null
    private val arriveDistance: Int? = null
    private val arriveExceptionFlag: Int? = null
    private val arriveFlag: Int? = null
    //预约投标时间
    private val bidTime: String? = null
    private val bornFlag: Int? = null
    private val brand: String? = null
    /**
     * Element type comes from another package, and equality of this list rests on that type's own
     * equals, which this class does not control.
     */
    private val businessLabelList: List<TWDataInfo>? = null
    private val businessMode: String? = null
    private val businessModeFlag: Int? = null
    private val buyerRemark: String? = null
    private val chargeTechnicalDto: ChargeTechnicalDto? = null
    //签收标记与审核标记
    private val checkStatusStr: String? = null

    private val checkItemFlag: Int? = null

    private val closeDate: String? = null
    //代收货款
    private val collectionAmount: Double? = null
    //代收货款状态
    private val collectionFlag: String? = null
    //代收货款支付状态
    private val collectionPayFlag: Int? = null
    //拣货数量
    private val completeNum: Double? = null
    private val contractCustomerCode: String? = null
    private val contractCustomerName: String? = null
    //下单时间
    private val createTime: String? = null
    //二次上门申请状态 1:待审核、2:审核通过、3:审核不通过、4:待支付、5:待处理、6:待支付取消、7:已取消 (沿用OrderStatus)
    private val csOrderStatus: Int? = null

    //工单工项集合
    private val cspWorkItemDtoList: List<CspWorkItemDto>? = null
    //安装/拆卸项
    val signItemDtoList: List<SignItemDto>? = null
    //工单服务
    private val cspWorkServiceInfoDtoList: List<CspWorkServiceInfoDto>? = null
    private val customerCode: String? = null
    private val customerOrderNo: String? = null
    private val deliverState: Int? = null
    private val deliverStateTag: Int? = null
    private val deliveryType: String? = null
    private val detectionDate: String? = null
    private val detectionState: Int? = null
    private val disclaimers: String? = null
    private val displayFlag: Int? = null
    //客户距离（米）
    private val distanceFrom: Double? = null

    private val ditState: Int? = null

    private val driverName: String? = null
    private val driverTel: String? = null
    private val ecmFlag: Int? = null

    private val engineerPickQty: Int? = null

    private val exceptionTag: Int? = null

    private val exchangeGoodsFlag: Int? = null

    //客户期望到站时间
    private val expectArriveDate: String? = null

    private val expectArriveTime: String? = null
    private val finalSignPlanTime: String? = null

    private val finishDate: String? = null
    private val finishRemark: String? = null

    private val firstNoticeAppointmentFlag: Int? = null
    private val fixAmount: String? = null

    private val freightType: Int? = null

    private val handSignature: String? = null

    private val imgRemarkDtoList: List<ImgRemarkDto>? = null

    /**
     * imgUrl holds CspAppImgDto while installImgList, orderMainImg, refundImg and signImgList hold
     * ImgEntity, so the image lists can't be merged into one list type without converting the
     * items.
     */
    val imgUrl: List<CspAppImgDto>? = null
    val installImgList: List<ImgEntity>? = null

    private val installMethod: String? = null

    private val isConformInstall: Int? = null
    //拣配单号
    private val jpOrderNo: String? = null
    //体系单号
    val tsOrderNo: String? = null

    //物流到站时间
    private val logisticsArrive: String? = null

    //物流运单号
    private val logisticsExpressNo: String? = null
    //物流状态code
    private val logisticsStatus: Int? = null

    private val logisticsStatusStr: String? = null

    private val machineFlag: Int? = null
    private val machineRemark: String? = null
    //是否调机
    private val machineTesting: Int? = null
    //整机维修返厂时间
    private val maintainDate: String? = null
    //操作员拣货物料信息
    private val materialList: List<Map<String, String>>? = null
    //是否短信校验0:不校验 1:校验
    private val msgCodeCheck: Int? = null

    private val networkAppointmentRemark: String? = null
    private val newEvcSn: String? = null

    // 三级故障审批状态
    private val arriveExceptionAuditFlag: Int? = null

    // 上门失败提示文案（对应arriveExceptionAuditFlag 0：待审批1：已拒绝）
    private val arriveSubmitTips: String? = null

    //老机SN
    private val oldEvcSn: String? = null

    private val oldnewCustomNo: String? = null
    //新老码联关系头表数据
    val oldnewRelateHead: Any? = null

    /**
     * Boolean? has three states: null, true and false. In equals, null and false are different
     * values.
     */
    private val onlySendNotPack: Boolean? = null
    //订单图片
    val orderMainImg: List<ImgEntity>? = null

    /**
     * Same List<Map<String, String>> shape as materialList. Map equality ignores key order, so
     * {a=1, b=2} equals {b=2, a=1}, but the position of each map within the list still counts.
     */
    private val orderMaterials: List<Map<String, String>>? = null

    /**
     * One of only two fields that hashCode reads. Two details that share orderNo and
     * customerOrderNo get the same hash even when every other field differs; equals then tells
     * them apart.
     */
    private val orderNo: String? = null

    private val originalOrderNo: String? = null

    private val orderSource: String? = null

    private val orderSourcePlatform: String? = null

    private val orderStatus: String? = null

    private val packageDetailDtoList: List<PackageDetailDto>? = null

    private val pay: PilePayVO? = null

    private val payAmount: String? = null

    private val payedFeeList: List<FeeInfoDto>? = null
    //客户电话列表
    private val phoneslist: List<Phoneslist>? = null
    //0-不需要精准送货   1-已预约3次 2-未预约3次
    private val preciseDeliveryFlag: Int? = null

    private val price: Double? = null
    //商品类别
    private val productCategoryCode: String? = null

    private val productCategoryType: Int? = null

    private val prohibitOperationsFlag: Int? = null

    private val projectClassify: String? = null

    private val qualityTestStatus: Int? = null

    private val realFee: Double? = null

    private val receiverCityCode: String? = null

    private val receiverCityName: String? = null

    private val receiverDetailAddr: String? = null

    /**
     * Declared var, unlike the surrounding vals, but nothing in this class assigns it after the
     * null initializer; the same holds for receiverLng.
     */
    private var receiverLat: Double? = null

    private var receiverLng: Double? = null

    private val receiverMobile: String? = null
    //收件人姓名
    private val receiverName: String? = null
    //省份名称
    private val receiverProvinceName: String? = null
    //省份编号
    private val receiverProvinceCode: String? = null

    private val receiverDistrictName: String? = null

    private val receiverDistrictCode: String? = null
    // 退款工单Id
    private val refundId: Int? = null

    private val refundImg : List<ImgEntity>? = null
    // 退款明细信息
    private val refundInfo: CsOrderRefund? = null

    private val rejectReason: String? = null
    //拒签标识为1可以拒签
    private val rejectedFlag: Int? = null


    private val repairInfo: Repair? = null
    //客户归还时间
    private val returnWarehouseComitTime: String? = null
    //客户归还图片
    private val returnWarehousePictures: List<String>? = null

    private val rjPickCancelFlag: Int? = null

    private val scanMobile: String? = null

    private val sceneToInstallFlag: Int? = null

    private val secondArriveFlag: Int? = null
    private val secondVisitApplyAmount: String? = null
    private val secondVisitApplyFlag: Int? = null
    private val secondVisitPayAmount: String? = null
    private val sendCodeFlag: Int? = null
    private val senderMobile: String? = null
    private val senderName: String? = null
    private val serviceCancelFlag: Int? = null
    private val serviceFee: Double? = null
    private val serviceMethod: String? = null
    private val serviceOrderNo: String? = null
    private val serviceTime: String? = null
    private val serviceType: Int? = null
    private val showMsg: String? = null
    private val showOldNewMsg: String? = null
    private val showPoMsg: String? = null
    private val showVirtualPhone: Boolean? = null
    private val signImgList: List<ImgEntity>? = null
    private val signInGrayRang: Int? = null
    private val sku: String? = null
    private val snFlag: Boolean? = null
    private val sourceOfOrder: String? = null
    private val sourceSystem: String? = null
    private val sourceSystemName: String? = null
    private val systemSubsidy: String? = null
    private val tag: String? = null
    private val takeDetailAddress: String? = null
    /**
     * Kept as String?, whereas receiverLat and receiverLng are Double?. equals therefore compares
     * these as text, so "30.5" and "30.50" count as different values.
     */
    private val takeLocationLatitude: String? = null
    private val takeLocationLongitude: String? = null
    private val takeStatus: Int? = null
    private val takeTime: String? = null
    private val tmallYpFlag: String? = null
    private val torderTypeFlag: Int? = null
    private val totalAmount: String? = null
    private val totalPkgQty: Int? = null
    private val tsFlag: String? = null
    private val typeFlag: Int? = null
    private val upperReceiverName: String? = null
    private val userAddAmount: String? = null
    private val userLevel: Int? = null
    private val userRefuseFlag: Int? = null
    private val userSignTime: String? = null
    private val userSignType: Int? = null
    private val userTakeTime: String? = null
    private val valueAddedFlag: Int? = null
    private val vehicleCard: String? = null
    /**
     * Shares FeeInfoDto with payedFeeList; each list is compared separately, so moving a fee from
     * one list to the other changes equality.
     */
    private val waitPayFeeList: List<FeeInfoDto>? = null
    private val warehouseAddress: String? = null
    private val warehouseContact: String? = null
    private val warehouseContactPhone: String? = null
    private val warrantyType: String? = null
    private val waybillNo: String? = null
    private val whCode: String? = null
    private val whName: String? = null
    private val workNo: String? = null
    private val workSubNo: String? = null
    private val workSource: String? = null
    private val workSubState: Int? = null
    private val workType: Int? = null
    private val workTypeName: String? = null
    private val xcxPayAmount: String? = null
    private val xcxPayFlag: Int? = null

    /**
     * Compares every declared field of both objects, in declaration order, and returns false at
     * the first mismatch. Any field added to the class takes part in equality only once a matching
     * check is added here. Fields of list, map or DTO type compare through their own equals, so
     * the result also depends on those types.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final unless marked open, so this check matches only OrderDetail
        // itself. That keeps a.equals(b) and b.equals(a) in agreement.
        if (other !is OrderDetail) return false

        // Each check uses Kotlin ==, which handles null: two nulls are equal, null against a value
        // is unequal, and otherwise the left value's equals decides. Because the method stops at
        // the first mismatch, the order of these checks affects only speed, never the result.
        if (acceptEndTime != other.acceptEndTime) return false
        if (acceptStatus != other.acceptStatus) return false
        if (acceptTime != other.acceptTime) return false
        if (addServiceFee != other.addServiceFee) return false
        if (addServiceFeePayStatus != other.addServiceFeePayStatus) return false
        if (addedServiceSelected != other.addedServiceSelected) return false
        if (addedservices != other.addedservices) return false
        if (aesOrderNo != other.aesOrderNo) return false
        if (aliReservationMsg != other.aliReservationMsg) return false
        if (allowPartPick != other.allowPartPick) return false
        if (appointmentAgeing != other.appointmentAgeing) return false
        if (appointmentCountDownTime != other.appointmentCountDownTime) return false
        if (appointmentFlag != other.appointmentFlag) return false
        if (appointmentMsg != other.appointmentMsg) return false
        if (appointmentTag != other.appointmentTag) return false
        if (appointmentTime != other.appointmentTime) return false
        if (arriveDistance != other.arriveDistance) return false
        if (arriveExceptionFlag != other.arriveExceptionFlag) return false
        if (arriveFlag != other.arriveFlag) return false
        if (bidTime != other.bidTime) return false
        if (bornFlag != other.bornFlag) return false
        if (brand != other.brand) return false
        // List equality requires the same size and pairwise-equal elements at each index; an empty
        // list and null are not equal.
        if (businessLabelList != other.businessLabelList) return false
        if (businessMode != other.businessMode) return false
        if (businessModeFlag != other.businessModeFlag) return false
        if (buyerRemark != other.buyerRemark) return false
        if (chargeTechnicalDto != other.chargeTechnicalDto) return false
        if (checkStatusStr != other.checkStatusStr) return false
        if (checkItemFlag != other.checkItemFlag) return false
        if (closeDate != other.closeDate) return false
        // Double fields are compared as boxed objects, so equals() semantics apply
        if ((collectionAmount as Any?) != other.collectionAmount) return false
        if (collectionFlag != other.collectionFlag) return false
        if (collectionPayFlag != other.collectionPayFlag) return false
        // With the cast, NaN equals NaN and 0.0 differs from -0.0. A plain == on Double? would
        // follow IEEE 754 and give the opposite answer in both cases. The same cast is applied to
        // distanceFrom, price, realFee, receiverLat, receiverLng and serviceFee.
        if ((completeNum as Any?) != other.completeNum) return false
        if (contractCustomerCode != other.contractCustomerCode) return false
        if (contractCustomerName != other.contractCustomerName) return false
        if (createTime != other.createTime) return false
        if (csOrderStatus != other.csOrderStatus) return false
        if (cspWorkItemDtoList != other.cspWorkItemDtoList) return false
        if (signItemDtoList != other.signItemDtoList) return false
        if (cspWorkServiceInfoDtoList != other.cspWorkServiceInfoDtoList) return false
        if (customerCode != other.customerCode) return false
        if (customerOrderNo != other.customerOrderNo) return false
        if (deliverState != other.deliverState) return false
        if (deliverStateTag != other.deliverStateTag) return false
        if (deliveryType != other.deliveryType) return false
        if (detectionDate != other.detectionDate) return false
        if (detectionState != other.detectionState) return false
        if (disclaimers != other.disclaimers) return false
        if (displayFlag != other.displayFlag) return false
        if ((distanceFrom as Any?) != other.distanceFrom) return false
        if (ditState != other.ditState) return false
        if (driverName != other.driverName) return false
        if (driverTel != other.driverTel) return false
        if (ecmFlag != other.ecmFlag) return false
        if (engineerPickQty != other.engineerPickQty) return false
        if (exceptionTag != other.exceptionTag) return false
        if (exchangeGoodsFlag != other.exchangeGoodsFlag) return false
        if (expectArriveDate != other.expectArriveDate) return false
        if (expectArriveTime != other.expectArriveTime) return false
        if (finalSignPlanTime != other.finalSignPlanTime) return false
        if (finishDate != other.finishDate) return false
        if (finishRemark != other.finishRemark) return false
        if (firstNoticeAppointmentFlag != other.firstNoticeAppointmentFlag) return false
        if (fixAmount != other.fixAmount) return false
        if (freightType != other.freightType) return false
        if (handSignature != other.handSignature) return false
        if (imgRemarkDtoList != other.imgRemarkDtoList) return false
        if (imgUrl != other.imgUrl) return false
        if (installImgList != other.installImgList) return false
        if (installMethod != other.installMethod) return false
        if (isConformInstall != other.isConformInstall) return false
        if (jpOrderNo != other.jpOrderNo) return false
        if (tsOrderNo != other.tsOrderNo) return false
        if (logisticsArrive != other.logisticsArrive) return false
        if (logisticsExpressNo != other.logisticsExpressNo) return false
        if (logisticsStatus != other.logisticsStatus) return false
        if (logisticsStatusStr != other.logisticsStatusStr) return false
        if (machineFlag != other.machineFlag) return false
        if (machineRemark != other.machineRemark) return false
        if (machineTesting != other.machineTesting) return false
        if (maintainDate != other.maintainDate) return false
        // Compares two List<Map<String, String>> values: each list position must hold maps with
        // the same key set and equal values for each key.
        if (materialList != other.materialList) return false
        if (msgCodeCheck != other.msgCodeCheck) return false
        if (networkAppointmentRemark != other.networkAppointmentRemark) return false
        if (newEvcSn != other.newEvcSn) return false
        if (arriveExceptionAuditFlag != other.arriveExceptionAuditFlag) return false
        if (arriveSubmitTips != other.arriveSubmitTips) return false
        if (oldEvcSn != other.oldEvcSn) return false
        if (oldnewCustomNo != other.oldnewCustomNo) return false
        // Both sides are Any?, so the runtime class of the stored object decides equality; an
        // object without its own equals compares by identity.
        if (oldnewRelateHead != other.oldnewRelateHead) return false
        // A Boolean? mismatch between null and false returns false here, just like true against
        // false.
        if (onlySendNotPack != other.onlySendNotPack) return false
        if (orderMainImg != other.orderMainImg) return false
        if (orderMaterials != other.orderMaterials) return false
        if (orderNo != other.orderNo) return false
        if (originalOrderNo != other.originalOrderNo) return false
        if (orderSource != other.orderSource) return false
        if (orderSourcePlatform != other.orderSourcePlatform) return false
        if (orderStatus != other.orderStatus) return false
        if (packageDetailDtoList != other.packageDetailDtoList) return false
        if (pay != other.pay) return false
        if (payAmount != other.payAmount) return false
        if (payedFeeList != other.payedFeeList) return false
        if (phoneslist != other.phoneslist) return false
        if (preciseDeliveryFlag != other.preciseDeliveryFlag) return false
        if ((price as Any?) != other.price) return false
        if (productCategoryCode != other.productCategoryCode) return false
        if (productCategoryType != other.productCategoryType) return false
        if (prohibitOperationsFlag != other.prohibitOperationsFlag) return false
        if (projectClassify != other.projectClassify) return false
        if (qualityTestStatus != other.qualityTestStatus) return false
        if ((realFee as Any?) != other.realFee) return false
        if (receiverCityCode != other.receiverCityCode) return false
        if (receiverCityName != other.receiverCityName) return false
        if (receiverDetailAddr != other.receiverDetailAddr) return false
        if ((receiverLat as Any?) != other.receiverLat) return false
        if ((receiverLng as Any?) != other.receiverLng) return false
        if (receiverMobile != other.receiverMobile) return false
        if (receiverName != other.receiverName) return false
        if (receiverProvinceName != other.receiverProvinceName) return false
        if (receiverProvinceCode != other.receiverProvinceCode) return false
        if (receiverDistrictName != other.receiverDistrictName) return false
        if (receiverDistrictCode != other.receiverDistrictCode) return false
        if (refundId != other.refundId) return false
        if (refundImg != other.refundImg) return false
        if (refundInfo != other.refundInfo) return false
        if (rejectReason != other.rejectReason) return false
        if (rejectedFlag != other.rejectedFlag) return false
        if (repairInfo != other.repairInfo) return false
        if (returnWarehouseComitTime != other.returnWarehouseComitTime) return false
        if (returnWarehousePictures != other.returnWarehousePictures) return false
        if (rjPickCancelFlag != other.rjPickCancelFlag) return false
        if (scanMobile != other.scanMobile) return false
        if (sceneToInstallFlag != other.sceneToInstallFlag) return false
        if (secondArriveFlag != other.secondArriveFlag) return false
        if (secondVisitApplyAmount != other.secondVisitApplyAmount) return false
        if (secondVisitApplyFlag != other.secondVisitApplyFlag) return false
        if (secondVisitPayAmount != other.secondVisitPayAmount) return false
        if (sendCodeFlag != other.sendCodeFlag) return false
        if (senderMobile != other.senderMobile) return false
        if (senderName != other.senderName) return false
        if (serviceCancelFlag != other.serviceCancelFlag) return false
        if ((serviceFee as Any?) != other.serviceFee) return false
        if (serviceMethod != other.serviceMethod) return false
        if (serviceOrderNo != other.serviceOrderNo) return false
        if (serviceTime != other.serviceTime) return false
        if (serviceType != other.serviceType) return false
        if (showMsg != other.showMsg) return false
        if (showOldNewMsg != other.showOldNewMsg) return false
        if (showPoMsg != other.showPoMsg) return false
        // Same three-state comparison for showVirtualPhone; the Boolean? field snFlag is checked
        // the same way further down.
        if (showVirtualPhone != other.showVirtualPhone) return false
        if (signImgList != other.signImgList) return false
        if (signInGrayRang != other.signInGrayRang) return false
        if (sku != other.sku) return false
        if (snFlag != other.snFlag) return false
        if (sourceOfOrder != other.sourceOfOrder) return false
        if (sourceSystem != other.sourceSystem) return false
        if (sourceSystemName != other.sourceSystemName) return false
        if (systemSubsidy != other.systemSubsidy) return false
        if (tag != other.tag) return false
        if (takeDetailAddress != other.takeDetailAddress) return false
        if (takeLocationLatitude != other.takeLocationLatitude) return false
        if (takeLocationLongitude != other.takeLocationLongitude) return false
        if (takeStatus != other.takeStatus) return false
        if (takeTime != other.takeTime) return false
        if (tmallYpFlag != other.tmallYpFlag) return false
        if (torderTypeFlag != other.torderTypeFlag) return false
        if (totalAmount != other.totalAmount) return false
        if (totalPkgQty != other.totalPkgQty) return false
        if (tsFlag != other.tsFlag) return false
        if (typeFlag != other.typeFlag) return false
        if (upperReceiverName != other.upperReceiverName) return false
        if (userAddAmount != other.userAddAmount) return false
        if (userLevel != other.userLevel) return false
        if (userRefuseFlag != other.userRefuseFlag) return false
        if (userSignTime != other.userSignTime) return false
        if (userSignType != other.userSignType) return false
        if (userTakeTime != other.userTakeTime) return false
        if (valueAddedFlag != other.valueAddedFlag) return false
        if (vehicleCard != other.vehicleCard) return false
        if (waitPayFeeList != other.waitPayFeeList) return false
        if (warehouseAddress != other.warehouseAddress) return false
        if (warehouseContact != other.warehouseContact) return false
        if (warehouseContactPhone != other.warehouseContactPhone) return false
        if (warrantyType != other.warrantyType) return false
        if (waybillNo != other.waybillNo) return false
        if (whCode != other.whCode) return false
        if (whName != other.whName) return false
        if (workNo != other.workNo) return false
        if (workSubNo != other.workSubNo) return false
        if (workSource != other.workSource) return false
        if (workSubState != other.workSubState) return false
        if (workType != other.workType) return false
        if (workTypeName != other.workTypeName) return false
        if (xcxPayAmount != other.xcxPayAmount) return false
        // Last field check. Together with the checks above it covers every field declared in the
        // class, including the private var coordinates.
        if (xcxPayFlag != other.xcxPayFlag) return false

        // Reached only when every field matched, including the case where both objects hold
        // nothing but nulls.
        return true
    }

    /**
     * Mixes only orderNo and customerOrderNo, so it stays consistent with equals: objects that
     * equals accepts always share these two values and so share a hash. For orderNo "A" (hash 65)
     * and customerOrderNo null, the result is 31 * 65 + 0 = 2015. An instance whose fields are all
     * null hashes to 0.
     */
    override fun hashCode(): Int {
        // A null orderNo contributes 0 instead of throwing, so a freshly created instance can be
        // used as a HashMap key.
        var result = orderNo?.hashCode() ?: 0
        // Multiplying by 31 before adding keeps the order of the two fields significant: swapping
        // the two values between the fields usually changes the hash.
        result = 31 * result + (customerOrderNo?.hashCode() ?: 0)
        return result
    }

}
