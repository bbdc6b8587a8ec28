/*
 * Holds the detail record of one work order as a flat, serializable set of nullable properties:
 * receiver and pickup data, status flags, fees, images and service sub-items. Each property starts
 * as null, except two Int flags that start at 0, and there is no constructor parameter. Apart from
 * the two receiver coordinate vars, values can only differ from these defaults when something
 * writes the backing fields directly, such as a reflective JSON mapper or Java deserialization.
 * Private properties get no getter, so toString, the only method, is the one place in this code
 * that reads them.
 */
package com.belralor.csp.flutter.entity

import com.`as`.adt.data.TWDataInfo
import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change then fail to deserialize. Every non-null object reachable from these fields must itself
 * be Serializable at runtime, or writing the object throws NotSerializableException.
 */
class OrderDetail : Serializable {

    /**
     * Being a private val with no getter, orderNo cannot be read by other Kotlin code; outside
     * this class it shows up only in toString or through reflection. The same holds for every
     * private field below.
     */
    private val orderNo: String? = null               //工单编号
    private val rejectReason: String? = null          // 任务单拒绝理由
    private val  tag:String?=null                    //任务单标签
    /**
     * Null is a third state beside 0 and 1, so a check like rejectedFlag == 1 treats a missing
     * value as closable only if the caller chooses that meaning.
     */
    private val rejectedFlag: Int? = null             //能否关闭（0可以关闭，1不可关闭）
    private val valueAddedFlag: Int? = null           // 是否显示加价根据（0不显示加价，1显示加价）
    private val showPoMsg: String? = null                 //po订单提示
    private val arriveDistance: Int? = null                 //到达定位误差距离
    private val receiverName: String? = null          // 收件人姓名
    /**
     * The pickup coordinates are Strings, unlike receiverLng and receiverLat further down, which
     * are Doubles. Any distance calculation mixing the two has to parse these first and handle
     * null or malformed text.
     */
    private val takeLocationLongitude: String? = null               // 揽收经度
    private val takeLocationLatitude: String? = null               // 揽收维度
    /**
     * The status codes run from 1 to 9. Null means the server sent no value and must not be read
     * as any of those states.
     */
    private val csOrderStatus: Int? = null            // 客服订单状态(1待预检 2待上门 3待取件 4已取件 5已签收 6已拒绝 7完成客服任务 8取消上门 9取消取件)
    private val createTime: String? = null            // 创建时间
    private val ditState: Int? = null                 // 待接单V滴配送状态 )(0全部 1待接单 2全部配送)
    private val installMethod: String? = null         // 安装方式
    private val orderSourcePlatform: String? = null //订单来源平台

    val originalOrderNo: String? = null                    //原始工单号
    val isConformInstall: Int? = null                     //解绑前，是否确认安装
    /**
     * Int rather than Boolean, so compare against 1 explicitly; null is neither "needs a code" nor
     * "no code needed".
     */
    val msgCodeCheck: Int? = null                             //0 不需要验码 1 需要验码(在预览时判断是否需要验证码1.1验证码放在获取资源id)

    val qualityTestStatus: Int? = null                             //机器质检状态 1质检中 2质检完成 3质检失败
    /**
     * receiverLng and receiverLat are the only var properties, so they are the only fields that
     * can be reassigned after the object is built.
     */
    var receiverLng: Double? = null                   // 收货人经度
    var receiverLat: Double? = null                   // 收货人维度

    // 以下服务、服务子单相关信息
    private val serviceOrderNo: String? = null  // 服务单号
    private val machineRemark: String? = null   // 机器号备注
    /**
     * Three values beyond null: 0, 1 and 2. A simple truthy test such as machineTesting != 0 would
     * lump on-site and cloud testing together and would also pass for null.
     */
    private val machineTesting: Int? = null       // 机测 0：不测  1：现场质检  2：云质检

    private val finishRemark: String? = null    // 完成备注;工单完成时必填
    private val finishDate: String? = null      // 工单完成时间

    private val maintainDate: String? = null   // 外观维修完成日期
    private val deliverState: Int? = null     // 送测中的状态

