/*
 * Closed set of actions for the appointment screen: each subclass is one action, with objects for
 * actions that need no data and data classes that carry a choice, user input or fresh server data.
 * Because the parent is sealed, a when over these actions can be exhaustive, so adding a subclass
 * makes every such when need a new branch.
 */
package com.belralor.csp.vm.intent

import com.belralor.csp.bean.MediaBean
import com.belralor.csp.http.model.RespReserveInfo
import com.belralor.csp.ui.AppointmentExt
import com.belralor.csp.view.AppointmentInput
import com.belralor.csp.vm.CommReason

/**
 * 预约页面意图定义
 */
sealed class AppointmentIntent {

    //--- 初始化相关 初始化数据
    data class InitData(val appointmentInput: AppointmentInput) : AppointmentIntent()

    //--- 预约相关 弹窗相关
    data class ShowInstallTypeDialog(val selected: AppointmentExt.DeliveryInstallEnum?) : AppointmentIntent()
    /** 显示配送方式选择弹窗 */
    data class ShowDeliveryInstallDialog(val showWhichDialog: Int) : AppointmentIntent()
    /**
     * The Show reason dialog actions carry the current choice, which is null when nothing has been
     * picked yet, while the matching Select actions below always carry a non-null reason.
     */
    data class ShowReasonDialog(val selected: CommReason?) : AppointmentIntent()
    data class ShowOverTimeReasonDialog(val selected: CommReason?) : AppointmentIntent()
    data class ShowFailReasonDialog(val selected: CommReason?) : AppointmentIntent()
    object ShowNormalTimeDialog : AppointmentIntent()
    object ShowInstallTimeDialog : AppointmentIntent()
    /**
     * Date and time are nullable strings, and isSelectRecommend is a nullable Int, not a Boolean.
     */
    data class SelectNormalTime(val selectedDate: String?, val selectedTime: String?, val isSelectRecommend: Int?) : AppointmentIntent()
    data class SelectInstallTime(val selectedDate: String?, val selectedTime: String?, val isSelectRecommend: Int?) : AppointmentIntent()
    data class SelectReason(val selected: CommReason) : AppointmentIntent()
    data class SelectOverTimeReason(val selected: CommReason) : AppointmentIntent()
    data class SelectFailReason(val selected: CommReason) : AppointmentIntent()
    data class SelectInstallType(val selected: AppointmentExt.DeliveryInstallEnum) : AppointmentIntent()

    //--- 预约相关 配送维修弹窗相关
    data class SelectDeliveryInstallType(val selected: AppointmentExt.DeliveryInstallCopEnum) : AppointmentIntent()
    data class ToggleHintExpand(val hideOverflow: Boolean) : AppointmentIntent()

    //--- 预约相关 数据更新相关
    data class UpdateRespReserveInfo(val reserveInfo : RespReserveInfo) : AppointmentIntent()
    /**
     * Carries the whole image list rather than one added or removed item.
     */
    data class UpdateImageList(val imageList: List<MediaBean>) : AppointmentIntent()
    data class UpdateRemark(val text: String) : AppointmentIntent()

    //--- 提交
    object SubmitAppointment : AppointmentIntent()

    object AppointmentFailed : AppointmentIntent()

    data class UpdateAwAppointmentStatus(val status: AwAppointmentStatus) : AppointmentIntent()

    object ShowFailNextTimeDialog : AppointmentIntent()
    /**
     * Unlike the other time selections, this one has no recommend flag, only a nullable date and
     * time.
     */
    data class SelectFailNextTime(val selectedDate: String?, val selectedTime: String?) : AppointmentIntent()
}
