/*
 * Forwards the reserve info only when both the response and the listener are non-null; otherwise
 * it does nothing.
 */
package com.belralor.csp.vm

import com.belralor.csp.http.model.RespReserveInfo

/** 预约信息成功回调 */
internal class ReserveInfoSuccessCallback(
    private val success: ((info: RespReserveInfo) -> Unit)?
) : (RespReserveInfo?) -> Unit {
    override fun invoke(info: RespReserveInfo?) {
        if (info != null && null != success) success.invoke(info)
    }
}