    /**
     * Kept as a String, while csOrderStatus is an Int. Comparisons must use string literals, for
     * example "1" and not 1.
     */
    val orderStatus: String? = null                  //任务单状态
    private val productCategoryCode: String? = null       //产品品类编码
    private val productCategoryType: Int? = null       //产品品类分类 1 家电 2 物品
    private val bidTime: String? = null                 //派发时间
    private val bornFlag: Int? = null                    // 任务单来源标志     0.正常生产小程序取件单       1.灵工批量取件单
    private val receiverCityCode: String? = null        //收获城市编码
    /**
     * Completed quantity is a Double, so equality tests against whole counts can miss after
     * floating-point arithmetic.
     */
    private val completeNum: Double? = null                  //已完成数量
    /**
     * The meaning is inverted: 0 shows the item and 1 hides it, while null matches neither.
     */
    private val displayFlag: Int? = null               // 显示在预览首页：0 显示 1 不显示
    /**
     * One flag carries both "show or not" and the payment channel: 0 hides, and 1 and 2 pick
     * online or offline.
     */
    private val collectionPayFlag: Int? = null  // 代收货款标志 这个判断逻辑是：0不显示  1线上支付 2线下支付
    private val collectionAmount: Double? = null    // 待收货款金额
    private val rjPickCancelFlag: Int? = null     // 能人取件取消:0 不能取消 1能取消
    private val arriveFlag: Int? = null                  // 0未到达 1到达
    private val detectionState: Int? = null                // 0初始 1已签收 2已上门 3已取件

    private val workSubState: Int? = null              //工作子状态
    //状态参考： 6店招佣 -7预检-8预检完成，-9上门派单，-10上门预约， 13待入场，-11取件
    private val appointmentTime: String? = null         //预约安装时间
    private val distanceFrom: Double? = null                 //距离用户的坐标
    private val arriveExceptionFlag: Int? = null         //到家异常标志 0 未异常 1异常
    private val serviceFee: Double? = null                   //服务单费用
    private val scanMobile: String? = null                  //手机号
    /**
     * Both 0 and null mean not arrived, so test secondArriveFlag == 1 rather than != 0.
     */
    private val secondArriveFlag: Int? = null          //二次上门是否到达：0或者null 未到达 1 到达

    /**
     * Includes a negative code (-1, refused), so range checks like > 0 treat refused the same as
     * not applied.
     */
    private val secondVisitApplyFlag: Int? = null       // 二次上门申请状态 0或者NULL 未申请 1 预申请 2 申请完成 -1 申请拒绝 3需要客服回访 4平台回访 5云端判定
    private val secondVisitApplyAmount: String? = null  // 二次上门申请费用
    private val secondVisitPayAmount: String? = null

    private val logisticsArrive: String? = null           //顺丰最新物流轨迹

    private val ecmFlag: Int? = null              //ECM取件标示:0不是，1是
    private val upperReceiverName:String?=null //代下单商家名称
    private val machineFlag:Int?=null          //是否机测 0 否 1是 展示机测按钮用与不同手机商
    private val  deliveryType:String?=null          //入库类型
    private val  collectionFlag:String?=null          //是否需要代收货款
    private val  contractCustomerName:String?=null //合同客户名称
    private val  contractCustomerCode:String?=null //合同客户编码
    private val  jpOrderNo:String?=null
    private val  logisticsStatusStr:String?=null //顺丰物流状态
    /**
     * Declared with its own type; a non-null value is written through that type's own
     * serialization.
     */
    private val   pay:PilePayVO?=null //桩用户支付参数

    val senderName : String? = null                 //订单发货人名称
    val chargeTechnicalDto: ChargeTechnicalDto? = null //技术端费用信息
    val projectClassify: String? = null                    //项目类别
    val workSubNo: String? = null                    //工作子单号
    val systemSubsidy: String? = null                    //系统补贴提示

