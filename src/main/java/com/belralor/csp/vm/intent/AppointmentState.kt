package com.belralor.csp.vm.intent

import com.belralor.csp.bean.MediaBean
import com.belralor.csp.http.model.RespReserveInfo
import com.belralor.csp.ui.AppointmentExt
import com.belralor.csp.view.AppointmentRequiredInput
import com.belralor.csp.vm.CommReason
import com.`as`.adt.data.TWDataInfo

/**
 * equals, hashCode and copy() cover only the constructor properties. The hint values in the body
 * are recomputed from those, so a copy still reports the same hints.
 */
data class AppointmentState(
    val appointmentRequiredInput: AppointmentRequiredInput,  //约单必输内容
    val dispatchingTimeFlag: Int, //  0: Defalt 非转际运单 ""   1:转际运单 4小时之内 不能选择当前日期  2:转际运单 24小时之内 当前日期可选但不可选当前时间之前 3.转际 可以选择当天
    val installTimeFlag: Int, // 0: Defalt 正常规则   1: 不允许选择当前日期 2. 当前日期可选但不可选当前时间之前
    val appointmentFlag: Int, //0 - 预约,  1 - 预约取消， 2-预约  修改
    val modifyReasonList: ArrayList<TWDataInfo>?, //修改 的原因
    val appointmentTag: Int, //1联系客户失败 2转际运单
    val appointmentAgeing: Int, //逾期时效
    val expectArriveDate: String?, //预计到仓日期
    val appointmentMsg: String?, //约单提示信息
    val reservationReasonList: ArrayList<TWDataInfo>?, //预约原因
    val orderSource: String?, //订单来源
    val firstNoticeAppointmentFlag: Int, //首次通知将其预约标识 0：首次， 1：非首次
    val finalSignPlanTime: String?, //约定签收时间
    val workNo: String?, //工单号
    val sourceSystem: String?, //系统来源
    val isSite: Boolean, //是否门店转际
    val userName: String? = null, //姓名
    val userPhone: String? = null, //电话
    val userAddress: String? = null, //地址
    var remark: String? = null, //备注
    var imageList: List<MediaBean>? = null,
    var selectReason: CommReason? = null,   //已选原因
    var selectOverTimeReason: CommReason? = null,   //已选超时原因
    var selectFailReason: CommReason? = null,   //已选失败原因
    var selectInstallDate: String? = null,   //安装 - 预约日期
    var selectNormalDate: String? = null,   //配送 - 预约日期
    var selectInstallTime: String? = null,   //安装 - 预约时间段
    var selectNormalTime: String? = null,   //配送 - 预约时间段
    var isSelectRecommend: Int? = null, // -1:不选推荐， 0: onTime,  1:EDC
    var selectedInstallType: AppointmentExt.DeliveryInstallEnum? = null, //选择的安装类型
    var selectedDeliveryInstallType: AppointmentExt.DeliveryInstallCopEnum? = null, //选择的配送安装类型
    var isReasonRequired: Boolean = false, //预约原因是否必填
    var isEnclosureRequired: Boolean = false, //附件是否必填
    var workTypeDesc: String = "配送", //工单类型描述
    var installTypeDesc: String = "安装", //预约类型描述
    var titleDesc: String = "预约", //标题描述
    var visibleReason: Boolean = true, //预约原因是否可见
    var visibleAttachment: Boolean = true, //附件是否可见
    var visibleAwReason: Boolean = false, //转际预约原因是否可见
    var topHintTxt: String = "",
    var hideOverflowHint: Boolean = true, //是否隐藏或者展开提示内容
    var reserveInfo: RespReserveInfo? = null, //预约信息
    var submitBtnEnable: Boolean = false, //约单提交按钮是否可用 默认不可用
    var showWebOverTime: Boolean = false, //是否展示web时效超时 selectOverTimeReason 选择原因
    var overTimeReasonList: ArrayList<TWDataInfo>? = null, //超时选择原因
    var useOverTimeReasonList: Boolean = false, //使用超时原因列表的标识
    var awAppointmentStatus: AwAppointmentStatus = AwAppointmentStatus.SUCCESS, //默认为约单成功
    var selectFailNextDate: String? = null,   //转际 - 预约日期
    var selectFailNextTime: String? = null,   //转际 - 预约时间段
    var awOverTimeReasonList: ArrayList<TWDataInfo>? = null, //超时选择原因
    var awFailReasonList: ArrayList<TWDataInfo>? = null, //转际失败选择原因
    var canSelectMinDate: String? = null, //最小可选日期
    var canSelectMaxDate: String? = null, //最大可选日期
) {

    // Computed on every read and never uses a stored value: a 59-character topHintTxt gives true,
    // one of exactly 58 gives false.
    var visibleTopHintMore: Boolean = false
        get() = topHintTxt.length > maxHintSize

    val maxHintSize: Int = 58

    // Derived from showWebOverTime and reserveInfo on every read, so it stays in step after either
    // one changes. It reads as "" while reserveInfo is null or the chosen remark is null.
    var bottomHintTxt: String = ""
        get() = if (showWebOverTime) reserveInfo?.getBottomRemarkWithOverTime()
            ?: "" else reserveInfo?.appointmentSpecialRemark ?: ""
        set(value) {
            // The getter never reads this stored value, so an assignment does not change what
            // bottomHintTxt returns.
            field = value
        }


    // Returns null when the chosen list has not been loaded, so callers must handle a missing
    // list.
    val reasonList: ArrayList<TWDataInfo>? get() {
        // A modification (flag 2) always uses the modify reasons, even when useOverTimeReasonList
        // is set.
        if (appointmentFlag == 2) return modifyReasonList
        return if (useOverTimeReasonList) overTimeReasonList else reservationReasonList
    }

    companion object {
        // a fresh instance on every access, since the state is mutable
        val empty: AppointmentState
            get() = AppointmentState(
                appointmentRequiredInput = AppointmentRequiredInput.getEmptyInput(),
                dispatchingTimeFlag = -1,
                installTimeFlag = -1,
                appointmentFlag = 0,
                modifyReasonList = null,
                appointmentTag = 0,
                appointmentAgeing = 0,
                expectArriveDate = null,
                appointmentMsg = null,
                reservationReasonList = null,
                orderSource = null,
                firstNoticeAppointmentFlag = 0,
                finalSignPlanTime = null,
                workNo = null,
                sourceSystem = null,
                isSite = false,
            )
    }

}
