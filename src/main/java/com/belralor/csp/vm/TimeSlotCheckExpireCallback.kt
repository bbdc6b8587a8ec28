/*
 * Passes an expiry code and message straight to VMAppointmentNode.handleCommonExpire.
 */
package com.belralor.csp.vm

/** 时间段校验过期回调 */
internal class TimeSlotCheckExpireCallback(
    private val node: VMAppointmentNode
) : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        node.handleCommonExpire(p1, p2)
    }
}