    val refundId: Int? = null                              //订单退款申请单ID
    val addedServiceSelected: List<CspAddedServiceApplyRecordDto>? = null       //已选择增值服务列表
    val signImgList:List<ImgEntity>?=null                                //签收截图
    val realFee: Double? = null                    //最终实收运费
    val installImgList:List<ImgEntity>?=null                             //上门安装住户侧安装截图
    /**
     * Inverted like displayFlag: 0 permits partial pickup and 1 forbids it.
     */
    val allowPartPick: Int? = null                              //二次分批取件（0 可以，1 不可以）
    val aliReservationMsg: String? = null                        //小程序首次上门提示语
    val      arriveExceptionAuditFlag:Int?=null                       //   是否展示异常到家审核：0或者null 未异常 1 可异常或者已提交异常
    private val  checkStatusStr:String?=null     //商家签收码
    private val businessModeFlag:Int?=null       //是否展示商家模式跳转 0 否，1是

    private val deliverStateTag:Int?=null

    private val brand:String?=null               //服务单品牌

    private val  logisticsExpressNo:String?=null  //逆向单号

    /**
     * Starts at 0 rather than null, so an object the mapper never fills reports code 0, which its
     * comment lists as bookable.
     */
    private val  appointmentFlag:Int?=0 //(0师傅可预约 1 不可预约  2 合作商待派单 3 无法预约)自定义

    private val  prohibitOperationsFlag : Int?=null //能否录入sn
    /**
     * An Int count with no unit stated here; the name says remaining time, but this code does not
     * show whether it is seconds or minutes.
     */
    val acceptEndTime:Int?=null //剩余时间
    private val expectArriveTime:String?=null//期望上门时间

    val arriveSubmitTips :String?=null

    val xcxPayFlag:Int?=null//小程序取件支付标志

    val xcxPayAmount:String?=null//小程序取件费用

    val materialList:List<Map<String,String>>?=null//配件信息

    val disclaimers:String?=null

    val serviceType:Int?=null// 代客 -2:勘察 -3:检测 ditnew:D计划

    val serviceMethod:String?=null

    val serviceTime:String?=null

    val expectArriveDate:String?=null

    val serviceCancelFlag: Int? = null

    val finalSignPlanTime: String? = null

    private val exchangeGoodsFlag: Int? = null

    private val orderMaterials: List<Map<String,String>>? = null

    val checkItemFlag: Int? = null// 检测项

    val handSignature : String? = null// 签名

    val packageDetailDtoList: List<PackageDetailDto>? = null //k车子单服务列表

    val addServiceFee: String? = null //增值服务费用

    /**
     * Codes 0 to 2 cover pending, success and failure. Null is left for orders where no payment
     * status was supplied.
     */
    val addServiceFeePayStatus: Int? = null  // 增值服务费用支付状态 0：待支付，1,支付成功，2：支付失败

    val waitPayFeeList: List<FeeInfoDto>? = null//待支付费用列表

    val addedservices: List<CspAddedServiceApplyRecordDto>? = null//增值服务

    /**
     * Two values are listed, 1 and 0. Null cannot be taken to mean either.
     */
    val sceneToInstallFlag: Int? = null//上门安装或三级回收入户标记：1上门安装，0三级回收

    val price: Double? = null   // 价格

    private val vehicleCard: String? = null    //车身编号
    /**
     * A nullable Boolean has three states; `if (snFlag == true)` is needed, since `if (snFlag)`
     * does not compile for Boolean?.
     */
    private val snFlag: Boolean? = null

    /* 增值服务补充 start */
    val fixAmount: String? = null          //预估费用
    private val sku: String? = null           //sku
    val showVirtualPhone: Boolean? = null
    /* 增值服务补充 end */

    private val imgRemarkDtoList: List<ImgRemarkDto>? = null //客户门牌图

    val cspWorkItemDtoList: List<CspWorkItemDto>? = null //达量按件服务项
    val signItemDtoList: List<SignItemDto>? = null      //桩信息
    val cspWorkServiceInfoDtoList: List<CspWorkServiceInfoDto>? = null // 兼容小家电-现场服务提交信息
    private val engineerPickQty: Int? = null             //小家电-技术员应揽收数量
    private val aesOrderNo: String? = null               // 子单号

    //自定义
    private val signInGrayRang: Int? = null //是否签到在灰度内
    /**
     * Defaults to 0 like appointmentFlag. An unfilled object therefore behaves as the type that
     * shows the continue button.
     */
    private val typeFlag: Int? = 0 //任务单类型  是否显示继续按钮 新揽件单有继续按钮 0显示 其他类型1隐藏

