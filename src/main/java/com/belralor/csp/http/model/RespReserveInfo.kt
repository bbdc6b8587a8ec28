/*
 * Holds the reservation details sent back for an order and derives display values from them. The
 * begin and last time strings become epoch millis, and the hours are derived from those millis.
 * The getters reparse the strings on every read, and a null or unparseable string gives 0. The
 * hour getters treat 0 as unset and also return 0. The companion factory builds a blank instance
 * with every field null or zero, so every getter falls back to its default.
 */
package com.belralor.csp.http.model

import java.text.SimpleDateFormat
import java.util.Calendar

data class RespReserveInfo(
    /**
     * 预约时间备注
     */
    val appointmentSpecialRemark: String?,
    val appointmentBeginTime: String?,
    val appointmentLastTime: String?,
    val appointmentTimeSplit: Int? = 0, //0 服务商初始化 1 网点调整过
    /**
     * 服务来源
     */
    val workSource: String?,
    /**
     * 是否满足录入距离要求  1:是 0:否
     */
    val inSupplierRang: Int?,
    /**
     * 超时备注
     */
    val overTimeRemark: String?,
    /**
     * 超时配置天数
     */
    val overTimeNumber: Int? = 0,
    /**
     * 空放时间
     */
    val sitTime: String?,
    /**
     * 外调派的时间
     */
    val netDispatchTime: String?,
    /**
     * 服务商预计派送时间 比如：预计13:00派送
     */
    val estimateAppointmentDevTime: String?,
    /**
     * 服务商预计安装时间 比如：预计10:00安装
     */
    val estimateAppointmentServiceTime: String?,
    /**
     * 提示二次拨打的描述，比如：该用户已超过正常上门时间，为防止与客户冲突，请核实客户预约时间后再次呼叫。
     */
    val appointmentCheck: String?,
    /**
     * 隐藏配送进店选项，1：需要隐藏，null 或 0：正常展示
     */
    val hideDeliveryOnlyViewFlag: Int?,
    /**
     * 【配送+安装】等方式的商品 记录配送+安装连单的上门时间选择 0 配送和安装分开独立，1 配送和安装连单
     */
    val installWithDelivery: Int?,

    val cspCssAppointmentTimeAlgoDtoList: List<CspCssAppointmentTimeAlgoDto>?,

    /**
     * AI 第二天预约预计信息
     */
    val awRecommendDate: List<AwRecommendDateItem>? = null,
    /**
     * AI 时间段
     */
    val timeSlots: List<TimeSlotItem>? = null,
    /**
     * 用户预计下单时间
     */
    val createTime: String?
) {


    companion object {
        /**
         * Only appointmentTimeSplit and overTimeNumber get 0; every other field is null. So
         * timeSplit is false, both millis getters return 0, and the bottom remark is an empty
         * string.
         */
        fun getEmptyRespReserveInfo() = RespReserveInfo(
            appointmentSpecialRemark = null,
            appointmentBeginTime = null,
            appointmentLastTime = null,
            appointmentTimeSplit = 0,
            workSource = null,
            inSupplierRang = null,
            overTimeRemark = null,
            overTimeNumber = 0,
            sitTime = null,
            netDispatchTime = null,
            estimateAppointmentDevTime = null,
            estimateAppointmentServiceTime = null,
            appointmentCheck = null,
            hideDeliveryOnlyViewFlag = null,
            installWithDelivery = null,
            cspCssAppointmentTimeAlgoDtoList = null,
            awRecommendDate = null,
            timeSlots = null,
            createTime = null,
        )
    }

    /**
     * Puts a newline only between two non-empty remarks. For example, "A" and "B" give "A\nB", a
     * null special remark with "B" gives "B", and two nulls give "".
     */
    fun getBottomRemarkWithOverTime() = StringBuilder().apply {
        if (!appointmentSpecialRemark.isNullOrEmpty()) append(appointmentSpecialRemark)
        if (!overTimeRemark.isNullOrEmpty()) {
            if (this.length > 0) append("\n")
            append(overTimeRemark)
        }
    }.toString()

    val appointmentBeginTimeMill: Long
        get() = kotlin.runCatching {
            appointmentBeginTime?.let {
                // A new SimpleDateFormat is built on each read and reads the text in the device's
                // default time zone.
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it)?.time
            } ?: 0
        }.getOrDefault(0)

    val appointmentLastTimeMill: Long
        get() = kotlin.runCatching {
            appointmentLastTime?.let {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it)?.time
            } ?: 0
        }.getOrDefault(0)

    /**
     * Takes HOUR_OF_DAY in the default time zone, so a begin time of 14:30 gives 14. A missing or
     * unparseable time also gives 0, the same as midnight.
     */
    val getStartHour: Int get() = if (appointmentBeginTimeMill > 0) Calendar.getInstance().apply { timeInMillis = appointmentBeginTimeMill }.get(Calendar.HOUR_OF_DAY) else 0

    /**
     * Works like getStartHour, but on appointmentLastTimeMill.
     */
    val getEndHour: Int get() = if (appointmentLastTimeMill > 0) Calendar.getInstance().apply { timeInMillis = appointmentLastTimeMill }.get(Calendar.HOUR_OF_DAY) else 0

    /** 时间段预约 */
    val timeSplit: Boolean get() = appointmentTimeSplit == 1

    /**
     * 派送预计时间提示
     */
    val hintDeliveryTxt get() = estimateAppointmentDevTime?.let { "推荐$it" }

    /**
     * 安装预计时间提示
     */
    val hintInstallTxt get() = estimateAppointmentServiceTime?.let { "推荐$it" }

}
