/*
 * Holds the full detail of one order as a single immutable, serializable object whose values are
 * all fixed at construction through the constructor of OrderDetail, with no methods or shared
 * state of its own. Order state, appointment, fee, collection and business-mode values sit beside
 * nested objects for technician accept or reject data, pile payment, refund and repair, plus lists
 * of work items, sign items, added services and business labels. Code that displays or acts on an
 * order reads these properties directly, so every read has to allow for null because each property
 * type is nullable.
 */
package com.belralor.csp.flutter.entity

import com.`as`.adt.data.TWDataInfo
import java.io.Serializable

/**
 * A caller may leave out every argument except cspWorkServiceInfoDtoList, pilePayVO, csOrderRefund
 * and repair, which have no default and must be passed, even if only as null. Omitted strings
 * start as "", numbers as 0 or 0.0, booleans as false and lists as empty, with two exceptions:
 * appointmentFlag starts at -1, which its own comment treats as a new order that was never
 * rescheduled, and extraString42 starts at null. Because this is a plain class and not a data
 * class, equals compares identity, so two instances built from the same values are not equal. Java
 * serialization of an instance needs every non-null property value to be Serializable as well.
 */
class OrderDetail(
    /**
     * 接单有效截止时间(分)
     */
    val acceptEndTime: Int? = 0,

    /**
     * 接单状态 0只与电话 1已接单 2已拒绝 3待确认
     */
    val acceptStatus: String? = "",

    /**
     * 接单时间,接单才有
     */
    val acceptTime: String? = "",
    val addServiceFee:String? = "",//增值服务费
    val addServiceFeePayStatus:Int? = 0,//增值服务费是否需要支付 0:免费 1:需要
    val addedServiceSelected:List<CspAddedServiceApplyRecordDto>? = emptyList(),//增值服务费用信息
    val addedservices:List<CspAddedServiceApplyRecordDto>? = emptyList(),//发起端增值申请价格和时间

    /**
     * 接单或改约的验证签名
     */
    val aesOrderNo: String? = "",
    val aliReservationMsg: String? = "",
    val allowPartPick: Int? = 0,//是否允许部分领取	1允许 0不允许
    /**
     * 检测超时后经过的分钟数
     */
    val appointmentAgeing: Int? = 0,
    val appointmentCountDownTime: String? = "",
    /**
     * 改约标识 -1新单未改约 0改约 1未改约
     */
    val appointmentFlag: Int? = -1,

    /**
     * 改约备注,APP可以不显示
     */
    val appointmentMsg: String? = "",
    val appointmentTag: Int? = 0,
    val appointmentTime: String? = "",
    val arriveDistance: Int? = 0,//到达目的地后签到距离，范围
    val arriveExceptionFlag: Int? = 0, //1 代表到达地点异常 需要输入地点备注
    val arriveFlag: Int? = 0,//0可操作 1不可操作,到达客户地点按钮
    val bidTime: String? = "",
    val bornFlag: Int? = 0,
    val brand: String? = "",
    val businessLabelList: List<TWDataInfo>? = ArrayList(),//业务标签
    /**
     * 主机销售: HOST_SALE
    租用E链: HOST_RENT
    E链续费: LINK_RENEW
    F链业务: SERVICE_CHAIN_F_REPAIR
    配件采购: SERVICE_COMPONENT_PURCHASE
    业务员: BUSINESS_SALESMAN
     */
    val businessMode: String? = "",
    val businessModeFlag: Int? = 0,//是否是电动车业务 1是 0不是
    val buyerRemark: String? = "",
    val chargeTechnicalDto: ChargeTechnicalDto? = ChargeTechnicalDto(),//技师接拒单信息
    val checkStatusStr: String? = "",
    val checkItemFlag: Int? = 0,//是否需要上传巡检项
    /**
     * 关闭日期
     */
    val closeDate: String? = "",
    val collectionAmount: Double? = 0.0,//代收款
    val collectionFlag: String? = "",
    val collectionPayFlag: Int? = 0,//是否需要代收款
    val completeNum: Double? = 0.0,//数量
    val contractCustomerCode: String? = "",
    val contractCustomerName: String? = "",
    /**
     * 客户下单时间
     */
    val createTime: String? = "",

    /**
     * //0待接单1待拒单2已接单3拒单4预约5服务中6待确认7改约中8已申诉9已完成10用户取消运营取消
     */
    val csOrderStatus: Int? = 0,

    val cspWorkItemDtoList: List<CspWorkItemDto>? = emptyList(),

    val signItemDtoList: List<SignItemDto>? = emptyList(),

    val cspWorkServiceInfoDtoList: List<CspWorkServiceInfoDto>?,
    val customerCode: String? = "",
    val customerOrderNo: String? = "",
    val deliverState: Int? = 0,
    val deliverStateTag: Int? = 0,
    val deliveryType: String? = "",
    val detectionDate: String? = "",
    val extraInt16: Int? = 0,
    val extraString22: String? = "",
    val extraInt17: Int? = 0,
    val extraDouble2: Double? = 0.0,
    val extraInt18: Int? = 0,
    val extraString23: String? = "",
    val extraString24: String? = "",
    val extraInt19: Int? = 0,
    val extraInt20: Int? = 0,
    val extraInt21: Int? = 0,
    val extraInt22: Int? = 0,
    val extraString25: String? = "",
    val extraString26: String? = "",
    val extraString27: String? = "",
    val extraString28: String? = "",
    val extraString29: String? = "",
    val extraInt23: Int? = 0,
    val extraString30: String? = "",
    val extraInt24: Int? = 0,
    val extraString31: String? = "",
    val extraList6: List<Any?>? = emptyList(),
    val extraList7: List<Any?>? = emptyList(),
    val extraList8: List<Any?>? = emptyList(),
    val extraString32: String? = "",
    val extraInt25: Int? = 0,
    val extraString33: String? = "",
    val extraString34: String? = "",
    val extraString35: String? = "",
    val extraString36: String? = "",
    val extraInt26: Int? = 0,
    val extraString37: String? = "",
    val extraInt27: Int? = 0,
    val extraString38: String? = "",
    val extraInt28: Int? = 0,
    val extraString39: String? = "",
    val extraList9: List<Any?>? = emptyList(),
    val extraInt29: Int? = 0,
    val extraString40: String? = "",
    val extraString41: String? = "",
    val extraInt30: Int? = 0,
    val extraString42: String? = null,
    val extraString43: String? = "",
    val extraString44: String? = "",
    val extraObject: Any? = Any(),
    val extraBoolean: Boolean? = false,
    val extraList10: List<Any?>? = emptyList(),
    val extraList11: List<Any?>? = emptyList(),
    val extraString45: String? = "",
    val extraString46: String? = "",
    val extraString47: String? = "",
    val extraString48: String? = "",
    val extraString49: String? = "",
    val extraList12: List<Any?>? = emptyList(),
    /**
     * 桩费支付信息
     */
    val pilePayVO: PilePayVO?,//桩费支付信息
    val extraString50: String? = "",
    val extraList13: List<Any?>? = emptyList(),
    val extraList14: List<Any?>? = emptyList(),
    val extraInt31: Int? = 0,
    val extraDouble3: Double? = 0.0,
    val extraString51: String? = "",
    val extraInt32: Int? = 0,
    val extraInt33: Int? = 0,
    val extraString52: String? = "",
    val extraInt34: Int? = 0,
    val extraDouble4: Double? = 0.0,
    val extraString53: String? = "",
    val extraString54: String? = "",
    val extraString55: String? = "",
    val extraDouble5: Double? = 0.0,
    val extraDouble6: Double? = 0.0,
    val extraString56: String? = "",
    val extraString57: String? = "",
    val extraString58: String? = "",
    val extraString59: String? = "",
    val extraString60: String? = "",
    val extraString61: String? = "",
    val extraInt35: Int? = 0,
    val extraList15: List<Any?>? = emptyList(),
    /**
     * 退款信息
     */
    val csOrderRefund: CsOrderRefund?,
    val extraString62: String? = "",
    val extraInt36: Int? = 0,

    /**
     * 维修相关信息
     */
    val repair: Repair?,
 val extraString63: String? = "",
 val extraList16: List<Any?>? = emptyList(),
 val extraInt37: Int? = 0,
 val extraString64: String? = "",
 val extraInt38: Int? = 0,
 val extraInt39: Int? = 0,
 val extraString65: String? = "",
 val extraInt40: Int? = 0,
 val extraString66: String? = "",
 val extraInt41: Int? = 0,
 val extraString67: String? = "",
 val extraString68: String? = "",
 val extraInt42: Int? = 0,
 val extraDouble7: Double? = 0.0,
 val extraString69: String? = "",
 val extraString70: String? = "",
 val extraString71: String? = "",
 val extraInt43: Int? = 0,
 val extraString72: String? = "",
 val extraString73: String? = "",
 val extraString74: String? = "",
 val extraBoolean1: Boolean? = false,
 val extraList17: List<Any?>? = emptyList(),
 val extraInt44: Int? = 0,
 val extraString75: String? = "",
 val extraBoolean2: Boolean? = false,
 val extraString76: String? = "",
 val extraString77: String? = "",
 val extraString78: String? = "",

    /**订单配置信息，判断客户能否选择外勤员工**/
 val extraString79: String? = "",
 val extraString80: String? = "",
 val extraString81: String? = "",
 val extraString82: String? = "",
 val extraString83: String? = "",
 val extraInt45: Int? = 0,
 val extraString84: String? = "",
 val extraString85: String? = "",
 val extraInt46: Int? = 0,
 val extraString86: String? = "",
 val extraInt47: Int? = 0,
 val extraString87: String? = "",
 val extraInt48: Int? = 0,
 val extraString88: String? = "",
 val extraString89: String? = "",
 val extraInt49: Int? = 0,
 val extraInt50: Int? = 0,
 val extraString90: String? = "",
 val extraInt51: Int? = 0,
 val extraString91: String? = "",
 val extraInt52: Int? = 0,
 val extraString92: String? = "",
 val extraList18: List<Any>? = emptyList(),
 val extraString93: String? = "",
 val extraString94: String? = "",
 val extraString95: String? = "",
 val extraString96: String? = "",
 val extraString97: String? = "",
 val extraString98: String? = "",
 val extraString99: String? = "",
 val extraString100: String? = "",
 val extraString101: String? = "",
 val extraString102: String? = "",
 val extraInt53: Int? = 0,
 val extraInt54: Int? = 0,
 val extraString103: String? = "",
 val extraString104: String? = "",
 val extraInt55: Int? = 0
) : Serializable