    private val exceptionTag: Int? = null //任务单类型  是否显示常规异常  常规异常-1 主动上门 -2

    private val warehouseAddress: String? = null  //仓库地址

    private val repairInfo: Repair? = null // 维修单详情
    private val appointmentTag: Int? = null //是否是重新约定 1 重新安排 2改约定

    // d计划准确服务时间
    private val  preciseDeliveryFlag:Int?=null
    private val appointmentCountDownTime:String?=null
    private val appointmentAgeing:Int?=null

    private val  freightType:Int?=null//1节点付，2调拨付 3预付

    val  customerOrderNo :String ? = null

    val  tsOrderNo :String ? = null

    val sourceSystem:String ?= null
    val sourceSystemName:String ?= null

    val acceptStatus: String? = null
    val acceptTime: String? = null
    val appointmentMsg: String? = null
    /**
     * businessLabelList uses TWDataInfo from the imported com.`as`.adt.data package. It is the
     * only property typed outside this package.
     */
    val businessLabelList: List<TWDataInfo>? = null
    val businessMode: String? = null
    val buyerRemark: String? = null
    val closeDate: String? = null
    val customerCode: String? = null
    val detectionDate: String? = null
    val driverName: String? = null
    val driverTel: String? = null
    val firstNoticeAppointmentFlag: Int? = null
    val imgUrl: List<CspAppImgDto>? = null
    val logisticsStatus: Int? = null
    val networkAppointmentRemark: String? = null
    val newEvcSn: String? = null
    val oldEvcSn: String? = null
    val oldnewCustomNo: String? = null
    /**
     * Typed as Any?, so the mapper decides the runtime shape, such as a map or a list. toString
     * prints whatever that object's own toString returns.
     */
    val oldnewRelateHead: Any? = null
    val onlySendNotPack: Boolean? = null
    val orderMainImg: List<ImgEntity>? = null
    val orderSource: String? = null
    val payAmount: String? = null
    val payedFeeList: List<FeeInfoDto>? = null
    val phoneslist: List<Phoneslist>? = null
    val receiverCityName: String? = null
    val receiverDetailAddr: String? = null
    val receiverMobile: String? = null
    val receiverProvinceName: String? = null
    val receiverProvinceCode: String? = null
    val receiverDistrictName: String? = null
    val receiverDistrictCode: String? = null
    val refundImg: List<ImgEntity>? = null
    val refundInfo: CsOrderRefund? = null
    val returnWarehouseComitTime: String? = null
    val returnWarehousePictures: List<String>? = null
    val senderMobile: String? = null
    val sendCodeFlag: Int? = null
    val showMsg: String? = null
    val showOldNewMsg: String? = null
    val sourceOfOrder: String? = null
    val takeDetailAddress: String? = null
    val takeStatus: Int? = null
    val takeTime: String? = null
    val tmallYpFlag: String? = null
    val torderTypeFlag: Int? = null
    val totalAmount: String? = null
    val totalPkgQty: Int? = null
    val tsFlag: String? = null
    val userAddAmount: String? = null
    val userLevel: Int? = null
    val userRefuseFlag: Int? = null
    val userSignTime: String? = null
    val userSignType: Int? = null
    val userTakeTime: String? = null
    val warehouseContact: String? = null
    val warehouseContactPhone: String? = null
    val warrantyType: String? = null
    val waybillNo: String? = null
    val whCode: String? = null
    val whName: String? = null
    val workNo: String? = null
    val workSource: String? = null
    val workType: Int? = null
    val workTypeName: String? = null

