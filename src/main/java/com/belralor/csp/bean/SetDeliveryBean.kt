/*
 * Carries the data for the delivery-appointment popup. Constructor values fix the order,
 * appointment and notice flags. The mutable body fields are filled in afterward by callers with
 * site-appointment codes, popup state, the dispatch task and failure details. Being Serializable,
 * the bean can be passed through Java serialization.
 */
package com.belralor.csp.bean

import com.`as`.adt.data.TWDataInfo

import java.io.Serializable

/**
 * As a data class, only the constructor values take part in equals, hashCode, toString and copy;
 * the body fields below are ignored there, so a copy starts them again at their defaults, for
 * example action back to APPOINTMENT.
 */
data class SetDeliveryBean(
    val deliveryNum: String? = "",               //派送单号
    val expectArriveDate: String? = "",          //最新预约时间
    val aliReservationMsg: String? = "",         //阿里预约提示信息
    val workType: Int,                      //工单类型:查询入参
    val appointmentTag: Int,                //预约标签：0蓝标 1红标
    val appointmentAgeing: Int,             //上次预约和本次预约间隔的时长 单位小时
    val preciseDeliveryFlag: Int,           //是否为精准配送(0=否,1=是)
    val orderState: String? = "",                  // 订单状态 1=待揽件
    val appointmentFlag: Int,               //0-直接预约，1-追加预约
    val firstNoticeAppointmentFlag: Int     //0-非第一次通知预约，1-第一次通知预约
) : Serializable {
    //业务标签
    var businessLabelList: List<TWDataInfo>? = null

    //弹出<派送预约弹框>的目的
    var action: SetActionEnum = SetActionEnum.APPOINTMENT

    //是否到达现场
    var isSite: Boolean = false

    //网点预约-工单子编码
    var workSubNo: String = ""

    //网点预约-工单编码
    var workNo: String = ""

    //网点预约-运单编码
    var orderNo: String = ""

    //用于保存设置预约时间弹窗上的数据
    var modifyAppointPopBean: ModifyAppointPopBean? = null

    //派工任务数据
    var dispatchWorkerBean:DispatchWorker? = null

    //保存设置预约时间失败的异常信息
    var exceptionData: ExceptionData? = null

    //网点预约-揽方网点CODE
    var siteCode: String? = ""

    //网点预约-来源系统
    var sourceSystem: String? = null

    //网点预约-收件人名称
    var receiverName: String? = null

    //网点预约-收件人电话
    var receiverMobile: String? = null

    //网点预约-收件人地址
    var receiverDetailAddr: String? = null
}
