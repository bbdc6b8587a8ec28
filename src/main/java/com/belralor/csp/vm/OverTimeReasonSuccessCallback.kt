/*
 * Wraps a reason-list success listener: each entry passes through TwUtil.transformLowerCase before
 * delivery, and a null response or null listener means nothing is called.
 */
package com.belralor.csp.vm

import com.belralor.csp.http.model.RespCspSysReason
import com.belralor.csp.util.TwUtil

/**
 * 加班原因成功回调 —— 对原因列表做小写转换并返回新的 RespCspSysReason。
 */
internal class OverTimeReasonSuccessCallback(
    private val success: ((RespCspSysReason) -> Unit)?
) : (RespCspSysReason?) -> Unit {
    override fun invoke(reason: RespCspSysReason?) {
        if (null != reason && null != success) {
            val newData = reason.cspWorkSysReasonDtoList?.map {
                TwUtil.transformLowerCase(
                    it
                )
            }
            // copy receives the mapped list as its first constructor parameter; a null list stays
            // null.
            success.invoke(reason.copy(newData))
        }
    }
}