    /**
     * Written by hand, so a property added to the class does not appear here until it is appended
     * to this string. Because this is not a data class, equals and hashCode stay identity-based
     * even though toString lists the contents. Nested objects and lists print through their own
     * toString. The output includes names, phone numbers and addresses, so wherever it is logged,
     * those values appear.
     */
    override fun toString(): String {
        return "OrderDetail(acceptEndTime=$acceptEndTime, acceptStatus=$acceptStatus, acceptTime=$acceptTime" +
                ", addServiceFee=$addServiceFee, addServiceFeePayStatus=$addServiceFeePayStatus" +
                ", addedServiceSelected=$addedServiceSelected, addedservices=$addedservices, aesOrderNo=$aesOrderNo" +
                ", aliReservationMsg=$aliReservationMsg, allowPartPick=$allowPartPick, appointmentAgeing=$appointmentAgeing" +
                ", appointmentCountDownTime=$appointmentCountDownTime, appointmentFlag=$appointmentFlag" +
                ", appointmentMsg=$appointmentMsg, appointmentTag=$appointmentTag, appointmentTime=$appointmentTime" +
                ", arriveDistance=$arriveDistance, arriveExceptionFlag=$arriveExceptionFlag, arriveFlag=$arriveFlag" +
                ", bidTime=$bidTime, bornFlag=$bornFlag, brand=$brand, businessLabelList=$businessLabelList" +
                ", businessMode=$businessMode, businessModeFlag=$businessModeFlag, buyerRemark=$buyerRemark" +
                ", chargeTechnicalDto=$chargeTechnicalDto, checkStatusStr=$checkStatusStr, checkItemFlag=$checkItemFlag" +
                ", closeDate=$closeDate, collectionAmount=$collectionAmount, collectionFlag=$collectionFlag" +
                ", collectionPayFlag=$collectionPayFlag, completeNum=$completeNum, contractCustomerCode=$contractCustomerCode" +
                ", contractCustomerName=$contractCustomerName, createTime=$createTime, csOrderStatus=$csOrderStatus" +
                ", cspWorkItemDtoList=$cspWorkItemDtoList, signItemDtoList=$signItemDtoList" +
                ", cspWorkServiceInfoDtoList=$cspWorkServiceInfoDtoList, customerCode=$customerCode" +
                ", customerOrderNo=$customerOrderNo, deliverState=$deliverState, deliverStateTag=$deliverStateTag" +
                ", deliveryType=$deliveryType, detectionDate=$detectionDate, detectionState=$detectionState" +
                ", disclaimers=$disclaimers, displayFlag=$displayFlag, distanceFrom=$distanceFrom, ditState=$ditState" +
                ", driverName=$driverName, driverTel=$driverTel, ecmFlag=$ecmFlag, engineerPickQty=$engineerPickQty" +
                ", exceptionTag=$exceptionTag, exchangeGoodsFlag=$exchangeGoodsFlag, expectArriveDate=$expectArriveDate" +
                ", expectArriveTime=$expectArriveTime, finalSignPlanTime=$finalSignPlanTime, finishDate=$finishDate" +
                ", finishRemark=$finishRemark, firstNoticeAppointmentFlag=$firstNoticeAppointmentFlag" +
                ", fixAmount=$fixAmount, freightType=$freightType, handSignature=$handSignature" +
                ", imgRemarkDtoList=$imgRemarkDtoList, imgUrl=$imgUrl, installImgList=$installImgList" +
                ", installMethod=$installMethod, isConformInstall=$isConformInstall, jpOrderNo=$jpOrderNo" +
                ", tsOrderNo=$tsOrderNo, logisticsArrive=$logisticsArrive, logisticsExpressNo=$logisticsExpressNo" +
                ", logisticsStatus=$logisticsStatus, logisticsStatusStr=$logisticsStatusStr, machineFlag=$machineFlag" +
                ", machineRemark=$machineRemark, machineTesting=$machineTesting, maintainDate=$maintainDate" +
                ", materialList=$materialList, msgCodeCheck=$msgCodeCheck" +
                ", networkAppointmentRemark=$networkAppointmentRemark, newEvcSn=$newEvcSn" +
                ", arriveExceptionAuditFlag=$arriveExceptionAuditFlag, arriveSubmitTips=$arriveSubmitTips" +
                ", oldEvcSn=$oldEvcSn, oldnewCustomNo=$oldnewCustomNo, oldnewRelateHead=$oldnewRelateHead" +
                ", onlySendNotPack=$onlySendNotPack, orderMainImg=$orderMainImg, orderMaterials=$orderMaterials" +
                ", orderNo=$orderNo, originalOrderNo=$originalOrderNo, orderSource=$orderSource" +
                ", orderSourcePlatform=$orderSourcePlatform, orderStatus=$orderStatus" +
                ", packageDetailDtoList=$packageDetailDtoList, pay=$pay, payAmount=$payAmount" +
                ", payedFeeList=$payedFeeList, phoneslist=$phoneslist, preciseDeliveryFlag=$preciseDeliveryFlag" +
                ", price=$price, productCategoryCode=$productCategoryCode, productCategoryType=$productCategoryType" +
                ", prohibitOperationsFlag=$prohibitOperationsFlag, projectClassify=$projectClassify" +
                ", qualityTestStatus=$qualityTestStatus, realFee=$realFee, receiverCityCode=$receiverCityCode" +
                ", receiverCityName=$receiverCityName, receiverDetailAddr=$receiverDetailAddr" +
                ", receiverLat=$receiverLat, receiverLng=$receiverLng, receiverMobile=$receiverMobile" +
                ", receiverName=$receiverName, receiverProvinceName=$receiverProvinceName" +
                ", receiverProvinceCode=$receiverProvinceCode, receiverDistrictName=$receiverDistrictName" +
                ", receiverDistrictCode=$receiverDistrictCode, refundId=$refundId, refundImg=$refundImg" +
                ", refundInfo=$refundInfo, rejectReason=$rejectReason, rejectedFlag=$rejectedFlag" +
                ", repairInfo=$repairInfo, returnWarehouseComitTime=$returnWarehouseComitTime" +
                ", returnWarehousePictures=$returnWarehousePictures, rjPickCancelFlag=$rjPickCancelFlag" +
                ", scanMobile=$scanMobile, sceneToInstallFlag=$sceneToInstallFlag, secondArriveFlag=$secondArriveFlag" +
                ", secondVisitApplyAmount=$secondVisitApplyAmount, secondVisitApplyFlag=$secondVisitApplyFlag" +
                ", secondVisitPayAmount=$secondVisitPayAmount, sendCodeFlag=$sendCodeFlag, senderMobile=$senderMobile" +
                ", senderName=$senderName, serviceCancelFlag=$serviceCancelFlag, serviceFee=$serviceFee" +
                ", serviceMethod=$serviceMethod, serviceOrderNo=$serviceOrderNo, serviceTime=$serviceTime" +
                ", serviceType=$serviceType, showMsg=$showMsg, showOldNewMsg=$showOldNewMsg, showPoMsg=$showPoMsg" +
                ", showVirtualPhone=$showVirtualPhone, signImgList=$signImgList, signInGrayRang=$signInGrayRang" +
                ", sku=$sku, snFlag=$snFlag, sourceOfOrder=$sourceOfOrder, sourceSystem=$sourceSystem" +
                ", sourceSystemName=$sourceSystemName, systemSubsidy=$systemSubsidy, tag=$tag" +
                ", takeDetailAddress=$takeDetailAddress, takeLocationLatitude=$takeLocationLatitude" +
                ", takeLocationLongitude=$takeLocationLongitude, takeStatus=$takeStatus, takeTime=$takeTime" +
                ", tmallYpFlag=$tmallYpFlag, torderTypeFlag=$torderTypeFlag, totalAmount=$totalAmount" +
                ", totalPkgQty=$totalPkgQty, tsFlag=$tsFlag, typeFlag=$typeFlag, upperReceiverName=$upperReceiverName" +
                ", userAddAmount=$userAddAmount, userLevel=$userLevel, userRefuseFlag=$userRefuseFlag" +
                ", userSignTime=$userSignTime, userSignType=$userSignType, userTakeTime=$userTakeTime" +
                ", valueAddedFlag=$valueAddedFlag, vehicleCard=$vehicleCard, waitPayFeeList=$waitPayFeeList" +
                ", warehouseAddress=$warehouseAddress, warehouseContact=$warehouseContact" +
                ", warehouseContactPhone=$warehouseContactPhone, warrantyType=$warrantyType, waybillNo=$waybillNo" +
                ", whCode=$whCode, whName=$whName, workNo=$workNo, workSubNo=$workSubNo, workSource=$workSource" +
                ", workSubState=$workSubState, workType=$workType, workTypeName=$workTypeName" +
                ", xcxPayAmount=$xcxPayAmount, xcxPayFlag=$xcxPayFlag)"
    }

}
