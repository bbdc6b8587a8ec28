/*
 * Holds appointment submission details by order number until the request result is known. It then
 * builds one extra map and sends it through either the reschedule tracker or the appointment-time
 * tracker. stash must run before reportOnResult for the same orderNo. Each entry is consumed at
 * most once because reportOnResult removes it. The shared map is guarded by locking on the object
 * itself.
 */
package com.belralor.csp.track

import com.blankj.utilcode.util.LogUtils

/**
 * 提交预约 - 上报（适配现有 TrackCollector 规则：id、name、pageId、business、pageType 已提供，扩展字段放 extra）
 * 入口：提交预约时存下待处理埋点信息（不立即上报），请求响应后根据成功/失败组装并上报。
 */
object AppointmentSubmitTrackUtil {

    /**
     * What was known at submit time; isModify decides which tracker receives the report.
     */
    private data class Pending(
        val orderNo: String,
        val businessType: String?,
        val sourceSystem: String?,
        val abnormalReason: String?,
        val isModify: Boolean
    )

    /**
     * An entry stays here until a result with the same orderNo arrives.
     */
    private val pendingMap: HashMap<String, Pending> = HashMap()

    /**
     * 提交时：只存待处理埋点信息，不上报
     * @param orderNo 工单编号
     * @param businessType 业务类型描述（如"同城大件"）
     * @param sourceSystem 工单来源类型描述
     * @param abnormalReason 预约异常原因
     * @param isModify 是否改约
     */
    @JvmStatic
    fun stash(
        orderNo: String,
        businessType: String?,
        sourceSystem: String?,
        abnormalReason: String?,
        isModify: Boolean
    ) {
        synchronized(this) {
            // Stashing the same orderNo twice keeps only the latest details.
            pendingMap[orderNo] = Pending(orderNo, businessType, sourceSystem, abnormalReason, isModify)
        }
    }

    /**
     * 请求响应后：按 orderNo 取出埋点信息，组装成功/失败后上报
     * @param orderNo 请求的工单编号（能对上则上报，否则忽略）
     * @param success 请求是否成功
     * @param failReason 失败时的失败原因，成功时传 null
     */
    @JvmStatic
    fun reportOnResult(orderNo: String?, success: Boolean, failReason: String?) {
        if (orderNo.isNullOrEmpty()) return
        // Removing inside the lock means two results for one order report only once. An unknown or
        // already reported order returns silently.
        val pending = synchronized(this) { pendingMap.remove(orderNo) } ?: return
        try {
            val extra = HashMap<String, String?>()
            // The extra map holds strings, so success is sent as "true" or "false".
            extra["is_success"] = success.toString()
            extra["fail_reason"] = failReason
            extra["appointment_fail_reason"] = null
            extra["order_no"] = pending.orderNo
            extra["business_type"] = pending.businessType
            extra["source_system"] = pending.sourceSystem
            // Example: a stash with isModify true and abnormalReason "customer away" sends
            // reschedule_reason "customer away" to RescheduleTimeTrackUtil. With isModify false,
            // the same text goes to AppointmentTimeTrackUtil as appointment_abnormal_reason.
            if (pending.isModify) {
                extra["reschedule_reason"] = pending.abnormalReason
                RescheduleTimeTrackUtil.report(extra)
            } else {
                extra["appointment_abnormal_reason"] = pending.abnormalReason
                AppointmentTimeTrackUtil.report(extra)
            }
        } catch (e: Exception) {
            LogUtils.e("AppointmentSubmitTrackUtil reportOnResult error: ${e.message}")
        }
    }
}
