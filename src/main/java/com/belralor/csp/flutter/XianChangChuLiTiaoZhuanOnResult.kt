package com.belralor.csp.flutter

import android.content.Context
import android.content.Intent

import com.belralor.csp.ui.ActMaintenanceRecord
import com.belralor.csp.util.ToastUtil

/**
 * Result callback of OrderInfoContainer.XianChangChuLiTiaoZhuan: on 1 asks the user
 * to reschedule, otherwise opens the maintenance record and closes the detail page.
 */
internal class XianChangChuLiTiaoZhuanOnResult(
    private val intent: Intent,
    private val container: OrderInfoContainer,
) : (Int) -> Unit {
    override fun invoke(reason: Int) {
        // Result 1 stops here, so no page opens and the detail page stays open.
        if (reason == 1) {
            ToastUtil.showSuccess("请您重新改约")
            return
        }

        // The passed intent is reused, so its extras carry over; the record page starts before the
        // detail page closes.
        intent.setClass(container.activity, ActMaintenanceRecord::class.java)
        container.activity.startActivity(intent)
        container.closeFlutterDetail()
    }
}
