/*
 * Holds one order's detail as decoded from JSON by Gson, plus a few helper checks derived from its
 * fields. Gson fills each constructor property from the JSON key named in its SerializedName
 * annotation. Every property is nullable, so a key that is absent or null in the response leaves
 * the property null instead of failing the decode. The member functions only read these properties
 * and never change them. The top-level adapterIsDisabled reads a stored value keyed by the last
 * two characters of an order number.
 */
package com.belralor.csp.flutter.entity

import com.`as`.adt.data.TWDataInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Several properties carry a different name from their JSON key: checkType fills checkItemFlag,
 * oaCheckStatus fills arriveExceptionAuditFlag, oaSubmitTips fills arriveSubmitTips,
 * cspFeeItemDtoList fills payedFeeList, phones fills phoneslist, totalPkgQuantity fills
 * totalPkgQty and returnWarehouseImgList fills returnWarehousePictures. Renaming a property is
 * safe only while its annotation keeps the JSON key. Being a data class, equals, hashCode and copy
 * cover every constructor property listed here.
 */
data class OrderDetail(
    @SerializedName("acceptEndTime")
    val acceptEndTime: Int?,
    @SerializedName("acceptStatus")
    val acceptStatus: String?,
    @SerializedName("acceptTime")
    val acceptTime: String?,
    @SerializedName("addServiceFee")
    val addServiceFee: String?,
    @SerializedName("addServiceFeePayStatus")
    val addServiceFeePayStatus: Int?,
    @SerializedName("addedServiceSelected")
    val addedServiceSelected: List<CspAddedServiceApplyRecordDto?>?,
    @SerializedName("addedservices")
    val addedservices: List<CspAddedServiceApplyRecordDto?>?,
    @SerializedName("aesOrderNo")
    val aesOrderNo: String?,
    @SerializedName("aliReservationMsg")
    val aliReservationMsg: String?,
    @SerializedName("allowPartPick")
    val allowPartPick: Int?,
    @SerializedName("appointmentAgeing")
    val appointmentAgeing: Int?,
    @SerializedName("appointmentCountDownTime")
    val appointmentCountDownTime: String?,
    @SerializedName("appointmentFlag")
    val appointmentFlag: Int?,
    @SerializedName("appointmentMsg")
    val appointmentMsg: String?,
    @SerializedName("appointmentTag")
    val appointmentTag: Int?,
    @SerializedName("appointmentTime")
    val appointmentTime: String?,
    @SerializedName("arriveDistance")
    val arriveDistance: Int?,
    @SerializedName("arriveExceptionFlag")
    val arriveExceptionFlag: Int?,
    @SerializedName("arriveFlag")
    val arriveFlag: Int?,
    @SerializedName("bidTime")
    val bidTime: String?,
    @SerializedName("bornFlag")
    val bornFlag: Int?,
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("businessLabelList")
    val businessLabelList: List<TWDataInfo>?,
    @SerializedName("businessMode")
    val businessMode: String?,
    @SerializedName("businessModeFlag")
    val businessModeFlag: Int?,
    @SerializedName("buyerRemark")
    val buyerRemark: String?,
    @SerializedName("chargeTechnicalDto")
    val chargeTechnicalDto: ChargeTechnicalDto?,
    @SerializedName("checkStatusStr")
    val checkStatusStr: String?,
    @SerializedName("checkType")
    val checkItemFlag: Int?,
    @SerializedName("closeDate")
    val closeDate: String?,
    @SerializedName("collectionAmount")
    val collectionAmount: Double?,
    @SerializedName("collectionFlag")
    val collectionFlag: String?,
    @SerializedName("collectionPayFlag")
    val collectionPayFlag: Int?,
    @SerializedName("completeNum")
    val completeNum: Double?,
    @SerializedName("contractCustomerCode")
    val contractCustomerCode: String?,
    @SerializedName("contractCustomerName")
    val contractCustomerName: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("csOrderStatus")
    val csOrderStatus: Int?,
    @SerializedName("cspWorkItemDtoList")
    val cspWorkItemDtoList: List<CspWorkItemDto?>?,
    @SerializedName("signItemDtoList")
    val signItemDtoList: List<SignItemDto?>?,
    @SerializedName("cspWorkServiceInfoDtoList")
    val cspWorkServiceInfoDtoList: List<CspWorkServiceInfoDto?>?,
    @SerializedName("customerCode")
    val customerCode: String?,
    @SerializedName("customerOrderNo")
    val customerOrderNo: String?,
    @SerializedName("deliverState")
    val deliverState: Int?,
    @SerializedName("deliverStateTag")
    val deliverStateTag: Int?,
    @SerializedName("deliveryType")
    val deliveryType: String?,
    @SerializedName("detectionDate")
    val detectionDate: String?,
    @SerializedName("detectionState")
    val detectionState: Int?,
    @SerializedName("disclaimers")
    val disclaimers: String?,
    @SerializedName("displayFlag")
    val displayFlag: Int?,
    @SerializedName("distanceFrom")
    val distanceFrom: Double?,
    @SerializedName("ditState")
    val ditState: Int?,
    @SerializedName("driverName")
    val driverName: String?,
    @SerializedName("driverTel")
    val driverTel: String?,
    @SerializedName("ecmFlag")
    val ecmFlag: Int?,
    @SerializedName("engineerPickQty")
    val engineerPickQty: Int?,
    @SerializedName("exceptionTag")
    val exceptionTag: Int?,
    @SerializedName("exchangeGoodsFlag")
    val exchangeGoodsFlag: Int?,
    @SerializedName("expectArriveDate")
    val expectArriveDate: String?,
    @SerializedName("expectArriveTime")
    val expectArriveTime: String?,
    @SerializedName("finalSignPlanTime")
    val finalSignPlanTime: String?,
    @SerializedName("finishDate")
    val finishDate: String?,
    @SerializedName("finishRemark")
    val finishRemark: String?,
    @SerializedName("firstNoticeAppointmentFlag")
    val firstNoticeAppointmentFlag: Int?,
    @SerializedName("fixAmount")
    val fixAmount: String?,
    @SerializedName("freightType")
    val freightType: Int?,
    @SerializedName("handSignature")
    val handSignature: String?,
    @SerializedName("imgRemarkDtoList")
    val imgRemarkDtoList: List<ImgRemarkDto?>?,
    @SerializedName("imgUrl")
    val imgUrl: List<CspAppImgDto?>?,
    @SerializedName("installImgList")
    val installImgList: List<ImgEntity?>?,
    @SerializedName("installMethod")
    val installMethod: String?,
    @SerializedName("isConformInstall")
    val isConformInstall: Int?,
    @SerializedName("jpOrderNo")
    val jpOrderNo: String?,
    @SerializedName("tsOrderNo")
    val tsOrderNo: String?,
    @SerializedName("logisticsArrive")
    val logisticsArrive: String?,
    @SerializedName("logisticsExpressNo")
    val logisticsExpressNo: String?,
    @SerializedName("logisticsStatus")
    val logisticsStatus: Int?,
    @SerializedName("logisticsStatusStr")
    val logisticsStatusStr: String?,
    @SerializedName("machineFlag")
    val machineFlag: Int?,
    @SerializedName("machineRemark")
    val machineRemark: String?,
    @SerializedName("machineTesting")
    val machineTesting: Int?,
    @SerializedName("maintainDate")
    val maintainDate: String?,
    @SerializedName("materialList")
    val materialList: List<Map<String, String>?>?,
    @SerializedName("msgCodeCheck")
    val msgCodeCheck: Int?,
    @SerializedName("networkAppointmentRemark")
    val networkAppointmentRemark: String?,
    @SerializedName("newEvcSn")
    val newEvcSn: String?,
    @SerializedName("oaCheckStatus")
    val arriveExceptionAuditFlag: Int?,
    @SerializedName("oaSubmitTips")
    val arriveSubmitTips: String?,
    @SerializedName("oldEvcSn")
    val oldEvcSn: String?,
    @SerializedName("oldnewCustomNo")
    val oldnewCustomNo: String?,
    @SerializedName("oldnewRelateHead")
    val oldnewRelateHead: Any?,
    @SerializedName("onlySendNotPack")
    val onlySendNotPack: Boolean?,
    @SerializedName("orderMainImg")
    val orderMainImg: List<ImgEntity?>?,
    @SerializedName("orderMaterials")
    val orderMaterials: List<Map<String, String>?>?,
    @SerializedName("orderNo")
    val orderNo: String?,
    @SerializedName("originalOrderNo")
    val originalOrderNo: String?,
    @SerializedName("orderSource")
    val orderSource: String?,
    @SerializedName("orderSourcePlatform")
    val orderSourcePlatform: String?,
    @SerializedName("orderStatus")
    val orderStatus: String?,
    @SerializedName("packageDetailDtoList")
    val packageDetailDtoList: List<PackageDetailDto?>?,
    @SerializedName("pay")
    val pay: PilePayVO?,
    @SerializedName("payAmount")
    val payAmount: String?,
    @SerializedName("cspFeeItemDtoList")
    val payedFeeList: List<FeeInfoDto?>?,
    @SerializedName("phones")
    val phoneslist: List<Phoneslist>?,
    @SerializedName("preciseDeliveryFlag")
    val preciseDeliveryFlag: Int?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("productCategoryCode")
    val productCategoryCode: String?,
    @SerializedName("productCategoryType")
    val productCategoryType: Int?,
    @SerializedName("prohibitOperationsFlag")
    val prohibitOperationsFlag: Int?,
    @SerializedName("projectClassify")
    val projectClassify: String?,
    @SerializedName("qualityTestStatus")
    val qualityTestStatus: Int?,
    @SerializedName("realFee")
    val realFee: Double?,
    @SerializedName("receiverCityCode")
    val receiverCityCode: String?,
    @SerializedName("receiverCityName")
    val receiverCityName: String?,
    @SerializedName("receiverDetailAddr")
    val receiverDetailAddr: String?,
    @SerializedName("receiverLat")
    val receiverLat: Double?,
    @SerializedName("receiverLng")
    val receiverLng: Double?,
    @SerializedName("receiverMobile")
    val receiverMobile: String?,
    @SerializedName("receiverName")
    val receiverName: String?,
    @SerializedName("receiverProvinceName")
    val receiverProvinceName: String?,
    @SerializedName("receiverProvinceCode")
    val receiverProvinceCode: String?,
    @SerializedName("receiverDistrictName")
    val receiverDistrictName: String?,
    @SerializedName("receiverDistrictCode")
    val receiverDistrictCode: String?,
    @SerializedName("refundId")
    val refundId: Int?,
    @SerializedName("refundImg")
    val refundImg: List<ImgEntity?>?,
    @SerializedName("refundInfo")
    val refundInfo: CsOrderRefund?,
    @SerializedName("rejectReason")
    val rejectReason: String?,
    @SerializedName("rejectedFlag")
    val rejectedFlag: Int?,
    @SerializedName("repairInfo")
    val repairInfo: Repair?,
    @SerializedName("returnWarehouseComitTime") //退仓时间
    val returnWarehouseComitTime: String?,
    @SerializedName("returnWarehouseImgList")//退仓凭证(字符串url集合)
    val returnWarehousePictures: List<String>?,
    @SerializedName("rjPickCancelFlag")
    val rjPickCancelFlag: Int?,
    @SerializedName("scanMobile")
    val scanMobile: String?,
    @SerializedName("sceneToInstallFlag")
    val sceneToInstallFlag: Int?,
    @SerializedName("secondArriveFlag")
    val secondArriveFlag: Int?,
    @SerializedName("secondVisitApplyAmount")
    val secondVisitApplyAmount: String?,
    @SerializedName("secondVisitApplyFlag")
    val secondVisitApplyFlag: Int?,
    @SerializedName("secondVisitPayAmount")
    val secondVisitPayAmount: String?,
    @SerializedName("sendCodeFlag")
    val sendCodeFlag: Int?,

    @SerializedName("senderMobile")
    val senderMobile: String?,
    @SerializedName("senderName")
    val senderName: String?,
    @SerializedName("serviceCancelFlag")
    val serviceCancelFlag: Int?,
    @SerializedName("serviceFee")
    val serviceFee: Double?,
    @SerializedName("serviceMethod")
    val serviceMethod: String?,
    @SerializedName("serviceOrderNo")
    val serviceOrderNo: String?,
    @SerializedName("serviceTime")
    val serviceTime: String?,
    @SerializedName("serviceType")
    val serviceType: Int?,
    @SerializedName("showMsg")
    val showMsg: String?,
    @SerializedName("showOldNewMsg")
    val showOldNewMsg: String?,
    @SerializedName("showPoMsg")
    val showPoMsg: String?,
    @SerializedName("showVirtualPhone")
    val showVirtualPhone: Boolean?,
    @SerializedName("signImgList")
    val signImgList: List<ImgEntity?>?,
    @SerializedName("signInGrayRang")
    val signInGrayRang: Int?,
    @SerializedName("sku")
    val sku: String?,
    @SerializedName("snFlag")
    val snFlag: Boolean?,
    @SerializedName("sourceOfOrder")
    val sourceOfOrder: String?,
    @SerializedName("sourceSystem")
    val sourceSystem: String?,
    @SerializedName("sourceSystemName")
    val sourceSystemName: String?,
    @SerializedName("systemSubsidy")
    val systemSubsidy: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("takeDetailAddress")
    val takeDetailAddress: String?,
    @SerializedName("takeLocationLatitude")
    val takeLocationLatitude: String?,
    @SerializedName("takeLocationLongitude")
    val takeLocationLongitude: String?,
    @SerializedName("takeStatus")
    val takeStatus: Int?,
    @SerializedName("takeTime")
    val takeTime: String?,
    @SerializedName("tmallYpFlag")
    val tmallYpFlag: String?,
    @SerializedName("torderTypeFlag")
    val torderTypeFlag: Int?,
    @SerializedName("totalAmount")
    val totalAmount: String?,
    @SerializedName("totalPkgQuantity")
    val totalPkgQty: Int?,
    @SerializedName("tsFlag")
    val tsFlag: String?,
    @SerializedName("typeFlag")
    val typeFlag: Int?,
    @SerializedName("upperReceiverName")
    val upperReceiverName: String?,
    @SerializedName("userAddAmount")
    val userAddAmount: String?,
    @SerializedName("userLevel")
    val userLevel: Int?,
    @SerializedName("userRefuseFlag")
    val userRefuseFlag: Int?,
    @SerializedName("userSignTime")
    val userSignTime: String?,
    @SerializedName("userSignType")
    val userSignType: Int?,
    @SerializedName("userTakeTime")
    val userTakeTime: String?,
    @SerializedName("valueAddedFlag")
    val valueAddedFlag: Int?,
    @SerializedName("vehicleCard")
    val vehicleCard: String?,
    @SerializedName("waitPayFeeList")
    val waitPayFeeList: List<FeeInfoDto?>?,
    @SerializedName("warehouseAddress")
    val warehouseAddress: String?,
    @SerializedName("warehouseContact")
    val warehouseContact: String?,
    @SerializedName("warehouseContactPhone")
    val warehouseContactPhone: String?,
    @SerializedName("warrantyType")
    val warrantyType: String?,
    @SerializedName("waybillNo")
    val waybillNo: String?,
    @SerializedName("whCode")
    val whCode: String?,
    @SerializedName("whName")
    val whName: String?,
    @SerializedName("workNo")
    val workNo: String?,
    @SerializedName("workSubNo")
    val workSubNo: String?,
    @SerializedName("workSource")
    val workSource: String?,
    @SerializedName("workSubState")
    val workSubState: Int?,
    @SerializedName("workType")
    val workType: Int?,
    @SerializedName("workTypeName")
    val workTypeName: String?,
    @SerializedName("xcxPayAmount")
    val xcxPayAmount: String?,
    @SerializedName("xcxPayFlag")
    val xcxPayFlag: Int?,
) : Serializable {

    // Returns the stored value for this order by passing customerOrderNo, not orderNo or workNo,
    // to adapterIsDisabled.
    fun adapterDisabled(): String? {
        // A null customerOrderNo, or one shorter than two characters, makes this return null
        // without any storage read.
        return adapterIsDisabled(customerOrderNo)
    }

    // True only when both newEvcSn and oldnewCustomNo are present. It does not look at workType,
    // so it can differ from isNewOldRelate.
    fun isOldNew(): Boolean {
        // Only null is tested, so an empty string in either field still counts as present.
        return newEvcSn != null && oldnewCustomNo != null
    }

    /**
     * 是否时新旧机关联(workType ==5)
     */
    fun isNewOldRelate(): Boolean {
        // A null workType compares unequal to 5, so a missing value gives false.
        return workType == 5
    }

    /**
     * 原单号和工单号是否相等
     */
    fun isOrderEQJob(): Boolean {
        // Kotlin's == on nullable strings compares their content, so two null numbers count as
        // equal and return true. For example, orderNo "A1" and workNo "A1" give true, while
        // orderNo "A1" and a null workNo give false.
        return orderNo == workNo
    }

    // True when a separate aes order number exists that differs from the work number.
    fun isAesOrder():Boolean {
       // Worked cases: workNo "W1" and aesOrderNo "A9" give true. workNo "W1" and aesOrderNo "W1"
       // give false. A null aesOrderNo always gives false, even when workNo is also null, because
       // the first test already fails in that case.
       return workNo != aesOrderNo && aesOrderNo != null
    }


    /**
     * 是否显示统一收相关信息
     * 预约统一收：取件（二次取件）、实际揽收时间、揽收完成
     */
    fun isSNOrder(): Boolean {
        // Compares sourceOfOrder against six Constant source values with ==, so a match needs
        // exact, case-sensitive equality. Any other value gives false. To show the
        // collection-related information for a new source, its constant must be added to this
        // chain.
        return sourceOfOrder == Constant.ORDER_SOURCE_CAINIAO ||
                sourceOfOrder == Constant.ORDER_SOURCE_JD ||
                sourceOfOrder == Constant.ORDER_SOURCE_CAINIAO_MINI_PROGRAM ||
                sourceOfOrder == Constant.ORDER_SOURCE_JD_MINI_PROGRAM ||
                sourceOfOrder == Constant.ORDER_SOURCE_JD_CLOUD_MAC ||
                sourceOfOrder == Constant.ORDER_SOURCE_CAINIAO_CLOUD_MAC

    }

    /**
     * 获取订单序列号 SN的集合
     */
    fun getSerialNumbers(): List<String?> {
        // Copied into a local val so that the null check below smart-casts it to a non-null list.
        val list = packageDetailDtoList

        // A null list and an empty list are handled the same way.
        if (list == null || list.isEmpty()) {
            // Returns a new empty mutable list rather than null, so callers can iterate the result
            // without a null check.
            return mutableListOf()
        }

        // Produces one entry per package, in the same order, so the result has the same size as
        // packageDetailDtoList. A null package entry, or a package without a serial number, yields
        // a null element. For example, packages [p1 with serialNumber "X", null] give ["X", null].
        // Callers that need only real numbers must filter out the nulls themselves.
        return list.map { it?.serialNumber }
    }

}
/**
 * Looks up a stored string for an order number. The key is Constant.SP_ORDER_CloseLabel followed
 * by the order number's last two characters. Any two order numbers that end in the same two
 * characters therefore read the same key. Returns null when the number is null or too short.
 */
fun adapterIsDisabled(orderNo: String?): String? {
    // The length check guards the substring below. With fewer than two characters, length - 2
    // would be negative and substring would throw.
    return if (orderNo != null && orderNo.length >= 2) {
        // Keeps only the final two characters. For example, "SO20231234" gives the suffix "34" and
        // "AB" gives "AB".
        val s = orderNo.substring(orderNo.length - 2)
        // Reads through the shared TWSpUtils instance with the concatenated key, passing null as
        // the fallback argument. The result is handed back unchanged to the caller.
        TWSpUtils.getInstance().defGetString(Constant.SP_ORDER_CloseLabel + s, null)
    } else {
        // The short-number and null cases skip the storage read entirely.
        null
    }
}
