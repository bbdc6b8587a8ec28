/*
 * Holds the details of one service order as a mostly read-only record in which every property is
 * nullable and has a default, so an instance can be built from any subset of values. The class
 * adds no logic of its own. As a data class it gets equals, hashCode, toString, copy and
 * componentN over all constructor properties. Serializable lets instances pass through Java object
 * serialization. Nested records and lists of other DTOs are only referenced here; nothing builds,
 * checks or links them.
 */
package com.belralor.csp.flutter.entity

import com.`as`.adt.data.TWDataInfo
import java.io.Serializable

/**
 * Most properties default to null, but a few start non-null: 0 for appointmentTag,
 * collectionPayFlag, detectionState, preciseDeliveryFlag and userSignType; 0.0 for completeNum;
 * false for snFlag; "01" for projectClassify. So OrderDetail() yields projectClassify "01", while
 * OrderDetail(projectClassify = null) keeps null, because the types stay nullable. The numeric
 * status codes described in the comments are plain Int values, and any number is accepted.
 * receiverLat and receiverLng are var and feed equals and hashCode, so changing them alters an
 * instance's hash while it sits in a hash-based set or map. Java serialization succeeds only if
 * every non-null nested value, including list contents, is itself serializable.
 */
data class OrderDetail(
    val acceptEndTime: Int? = null,
    val acceptStatus: String? = null,
    val acceptTime: String? = null,
    /** 增值服务费 */
    val addServiceFee: String? = null,
    /** 增值服务费 是否已支付 */
    val addServiceFeePayStatus: Int? = null,
    /**是否允许部分领取配件  1不允许，2部分安装需回传  3部分安装不回传*/
    val allowPartPick: Int? = null,
    /** 老化时间 */
    val appointmentAgeing: Int? = null,
    val appointmentCountDownTime: String? = null,
    val appointmentFlag: Int? = null,
    val appointmentMsg: String? = null,
    val appointmentTag: Int? = 0,
    val appointmentTime: String? = "",
    val arriveDistance: Int? = null,
    val arriveExceptionFlag: Int? = null,
    /** 到货信息 1.已确认到货 2.申请到货次日处理 3.到货 2期待安装 */
    val arriveFlag: Int? = null,
    val bidTime: String? = null,
    val bornFlag: Int? = null,
    val brand: String? = null,
    val businessLabelList: List<TWDataInfo>? = null,



    val businessMode: String? = null,
    /** 业务模式：服务商 1   采购律（之前的SJ模式） 2   京东垫资单（在服务商、采购率的基础上）  3代安装自送单 4  代安装上门揽件单 5  老寄新寄修 6  半径/利润分润（自送单）7 */
    val businessModeFlag: Int? = null,
    val buyerRemark: String? = null,
    val chargeTechnicalDto: ChargeTechnicalDto? = null,
    val checkStatusStr: String? = "",
    val checkItemFlag: Int? = null,
    val closeDate: String? = null,
    val collectionAmount: Double? = null,
    val collectionFlag: String? = null,
    /** 收款状态    0：未收款 1：已收款 */
    val collectionPayFlag: Int? = 0,
    val completeNum: Double? = 0.0,
    val contractCustomerCode: String? = null,
    val contractCustomerName: String? = null,
    val createTime: String? = null,
    val csOrderStatus: Int? = null,
    val cspWorkItemDtoList: List<CspWorkItemDto>? = null,
    val signItemDtoList: List<SignItemDto>? = null,
    val cspWorkServiceInfoDtoList: List<CspWorkServiceInfoDto>? = null,
    /** 客户信息 */
    val customerCode: String? = null,
    val customerOrderNo: String? = null,
    /** 配送状态，0未配送 1部分配送 2 全部配送 */
    val deliverState: Int? = null,
    val deliverStateTag: Int? = null,
    val deliveryType: String? = null,
    val detectionDate: String? = null,
    val detectionState: Int?= 0,
    val disclaimers:   String? = "无",
    val displayFlag: Int? = null,
    val ditState: Int? = null,

    val packageDetailDtoList: List<PackageDetailDto>? = null,
    val pay: PilePayVO? = null,
    /** 服务类型为送货：ds_cmsc_waybill运费 如果value =-1则客户不提供价格 */
    val payAmount: String? = null,

    val payedFeeList: List<FeeInfoDto>? = null,
    val phoneslist: List<Phoneslist>? = null,
       /** 0不需要精确配送  1需要精确配送 */
    val preciseDeliveryFlag: Int? = 0,
    val price: Double? = null,
    val productCategoryCode: String? = null,
    val productCategoryType: Int? = null,
    /** 限制操作标志 1：不允许邀约和到货确认 */
    val prohibitOperationsFlag: Int? = null,
    val projectClassify: String? = "01",
    val qualityTestStatus: Int? = null,
    val realFee: Double? = null,
    val receiverCityCode: String? = null,
    val receiverCityName: String? = null,
    /** 收货人详细地址 */
    val receiverDetailAddr: String? = null,
    var receiverLat: Double? = null,
    var receiverLng: Double? = null,
    /** 收货人 */
    val receiverMobile: String? = null,
    val receiverName: String? = null,
    val receiverProvinceName: String? = null,

    //省
    val receiverProvinceCode: String? = null,
    //区
    val receiverDistrictName: String? = null,
    val receiverDistrictCode: String? = null,
    val refundId: Int? = null,
    val refundImg: List<ImgEntity>? = null,
    val refundInfo: CsOrderRefund? = null,
    /** 驳回原因 */
    val rejectReason: String? = null,
    val rejectedFlag: Int? = null,
    val repairInfo: Repair? = null,
    val returnWarehouseComitTime: String? = null,
    val returnWarehousePictures: List<String>? = null,
    val rjPickCancelFlag: Int? = null,
    val scanMobile: String? = null,
    val sceneToInstallFlag: Int? = null,
    val secondArriveFlag: Int? = null,
    val secondVisitApplyAmount: String? = null,
    val secondVisitApplyFlag: Int? = null,
    val secondVisitPayAmount: String? = null,
    //是否需要验证码（1-需要 0-不需要）
    val sendCodeFlag: Int? = null,
    val senderMobile: String? = null,
    val senderName: String? = null,
    val serviceCancelFlag: Int? = null,
    val serviceFee: Double? = null,
    val serviceMethod: String? = null,

    /** 工单号：服务单号 */
    val serviceOrderNo: String? = null,
    val serviceTime: String? = null,

    /** 0：头程 1：安装  2：送货 3：维修 4：清运 5：洗衣 6：回收 7:派送 8:提货*/
    val serviceType: Int? = null,
    /** 控制门店显示信息 */
    val showMsg: String? = null,
    val showOldNewMsg: String? = null,
    val showPoMsg: String? = null,
    /** 是否显示虚拟电话，字段 展示虚拟手机号标识 0：否 1：是 */
    val showVirtualPhone: Boolean?= null,
    val signImgList: List<ImgEntity>? = null,
    val signInGrayRang: Int? = null,
    val sku: String? = null,
    val snFlag: Boolean? = false,
    val sourceOfOrder: String? = null,
    /** 订单来源 */
    val sourceSystem: String? = null,
    val sourceSystemName: String? = null,
    val systemSubsidy: String? = null,
    val tag: String? = null,
    val takeDetailAddress: String? = null,
    val takeLocationLatitude: String? = null,
    val takeLocationLongitude: String? = null,
    /**提货状态：warehouseState  0 不是提货单 1 未提货  2 有权限未提货  3已提货*/
    val takeStatus: Int? = null,
    val takeTime: String? = null,
    val tmallYpFlag: String? = null,
    /** 预约06:超时22:非超时 */
    val torderTypeFlag: Int? = null,
    val totalAmount: String? = null,
    val totalPkgQty: Int? = null,
    val tsFlag: String? = null,
    val typeFlag: Int? = null,
    /** 一级客户名称 */
    val upperReceiverName: String? = null,
    /** 工单中有加价申请的记录标识 */
    val userAddAmount: String? = null,
    val userLevel: Int? = null,
    /** 用户取消状态，1-取消提货 */
    val userRefuseFlag: Int? = null,
    val userSignTime: String? = null,
    val userSignType: Int? = 0,
    val userTakeTime: String? = null,
    val valueAddedFlag: Int? = null,
    val vehicleCard: String? = null,
    val waitPayFeeList: List<FeeInfoDto>? = null,
    val warehouseAddress: String? = null,
    val warehouseContact: String? = null,
    val warehouseContactPhone: String? = null,
    val warrantyType: String? = null,
    val waybillNo: String? = null,
    val whCode: String? = null,
    val whName: String? = null,
    val workNo: String? = null,
    val workSubNo: String? = null,
    val workSource: String? = null,
    /** 领取状态  0   领取  1      拒绝  2  未领取   3超时回收      模型为待领取||12 重新安排待领取    0 待领取  2 超时未领取（超出4小时无法领取给既有师傅或重新安排师傅） 12 超时已领取（超出4小时未作操作（如未开始，拒绝，转单等）） */

    val workSubState: Int? = null,
    val workType: Int? = null,
    val workTypeName: String? = null,
    /** 小程序付款金额 */
    val xcxPayAmount: String? = null,
    /** 小程序收款状态 0或空或其他 默认不显示   1已创建未支付  2已支付     3支付异常  4退款失败 5已退款 */
    val xcxPayFlag: Int? = null
) : Serializable {

}
