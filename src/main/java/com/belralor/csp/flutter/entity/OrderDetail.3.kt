/*
 * Holds one order's detail record as a Serializable class whose properties all start as null and
 * which has no methods of its own. Values are not set through a constructor: every property except
 * receiverLat and receiverLng is a read-only val. Non-null values therefore have to be written
 * straight into the fields, for example by Java deserialization. Readers must null-check every
 * property, and only the two coordinate vars can be changed afterwards by ordinary Kotlin code.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * Java serialization writes out each non-transient field, so any nested object set here must
 * itself be serializable at runtime or writing it out fails.
 */
class OrderDetail: Serializable {
    /**
     * Status and flag codes are nullable Int, so null (not received) stays distinct from 0. Treat
     * the two differently when branching.
     */
    val detectionState: Int?=null
    val disclaimers: String?=null
    val displayFlag: Int?=null
    val distanceFrom: Double?=null
    val ditState: Int?=null
    val driverName: String?=null
    val driverTel: String?=null
    val ecmFlag: Int?=null
    val engineerPickQty: Int?=null
    val exceptionTag: Int?=null
    val exchangeGoodsFlag: Int?=null
    val expectArriveDate: String?=null
    val expectArriveTime: String?=null
    val finalSignPlanTime: String?=null
    val finishDate: String?=null
    val finishRemark: String?=null
    val firstNoticeAppointmentFlag: Int?=null
    /**
     * Money amounts such as this one, payAmount and totalAmount are kept as String. They must be
     * parsed before any arithmetic, and parsing can fail on empty or non-numeric text.
     */
    val fixAmount: String?=null
    val freightType: Int?=null
    val handSignature: String?=null
    /**
     * Nullable lists give null and an empty list as separate cases. Handle both before iterating,
     * for example with orEmpty().
     */
    val imgRemarkDtoList: List<ImgRemarkDto>?=null
    val imgUrl: List<CspAppImgDto>?=null
    val installImgList: List<ImgEntity>?=null
    val installMethod: String?=null
    val isConformInstall: Int?=null
    val jpOrderNo: String?=null
    val tsOrderNo: String?=null
    val logisticsArrive: String?=null
    val logisticsExpressNo: String?=null
    val logisticsStatus: Int?=null
    val logisticsStatusStr: String?=null
    val machineFlag: Int?=null
    val machineRemark: String?=null
    val machineTesting: Int?=null
    val maintainDate: String?=null
    /**
     * Each material entry is an untyped String-to-String map. A missing key returns null rather
     * than failing, so lookups need defaults.
     */
    val materialList: List<Map<String, String>>?=null
    val msgCodeCheck: Int?=null
    val networkAppointmentRemark: String?=null
    val newEvcSn: String?=null
    val arriveExceptionAuditFlag: Int?=null
    val arriveSubmitTips: String?=null
    val oldEvcSn: String?=null
    val oldnewCustomNo: String?=null
    /**
     * Declared as Any?, so the runtime type is unknown at compile time. Callers must type-check
     * before casting, and the object only serializes if its runtime class does.
     */
    val oldnewRelateHead: Any?=null
    /**
     * A nullable Boolean has three states, so testing it with == true treats null the same as
     * false.
     */
    val onlySendNotPack: Boolean?=null
    val orderMainImg: List<ImgEntity>?=null
    val orderMaterials: List<Map<String, String>>?=null
    val orderNo: String?=null
    val originalOrderNo: String?=null
    val orderSource: String?=null
    val orderSourcePlatform: String?=null
    val orderStatus: String?=null
    val packageDetailDtoList: List<PackageDetailDto>?=null
    val pay: PilePayVO?=null
    val payAmount: String?=null
    val payedFeeList: List<FeeInfoDto>?=null
    val phoneslist: List<Phoneslist>?=null
    val preciseDeliveryFlag: Int?=null
    /**
     * Unlike the String amounts, price, realFee and serviceFee are Double. Mixing the two kinds
     * needs an explicit conversion.
     */
    val price: Double?=null
    val productCategoryCode: String?=null
    val productCategoryType: Int?=null
    val prohibitOperationsFlag: Int?=null
    val projectClassify: String?=null
    val qualityTestStatus: Int?=null
    val realFee: Double?=null
    val receiverCityCode: String?=null
    val receiverCityName: String?=null
    val receiverDetailAddr: String?=null
    /**收货地址纬度，可修改*/
    var receiverLat: Double?=null
    /**收货地址经度，可修改*/
    var receiverLng: Double?=null
    val receiverMobile: String?=null
    val receiverName: String?=null
    val receiverProvinceName: String?=null
    val receiverProvinceCode: String?=null
    val receiverDistrictName: String?=null
    val receiverDistrictCode: String?=null
    val refundId: Int?=null
    val refundImg: List<ImgEntity>?=null
    val refundInfo: CsOrderRefund?=null
    val rejectReason: String?=null
    val rejectedFlag: Int?=null
    val repairInfo: Repair?=null
    val returnWarehouseComitTime: String?=null
    /**
     * These return-to-warehouse pictures are plain Strings, while most other image lists here use
     * ImgEntity.
     */
    val returnWarehousePictures: List<String>?=null
    val rjPickCancelFlag: Int?=null
    val scanMobile: String?=null
    val sceneToInstallFlag: Int?=null
    val secondArriveFlag: Int?=null
    val secondVisitApplyAmount: String?=null
    val secondVisitApplyFlag: Int?=null
    val secondVisitPayAmount: String?=null
    val sendCodeFlag: Int?=null
    val senderMobile: String?=null
    val senderName: String?=null
    val serviceCancelFlag: Int?=null
    val serviceFee: Double?=null
    val serviceMethod: String?=null
    val serviceOrderNo: String?=null
    val serviceTime: String?=null
    val serviceType: Int?=null
    val showMsg: String?=null
    val showOldNewMsg: String?=null
    val showPoMsg: String?=null
    val showVirtualPhone: Boolean?=null
    val signImgList: List<ImgEntity>?=null
    val signInGrayRang: Int?=null
    val sku: String?=null
    val snFlag: Boolean?=null
    val sourceOfOrder: String?=null
    val sourceSystem: String?=null
    val sourceSystemName: String?=null
    val systemSubsidy: String?=null
    val tag: String?=null
    val takeDetailAddress: String?=null
    /**
     * The pickup coordinates are Strings, whereas receiverLat and receiverLng are Double. Convert
     * them before comparing the two locations or computing a distance from them.
     */
    val takeLocationLatitude: String?=null
    val takeLocationLongitude: String?=null
    val takeStatus: Int?=null
    val takeTime: String?=null
    val tmallYpFlag: String?=null
    val torderTypeFlag: Int?=null
    val totalAmount: String?=null
    val totalPkgQty: Int?=null
    val tsFlag: String?=null
    val typeFlag: Int?=null
    val upperReceiverName: String?=null
    val userAddAmount: String?=null
    val userLevel: Int?=null
    val userRefuseFlag: Int?=null
    val userSignTime: String?=null
    val userSignType: Int?=null
    val userTakeTime: String?=null
    val valueAddedFlag: Int?=null
    val vehicleCard: String?=null
    val waitPayFeeList: List<FeeInfoDto>?=null
    val warehouseAddress: String?=null
    val warehouseContact: String?=null
    val warehouseContactPhone: String?=null
    val warrantyType: String?=null
    val waybillNo: String?=null
    val whCode: String?=null
    val whName: String?=null
    val workNo: String?=null
    val workSubNo: String?=null
    val workSource: String?=null
    val workSubState: Int?=null
    val workType: Int?=null
    val workTypeName: String?=null
    val xcxPayAmount: String?=null
    /**
     * Like the other flags in this class, this one is Int? and must be null-checked before it is
     * compared with a code.
     */
    val xcxPayFlag: Int?=null
}
