/*
 * Holds one order record as an immutable-style value with no behaviour of its own, covering status
 * codes, fees, addresses, images, service lists and nested sub-objects. Every property is nullable
 * and has no default, so a caller must pass each argument, usually as null when a value is absent,
 * and readers must handle null for every field. Equality, hashing, string output and copying come
 * from the Kotlin data class, and Java serialization comes from the Serializable marker.
 */
package com.belralor.csp.flutter.entity

import com.`as`.adt.data.TWDataInfo
import java.io.Serializable

/**
 * All properties are private, so outside code cannot read them through generated getters, but
 * equals, hashCode and toString still use every primary constructor property. For example, two
 * instances that differ only in receiverLng are unequal. receiverLat and receiverLng are var, so
 * changing them after an instance is placed in a hash-based set or map changes its hashCode and
 * can make it unfindable there. Java serialization of an instance succeeds only if every non-null
 * field value, including the element types of each list and whatever runtime object
 * oldnewRelateHead holds, is itself serializable, otherwise NotSerializableException is thrown.
 */
data class OrderDetail(
    /**
     * 取件完成时间：例如 爆品拆单场景，车层封车就会变成1
     */
    private val acceptEndTime: Int?,

    /**
     * 接单状态
     */
    private val acceptStatus: String?,

    private val acceptTime: String?,

    private val addServiceFee: String?,

    /**
     * 增值服务费支付状态0-未支付，1-已支付
     */
    private val addServiceFeePayStatus: Int?,
    /**
     * 已选择购买未支付的服务
     */
    private val addedServiceSelected: List<CspAddedServiceApplyRecordDto>?,

    /**
     *  增值服务申请
     */
    private val addedservices: List<CspAddedServiceApplyRecordDto>?,

    private val aesOrderNo: String?,

    private val aliReservationMsg: String?,
    /**
     * 1:表示可以部分收件，实际收件数量大于订单收件数量
     */
    private val allowPartPick: Int?,

    /**
     * 超时类型：
     *
     * 超时取件未接单：21
     *
     * 超时取件已接单未取件：22
     *
     * 超时派件：31
     *
     * 预约已超时：32
     *
     * 预约未超时:33
     *
     */
    private val appointmentAgeing: Int?,

    /**
     * 预约超时倒计时
     */
    private val appointmentCountDownTime: String?,

    /**
     * 预约标志
     */
    private val appointmentFlag: Int?,

    private val appointmentMsg: String?,

    /**
     * 预约标识 1-可以预约，实际预约状态：在预约时间前10分钟 且 工单状态在已接单之前
     */
    private val appointmentTag: Int?,

    /**
     * 预约上门时间
     */
    private val appointmentTime: String?,

    /**
     *  客户拨打电话，到达时间的判断差值
     */
    private val arriveDistance: Int?,

    /**
     *  到件异常可以取消到件的标志(1.取消到件 2.删除到件，后续有其他类型再加上)
     */
    private val arriveExceptionFlag: Int?,


    private val arriveFlag: Int?,

    private val bidTime: String?,

    /**
     * 是否需要拆封
     */
    private val bornFlag: Int?,

    private val brand: String?,

    private val businessLabelList: List<TWDataInfo>?,

    /**
     * 业务类型"AN" , "JH" , "ZP" ,"ZDD" ,"ZRP"     定金单ZDJ 预约单YYD
     * 微仓:"SFWC","WLDFWC" ,"WLDNWC"
     *  400：1300 空流：1400
     */
    private val businessMode: String?,

    private val businessModeFlag: Int?,

    private val buyerRemark: String?,

    private val chargeTechnicalDto: ChargeTechnicalDto?,

    private val checkStatusStr: String?,

    private val checkItemFlag: Int?,

    private val closeDate: String?,

    /**
     * 代收货款金额
     */
    private val collectionAmount: Double?,

    /**
     * 代收货款支付方式
     */
    private val collectionFlag: String?,

    /**
     * 代收货款支付状态0-未支付，1-已支付
     */
    private val collectionPayFlag: Int?,

    /**
     * 回单收件完成数量
     */
    private val completeNum: Double?,
    private val contractCustomerCode: String?,
    private val contractCustomerName: String?,

    private val createTime: String?,

    /**
     * 工单状态
     */
    private val csOrderStatus: Int?,
    private val cspWorkItemDtoList: List<CspWorkItemDto>?,

    /**
     *  旧签新 上面工单
     */
    private val signItemDtoList: List<SignItemDto>?,

    private val cspWorkServiceInfoDtoList: List<CspWorkServiceInfoDto>?,
    private val customerCode: String?,

    // 派件单号
    private val customerOrderNo: String?,

    /**
     * -2600 派件
     * -2610 派件改约
     * -2620 派件取消
     * -2630 拒收
     * -2640 派件签收
     * -2650 转仓退回签收
     * -2660 终端上架
     * -2678 配送上门
     * -3700 客户退货单签收
     */
    private val deliverState: Int?,

    /**
     * 派件处理标志，0-正常，1-派件改约中，-1-派件取消中，-2-派件拒收中，-3-退货单签收中，-4-转仓签收中，-5-终端上架中，-6-配送上门中
     */
    private val deliverStateTag: Int?,

    private val deliveryType: String?,

    private val detectionDate: String?,

    private val detectionState: Int?,

    /**
     * 发货备注
     */
    private val disclaimers: String?,

    private val displayFlag: Int?,

    /**
     * 到提单地址的距离
     */
    private val distanceFrom: Double?,

    private val ditState: Int?,

    private val driverName: String?,

    private val driverTel: String?,

    private val ecmFlag: Int?,

    /**
     * 工程师实收数量
     */
    private val engineerPickQty: Int?,

    private val exceptionTag: Int?,
    private val exchangeGoodsFlag: Int?,//更换商品标志
    private val expectArriveDate: String?,
    private val expectArriveTime: String?,

    /**
     * 封车倒计时
     */
    private val finalSignPlanTime: String?,

    private val finishDate: String?,

    /**
     * 工单备注
     */
    private val finishRemark: String?,

    /**
     * 回单是否首次通知预约
     */
    private val firstNoticeAppointmentFlag: Int?,

    private val fixAmount: String?,

    private val freightType: Int?,

    private val handSignature: String?,

    /**
     * 应急物资取走，返回备注数据
     */
    private val imgRemarkDtoList: List<ImgRemarkDto>?,

    private val imgUrl: List<CspAppImgDto>?,

    private val installImgList: List<ImgEntity>?,

    private val installMethod: String?,

    /**
     * 是否符合安装条件 1、符合安装条件， 2、不符合安装条件
     */
    private val isConformInstall: Int?,

    private val jpOrderNo: String?,

    private val tsOrderNo: String?,

    /**
     * 收件到件签收完成时间
     */
    private val logisticsArrive: String?,

    private val logisticsExpressNo: String?,

    /**
     * 支线，合成部最后一段，支线的状态
     */
    private val logisticsStatus: Int?,
    private val logisticsStatusStr: String?,

    /**
     * 是否需要机测(0-机测，1-自测)
     */
    private val machineFlag: Int?,

    private val machineRemark: String?,

    /**
     * 机测描述标志1通知预约还未点到件；2通知预约点到件超过5分钟
     */
    private val machineTesting: Int?,

    private val maintainDate: String?,
    private val materialList: List<Map<String, String>>?,

    /**
     * 服务卡验证标识 0-不需要验证，已匹配服务卡 1-通知预约需要验证 2－收到服务卡待验证  3-生成服务卡待验证
     */
    private val msgCodeCheck: Int?,

    /**
     * 增值服务备注说明
     */
    private val networkAppointmentRemark: String?,

    private val newEvcSn: String?,//旧签新替换后型号
    private val arriveExceptionAuditFlag: Int?,
    private val arriveSubmitTips: String?,
    private val oldEvcSn: String?,//旧签新替换前型号
    private val oldnewCustomNo: String?,
    private val oldnewRelateHead: Any?,
    /**
     * true:普柜发新柜的普柜工单
     * false:流程工单
     */
    private val onlySendNotPack: Boolean?,
    private val orderMainImg: List<ImgEntity>?,
    private val orderMaterials: List<Map<String, String>>?,

    /**
     * 订单编码
     */
    private val orderNo: String?,
    private val originalOrderNo: String?,//WO单号
    private val orderSource: String?,//订单来源
    private val orderSourcePlatform: String?,//订单来源平台
    private val orderStatus: String?,

    /**
     * 包裹详情
     */
    private val packageDetailDtoList: List<PackageDetailDto>?,
    private val pay: PilePayVO?,

    /**
     * 支付信息总金额
     */
    private val payAmount: String?,

    private val payedFeeList: List<FeeInfoDto>?,
    private val phoneslist: List<Phoneslist>?,
    private val preciseDeliveryFlag: Int?,
    private val price: Double?,
    private val productCategoryCode: String?,
    private val productCategoryType: Int?,
    private val prohibitOperationsFlag: Int?,
    private val projectClassify: String?,

    /**
     * 质检状态(0-待质检，1-合格，2-不合格)
     */
    private val qualityTestStatus: Int?,

    private val realFee: Double?,

    private val receiverCityCode: String?,

    private val receiverCityName: String?,

    private val receiverDetailAddr: String?,

    /**
     * 收货人纬度
     */
    private var receiverLat: Double?,

    /**
     * 收货人经度
     */
    private var receiverLng: Double?,

    private val receiverMobile: String?,
    private val receiverName: String?,
    private val receiverProvinceName: String?,
    private val receiverProvinceCode: String?,
    private val receiverDistrictName: String?,
    private val receiverDistrictCode: String?,

    /**
     * 退款id
     * 只会返回一个值
     * csOrderStatus=-400 4001表示仅退款审核中
     * csOrderStatus=-400 4000表示仅退款审核驳回
     * csOrderStatus=-400 40013表示退款寄件中
     * csOrderStatus=-400 40011表示退款收件中
     * csOrderStatus=-400 40010表示退款审核通过
     * csOrderStatus=-400 40015表示退款回单完
     * csOrderStatus=-400 40021表示仓库待接单
     * csOrderStatus=-400 40022表示仓库处理中
     * csOrderStatus=-400 40024表示仓库处理结果待响应
     * csOrderStatus=-400 40029表示取消退款，仅退货退款
     * csOrderStatus=-400 40070表示退款完成
     * csOrderStatus=-400 40071表示退款失败
     */
    private val refundId: Int?,

    /**
     * 退货凭证图片
     */
    private val refundImg: List<ImgEntity>?,

    /**
     * 退货退款信息
     */
    private val refundInfo: CsOrderRefund?,

    /**
     * '拒签原因',
     */
    private val rejectReason: String?,

    /**
     * '是否拒收',
     */
    private val rejectedFlag: Int?,
    private val repairInfo: Repair?,
    private val returnWarehouseComitTime: String?,

    /**
     * 回单返仓照片附件
     */
    private val returnWarehousePictures: List<String>?,

    /**
     * 取消揽收标志（0-不可取消,1-可取消）
     */
    private val rjPickCancelFlag: Int?,

    /**
     * 扫描单时，普通上门签动态码
     */
    private val scanMobile: String?,

    /**
     * 上楼标志
     */
    private val sceneToInstallFlag: Int?,

    private val secondArriveFlag: Int?,

    private val senderMobile: String?,
) : Serializable
